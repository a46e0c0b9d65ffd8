/*
 * Fifth step of the rate-exit animation: shows five stars, then schedules the reset 150 ms later.
 */
package app.ratehelper;

import android.os.Handler;
import android.os.Looper;

class RatingStepFiveTask implements Runnable {

    final RatingStepFourTask outer;

    RatingStepFiveTask(RatingStepFourTask this$2) {
        this.outer = this$2;
    }

    public void run() {
        // Reaches RatingDialogTask through four outer hops.
        outer.outer.outer.outer.ratingBar.setRating(5);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new RatingResetTask(this), 150);


    }


}

/*
 * Fifth step of the plain animation: shows five stars, then schedules the reset task 150 ms later.
 */
package app.ratehelper;

import android.os.Handler;
import android.os.Looper;

class RatingPlainStepFiveTask implements Runnable {

    final RatingPlainStepFourTask outer;

    RatingPlainStepFiveTask(RatingPlainStepFourTask this$2) {
        this.outer = this$2;
    }

    public void run() {
        // Four outer hops reach RatingPlainDialogTask, which owns the bar.
        outer.outer.outer.outer.ratingBar.setRating(5);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new RatingPlainResetTask(this), 150);


    }


}

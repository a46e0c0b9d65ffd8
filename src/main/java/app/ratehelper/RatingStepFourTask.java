/*
 * Fourth step of the rate-exit animation: four stars, then the five-star step after 150 ms.
 */
package app.ratehelper;

import android.os.Handler;
import android.os.Looper;

class RatingStepFourTask implements Runnable {

    final RatingStepThreeTask outer;

    RatingStepFourTask(RatingStepThreeTask this$1) {
        this.outer = this$1;
    }

    public void run() {
        // Three outer hops lead to RatingDialogTask.
        outer.outer.outer.ratingBar.setRating(4);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new RatingStepFiveTask(this), 150);


    }


}

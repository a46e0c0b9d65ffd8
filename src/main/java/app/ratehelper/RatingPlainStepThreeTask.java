/*
 * Third step of the plain animation: sets three stars, then schedules the fourth step 150 ms
 * later.
 */
package app.ratehelper;

import android.os.Handler;
import android.os.Looper;

class RatingPlainStepThreeTask implements Runnable {

    final RatingPlainStepTwoTask outer;

    RatingPlainStepThreeTask(RatingPlainStepTwoTask this$1) {
        this.outer = this$1;
    }

    public void run() {
        // Two outer hops, through the step-two task, reach RatingPlainDialogTask.
        outer.outer.ratingBar.setRating(3);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new RatingPlainStepFourTask(this), 150);


    }


}

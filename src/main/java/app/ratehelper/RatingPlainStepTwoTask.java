/*
 * Second step of the plain animation: sets two stars, then schedules the third step 150 ms later.
 */
package app.ratehelper;

import android.os.Handler;
import android.os.Looper;

class RatingPlainStepTwoTask implements Runnable {

    final RatingPlainDialogTask outer;

    RatingPlainStepTwoTask(RatingPlainDialogTask this$1) {
        this.outer = this$1;
    }

    public void run() {
        // outer is the RatingPlainDialogTask that started the chain and holds the bar.
        outer.ratingBar.setRating(2);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new RatingPlainStepThreeTask(this), 150);


    }


}

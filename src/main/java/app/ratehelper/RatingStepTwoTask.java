/*
 * Second step of the rate-exit animation: two stars, then the third step after 150 ms.
 */
package app.ratehelper;

import android.os.Handler;
import android.os.Looper;

class RatingStepTwoTask implements Runnable {

    final RatingDialogTask outer;

    RatingStepTwoTask(RatingDialogTask this$1) {
        this.outer = this$1;
    }

    public void run() {
        // outer is the RatingDialogTask that started the chain.
        outer.ratingBar.setRating(2);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new RatingStepThreeTask(this), 150);


    }


}

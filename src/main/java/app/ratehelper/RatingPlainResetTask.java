/*
 * Last step of the plain animation: it clears the bar and the star image, then attaches the
 * listener that handles the user's rating.
 */
package app.ratehelper;

import com.music.gbwhatsapp.gblatestversion.R;

class RatingPlainResetTask implements Runnable {

    final RatingPlainStepFiveTask outer;

    RatingPlainResetTask(RatingPlainStepFiveTask this$3) {
        this.outer = this$3;
    }

    public void run() {
        outer.outer.outer.outer.outer.ratingBar.setRating(0);
        outer.outer.outer.outer.outer.starView.setImageResource(R.drawable.ad2_rate_five);
        // The listener is attached only after the reset, so none of the animated values were set
        // while it was in place; five outer hops reach RatingPlainDialogTask.
        outer.outer.outer.outer.outer.ratingBar.setOnRatingChangeListener(new RatingPlainChangeListener(this));

    }


}

/*
 * Reacts to the star count picked in the cancelable rating dialog from showRateDialog once its
 * intro animation has finished. RatingPlainResetTask creates it, and six hops up the outer chain
 * reach the RatingPlainDialogTask that holds that Dialog, the star image, the submit button and
 * the activity. Each change stores the whole-star count in RatingHelper.selectedStars for the
 * submit handler.
 */
package app.ratehelper;

import com.music.gbwhatsapp.gblatestversion.R;
import com.willy.ratingbar.BaseRatingBar;

class RatingPlainChangeListener implements BaseRatingBar.OnRatingChangeListener {

    /**
     * The reset task that attached this listener; six outer hops from here lead to
     * RatingPlainDialogTask.
     */
    final RatingPlainResetTask outer;

    RatingPlainChangeListener(RatingPlainResetTask this$2) {
        this.outer = this$2;
    }

    // Four or five stars close the dialog and open the store page right away.
    @Override
    public void onRatingChange(BaseRatingBar simpleRatingBar, float r, boolean isTouchEvent) {

        // Truncation turns 3.5 into 3; a value outside 0 to 5 matches no branch and only updates
        // selectedStars.
        int rate = (int) r;
        RatingHelper.selectedStars = rate;
        // Five stars keep this initial image, since their branch never reassigns it.
        int res = R.drawable.ad2_rate_five;
        // Going back to zero disables submit, so the button needs at least one star; the four- and
        // five-star branches leave the button untouched.
        if (rate == 0) {
            outer.outer.outer.outer.outer.outer.submitButton.setEnabled(false);
            outer.outer.outer.outer.outer.outer.submitButton.setTextColor(outer.outer.outer.outer.outer.outer.activity.getResources().getColor(R.color.rateDisablebcolor));
            res = R.drawable.ad2_rate_five;
            outer.outer.outer.outer.outer.outer.starView.setImageResource(res);
        } else if (rate == 1) {
            outer.outer.outer.outer.outer.outer.submitButton.setEnabled(true);
            outer.outer.outer.outer.outer.outer.submitButton.setTextColor(outer.outer.outer.outer.outer.outer.activity.getResources().getColor(R.color.rateEnablebcolor));
            res = R.drawable.ad2_rate_one;
            outer.outer.outer.outer.outer.outer.starView.setImageResource(res);
        } else if (rate == 2) {
            outer.outer.outer.outer.outer.outer.submitButton.setEnabled(true);
            outer.outer.outer.outer.outer.outer.submitButton.setTextColor(outer.outer.outer.outer.outer.outer.activity.getResources().getColor(R.color.rateEnablebcolor));
            res = R.drawable.ad2_rate_two;
            outer.outer.outer.outer.outer.outer.starView.setImageResource(res);
        } else if (rate == 3) {
            outer.outer.outer.outer.outer.outer.submitButton.setEnabled(true);
            outer.outer.outer.outer.outer.outer.submitButton.setTextColor(outer.outer.outer.outer.outer.outer.activity.getResources().getColor(R.color.rateEnablebcolor));
            res = R.drawable.ad2_rate_three;
            outer.outer.outer.outer.outer.outer.starView.setImageResource(res);
        } else if (rate == 4) {
            res = R.drawable.ad2_rate_four;
            outer.outer.outer.outer.outer.outer.starView.setImageResource(res);
            // Closing first and then opening the store skips the submit step for high ratings.
            outer.outer.outer.outer.outer.outer.dialog.dismiss();
            RatingHelper.openPlayStore(outer.outer.outer.outer.outer.outer.activity);
        } else if (rate == 5) {
            outer.outer.outer.outer.outer.outer.starView.setImageResource(res);
            outer.outer.outer.outer.outer.outer.dialog.dismiss();
            RatingHelper.openPlayStore(outer.outer.outer.outer.outer.outer.activity);
        }
    }
}

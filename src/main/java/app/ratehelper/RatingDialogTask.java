/*
 * First step of the rate-exit dialog's star animation, posted by showRateExitDialog 300 ms after
 * the sheet is shown. Its fields are what every later step and RatingChangeListener reach through
 * their outer chains.
 */
package app.ratehelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.willy.ratingbar.ScaleRatingBar;

// Animates the bar from one to five stars, then resets it and listens for the user's rating.
class RatingDialogTask implements Runnable {

    final ScaleRatingBar ratingBar;
    final ImageView starView;
    final TextView submitButton;
    final Activity activity;
    final BottomSheetDialog dialog;


    RatingDialogTask(ScaleRatingBar simpleRatingBar, ImageView imageView, TextView textView, Activity activity1, BottomSheetDialog dialog1) {
        this.ratingBar = simpleRatingBar;
        this.starView = imageView;
        this.submitButton = textView;
        this.activity = activity1;
        this.dialog = dialog1;
    }

    public void run() {
        ratingBar.setRating(1);
        Handler handler = new Handler(Looper.myLooper());
        // The handler uses the current thread's looper, and each step schedules the next 150 ms
        // later. So two stars show 450 ms after the sheet appears, five at 900 ms and the reset at
        // 1050 ms.
        handler.postDelayed(new RatingStepTwoTask(this), 150);


    }


}

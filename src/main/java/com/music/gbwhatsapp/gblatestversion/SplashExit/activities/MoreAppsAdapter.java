/*
 * Shows a list of promoted apps, each row with a logo, a name, an action label and, in the first
 * six rows, a new badge. onBindViewHolder fills a row from a MoreAppItem and attaches an
 * ItemClickListener to its action text. Each holder attaches a matching listener to the whole row,
 * which finds the item by its current adapter position. Both routes save a seen flag for the first
 * six items, which later hides the badge. They then launch the target at once or, when
 * AdsManager.thirdPartyAdDialog is "1", only after a confirmation dialog.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.MoreAppItem;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder>{

    /**
     * Shared with ItemClickListener and InstallClickListener, which reach it through their adapter
     * reference.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor stores the caller's list itself rather than a copy, so this adapter and both
     * listeners all read that same list.
     */
    ArrayList<MoreAppItem> items=new ArrayList<>();
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View inflatedView;

    public MoreAppsAdapter(Context c, ArrayList<MoreAppItem> arrayList) {
        this.context =c;
        items=arrayList;
        inflater=LayoutInflater.from(context);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the position it
     * was created for, and badge and label state never carries over between rows.
     */
    public int getItemViewType(int i) {
        return i;
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        TextView actionText,appNameText;
        ImageView iconImage,newBadge;
        LinearLayout mainLayout;


        public AppViewHolder(View view) {
            super(view);
            appNameText = view.findViewById(R.id.txt_explore_app_name);
            actionText = view.findViewById(R.id.download);
            // TextView animates marquee ellipsizing only while selected or focused, so this lets a
            // long name scroll.
            appNameText.setSelected(true);
            iconImage = view.findViewById(R.id.img_explore_app_icon);
            mainLayout = view.findViewById(R.id.rl_explore_app_single_main);
            newBadge = view.findViewById(R.id.iv_new);

            // A tap on the action text goes to its own ItemClickListener. A tap elsewhere on the
            // row lands here and repeats the same logic, looking the item up by getAdapterPosition
            // at click time rather than by a bound index.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the same first-six rule as onBindViewHolder: marking the package here
                    // hides its badge on the next bind.
                    if (getAdapterPosition() < 6)
                        Globals.saveFlag(context, getOuter().items.get(getAdapterPosition()).getAppPackageName(), true);
                    try {
                        if (!AdsManager.thirdPartyAdDialog.equals("1")) {
                            String url = items.get(getAdapterPosition()).getAppPackageName();
                            if (url.contains("http")) {
                                Globals.openInCustomTab(context,url);
                            } else {
                                String[] strArr = items.get(getAdapterPosition()).getAppName().split(",");
                                // The second comma part, if any, is the literal URI to open;
                                // otherwise a Play URL is built from the package name.
                                if (strArr.length > 1) {
                                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(strArr[1])));
                                } else {
                                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(items.get(getAdapterPosition()).getAppPackageName()))));
                                }
                            }
                        } else {
                            final Dialog dialog = new Dialog(context);
                            // The no-title feature must be requested before setContentView.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.ad2_dialog_app_open);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            layoutParams.gravity = Gravity.CENTER;
                            layoutParams.windowAnimations = R.style.DialogAnimation;
                            dialog.getWindow().setAttributes(layoutParams);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // As in ItemClickListener, this re-enables cancel, so back presses and
                            // outside taps close the dialog.
                            dialog.setCanceledOnTouchOutside(true);

                            String note;
                            TextView installButton = dialog.findViewById(R.id.tvInstall);
                            TextView noteText = dialog.findViewById(R.id.noteText);
                            ImageView cancleDialog = dialog.findViewById(R.id.ivCancle);
                            ImageView logoIV = dialog.findViewById(R.id.imgLogo);

                            String url = getOuter().items.get(getAdapterPosition()).getAppPackageName();
                            if (url.contains("http")) {
                                note = "Note : We Will redirect you to Web Browser.";
                                String act = "Open";
                                try {
                                    // For "News/Read" the label becomes "Read"; without a slash,
                                    // the ArrayIndexOutOfBoundsException is swallowed and "Open"
                                    // remains.
                                    act = getOuter().items.get(getAdapterPosition()).getAppName().split("/")[1];
                                } catch (Exception ev) {
                                }
                                installButton.setText(act);
                            } else {
                                note = "Note : We Will redirect you to Google Play.";
                                installButton.setText("Install");
                            }
                            noteText.setText(note);

                            Glide.with(context).load(getOuter().items.get(getAdapterPosition()).getAppLogo())
                                    .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(logoIV);

                            // Install button
                            installButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // url is captured when the dialog was built, while the name
                                    // below is re-read through getAdapterPosition at press time.
                                    if (url.contains("http")) {
                                        Globals.openInCustomTab(context,url);
                                    } else {
                                        try {
                                        String[] strArr = getOuter().items.get(getAdapterPosition()).getAppName().split(",");
                                        if (strArr.length > 1) {
                                            context.startActivity(
                                                    new Intent("android.intent.action.VIEW", Uri.parse(strArr[1])));
                                        } else {
                                            context.startActivity(new Intent("android.intent.action.VIEW",
                                                    Uri.parse(Globals.playStoreUrl(getOuter().items.get(getAdapterPosition()).getAppPackageName()))));
                                        }
                                        } catch (android.content.ActivityNotFoundException anf) {
                                            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    // Also runs after a failed launch, so unlike with
                                    // InstallClickListener the dialog closes even when the toast
                                    // appears.
                                    dialog.dismiss();
                                }
                            });

                            // Cancel dialog
                            cancleDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } catch (android.content.ActivityNotFoundException anf) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }


        /**
         * Returns the enclosing adapter; the same fields are also reached directly as items and
         * context.
         */
        final MoreAppsAdapter getOuter() {
            return MoreAppsAdapter.this;
        }
    }

    public void onBindViewHolder(AppViewHolder appViewHolder, int i) {

        // Badges exist only on the first six rows: each is shown until a click stores its
        // package's flag, then hidden.
        if (i<6) {
            if (Globals.getStoredFlag(context, items.get(i).getAppPackageName())) {
                appViewHolder.newBadge.setVisibility(View.GONE);
            } else {
                appViewHolder.newBadge.setVisibility(View.VISIBLE);
            }
        }
        // Rows from index 6 on always hide the badge, whatever the layout's default visibility is.
        if(i>5) {
            appViewHolder.newBadge.setVisibility(View.GONE);
        }

        // Web links keep the name and action label in one string split on "/", so "News/Read"
        // shows "News" with the label "Read".
        if (items.get(i).getAppPackageName().contains("http")) {
            try {
                appViewHolder.appNameText.setText(items.get(i).getAppName().split("/")[0]);
            } catch (Exception e) {
                appViewHolder.appNameText.setText(items.get(i).getAppName());
            }
            String act = "Open";
            try {
                act = items.get(i).getAppName().split("/")[1];
            } catch (Exception ev) {}
            appViewHolder.actionText.setText(act);
        } else {
            // Only the part before the first comma is shown; anything after it is the URI that
            // ItemClickListener opens.
            appViewHolder.appNameText.setText(items.get(i).getAppName().split(",")[0]);
            appViewHolder.actionText.setText("Install");
        }

        // The placeholder icon shows until the logo has loaded.
        Glide.with(context).load(items.get(i).getAppLogo()).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(appViewHolder.iconImage);

        // A new listener on each bind captures i; with one view type per position, i always equals
        // the holder's own position.
        appViewHolder.actionText.setOnClickListener(new ItemClickListener(this, i));
    }

    public int getItemCount() {
        return items.size();
    }

    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; viewGroup is passed only
        // so the layout params resolve.
        inflatedView=inflater.inflate(R.layout.ad2_more_list_item,viewGroup,false);
        AppViewHolder appViewHolder=new AppViewHolder(inflatedView);
        return appViewHolder;
    }

}

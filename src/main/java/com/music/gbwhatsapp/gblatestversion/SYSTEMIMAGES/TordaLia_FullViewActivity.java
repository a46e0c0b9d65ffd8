/*
 * Shows the images in the static list _SystemImgesActivity.images full screen in a ViewPager,
 * starting at the index passed as the "Position" extra, with delete, share, set-as-wallpaper,
 * properties and rename actions for the page on screen. onCreate binds the views and then calls
 * setupViews, which wires the pager and every button. Each action reads the shared position field,
 * which onPageSelected keeps in step with the visible page. Delete and rename update MediaStore,
 * raise static request flags and close the activity. Banner and native ads fill their containers,
 * and leaving by back goes through an interstitial first.
 */
package com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.io.File;
import java.io.IOException;

public class TordaLia_FullViewActivity extends AppCompatActivity {
    /**
     * Set to true when the user confirms a delete; this class only ever sets it to true and never
     * clears it.
     */
    public static boolean deleteRequested = false;

    /**
     * Set to true as soon as the rename confirm button is pressed; like deleteRequested, this
     * class never sets it back to false.
     */
    public static boolean renameRequested = false;
    FullViewPagerAdapter pagerAdapter;
    ViewPager viewPager;
    ImageView deleteButton;
    ImageView shareButton;
    TextView titleView;
    ImageView wallpaperButton;
    ImageView propertiesButton;
    ImageView renameButton;
    /**
     * Context for the delete confirmation dialog; assigned in onCreate and again in every
     * onResume.
     */
    private TordaLia_FullViewActivity hostActivity;
    /**
     * Index into _SystemImgesActivity.images of the page on screen. Every action calls get with
     * it, so it must stay within the list's bounds or get throws IndexOutOfBoundsException.
     */
    private int position = 0;
    private ImageView backButton;

    // Removes the file's MediaStore entry, trying the canonical path first and then the absolute path.
    public static int removeFromMediaStore(ContentResolver contentResolver, File file) {
        // The canonical form resolves symbolic links, so together with the absolute-path retry a
        // row stored under either spelling of the path is matched.
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri contentUri = MediaStore.Files.getContentUri("external");
        int delete = contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath});
        // Returns the number of rows deleted: the canonical-path count, or, when that is zero and
        // the two paths differ, the count from the absolute path; it is zero when neither matches.
        if (delete == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                return contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
            }
        }
        return delete;
    }

    /**
     * Formats a byte count with one decimal and a binary unit. unitIndex is the position of the
     * highest set bit divided by ten, which is the largest power of 1024 that fits: for 1536 the
     * top bit is 10, unitIndex is 1, and 1536 / 1024 gives "1.5 KB"; for 1048576 the top bit is
     * 20, giving "1.0 MB". Values below 1024, negatives included, stay in bytes, and
     * Long.MAX_VALUE reaches index 6, the letter E. String.format uses the default locale, so the
     * decimal separator can be a comma.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        int unitIndex = (63 - Long.numberOfLeadingZeros(size)) / 10;
        return String.format("%.1f %sB", Double.valueOf(((double) size) / ((double) (1L << (unitIndex * 10)))), Character.valueOf("KMGTPE".charAt(unitIndex - 1)));
    }

    /**
     * Opens a chooser to send one file with the given MIME type, plus a text line naming the app
     * and its store page. From API 23 the file goes through FileProvider under the fixed
     * authority, and getUriForFile throws IllegalArgumentException if no provider with that
     * authority covers the path. Older versions pass a plain file URI.
     */
    public static void shareFile(Context context, String path, String mimeType) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 23) {
            uri = FileProvider.getUriForFile(context, "com.music.gbwhatsapp.gblatestversion.provider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(mimeType);
        intent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.putExtra("android.intent.extra.STREAM", uri);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Share with"));
    }

    /**
     * Wires the pager and all buttons. It dereferences the view fields and reads position, so
     * onCreate binds both before calling it. The adapter gets the same static image list that
     * every action indexes, so a page and its actions always refer to the same entry.
     */
    public void setupViews() {
        this.pagerAdapter = new FullViewPagerAdapter(this, _SystemImgesActivity.images, this);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.position);
        // The listener is attached after setCurrentItem, so the starting page does not fire
        // onPageSelected; onCreate sets the first title itself.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int selectedPosition) {
                TordaLia_FullViewActivity.this.position = selectedPosition;
                TordaLia_FullViewActivity.this.titleView.setText(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getName());
                System.out.println("Current position==" + TordaLia_FullViewActivity.this.position);
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Yes removes the MediaStore row for the current image through
                // removeFromMediaStore, raises deleteRequested and closes the activity; No only
                // cancels the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(TordaLia_FullViewActivity.this.hostActivity);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        TordaLia_FullViewActivity.deleteRequested = true;

                        TordaLia_FullViewActivity.removeFromMediaStore(TordaLia_FullViewActivity.this.getContentResolver(), new File(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getPath()));
                        TordaLia_FullViewActivity.this.pagerAdapter.notifyDataSetChanged();
                        TordaLia_FullViewActivity.this.finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog create = builder.create();
                create.setTitle("Do you want to delete?");
                create.show();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TordaLia_FullViewActivity.shareFile(TordaLia_FullViewActivity.this, _SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getPath(), "image/*");
            }
        });
        this.wallpaperButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Confirmation dialog that back and outside touches cannot close; only its No and
                // Yes buttons dismiss it.
                final Dialog dialog = new Dialog(TordaLia_FullViewActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.tordalia_dialog);
                // A color of 0 is fully transparent, so only the layout's own background shows
                // around the content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Button no = (Button) dialog.findViewById(R.id.no);
                Button yes = (Button) dialog.findViewById(R.id.yes);
                ((TextView) dialog.findViewById(R.id.ed)).setSelected(true);
                no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The image is decoded at full size in ARGB_8888 right away on the click,
                        // before the progress dialog appears. decodeFile returns null when the
                        // file cannot be decoded.
                        final WallpaperManager instance = WallpaperManager.getInstance(TordaLia_FullViewActivity.this);
                        int heightPixels = TordaLia_FullViewActivity.this.getResources().getDisplayMetrics().heightPixels;
                        int widthPixels = TordaLia_FullViewActivity.this.getResources().getDisplayMetrics().widthPixels;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        final Bitmap bitmap = BitmapFactory.decodeFile(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getPath(), options);
                        final ProgressDialog progressDialog = new ProgressDialog(TordaLia_FullViewActivity.this);
                        progressDialog.setTitle("Loading");
                        progressDialog.setMessage("Wait while loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // The 1000 ms delay lets the progress dialog draw before setBitmap runs on
                        // the main thread. The dismiss runs whether or not setBitmap throws.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    instance.setBitmap(bitmap);
                                    Toast.makeText(TordaLia_FullViewActivity.this, "Wallpaper Set", Toast.LENGTH_LONG).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(TordaLia_FullViewActivity.this, "Wallpaper not set", Toast.LENGTH_LONG).show();
                                }
                                progressDialog.dismiss();
                            }
                        }, 1000);
                        // These two calls run before the delayed task: the confirmation dialog
                        // closes at once, and the size hint is half the screen in each dimension,
                        // for example 540 x 1170 on a 1080 x 2340 display.
                        dialog.dismiss();
                        instance.suggestDesiredDimensions(widthPixels / 2, heightPixels / 2);
                    }
                });
                dialog.show();
            }
        });
        this.propertiesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Read-only details dialog for the current image; it cannot be cancelled and
                // closes only through the OK image.
                final Dialog d = new Dialog(TordaLia_FullViewActivity.this);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setCancelable(false);
                d.setContentView(R.layout.tordalia_properties);
                d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                TextView name = (TextView) d.findViewById(R.id.name);
                TextView path = (TextView) d.findViewById(R.id.path);
                TextView size = (TextView) d.findViewById(R.id.size);
                TextView date = (TextView) d.findViewById(R.id.date);
                TextView width = (TextView) d.findViewById(R.id.width);
                ((ImageView) d.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        d.dismiss();
                    }
                });
                path.setSelected(true);
                name.setSelected(true);
                name.setText(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getName());
                path.setText(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getPath());
                // The size is stored as text and parsed here, and parseLong throws
                // NumberFormatException for anything that is not a plain decimal number.
                size.setText(TordaLia_FullViewActivity.formatFileSize(Long.parseLong(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getSize())));
                date.setText(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getDate());
                width.setText(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getResolution());

                d.show();
            }
        });
        this.renameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(TordaLia_FullViewActivity.this);
                dialog.setContentView(R.layout.tordalia_rename_layout);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final EditText renameEditText = (EditText) dialog.findViewById(R.id.rename_edit_text);
                ImageView cancelButton = (ImageView) dialog.findViewById(R.id.cancel_rename_button);
                ImageView confirmButton = (ImageView) dialog.findViewById(R.id.rename_button);
                // The target file is captured when the dialog opens, and both the pre-filled name
                // and the confirm handler use that same file.
                final File sourceFile = new File(_SystemImgesActivity.images.get(TordaLia_FullViewActivity.this.position).getPath());
                String name = sourceFile.getName();
                // Pre-fills the name without its extension. A name without a dot is shown whole.
                int dotIndex = name.lastIndexOf(".");
                renameEditText.setText(dotIndex < 0 ? name : name.substring(0, dotIndex));
                renameEditText.requestFocus();
                dialog.getWindow().setSoftInputMode(5);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The flag is raised before the outcome is known, so it stays true even
                        // when the rename below fails.
                        TordaLia_FullViewActivity.renameRequested = true;
                        String absolutePath = sourceFile.getParentFile().getAbsolutePath();
                        String absolutePath2 = sourceFile.getAbsolutePath();
                        // The original extension, dot included, is kept: for "IMG_01.jpg" and
                        // typed text "beach" the target is "beach.jpg" in the same folder, while a
                        // name with no dot gets no extension.
                        int extIndex = sourceFile.getName().lastIndexOf(".");
                        String substring = extIndex < 0 ? "" : sourceFile.getName().substring(extIndex);
                        File file = new File(absolutePath + "/" + renameEditText.getText().toString() + substring);
                        // Goes ahead only when the target name is free or is the file itself (name
                        // left unchanged) and renameTo returns true. Otherwise it falls through to
                        // the failure toast and the dialog stays open for another try.
                        if ((!file.exists() || file.getAbsolutePath().equals(absolutePath2)) && sourceFile.renameTo(file)) {
                            // After a successful rename the MediaStore row under the old path is
                            // deleted, and a scan of the new file is requested so that it is
                            // indexed under its new name.
                            TordaLia_FullViewActivity.this.getApplicationContext().getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{sourceFile.getAbsolutePath()});
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(Uri.fromFile(file));
                            TordaLia_FullViewActivity.this.getApplicationContext().sendBroadcast(intent);
                            Toast.makeText(TordaLia_FullViewActivity.this, "Rename Successfully!", Toast.LENGTH_SHORT).show();
                            TordaLia_FullViewActivity.this.finish();
                            dialog.dismiss();
                            return;
                        }
                        Toast.makeText(TordaLia_FullViewActivity.this, "Oops! rename failed", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity at once: finish runs only when the ad manager invokes
        // the callback it receives along with the click counter.
        AdManager.getInstance(TordaLia_FullViewActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_FullViewActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the fullscreen window flag, hiding the status bar while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_avd_activity_full_view);
        AdsManager.getInstance(TordaLia_FullViewActivity.this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The delete dialog builder uses this field as its context.
        this.hostActivity = this;
        this.viewPager = (ViewPager) findViewById(R.id.vp_view);
        this.deleteButton = (ImageView) findViewById(R.id.imDelete);
        this.shareButton = (ImageView) findViewById(R.id.imShare);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.wallpaperButton = (ImageView) findViewById(R.id.wallpaper);
        this.propertiesButton = (ImageView) findViewById(R.id.Properties);
        this.renameButton = (ImageView) findViewById(R.id.Reanme);
        // Start index from the launching intent; 0 when the extra is absent.
        this.position = getIntent().getIntExtra("Position", 0);
        // Runs only after every view field above is bound, because setupViews uses them all.
        setupViews();
        this.pagerAdapter.notifyDataSetChanged();
        // Set here because the page listener does not fire for the starting page.
        this.titleView.setText(_SystemImgesActivity.images.get(this.position).getName());
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This item id sends the user down the same ad-gated exit as the back button; super is
        // still called for every item.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs after onCreate and again on every return to the activity. Each time it resets
     * hostActivity and requests a native ad into its container.
     */
    public void onResume() {
        super.onResume();
        this.hostActivity = this;
        AdsManager.getInstance(TordaLia_FullViewActivity.this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }
}

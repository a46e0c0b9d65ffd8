/*
 * A menu screen that, in onCreate, sets up banner and native ad views and checks three runtime
 * permissions, either requesting them or creating the storage folders when all are held. It then
 * asks for the draw-over-other-apps setting and seeds the bookmark database with four default
 * entries if the database is empty. Each of five cards starts its own screen only from the
 * callback passed to showInterstitial with the main click count. Back press finishes the screen
 * from an interstitial callback that uses the inner click count, and onResume asks for a native ad
 * each time the screen returns to the foreground.
 */
package com.music.gbwhatsapp.gblatestversion.Actcomm;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.bookmarks.BookmarkDatabase;
import app.bookmarks.BookmarkEntry;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.MainActivity1;
import com.music.gbwhatsapp.gblatestversion.TordaLia_FolderListActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.Real.DownloadActivity;
import com.music.gbwhatsapp.gblatestversion.Real.RealsActivity;
import com.music.gbwhatsapp.gblatestversion.ui.activities.HDDownoad_MainActivity;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import java.util.ArrayList;
import java.util.List;

public class TordaLia_AllBtnActivity extends AppCompatActivity {
    private CardView videoDownCard, videoDownCard2, videoPlayerCard, realsCard, realsDownloadCard;
    private ImageView backButton;
    /**
     * Default bookmarks from addDefaultItems. The list is rebuilt on every onCreate but written to
     * the database only when the database is empty.
     */
    private List<BookmarkEntry> downloadItems;

    /**
     * Defaults are inserted only when the count is zero, so a database holding even one entry gets
     * none. A database cleared back to zero makes the next launch insert all four again.
     */
    private void initDownloadItems() {
        downloadItems = new ArrayList<>();
        try {
            if (BookmarkDatabase.getInstance(this).getCount() == 0) {
                addDefaultItems();
                for (int i = 0; i < downloadItems.size(); i++) {
                    BookmarkDatabase.getInstance(this).insertBookmark(downloadItems.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends four entries in a fixed order. The third argument of each is a resource-style path
     * string.
     */
    private void addDefaultItems() {
        downloadItems.add(new BookmarkEntry("Facebook", "https://facebook.com/", "drawable/facebook"));
        downloadItems.add(new BookmarkEntry("Instagram", "https://instagram.com/", "drawable/instagram"));
        downloadItems.add(new BookmarkEntry("Twitter", "https://twitter.com/search?q=%23login&lang=en/", "drawable/twitter"));

        downloadItems.add(new BookmarkEntry("WhatsApp", "", "drawable/whatsapp"));
    }

    /**
     * Uses request code 1. This class does not handle the grant result, so the folders are created
     * on a later onCreate, once all three permissions are held.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE"
                },
                1
        );
    }

    /**
     * Checks against the application context. If any one permission is missing, for example only
     * CAMERA, the result is false and onCreate issues a new request.
     */
    public boolean hasStoragePermissions() {
        // All three permissions must be granted.
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Delegates to SdCardFolders.createDirectories, which shows a toast instead when external
     * storage is not mounted.
     */
    public void prepareStorage() {
        SdCardFolders.createDirectories(this);
    }

    @Override
    public void onBackPressed() {
        // Finishing waits for the interstitial callback, so the screen stays open until that
        // callback runs. This uses the AdManager singleton and innerClickCount, whereas the cards
        // use AdsManager and mainClickCount.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                TordaLia_AllBtnActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_btn);
        // Ad views are wired before the permission and overlay checks, using fixed view ids from
        // activity_all_btn.
        Globals.setupPolicyBanner(TordaLia_AllBtnActivity.this, findViewById(R.id.for_ad_text), findViewById(R.id.ad_logo),
                findViewById(R.id.for_ad_third_party), null, 1);

        Globals.setupBlogBanner(TordaLia_AllBtnActivity.this, findViewById(R.id.rl_anim_glb), 4, 8);
        Globals.setupQurekaBanner(TordaLia_AllBtnActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        AdsManager.getInstance(this).showBannerAd(findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        // Folders are created here only when the permissions are already held; otherwise only the
        // request dialog is shown.
        if (!hasStoragePermissions()) {
            requestStoragePermissions();
        } else {
            prepareStorage();
        }
        // Opens this package's overlay settings page whenever the permission is missing. Request
        // code 10001 is not handled in this class, so the page opens again on every onCreate until
        // the permission is granted.
        if (!Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 10001);
        }
        // Runs right after the permission request is issued, not after it is answered, because the
        // request returns immediately.
        initDownloadItems();
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoDownCard = (CardView) findViewById(R.id.VideoDown);
        videoDownCard2 = (CardView) findViewById(R.id.ViccdeoDown);
        videoPlayerCard = (CardView) findViewById(R.id.VideoPlayer);
        realsCard = (CardView) findViewById(R.id.reals);
        realsDownloadCard = (CardView) findViewById(R.id.realsDownload);

        // videoDownCard2 opens HDDownoad_MainActivity and videoDownCard opens MainActivity1. Every
        // card follows the same pattern: the target activity starts inside the interstitial
        // callback, with mainClickCount.
        videoDownCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(TordaLia_AllBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_AllBtnActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(TordaLia_AllBtnActivity.this, HDDownoad_MainActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
        videoDownCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(TordaLia_AllBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_AllBtnActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(TordaLia_AllBtnActivity.this, MainActivity1.class));
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
        videoPlayerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(TordaLia_AllBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_AllBtnActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(TordaLia_AllBtnActivity.this, TordaLia_FolderListActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
        realsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(TordaLia_AllBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_AllBtnActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(TordaLia_AllBtnActivity.this, RealsActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
        realsDownloadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(TordaLia_AllBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_AllBtnActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(TordaLia_AllBtnActivity.this, DownloadActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
            }
        });

    }
    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including on return from any screen a card opened. The native ad
        // goes into native_container, separate from the banner in native_container1.
        AdsManager.getInstance(this).showNativeAdView(findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }
}

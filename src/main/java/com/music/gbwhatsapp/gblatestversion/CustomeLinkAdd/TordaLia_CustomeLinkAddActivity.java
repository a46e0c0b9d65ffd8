package com.music.gbwhatsapp.gblatestversion.CustomeLinkAdd;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import app.bookmarks.BookmarkDatabase;
import app.bookmarks.BookmarkEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Form for adding a custom title and link. It uses app.bookmarks.BookmarkDatabase, not the class of
 * the same name in the Book package.
 */
public class TordaLia_CustomeLinkAddActivity extends AppCompatActivity {
    EditText titleInput;
    EditText linkInput;
    TextView addButton;
    ImageView addedButton;
    ImageView customizeButton;
    /**
     * Static, so it outlives this screen and is replaced by a new list on each onCreate; it is a
     * snapshot and is not updated when a link is inserted.
     */
    public static ArrayList<BookmarkEntry> existingLinks;
    private BookmarkDatabase database;
    private ImageView backButton;


    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_CustomeLinkAddActivity.this,
                new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        finish();
                    }
                }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_custome_link_add);
        Globals.setupQurekaBanner(this,findViewById(R.id.rl_anim_header),4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // A new helper of its own rather than a shared instance.
        database = new BookmarkDatabase(TordaLia_CustomeLinkAddActivity.this);

        existingLinks = new ArrayList<>();
        existingLinks.clear();

        // Only the titles of these entries matter below; the websites are logged but never
        // compared.
        List<BookmarkEntry> mzlinks = database.getAll();

        Iterator<BookmarkEntry> iterator = mzlinks.iterator();
        while (iterator.hasNext()){

            BookmarkEntry model=iterator.next();

            String title=model.getTitle();
            String name= model.getWebsite();
            String starAllways =(" Name: " + title + ",Image: " + name);
            Log.e("TAG", "wwwwwwwwwwwwww" + starAllways);
            Log.e("TAG: ",starAllways );
            existingLinks.add(model);

        }
        titleInput = findViewById(R.id.editTitle);
        linkInput = findViewById(R.id.editLink);
        addButton = findViewById(R.id.buttonADD);


        addedButton = findViewById(R.id.ADDED);
        customizeButton = findViewById(R.id.CUSTOMIZE);

        // The list screen starts only inside the ad callback, and finish there removes this form
        // from the back stack.
        addedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdsManager.getInstance(TordaLia_CustomeLinkAddActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_CustomeLinkAddActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(TordaLia_CustomeLinkAddActivity.this, TordaLia_ShowAddLinkActivity.class);
                        // Calling overridePendingTransition(0, 0) around startActivity turns off
                        // the switch animation.
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdsManager.mainClickCount);

            }
        });
        // Tapping the customize icon does nothing.
        customizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order and only the first failing one shows its toast.
                if (titleInput.getText().toString().isEmpty()) {
                    Toast.makeText(TordaLia_CustomeLinkAddActivity.this, "Please Enter Title", Toast.LENGTH_SHORT).show();

                } else if (linkInput.getText().toString().isEmpty()) {
                    Toast.makeText(TordaLia_CustomeLinkAddActivity.this, "Please Enter Url", Toast.LENGTH_SHORT).show();

                } else if (!linkInput.getText().toString().contains("www.") && !Patterns.WEB_URL.matcher(linkInput.getText().toString()).matches()) {
                    Toast.makeText(TordaLia_CustomeLinkAddActivity.this, "Please Enter Valid Url", Toast.LENGTH_SHORT).show();
                } else {
                    // A link is only added when no saved link has the same title
                    Boolean add = false;
                    // Linear scan of the snapshot comparing titles exactly and case-sensitively;
                    // the website is ignored, and add set to true means a match was found.
                    for (int i = 0; i < existingLinks.size(); i++) {
                        if (existingLinks.get(i).getTitle().equals(titleInput.getText().toString())) {
                            add = true;
                        }

                    }
                    if (!add) {
                        Toast.makeText(TordaLia_CustomeLinkAddActivity.this, "Add Website Successfully", Toast.LENGTH_SHORT).show();

                        // Every new link gets the same resource-style image name,
                        // "drawable/browsericon".
                        database.insertBookmark(new BookmarkEntry(titleInput.getText().toString(),linkInput.getText().toString(),"drawable/browsericon"));

                    } else {
                        Toast.makeText(TordaLia_CustomeLinkAddActivity.this, "Already added", Toast.LENGTH_SHORT).show();

                    }
                    // The form closes whether or not the link was inserted.
                    finish();

                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A native ad is requested again every time the screen resumes.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "2", AdsManager.admobNativeIds[2], "");
    }
}

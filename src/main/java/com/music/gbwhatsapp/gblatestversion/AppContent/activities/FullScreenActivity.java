/*
 * Shows one status, passed in as a serialized WAStatus, full screen: an image is decoded from its
 * file path, and a video gets a thumbnail and a play button. Tapping the picture toggles the
 * bottom bar, whose icons download the file through UtilMethods, share it, or hand the video to an
 * external player. Sharing and playing both go through this package's FileProvider. onCreate binds
 * the views before it reads the extras, and mStatus stays null when no status extra was sent.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.music.gbwhatsapp.gblatestversion.AppContent.app.Constants;
import com.music.gbwhatsapp.gblatestversion.AppContent.model.WAStatus;
import com.music.gbwhatsapp.gblatestversion.AppContent.utils.UtilMethods;
import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;

public class FullScreenActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "FullScreenActivity";

    private LinearLayout mLayoutBottom;
    private SubsamplingScaleImageView mImgStatusThumb;
    private ImageView mImgIcDownload, mImgIcShare, mImgIcPlay;

    /**
     * Read once in onCreate from the status_info extra and used by the download, share and play
     * handlers.
     */
    private WAStatus mStatus;
    /**
     * Source location of the status; getStringExtra replaces the empty default with null when
     * who_is is absent, which is why the check below tests for null.
     */
    private String mWhoIs = "";


    /**
     * Shows the download icon only for statuses from Constants.WHATSAPP_STATUSES_LOCATION,
     * compared ignoring case; the grey icon marks a file already saved at getDestPath(), the
     * normal icon a file not yet saved, and other sources hide the icon but keep its space.
     */
    private void checkIfAlreadyDownloaded() {

        if (mWhoIs != null && mWhoIs.equalsIgnoreCase(Constants.WHATSAPP_STATUSES_LOCATION)) {

            mImgIcDownload.setVisibility(View.VISIBLE);

            if (new File(mStatus.getDestPath()).exists())
                mImgIcDownload.setImageResource(R.drawable.ic_file_download_grey);
            else
                mImgIcDownload.setImageResource(R.drawable.ic_file_download);
        } else
            mImgIcDownload.setVisibility(View.INVISIBLE);
    }

    /**
     * The MIME type comes from the status type text: image/jpeg when it contains image, video/mp4
     * when it contains video; if it holds both, video wins because it is set last, and if it holds
     * neither, no type is set. Any failure, such as a path outside the provider's roots, is
     * printed and the share is dropped.
     */
    private void doShareFile() {

        try {

            Intent share = new Intent(Intent.ACTION_SEND);           //prepare intent to open choose dialog....

            if (mStatus.getStatusType().contains("image"))
                share.setType("image/jpeg");

            if (mStatus.getStatusType().contains("video"))
                share.setType("video/mp4");

            // Shares the saved copy at the destination path when it exists, else the source file,
            // through the manifest's FileProvider (a bare path is no URI another app can open).
            File shareFile = new File(mStatus.getDestPath());
            if (!shareFile.exists())
                shareFile = new File(mStatus.getFilePath());
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile));
            // Lets the app the user picks read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share Using"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the views of activity_full_screen, so it must run after setContentView, and then
     * routes their clicks to onClick.
     */
    private void init() {

        mImgStatusThumb = (SubsamplingScaleImageView) findViewById(R.id.imgStatusThumbFullScreenActivity);
        mImgIcDownload = (ImageView) findViewById(R.id.imgIcDownloadFullScreenActivity);
        mImgIcShare = (ImageView) findViewById(R.id.imgIcShareFullScreenActivity);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layoutBottomFullScreenActivity);
        mImgIcPlay = (ImageView) findViewById(R.id.imgIcPlayButtonFullScreenActivity);

        setClickListeners();
    }

    /**
     * Starts this screen with the status under status_info and the source location under who_is,
     * the same keys onCreate reads back.
     */
    public static void newIntent(Context context, WAStatus status, String whoIs) {

        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra("status_info", status);
        intent.putExtra("who_is", whoIs);
        context.startActivity(intent);
    }

    private void playVideo() {
        // Plays from the source path, while sharing prefers the saved copy at the destination path.
        try {
            File file = new File(mStatus.getFilePath());
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            } catch (IllegalArgumentException e) {
                // A file outside the provider's paths is passed as a file: URI.
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            // Grants the player read access to a content URI; the flag has no effect on the file:
            // fallback.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        mImgIcDownload.setOnClickListener(this);
        mImgIcShare.setOnClickListener(this);
        mImgStatusThumb.setOnClickListener(this);
        mImgIcPlay.setOnClickListener(this);
    }

    /**
     * Toggles the bottom bar between VISIBLE and GONE, so while hidden it takes no space.
     */
    private void shiftVisibility() {
        mLayoutBottom.setVisibility(mLayoutBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id among the four views registered in
        // setClickListeners.
        switch (v.getId()) {

            case R.id.imgIcDownloadFullScreenActivity: {

                try {
                    // Copies from getFilePath() under getFileName(); any Throwable, errors
                    // included, is caught and printed.
                    new UtilMethods(this).downloadFile(mStatus.getFilePath(), mStatus.getFileName());
                    // The icon turns grey only when the download did not throw.
                    mImgIcDownload.setImageResource(R.drawable.ic_file_download_grey);

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            }

            case R.id.imgIcPlayButtonFullScreenActivity: {

                playVideo();
                break;
            }

            case R.id.imgIcShareFullScreenActivity: {
                doShareFile();
                break;
            }

            // Tapping the picture shows or hides the bottom icon bar.
            case R.id.imgStatusThumbFullScreenActivity: {
                shiftVisibility();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen);

        // Views are bound before the extras are read, so the click listeners are set even when no
        // status arrived.
        init();

        mStatus = (WAStatus) getIntent().getSerializableExtra("status_info");
        mWhoIs = getIntent().getStringExtra("who_is");

        if (mStatus != null) {

            // Any status type without image in it, not only one containing video, takes the video
            // branch.
            if (mStatus.getStatusType().contains("image")) {

                // Decodes the whole file at full resolution; null means the file could not be read
                // or decoded, and only a toast reports it.
                Bitmap bitmap = BitmapFactory.decodeFile(mStatus.getFilePath());

                if (bitmap != null)
                    mImgStatusThumb.setImage(ImageSource.bitmap(bitmap));
                else
                    Toast.makeText(this, "Error Loading Picture!", Toast.LENGTH_SHORT).show();

                mImgIcPlay.setVisibility(View.GONE);
            } else {
                // MINI_KIND asks for a small thumbnail; the play button is shown even when the
                // thumbnail fails.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mStatus.getFilePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                if (bitmap != null)
                    mImgStatusThumb.setImage(ImageSource.bitmap(bitmap));
                else
                    Toast.makeText(this, "Error Loading Thumbnail!", Toast.LENGTH_SHORT).show();
                mImgIcPlay.setVisibility(View.VISIBLE);
            }

            // Runs only when a status is present, because it reads getDestPath().
            checkIfAlreadyDownloaded();

        } else
            Toast.makeText(this, "Error Loading Picture/Video!", Toast.LENGTH_SHORT).show();
    }

}

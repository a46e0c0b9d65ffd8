/*
 * Turns a pasted social-media post link into a media download, using one screen for Facebook,
 * Instagram, Twitter and TikTok according to MainActivity1.value read in onCreate. onCreate binds
 * the shared views, and then one initViews method attaches the action, paste and open-app
 * listeners for the chosen platform. The action button validates the text and hands it to a
 * platform path. Instagram and Twitter go through CommonClassForAPI, and their results arrive in
 * instaObserver or observer. Facebook and TikTok pages are fetched with Jsoup in an AsyncTask.
 * Each path that finds a media URL stores it in a shared field, passes it to Utils.startDownload
 * and clears the input.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.other;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.music.gbwhatsapp.gblatestversion.AppContent.activities.MainActivity1;
import com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo.FacebookBuilder;
import com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo.FileBuilder;
import com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo.FileDirector;
import com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo.GeneralFileBuilder;
import com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo.MyFile;
import com.music.gbwhatsapp.gblatestversion.AppContent.model.DownloadModel;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.api.CommonClassForAPI;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel.Edge;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel.EdgeSidecarToChildren;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel.ResponseModel;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel.TwitterResponse;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.util.SharePrefs;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.util.Utils;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import androidx.appcompat.app.AppCompatActivity;
import app.ratehelper.RatingHelper;
import reactive.ResultObserver;

@SuppressLint({"WrongConstant"})
public class FacebookActivity extends AppCompatActivity {

    // Action button. Whichever initViews method onCreate picks sets its click listener, so what it
    // does depends on the platform.
    public TextView loginBtn1;
    // The same object as this, assigned in onCreate before any initViews method runs. Listeners,
    // observers and tasks use it as their Context, so it is null before that assignment.
    FacebookActivity activity;
    // Obtained in onCreate. callDownload and callGetTwitterData skip their request without a
    // message while it is null.
    CommonClassForAPI commonClassForAPI;
    // Download.onPreExecute creates a new dialog here and its onPostExecute dismisses it. The
    // other paths use the progress dialog kept by Utils instead.
    ProgressDialog progressDialog;
    public LinearLayout lnrMain;
    // Collects paths of video files larger than 1 KB found by getListFilesmp4. Entries are only
    // appended, never removed, so the list grows across lookups.
    public ArrayList<String> arrayList = new ArrayList<>();
    File file;
    public TextView btnuse;
    public RelativeLayout RLEdittextLayout;

    public EditText etText;
    public LinearLayout RLDownloadLayout;
    // Media URL shared by the Instagram, Twitter and TikTok paths. GetDownloadLinkWithoutWatermark
    // reads it as its input, so callGetTikTokData must set it before starting that task.
    public String VideoUrl;
    // Each initViews method assigns this. The paste methods and CallGetFacebookData dereference
    // it, so they rely on an initViews method having run first.
    private ClipboardManager clipBoard;
    // Banner image for the chosen platform. The selected initViews method sets its drawable and
    // which app it opens.
    public ImageView cardopen;
    // Result of the last getListFilesmp4 lookup. Callers check it with exists() to skip
    // downloading a video that is already present.
    private File file2;
    // Holds the CopyIntent extra read by PasteTexttwitter. The other paste methods keep the extra
    // in a local variable.
    String stringExtra;
    public String PhotoUrl;

    private ImageView iv_back;
    public TextView tvPaste;
    // Selects how callGetTikTokData downloads. True downloads the page's contentUrl directly;
    // false resolves another URL through GetDownloadLinkWithoutWatermark. The TikTok click handler
    // sets it to true before each fetch.
    boolean IsWithWaternark = true;
    private boolean sameF = false;
    // Facebook video URL taken from the page's og:video tag. It is kept separate from VideoUrl,
    // which the other platforms share.
    private String videoUrl;

    // Resolves a link to a MyFile on a background thread and queues it with the system
    // DownloadManager. It shows its own progress dialog from onPreExecute until onPostExecute.
    private class Download extends AsyncTask<String, Void, MyFile> {

        @Override
        public MyFile doInBackground(String... strings) {
            FileBuilder fileBuilder;
            String url = strings[0];
            // Any URL containing "facebook" anywhere, including in its query string, goes to
            // FacebookBuilder; every other URL goes to GeneralFileBuilder.
            if (url.contains("facebook")) {
                fileBuilder = new FacebookBuilder(url);
            } else {
                fileBuilder = new GeneralFileBuilder(url);
            }
            // The builder is passed to a FileDirector before getFile is read. The director object
            // itself is not kept.
            new FileDirector(fileBuilder);
            return fileBuilder.getFile();
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(MyFile file) {
            // A null result shows a toast and ends the task here. The input text is left in place
            // for another try.
            if (file == null) {
                try {
                    Toast.makeText(FacebookActivity.this, "Not supportable", Toast.LENGTH_SHORT).show();
                    FacebookActivity.this.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(FacebookActivity.this, "Downloading File...please wait", Toast.LENGTH_SHORT).show();
                DownloadManager downloadManager = (DownloadManager) FacebookActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);

                // Computed only for the "mp4" test below. setDestinationInExternalPublicDir
                // decides where the download is actually placed.
                String string = Environment.getExternalStoragePublicDirectory("/Download/HDVideoDownloads").getAbsolutePath() + file.getName();

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(file.getUrl()));
                request.setDescription("File is Downloading by Downloader");
                // Saves under the public /Download/HDVideoDownloads folder, using the name MyFile
                // supplies.
                request.setDestinationInExternalPublicDir("/Download/HDVideoDownloads", file.getName());
                // The value 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so
                // the notification stays visible after the download finishes.
                request.setNotificationVisibility(1);
                request.allowScanningByMediaScanner();
                downloadManager.enqueue(request);
                // Builds the path announced to the media scanner: the folder path plus the file
                // name. ".mp4" is appended when the destination string above lacks "mp4". For a
                // name "clip" the path ends in "clip.mp4"; for "clip.mp4" it is left as is.
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStoragePublicDirectory("All Video Downloader").getAbsolutePath());
                if (string.contains("mp4")) {
                    sb.append(file.getName());
                } else {
                    sb.append(file.getName());
                    sb.append(".mp4");
                }
                String path = sb.toString();

                // The scan broadcast has its own try block, so a failure here still lets the
                // dialog close and the input clear below.
                try {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(path)));
                    FacebookActivity.this.sendBroadcast(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                FacebookActivity.this.progressDialog.dismiss();
                etText.setText("");
                super.onPostExecute(file);
            }
        }

        @Override
        public void onPreExecute() {
            // A new dialog replaces the field on each run, so onPostExecute dismisses the dialog
            // this run showed.
            FacebookActivity.this.progressDialog = new ProgressDialog(FacebookActivity.this);
            FacebookActivity.this.progressDialog.setMessage("Loading");
            FacebookActivity.this.progressDialog.show();
            super.onPreExecute();
        }
    }


    private void GetInstagramData() {
        try {
            Utils.createFileFolder();
            // new URL throws for text with no protocol, even though Patterns.WEB_URL accepted it.
            // The catch only logs, so the user sees no toast in that case.
            String host = new URL(this.etText.getText().toString()).getHost();
            Log.e("initViews: ", host);
            if (host.equals("www.instagram.com")) {
                callDownload(etText.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // TikTok path. Any host containing tiktok.com is accepted, including subdomains.
    // callGetTikTokData then fetches the page and hides the progress dialog shown here.
    private void GetTikTokData() {
        try {
            Utils.createFileFolder();
            if (new URL(etText.getText().toString()).getHost().contains("tiktok.com")) {
                Utils.showProgressDialog(activity);
                new callGetTikTokData().execute(new String[]{etText.getText().toString()});
                return;
            }
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Twitter path. The tweet id is parsed from the link and sent through callGetTwitterData. When
    // parsing fails, getTweetId returns null after logging, and nothing further happens.
    private void GetTwitterData() {
        try {
            Utils.createFileFolder();
            if (new URL(etText.getText().toString()).getHost().contains("twitter.com")) {
                Long tweetId = getTweetId(this.etText.getText().toString());
                if (tweetId != null) {
                    callGetTwitterData(String.valueOf(tweetId));
                }
                return;
            }
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fills the input with an Instagram link, preferring the CopyIntent extra over the clipboard.
    // If the extra is absent, equals throws and the catch logs it, so the clipboard is read only
    // when the intent carries an empty extra.
    private void PasteTextInsta() {
        try {
            // Cleared first, so any branch that returns without setting text leaves the field
            // empty.
            etText.setText("");
            String stringExtra2 = getIntent().getStringExtra("CopyIntent");
            // An empty extra means no link was passed in, so the clipboard is used. A non-empty
            // extra is pasted only if it contains instagram.com.
            if (stringExtra2.equals("")) {
                if (!clipBoard.hasPrimaryClip()) {
                    return;
                }
                if (clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    // An empty first item shows the copy prompt and then still reaches the domain
                    // check below. That check fails too, so a second "Copy Valid url" toast
                    // follows.
                    if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().equals("")) {
                        Toast.makeText(activity, "First Copy URL then paste here", Toast.LENGTH_SHORT).show();
                    }
                    ClipData.Item itemAt = clipBoard.getPrimaryClip().getItemAt(0);
                    if (itemAt.getText().toString().contains("instagram.com")) {
                        etText.setText(itemAt.getText().toString());
                        return;
                    } else {

                        Toast.makeText(activity, "Copy Valid url", Toast.LENGTH_SHORT).show();
                    }
                } else if (!clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                    // Clips that are not plain text are pasted without a toast when their text
                    // contains the domain, and are ignored otherwise.
                    return;
                } else {
                    etText.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    return;
                }
            } else if (!stringExtra2.contains("instagram.com")) {
                return;
            } else {
                etText.setText(stringExtra2);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same flow as PasteTextInsta, matching facebook.com instead.
    private void PasteTextfb() {
        try {
            etText.setText("");
            String stringExtra2 = getIntent().getStringExtra("CopyIntent");
            if (stringExtra2.equals("")) {
                if (!clipBoard.hasPrimaryClip()) {
                    return;
                }
                if (clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item itemAt = clipBoard.getPrimaryClip().getItemAt(0);
                    if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().equals("")) {
                        Toast.makeText(activity, "First Copy URL then paste here", Toast.LENGTH_SHORT).show();
                    }
                    if (itemAt.getText().toString().contains("facebook.com")) {
                        etText.setText(itemAt.getText().toString());
                        return;
                    } else {

                        Toast.makeText(activity, "Copy Valid url", Toast.LENGTH_SHORT).show();
                    }
                } else if (!clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                    return;
                } else {
                    etText.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    return;
                }
            } else if (!stringExtra2.contains("facebook.com")) {
                return;
            } else {
                etText.setText(stringExtra2);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same flow as PasteTextInsta, matching tiktok.com instead.
    private void PasteTexttiktok() {
        try {
            etText.setText("");
            String stringExtra2 = getIntent().getStringExtra("CopyIntent");
            if (stringExtra2.equals("")) {
                if (!clipBoard.hasPrimaryClip()) {
                    return;
                }
                if (clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item itemAt = clipBoard.getPrimaryClip().getItemAt(0);
                    if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().equals("")) {
                        Toast.makeText(activity, "First Copy URL then paste here", Toast.LENGTH_SHORT).show();
                    }
                    if (itemAt.getText().toString().contains("tiktok.com")) {
                        etText.setText(itemAt.getText().toString());
                        return;
                    } else {

                        Toast.makeText(activity, "Copy Valid url", Toast.LENGTH_SHORT).show();
                    }
                } else if (!clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("tiktok.com")) {
                    return;
                } else {
                    etText.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    return;
                }
            } else if (!stringExtra2.contains("tiktok.com")) {
                return;
            } else {
                etText.setText(stringExtra2);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same flow as PasteTextInsta, matching twitter.com, except that the extra is stored in the
    // stringExtra field.
    private void PasteTexttwitter() {
        try {
            etText.setText("");
            stringExtra = getIntent().getStringExtra("CopyIntent");
            if (stringExtra.equals("")) {
                if (!clipBoard.hasPrimaryClip()) {
                    return;
                }
                if (clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().equals("")) {
                        Toast.makeText(activity, "First Copy URL then paste here", Toast.LENGTH_SHORT).show();
                    }
                    ClipData.Item itemAt = clipBoard.getPrimaryClip().getItemAt(0);
                    if (itemAt.getText().toString().contains("twitter.com")) {
                        etText.setText(itemAt.getText().toString());
                        return;
                    } else {

                        Toast.makeText(activity, "Copy Valid url", Toast.LENGTH_SHORT).show();
                    }
                } else if (!clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com")) {
                    return;
                } else {
                    etText.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    return;
                }
            } else if (!stringExtra.contains("twitter.com")) {
                return;
            } else {
                etText.setText(stringExtra);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the Instagram post as JSON. The link's query is dropped and ?__a=1 appended, and
    // the stored user id and session id are sent as a cookie string. The response goes to
    // instaObserver, which hides the progress dialog shown here.
    private void callDownload(String str) {
        // A link whose path is /p/abc/ with an igshid query becomes the same link ending
        // /p/abc/?__a=1. If getUrlWithoutParameters fails, it returns an empty string, so the
        // request URL is just ?__a=1.
        String str2 = getUrlWithoutParameters(str) + "?__a=1";

        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else if (commonClassForAPI != null) {
                Utils.showProgressDialog(activity);
                // The cookie takes the form ds_user_id=<id>; sessionid=<session>, with both values
                // read from SharePrefs at call time.
                commonClassForAPI.callResult(this.instaObserver, str2, "ds_user_id=" + SharePrefs.getInstance(activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(activity).getString(SharePrefs.SESSIONID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the tweet id to the API URL held in resources. Results and errors arrive on observer.
    private void callGetTwitterData(String str) {
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else if (commonClassForAPI != null) {
                Utils.showProgressDialog(activity);
                commonClassForAPI.callTwitterApi(this.observer, getString(R.string.twitter_api_url), str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Facebook path. Any host containing facebook is accepted. CallGetFacebookData fetches the
    // page off the main thread and hides the dialog shown here.
    private void getFacebookData() {
        try {
            Utils.createFileFolder();
            if (new URL(etText.getText().toString()).getHost().contains("facebook")) {
                Utils.showProgressDialog(activity);
                new CallGetFacebookData().execute(new String[]{etText.getText().toString()});
                return;
            }
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Scans the given path for video files and returns the same File it received. Children are
    // walked from last to first. Entries of 1 KB or less are only logged; names containing a
    // listed video extension are added to arrayList. For a plain file path, listFiles returns null
    // and nothing is added, so the caller's exists() check tests that exact path.
    private File getListFilesmp4(File file2) {
        File[] listFiles = file2.listFiles();
        if (listFiles != null) {
            for (int length = listFiles.length - 1; length >= 0; length--) {
                String obj = listFiles[length].toString();
                File file3 = new File(obj);
                Log.d(file3.length() + "", file3.length() + "");
                if (file3.length() <= 1024) {
                    Log.e("Invalid Data", "Delete Data");
                } else if (file3.getName().toLowerCase().contains("mkv") || file3.getName().toLowerCase().contains("MKV") || file3.getName().toLowerCase().contains("webm") || file3.getName().toLowerCase().contains("mp4") || file3.getName().toLowerCase().contains("avi") || file3.getName().toLowerCase().contains("3gp") || file3.getName().toLowerCase().contains("mov") || file3.getName().toLowerCase().contains("flv") || file3.getName().toLowerCase().contains("MP4")) {
                    this.arrayList.add(obj);
                }
                System.out.println(obj);
            }
        }
        // Printed on every call, whether or not any files were found.
        System.out.println("Empty Folder");
        return file2;
    }

    private Long getTweetId(String str) {
        try {
            return Long.parseLong(str.split("\\/")[5].split("\\?")[0]);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("getTweetId: ");
            sb.append(e.getLocalizedMessage());
            Log.d("TAG", sb.toString());
            return null;
        }
    }

    // Rebuilds the URI from scheme, authority, path and fragment with a null query, so only the
    // query string is removed. On a parse error it shows the invalid-URL toast and returns an
    // empty string.
    private String getUrlWithoutParameters(String str) {
        try {
            URI uri = new URI(str);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            return "";
        }
    }


    // Binds the Instagram variant: the clipboard, the banner image and three listeners. It calls
    // activity.getSystemService, so activity must already be assigned.
    private void initViewsINSTA() {
        this.clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cardopen.setImageResource(R.drawable.aa_bb_cc_22);


        this.loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                String obj = etText.getText().toString();
                // Empty text shows enter_url, and text that Patterns.WEB_URL rejects shows
                // enter_valid_url. Only a matching URL reaches GetInstagramData.
                if (obj.equals("")) {
                    Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.enter_url));
                } else if (Patterns.WEB_URL.matcher(obj).matches()) {
                    GetInstagramData();
                } else {
                    Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.enter_valid_url));
                }
            }
        });

        this.tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PasteTextInsta();
            }
        });

        this.cardopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Utils.OpenApp receives the package name of the app to launch.
                Utils.OpenApp(activity, "com.instagram.android");
            }
        });
    }

    // Binds the Facebook variant. The action button goes through FacebookActivity(View), which
    // shows the rating dialog before fetching.
    private void initViewsfb() {
        clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cardopen.setImageResource(R.drawable.aa_bb_cc_11);
        loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                FacebookActivity(view);
            }
        });
        tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PasteTextfb();
            }
        });
        cardopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                Utils.OpenApp(activity, "com.facebook.katana");
            }
        });
    }

    // Binds the TikTok variant, including a two-package fallback for the banner.
    private void initViewstiktok() {
        clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cardopen.setImageResource(R.drawable.tiktokbanner);


        loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Forces the direct-download branch in callGetTikTokData for every fetch started
                // from this button.
                IsWithWaternark = true;
                String obj = etText.getText().toString();
                if (obj.equals("")) {
                    Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.enter_url));
                } else if (Patterns.WEB_URL.matcher(obj).matches()) {
                    GetTikTokData();
                } else {
                    Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.enter_valid_url));
                }
            }
        });

        tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PasteTexttiktok();
            }
        });

        cardopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // The lighter package is tried first, then the full app. A toast appears when
                // neither has a launch intent on this device.
                Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically.go");
                Intent launchIntentForPackage1 = activity.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");
                if (launchIntentForPackage != null) {
                    activity.startActivity(launchIntentForPackage);
                } else if (launchIntentForPackage1 != null) {
                    activity.startActivity(launchIntentForPackage1);
                } else {
                    Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.app_not_available));
                }
            }
        });
    }

    // Binds the Twitter variant, which uses the same validation as the other platforms.
    @SuppressLint({"WrongConstant"})
    private void initViewstwitter() {
        this.clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cardopen.setImageResource(R.drawable.aa_bb_cc_33);
        this.loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                String obj = etText.getText().toString();
                if (obj.equals("")) {
                    Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.enter_url));
                } else if (Patterns.WEB_URL.matcher(obj).matches()) {
                    GetTwitterData();
                } else {
                    Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.enter_valid_url));
                }
            }
        });
        this.tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PasteTexttwitter();
            }
        });
        cardopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                Utils.OpenApp(activity, "com.twitter.android");
            }
        });
    }

    // Uses the same empty and WEB_URL checks as the other variants, then shows the rating dialog
    // before getFacebookData runs.
    public void FacebookActivity(View view) {
        String obj = etText.getText().toString();
        if (obj.equals("")) {
            Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.enter_url));
        } else if (Patterns.WEB_URL.matcher(obj).matches()) {
            RatingHelper.showRateDialog(FacebookActivity.this);
            getFacebookData();
        } else {
            Utils.setToast(activity, FacebookActivity.this.getResources().getString(R.string.enter_valid_url));
        }
    }

    // Returns the last path segment of the URL, ignoring any query. For a malformed URL the input
    // is returned unchanged.
    public String getFilenameFromURL(String str) {
        try {
            return new File(new URL(str).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return str;
        }
    }

    // Returns the last path segment of the URL. The second argument only picks the fallback for a
    // malformed URL: a millisecond timestamp plus .jpg when it equals image, otherwise plus .mp4.
    // For path /media/abc.jpg with query ?name=large, the result is abc.jpg.
    public String getFilenameFromURLtwitter(String str, String str2) {
        if (str2.equals("image")) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(new File(new URL(str).getPath()).getName());
                return sb.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(System.currentTimeMillis());
                sb2.append(".jpg");
                return sb2.toString();
            }
        } else {
            try {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("");
                sb3.append(new File(new URL(str).getPath()).getName());
                return sb3.toString();
            } catch (MalformedURLException e2) {
                e2.printStackTrace();
                StringBuilder sb4 = new StringBuilder();
                sb4.append(System.currentTimeMillis());
                sb4.append(".mp4");
                return sb4.toString();
            }
        }
    }

    // Returns the last path segment of the URL, or the current millisecond timestamp plus .png
    // when the URL is malformed.
    public String getImageFilenameFromURL(String str) {
        try {
            return new File(new URL(str).getPath().toString()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append(".png");
            return sb.toString();
        }
    }

    // Works like getImageFilenameFromURL but falls back to .mp4. The Instagram path uses it for
    // both the download name and the existence check.
    public String getVideoFilenameFromURL(String str) {
        try {
            return new File(new URL(str).getPath().toString()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append(".mp4");
            return sb.toString();
        }
    }

    // Only request code 100 with RESULT_OK is inspected, and the key extra it reads is not stored.
    // Any exception, such as one from a null intent, is logged.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == 100 && resultCode == RESULT_OK) {
                intent.getStringExtra("key");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows an interstitial and calls finish only in its callback, so the screen stays open until
    // that callback runs.
    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);


    }

    // Order matters. The layout must be inflated before findViewById. activity and
    // commonClassForAPI must be set before the initViews call, because the listeners it attaches
    // depend on both.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facebook);

        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);


        this.cardopen = (ImageView) findViewById(R.id.cardopen);
        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Three receivers listen for the system's download-complete broadcast while this activity
        // is alive.
        registerReceiver(Utils.onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(DownloadModel.onDownloadComplete1, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(DetectVideoList.onDownloadComplete2, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Assigned before the initViews call below, which dereferences activity.
        activity = this;
        // Set before any button listener can fire. callDownload and callGetTwitterData skip their
        // request while this is null.
        this.commonClassForAPI = CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();
        this.btnuse = (TextView) findViewById(R.id.tv_htu);
        this.RLDownloadLayout = (LinearLayout) findViewById(R.id.RLDownloadLayout);
        this.RLEdittextLayout = (RelativeLayout) findViewById(R.id.RLEdittextLayout);
        this.etText = (EditText) findViewById(R.id.et_text);
        this.lnrMain = (LinearLayout) findViewById(R.id.lnr_main);
        this.loginBtn1 = (TextView) findViewById(R.id.login_btn1);
        this.tvPaste = (TextView) findViewById(R.id.tv_paste);

        // MainActivity1.value picks the variant: 1 for Facebook, 2 for Instagram, 3 for Twitter
        // and 4 for TikTok. Any other value leaves the action, paste and banner views without
        // listeners.
        int i = MainActivity1.value;
        if (i == 1) {
            initViewsfb();
        } else if (i == 2) {
            initViewsINSTA();
        } else if (i == 3) {
            initViewstwitter();
        } else if (i == 4) {
            initViewstiktok();
        }


        btnuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the how-to screen only after the interstitial callback runs.
                AdsManager.getInstance(FacebookActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, FacebookActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(FacebookActivity.this, HowtouseActivity.class);
                        startActivity(intent);
                    }
                }, "", AdsManager.mainClickCount);


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The native ad is requested again on each resume, including the first resume after
        // onCreate.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");


    }

    // Reads the page until a "vid:" marker is found and builds the no-watermark URL from the id after it.
    public String withoutWatermark(String str) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(str).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // The response code is read but not checked. An error status surfaces as an exception
            // from getInputStream, which the outer catch turns into an empty result.
            connection.getResponseCode();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuffer buffer = new StringBuffer();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                    // Lines are joined without separators and the whole buffer is rescanned after
                    // each read, so a marker split across two reads is still found.
                    if (buffer.toString().contains("vid:")) {
                        try {
                            if (buffer.substring(buffer.indexOf("vid:")).substring(0, 4).equals("vid:")) {
                                String rest = buffer.substring(buffer.indexOf("vid:"));
                                // The id is the text between vid: and the next %, stripped of
                                // everything except ASCII letters and digits. For vid:a1-b2%22 the
                                // id becomes a1b2. With no % present, substring throws, the inner
                                // catch logs it and reading continues.
                                return "http://api2.musical.ly/aweme/v1/playwm/?video_id="
                                        + rest.substring(4, rest.indexOf("%")).replaceAll("[^A-Za-z0-9]", "").trim();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } finally {
                // Runs both when the loop returns early and when it ends normally, closing the
                // reader before disconnecting.
                reader.close();
                connection.disconnect();
            }
            // An empty string means the marker was never found. GetDownloadLinkWithoutWatermark
            // passes it on to startDownload unchanged.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Receives the Instagram JSON produced by callDownload. Every callback hides the progress
    // dialog before doing anything else.
    private ResultObserver<JsonObject> instaObserver = new ResultObserver<JsonObject>() {

        @Override
        public void onNext(JsonObject jsonObject) {
            Utils.hideProgressDialog(activity);

            try {
                Log.e("onNext: ", jsonObject.toString());
                ResponseModel responseModel = new Gson().fromJson(jsonObject.toString(), new TypeToken<ResponseModel>() {
                }.getType());

                // Carousel posts carry a sidecar list, while single posts take the else branch. A
                // missing graphql or shortcode_media throws, and the catch only logs it.
                EdgeSidecarToChildren edgeSidecarToChildren = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();

                if (edgeSidecarToChildren != null) {
                    List<Edge> edge = edgeSidecarToChildren.getEdges();
                    // Children are handled in order. The first non-video child clears the input
                    // and returns, so for a carousel of video, image, video only the first video
                    // is downloaded.
                    for (int ii = 0; ii < edge.size(); ii++) {
                        if (edge.get(ii).getNode().isIs_video()) {
                            VideoUrl = edge.get(ii).getNode().getVideo_url();
                            String filename = getVideoFilenameFromURL(VideoUrl);
                            // Existence is tested by the URL's file name under
                            // /Download/HDVideoDownloads. getListFilesmp4 returns this same File.
                            File file = new File(android.os.Environment.getExternalStorageDirectory().toString() + "/Download/HDVideoDownloads/" + filename);
                            file2 = getListFilesmp4(file);

                            if (file2.exists()) {
                                Toast.makeText(FacebookActivity.this, "Video already exists", Toast.LENGTH_SHORT).show();

                            } else {
                                // VideoUrl and the input are cleared only when a download starts.
                                // A duplicate leaves both in place.
                                Utils.startDownload(VideoUrl, Utils.RootDirectoryInsta, activity, filename);
                                etText.setText("");
                                VideoUrl = "";
                            }
                        } else {
                            etText.setText("");
                            Toast.makeText(activity, "Images are not download", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    // A single video post is downloaded the same way; a single image clears the
                    // input and shows a toast.
                    if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        VideoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();
                        String filename = getVideoFilenameFromURL(VideoUrl);
                        File file = new File(android.os.Environment.getExternalStorageDirectory().toString() + "/Download/HDVideoDownloads/" + filename);
                        file2 = getListFilesmp4(file);
                        if (file2.exists()) {
                            Toast.makeText(FacebookActivity.this, "Video already exists", Toast.LENGTH_SHORT).show();
                        } else {
                            Utils.startDownload(VideoUrl, Utils.RootDirectoryInsta, activity, filename);
                            etText.setText("");
                            VideoUrl = "";
                        }
                    } else {
                        etText.setText("");
                        Toast.makeText(activity, "Images are not download", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The error is only logged after the dialog is hidden, so the user gets no message.
        @Override
        public void onError(Throwable e) {
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }
    };

    // Receives the Twitter API result requested by callGetTwitterData.
    private ResultObserver<TwitterResponse> observer = new ResultObserver<TwitterResponse>() {

        @Override
        public void onNext(TwitterResponse twitterResponse) {
            Utils.hideProgressDialog(activity);
            try {
                VideoUrl = twitterResponse.getVideos().get(0).getUrl();

                // The first entry's type decides the branch. An image is downloaded from the first
                // entry's URL; any other type takes the URL of the last entry instead.
                if (twitterResponse.getVideos().get(0).getType().equals("image")) {
                    String twitterurl = VideoUrl;
                    Utils.startDownload(twitterurl, Utils.RootDirectoryTwitter, activity, getFilenameFromURLtwitter(twitterurl, "image"));
                    etText.setText("");
                } else {

                    VideoUrl = twitterResponse.getVideos().get(twitterResponse.getVideos().size() - 1).getUrl();
                    String str = getFilenameFromURLtwitter(VideoUrl, "mp4");
                    // Existence is checked by name under /Download/HDVideoDownloads before
                    // downloading into Utils.RootDirectoryTwitter.
                    file2 = getListFilesmp4(new File(Environment.getExternalStorageDirectory().toString() + "/Download/HDVideoDownloads/" + str));
                    if (file2.exists()) {
                        Toast.makeText(FacebookActivity.this, "Video already exists", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.startDownload(VideoUrl, Utils.RootDirectoryTwitter, activity, str);
                        etText.setText("");
                    }
                }
            } catch (Exception e) {
                // A missing or empty list throws above, which ends here with the no_media_on_tweet
                // toast.
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }

        @Override
        public void onError(Throwable e) {
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }
    };

    // Fetches the TikTok page with Jsoup off the main thread and pulls the video URL from its
    // embedded JSON scripts.
    class callGetTikTokData extends AsyncTask<String, Void, Document> {
        Document tikDoc;

        @Override
        public Document doInBackground(String... strArr) {
            try {
                // On an IOException tikDoc stays null, so null is returned. onPostExecute then
                // throws on select and returns without a message.
                this.tikDoc = Jsoup.connect(strArr[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return this.tikDoc;
        }

        @Override
        public void onPostExecute(Document document) {
            // Hides the dialog that GetTikTokData showed, before any of the early returns below.
            Utils.hideProgressDialog(activity);
            String str;
            String str2;
            try {
                // last() returns null when no script with that id exists, which leads into the
                // NullPointerException catch. An empty videoObject script also stops here.
                str = document.select("script[id=\"videoObject\"]").last().html();
                str2 = document.select("script[id=\"__NEXT_DATA__\"]").last().html();
                if (str.equals("")) {
                    return;
                }
            } catch (NullPointerException e2) {
                e2.printStackTrace();
                return;
            }
            try {
                JSONObject videoObject = new JSONObject(str);
                // __NEXT_DATA__ is parsed only as a check. If it is not valid JSON, the catch
                // below skips the download.
                new JSONObject(str2);
                // contentUrl from the videoObject JSON becomes VideoUrl, which both branches below
                // use.
                VideoUrl = videoObject.getString("contentUrl");
                if (IsWithWaternark) {
                    // The file is saved as tiktok_ plus the current milliseconds and .mp4, so
                    // repeated downloads get distinct names.
                    Utils.startDownload(VideoUrl, Utils.RootDirectoryTikTok, activity, "tiktok_" + System.currentTimeMillis() + ".mp4");
                    etText.setText("");
                    return;
                }
                new GetDownloadLinkWithoutWatermark().execute(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Resolves an alternative URL from VideoUrl through withoutWatermark in the background, then
    // starts that download.
    private class GetDownloadLinkWithoutWatermark extends AsyncTask<String, String, String> {
        String resp;

        @Override
        public String doInBackground(String... strArr) {
            try {
                this.resp = withoutWatermark(VideoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // resp stays null only if withoutWatermark throws; that method already catches its own
            // errors and returns an empty string.
            return this.resp;
        }

        @Override
        public void onPostExecute(String str) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("tiktok_");
                sb.append(System.currentTimeMillis());
                sb.append(".mp4");
                // Whatever string arrives, including an empty one, is passed to startDownload. If
                // that throws, the error_occurred toast is shown.
                Utils.startDownload(str, Utils.RootDirectoryTikTok, activity, sb.toString());
                VideoUrl = "";
                etText.setText("");
            } catch (Exception e2) {
                Utils.setToast(activity, getResources().getString(R.string.error_occurred));
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Fetches the Facebook page with Jsoup off the main thread and downloads the URL found in its
    // og:video meta tag.
    class CallGetFacebookData extends AsyncTask<String, Void, Document> {
        Document facebookDoc;

        @Override
        public Document doInBackground(String... strArr) {
            try {
                this.facebookDoc = Jsoup.connect(strArr[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            // Null when the fetch failed. The select in onPostExecute then throws, and that
            // exception is caught there.
            return this.facebookDoc;
        }

        @Override
        public void onPostExecute(Document document) {
            Utils.hideProgressDialog(activity);
            try {
                // When several og:video tags exist, the last one is used. With no tag, last()
                // returns null and the resulting NullPointerException is caught below.
                videoUrl = document.select("meta[property=\"og:video\"]").last().attr("content");
                if (!videoUrl.equals("")) {
                    String str = videoUrl;
                    String str2 = Utils.RootDirectoryFacebook;
                    FacebookActivity activity = FacebookActivity.this.activity;
                    StringBuilder sb = new StringBuilder();
                    sb.append("facebook_");
                    sb.append(System.currentTimeMillis());
                    sb.append(".mp4");
                    // The clipboard is overwritten with empty text before the download starts. A
                    // later paste then finds an empty clip and shows the copy prompt instead of
                    // the same link.
                    ClipData newPlainText = ClipData.newPlainText("", "");
                    clipBoard.setPrimaryClip(newPlainText);
                    Utils.startDownload(str, str2, activity, sb.toString());
                    // The URL field and the input are cleared only when a URL was found. An empty
                    // content attribute leaves both as they were.
                    videoUrl = "";
                    etText.setText("");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


}

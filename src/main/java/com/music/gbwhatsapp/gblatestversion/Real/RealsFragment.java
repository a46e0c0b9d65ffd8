/*
 * Downloads the video of a pasted post link. The link is checked for the site's host, cut at its
 * query string, extended with "?__a=1" and requested with a cookie built from the stored ids. The
 * JSON reply is mapped to ResponseModel, and if it holds a video, Utils.startDownload queues it.
 * The completion receiver lives as long as the fragment's view.
 */
package com.music.gbwhatsapp.gblatestversion.Real;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.util.SharePrefs;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.util.Utils;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.Real.api.RestClient;
import com.music.gbwhatsapp.gblatestversion.Real.api.data.ResponseModel;
import com.music.gbwhatsapp.gblatestversion.Real.api.data.ShortMediaModel;

import io.reactivex.schedulers.Schedulers;
import reactive.ResultObserver;

/** A pasted reel link is looked up as "<link>?__a=1" and its video is downloaded into storage.StoragePaths.downloadDir. */
public class RealsFragment extends Fragment {
    /**
     * Same value as CommonClassForAPI's, passed to getResult alongside the cookie.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0 Mobile Safari/537.36";
    private EditText etLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reals, container, false);
        etLink = view.findViewById(R.id.et_link);
        view.findViewById(R.id.btn_download).setOnClickListener(v -> download(etLink.getText().toString().trim()));
        // As the social downloader's screen does, so the download's notification turns "Download complete".
        requireActivity().registerReceiver(Utils.onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Paired with the register in onCreateView: each view creation registers once and each
        // destroy unregisters once.
        requireActivity().unregisterReceiver(Utils.onDownloadComplete);
        super.onDestroyView();
    }

    private void download(String link) {
        // A plain substring check: any text containing the host path passes, with or without a
        // scheme.
        if (!link.contains("instagram.com/")) {
            Utils.setToast(requireActivity(), getString(R.string.enter_valid_url));
            return;
        }
        SharePrefs prefs = SharePrefs.getInstance(requireActivity());
        // Example: stored ids 42 and abc give "ds_user_id=42; sessionid=abc".
        String cookie = "ds_user_id=" + prefs.getString(SharePrefs.USERID) + "; sessionid=" + prefs.getString(SharePrefs.SESSIONID);
        Utils.showProgressDialog(requireActivity());
        // split on "?" drops any query string first, e.g. ".../reel/XYZ/?igsh=1" becomes
        // ".../reel/XYZ/?__a=1".
        RestClient.getInstance(requireActivity()).getService().getResult(link.split("\\?")[0] + "?__a=1", cookie, USER_AGENT)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(requireActivity())))
                .subscribe(new ResultObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject json) {
                        Utils.hideProgressDialog(getActivity());
                        ResponseModel response = new Gson().fromJson(json, ResponseModel.class);
                        // A missing graphql or shortcode_media object becomes null and gets the
                        // no-video toast, as does a post that is not a video.
                        ShortMediaModel media = response.getGraphql() == null ? null : response.getGraphql().getShortcodeMedia();
                        if (media == null || !media.isVideo()) {
                            Utils.setToast(getActivity(), getString(R.string.no_reel_video));
                            return;
                        }
                        Utils.createFileFolder();
                        // The millisecond timestamp gives each download its own name, of the form
                        // reel_<millis>.mp4.
                        Utils.startDownload(media.getVideoUrl(), Utils.RootDirectoryInsta, getActivity(), "reel_" + System.currentTimeMillis() + ".mp4");
                        // The field is cleared only after a download was queued, so a failed
                        // lookup leaves the link in place for another try.
                        etLink.setText("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.hideProgressDialog(getActivity());
                        // Any error from the request ends here, and the dialog is hidden before
                        // the toast.
                        Utils.setToast(getActivity(), getString(R.string.error_occurred));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

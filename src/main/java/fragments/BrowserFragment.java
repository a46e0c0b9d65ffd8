package fragments;

import androidx.fragment.app.Fragment;

import com.music.gbwhatsapp.gblatestversion.PRIVATETAB.TordaLia_BrActivity;

/**
 * The browser page of the browser screen; a "url" argument (a link handed to the screen) is
 * opened in the current tab once, on resume: the screen's own onResume shows the home first.
 */
public class BrowserFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            getArguments().remove("url");
            TordaLia_BrActivity.getInstance().browserTab.openUrl(url, "");
        }
    }
}

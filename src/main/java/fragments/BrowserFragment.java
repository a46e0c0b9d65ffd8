package fragments;

import androidx.fragment.app.Fragment;

import com.music.gbwhatsapp.gblatestversion.PRIVATETAB.TordaLia_BrActivity;

/**
 * The browser page of the browser screen; a "url" argument (a link handed to the screen) is
 * opened in the current tab once.
 */
public class BrowserFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            getArguments().remove("url");
            TordaLia_BrActivity.getInstance().browserTab.openUrl(url, "");
        }
    }
}

// Stand-in for the MaterialSearchBar library (com.mancj.materialsearchbar), not served by the registry: only the members the app calls.
// A text field: the keyboard's action confirms the search, focus tells the search state.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchBar extends FrameLayout {
    private final EditText searchEdit;
    private OnSearchActionListener listener;

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        /**
         * Nothing in this stub calls onButtonClicked, unlike the library, which reports its
         * navigation, speech and back buttons.
         */
        void onButtonClicked(int buttonCode);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) listener.onSearchConfirmed(searchEdit.getText());
            return true;
        });
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) listener.onSearchStateChanged(hasFocus);
        });
        addView(searchEdit);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public void setPlaceHolder(CharSequence placeHolder) {
        searchEdit.setHint(placeHolder);
    }

    public void disableSearch() {
        searchEdit.clearFocus();
    }
}

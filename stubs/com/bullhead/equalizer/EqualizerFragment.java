/*
 * Shows only a text line naming the audio session, where the library's fragment builds equalizer
 * controls for it.
 */
package com.bullhead.equalizer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the equalizer library's EqualizerFragment (not served by the registry): a plain
 * panel naming the audio session it was built for.
 */
public class EqualizerFragment extends Fragment {
    private int accentColor;
    private int audioSessionId;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(0xFFFFFFFF);
        view.setTextColor(accentColor);
        view.setText("Equalizer (audio session " + audioSessionId + ")");
        return view;
    }

    public static class Builder {
        private final EqualizerFragment fragment = new EqualizerFragment();

        public Builder setAccentColor(int color) {
            fragment.accentColor = color;
            return this;
        }

        public Builder setAudioSessionId(int id) {
            fragment.audioSessionId = id;
            return this;
        }

        public EqualizerFragment build() {
            return fragment;
        }
    }
}

/*
 * A plain Fragment base whose onCreate only delegates, adding no state.
 */
package app.tordalia.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SimpleFragment extends Fragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}

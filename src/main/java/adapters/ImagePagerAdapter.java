/*
 * Pages through a fixed array of image paths and makes a fresh ImageFragment for each position the
 * pager asks for; the array's length is the page count.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quickreply.ImageFragment;

/**
 * One ImageFragment per path.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private final String[] paths;

    public ImagePagerAdapter(FragmentManager fragmentManager, String[] paths) {
        // Only the page on screen is resumed, and neighbouring pages the pager keeps stay merely
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.paths = paths;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(paths[position]);
    }

    @Override
    public int getCount() {
        return paths.length;
    }
}

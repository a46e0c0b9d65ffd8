/*
 * Shows one image whose source string comes from the fragment arguments. newInstance stores that
 * string under the "image" key. onCreateView inflates the item layout, has Glide load the source
 * into its photo view, and tags the root view with the same string.
 */
package app.quickreply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.music.gbwhatsapp.gblatestversion.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(String image) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", image);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    /**
     * Glide is bound to this fragment, so the request follows the fragment's lifecycle.
     * thumbnail(0.1f) shows a copy at a tenth of the target size, and the cross-fade then swaps in
     * the full image.
     */
    private void loadImage(View view) {
        RequestManager requestManager = Glide.with(this);
        // The arguments are set only in newInstance, so a fragment made any other way has no
        // "image" key to read.
        String image = getArguments().getString("image");
        requestManager.load(image).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(0.1f).into((ImageView) view.findViewById(R.id.photo_view));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view must be inflated before loadImage, because loadImage looks up photo_view inside
        // it.
        View view = layoutInflater.inflate(R.layout.gbv_item_image, viewGroup, false);
        loadImage(view);
        view.setTag(getArguments().getString("image"));
        return view;
    }
}

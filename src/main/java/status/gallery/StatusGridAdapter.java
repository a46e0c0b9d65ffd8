/*
 * Shows status files as a grid of square thumbnails loaded through Glide, marks videos with a play
 * icon, and forwards taps to an ItemClickHelper together with a type string. mediaType selects the
 * rules: "down" and "vid" lists can show the play icon, and a "down" list always reports the type
 * "all". The cell edge is half of the size the helper reports at construction.
 */
package status.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.music.gbwhatsapp.gblatestversion.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.List;

import common.ItemClickHelper;

public class StatusGridAdapter extends RecyclerView.Adapter<StatusGridAdapter.GridViewHolder> {
	private Activity activity;
	private List<File> files;
	private String mediaType;
	private String defaultType;
	private ItemClickHelper listener;
	private int itemSize;

	public StatusGridAdapter(Activity activity, List<File> files, String defaultType, String mediaType, ItemClickHelper listener) {
		this.activity = activity;
		this.files = files;
		this.defaultType = defaultType;
		this.mediaType = mediaType;
		this.listener = listener;
		// Read once, so later changes to the helper's size do not resize existing cells.
		this.itemSize = this.listener.getItemSize();
	}

	public int getItemCount() {
		return this.files.size();
	}

	public void onBindViewHolder(final GridViewHolder gridViewHolder, final int i) {
		// Layout params are in pixels, e.g. an item size of 720 gives a 360 by 360 cell.
		int cellSize = this.itemSize / 2;
		gridViewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));

		// The File's path string is used for the extension check.
		String str = String.valueOf(files.get(i));
		// The play icon is shown only for "down" or "vid" lists with a ".mp4" path.
		if ((mediaType.equals("down") || mediaType.equals("vid")) && str.endsWith(".mp4")) {
			gridViewHolder.playIcon.setVisibility(View.VISIBLE);
		} else {
			// a recycled holder may still show the icon of a video
			gridViewHolder.playIcon.setVisibility(View.GONE);
		}


		((RequestBuilder) Glide.with(this.activity).load(files.get(i)).placeholder(R.drawable.w_place_holder)).listener(new RequestListener<Drawable>() {
			// Returning false from both callbacks lets Glide continue its default handling, so the
			// target still receives the result or the error drawable.
			@SuppressLint({"WrongConstant"})
			public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
				// The bar is hidden on failure as well, so an unreadable file does not leave it
				// visible.
				gridViewHolder.progressBar.setVisibility(View.GONE);
				return false;
			}

			@SuppressLint({"WrongConstant"})
			public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
				gridViewHolder.progressBar.setVisibility(View.GONE);
				// The drawable is set here directly, and Glide then also delivers the same
				// drawable to the target.
				gridViewHolder.imageView.setImageDrawable(drawable);
				return false;
			}
		}).into( gridViewHolder.imageView);

		// The type is recomputed on each tap. A "down" list reports "all"; any other list reports
		// "video" for an .mp4 path and defaultType otherwise, e.g. a "vid" list reports
		// defaultType for x.jpg.
		gridViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String filePath = String.valueOf(files.get(i));
				String type;
				if (mediaType.equals("down")) {
					type = "all";
				} else if (filePath.endsWith(".mp4")) {
					type = "video";
				} else {
					type = defaultType;
				}

				Log.e("image view", type);
				// The receiver gets the adapter position and type, not the File itself.
				listener.onItemClick(i, type);
			}
		});
	}

	public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new GridViewHolder(LayoutInflater.from( activity).inflate( R.layout.w_version_view_adapter, viewGroup, false));
	}

	/**
	 * Views are looked up once per inflated row and reused on every rebind.
	 */
	public class GridViewHolder extends RecyclerView.ViewHolder {
		ImageView playIcon;
		private ImageView imageView;
		private SmoothProgressBar progressBar;

		public GridViewHolder(View view) {
			super(view);
			this.imageView = view.findViewById( R.id.imageView_view_adapter);
			this.playIcon = view.findViewById( R.id.imageView_play);
			this.progressBar = view.findViewById( R.id.smoothProgressBar_view_adapter);
		}
	}
}

/*
 * Pages through status files full-screen, each page holding a zoomable image loaded with Glide and
 * a play button for videos. Tapping play shows an interstitial ad and, in its callback, opens
 * VideoPlayerActivity with the file path in the "PathVideo" extra. The activity passed in must be
 * a VERSION_ShowItem, because the click handler casts it.
 */
package status.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.staussaver.Activity.VERSION_ShowItem;
import com.music.gbwhatsapp.gblatestversion.staussaver.Util.VERSION_TouchImageView;
import com.music.gbwhatsapp.gblatestversion.staussaver.VideoPlayerActivity;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.io.File;
import java.util.List;

public class StatusPagerAdapter extends PagerAdapter {
	private Activity activity;
	private List<?> files;
	private String type;

	public StatusPagerAdapter(Activity activity, List<?> files, String type) {
		this.activity = activity;
		this.files = files;
		this.type = type;
	}

	public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
		viewGroup.removeView((View) obj);
	}

	public int getCount() {
		Log.e("image size: ", String.valueOf(this.files.size()));
		return this.files.size();
	}

	public int getItemPosition(Object obj) {
		// -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged destroys and re-creates
		// all pages instead of keeping existing ones.
		return -2;
	}

	@SuppressLint({"WrongConstant"})
	public Object instantiateItem(ViewGroup viewGroup, final int i) {
		View inflate = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.w_version_show_adapter, viewGroup, false);
		VERSION_TouchImageView versionTouchImageView = (VERSION_TouchImageView) inflate.findViewById(R.id.imageView_image_show_adapter);
		ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView_play);
		// Hidden for an "image" list, for an "all" list whose path contains ".jpg", and for any
		// path containing ".png" whatever the type, e.g. a.png in a "video" list gets no button.
		if (this.type.equals("image") || (this.type.equals("all") && this.files.get(i).toString().contains(".jpg")) || this.files.get(i).toString().contains(".png")) {
			imageView.setVisibility(View.GONE);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AdsManager instance = AdsManager.getInstance((VERSION_ShowItem) StatusPagerAdapter.this.activity);
				CallbackListener callback = new CallbackListener() {
					public void callbackCall() {
						Intent intent = new Intent(StatusPagerAdapter.this.activity, VideoPlayerActivity.class);
						// toString yields the path for a File item and the value itself for a
						// String item.
						intent.putExtra("PathVideo", StatusPagerAdapter.this.files.get(i).toString());
						StatusPagerAdapter.this.activity.startActivity(intent);
					}
				};
				instance.showInterstitial(R.mipmap.ad_ic_launcher, (VERSION_ShowItem) StatusPagerAdapter.this.activity, callback, "", AdsManager.mainClickCount);
			}
		});
		Log.e("image_adpter", this.files.get(i).toString());
		((RequestBuilder) Glide.with(this.activity).load(this.files.get(i).toString()).placeholder(R.color.colorPrimary)).into(versionTouchImageView);
		// instantiateItem must add its page to the container itself; destroyItem removes this same
		// view.
		viewGroup.addView(inflate);
		return inflate;
	}

	public boolean isViewFromObject(View view, Object obj) {
		// The key returned by instantiateItem is the page view itself, so an identity comparison
		// is enough.
		return view == obj;
	}
}

/*
 * Binds a list of bookmark entries into rows that each show a title, an icon and three selection
 * controls, and reports choices to a LinkSelectListener supplied by the host. Each bind reloads
 * the row icon. It also installs fresh click and checked-change listeners, which flip two image
 * views and write the static isCustomizing and isDeleteMode flags on the add-link activity.
 * Unchecking a box appends that row's position to one list shared by all rows, and the whole list
 * is then passed to onSelectionChanged.
 */
package download.links;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmarks.BookmarkDatabase;
import app.bookmarks.BookmarkEntry;

import com.music.gbwhatsapp.gblatestversion.CustomeLinkAdd.TordaLia_ShowAddLinkActivity;
import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.util.ArrayList;

public class LinkListAdapter extends RecyclerView.Adapter<LinkListAdapter.LinkViewHolder> {
	/**
	 * Replaced by the constructor argument, so the adapter reads the caller's list directly and
	 * getItemCount follows its size.
	 */
	ArrayList<BookmarkEntry> items = new ArrayList<>();
	LinkSelectListener listener;

	/**
	 * Holds positions collected from every row and stays null until the first bind.
	 */
	ArrayList<Integer> selectedPositions;
	private Context context;

	public LinkListAdapter(Context context, ArrayList<BookmarkEntry> items , LinkSelectListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(LinkViewHolder holder, int position) {

		// Icon lookup order: a file of that name in the .thumbs folder under the app files dir,
		// then a "drawable/" or "mipmap/" resource name. If neither matches, the icon view is
		// cleared.
		BookmarkDatabase db = new BookmarkDatabase(context);

		// Load icon from thumbnail property
		String icon = String.valueOf(items.get(position).getIcon());
		String appDir = context.getFilesDir().toString();
		File direct = new File(appDir + "/.thumbs");

		// The icon value is used as a plain file name, e.g. an icon of "a.png" resolves to
		// <filesDir>/.thumbs/a.png.
		File file = new File(direct, icon);
		if (file.exists()) {
			String imgpath = direct + "/" + icon;
			Log.e("p_1", "populateItemRows: " + imgpath );
			holder.iconView.setImageBitmap(BitmapFactory.decodeFile(imgpath));
		} else if (icon.contains("drawable/") || icon.contains("mipmap/")) {
			Log.e("p_2", "populateItemRows: " + icon );
			// With a null type, getIdentifier needs the full "type/name" form, such as
			// "drawable/ic_x", and returns 0 when no such resource exists.
			holder.iconView.setImageResource(context.getResources().getIdentifier(icon, null, context.getPackageName()));
		} else {
			holder.iconView.setImageDrawable(null);
		}

		// Created once on the first bind and kept across binds. The checkbox listeners add to
		// this shared list when they fire.
		if (selectedPositions == null) selectedPositions = new ArrayList<>();
		// On a TextView, setSelected(true) is what starts marquee scrolling when its layout uses
		// that ellipsize mode; it has nothing to do with selection tracking.
		holder.titleView.setSelected(true);
		holder.titleView.setText(items.get(position).getTitle());

		// Listeners are replaced on every bind, so a recycled holder acts on the position captured
		// at its latest bind.
		holder.uncheckView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TordaLia_ShowAddLinkActivity.isCustomizing = true;
				// Only this control notifies the listener; tapping the check view just swaps
				// visibility back.
				listener.onItemChecked(position);
				holder.uncheckView.setVisibility(View.GONE);
				holder.checkView.setVisibility(View.VISIBLE);
			}
		});

		holder.checkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TordaLia_ShowAddLinkActivity.isCustomizing = false;
				holder.uncheckView.setVisibility(View.VISIBLE);
				holder.checkView.setVisibility(View.GONE);

			}
		});

		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean checkBoxFlag) {

				// Rows titled with one of four fixed names cannot stay unchecked. Unchecking one
				// calls setChecked(true), which re-enters this listener with true, lands in this
				// same branch and stops there because the box is already checked.
				if (!items.get(position).getTitle().equals("Facebook") && !items.get(position).getTitle().equals("Instagram") &&
						!items.get(position).getTitle().equals("Twitter") && !items.get(position).getTitle().equals("WhatsApp")) {
					// Unchecking clears delete mode and reports the whole accumulated list, while
					// checking only sets delete mode and reports nothing.
					if (!checkBoxFlag) {
						TordaLia_ShowAddLinkActivity.isDeleteMode = false;
						selectedPositions.add(position);
						listener.onSelectionChanged(selectedPositions);
					} else {
						TordaLia_ShowAddLinkActivity.isDeleteMode = true;
					}
				} else {
					holder.checkBox.setChecked(true);
				}

			}
		});

	}

	@Override
	public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// attachToRoot is false because RecyclerView adds the row itself; parent is still passed
		// so the row gets matching layout params.
		View view = layoutInflater.inflate(R.layout.tordalia_show_link_item_layout, parent, false);
		return new LinkViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	public static class LinkViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;
		ImageView iconView, uncheckView, checkView;
		CheckBox checkBox;


		public LinkViewHolder(View view) {
			super(view);
			bindViews(view);
		}

		private void bindViews(View view) {
			titleView = (TextView) view.findViewById(R.id.tv_title);
			iconView = (ImageView) view.findViewById(R.id.iv_icon);
			LinearLayout llmain = view.findViewById(R.id.llmain);
			uncheckView = view.findViewById(R.id.uncheck);
			checkView = view.findViewById(R.id.check);
			checkBox = view.findViewById(R.id.chek);
		}
	}

	/**
	 * onItemChecked fires when the uncheck image is tapped, and onSelectionChanged receives the
	 * same shared list instance every time.
	 */
	public interface LinkSelectListener {
		void onSelectionChanged(ArrayList<Integer> selectedPositions);
		void onItemChecked(int position);
	}
}

/*
 * Shows bookmark entries in a RecyclerView, inflating one row layout per item and binding its
 * title, icon and remove button. The icon source is chosen per row from the entry's image value. A
 * static edit-mode flag on the main activity decides whether the remove button shows and whether
 * the icon reacts to taps. Click, long-click and remove events go to the listener together with
 * the position that was bound.
 */
package app.bookmarks;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.ui.activities.HDDownoad_MainActivity;

import java.io.File;
import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    /**
     * The click handlers call this without a null check, so it must be set before any row is
     * tapped.
     */
    BookmarkItemListener listener;
    private Context context ;
    ArrayList<BookmarkEntry> items = new ArrayList<>();

    public BookmarkAdapter(Context context , ArrayList<BookmarkEntry> items,  BookmarkItemListener listener) {
        this.context = context;
        // The caller's list is kept by reference, so the caller's later changes are seen here once
        // the adapter is notified.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.hddownloadlist_custom_layout, parent, false);
        return new BookmarkViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {

        // The image value is either a file name inside the thumbnail folder or a resource name
        // such as "drawable/ic_web", which is only tried when no thumbnail file with that name
        // exists.
        String iconUrl = String.valueOf(items.get(position).getImage());

        // Thumbnails live in a hidden .thumbs folder in app-private storage.
        File dir = new File(context.getFilesDir().toString() + "/.thumbs");

        File file = new File(dir, iconUrl);

        // A thumbnail file takes priority over a resource name. If neither matches, the icon is
        // cleared.
        if (file.exists()) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(dir);
            stringBuilder.append("/");
            stringBuilder.append(iconUrl);
            Log.e("p_1", "populateItemRows: " + stringBuilder.toString());
            holder.iconView.setImageBitmap(BitmapFactory.decodeFile(stringBuilder.toString()));
        } else if (iconUrl.contains("drawable/") || iconUrl.contains("mipmap/")) {

            Log.e("p_2", "populateItemRows: " + iconUrl);

            // The full "type/name" string is passed with a null type, and getIdentifier returns 0
            // when no resource has that name.
            holder.iconView.setImageResource(context.getResources().getIdentifier(iconUrl, null,context.getPackageName()));
        } else {
            holder.iconView.setImageDrawable(null);
        }

        holder.titleView.setSelected(true);
        holder.titleView.setText(items.get(position).getTitle());
        // Both branches set the icon and the remove button, because a recycled holder still
        // carries the state of the row it showed before.
        if (HDDownoad_MainActivity.isEditMode) {
            holder.iconView.setEnabled(false);
            // Built-in entries cannot be removed and get no listeners in edit mode
            if (items.get(position).getTitle().equals("Facebook")
                    || items.get(position).getTitle().equals("Instagram")
                    || items.get(position).getTitle().equals("Twitter")
                    || items.get(position).getTitle().equals("WhatsApp")) {
                holder.closeView.setVisibility(View.GONE);
                return;
            } else {
                holder.closeView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iconView.setEnabled(true);
            holder.closeView.setVisibility(View.GONE);
        }

        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                listener.onItemClick2(position);
            }
        });

        holder.iconView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(position);
                // Returning true consumes the long press, so no regular click is fired after it.
                return true;
            }
        });

        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type is used; the default gives 0 for every position.
        return super.getItemViewType(position);
    }


    public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public ImageView closeView;

        public BookmarkViewHolder(View v) {
            super(v);
            bindViews(v);
        }

        private void bindViews(View v) {
            titleView = (TextView) v.findViewById(R.id.tv_title);
            iconView = (ImageView) v.findViewById(R.id.iv_icon);
            LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.llmain);
            closeView = (ImageView) v.findViewById(R.id.close);
        }
    }

    /**
     * Each callback receives the index of the row in the adapter's list.
     */
    public interface BookmarkItemListener {


        void onItemClick2(int adapterPosition);
        void onItemLongClick(int adapterPosition);

        void onCloseClick(int adapterPosition);
    }
}

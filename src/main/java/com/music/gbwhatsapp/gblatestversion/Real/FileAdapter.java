/*
 * Binds a list of files to rows, each with a Glide thumbnail, the name and a delete icon. The list
 * is held by reference, so the owner's changes show once the adapter is notified. A row tap passes
 * the current adapter position and file to the ItemClickListener. A successful delete asks the
 * optional FileListCallbacks to refresh, which is how the list learns a file is gone.
 */
package com.music.gbwhatsapp.gblatestversion.Real;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.util.ArrayList;

import listeners.FileListCallbacks;

/** The downloaded files: a tap opens the preview, the delete icon removes the file. */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    public interface ItemClickListener {
        void openPreview(int position, File file);
    }

    private final Context context;
    private final ArrayList<File> files;
    private final ItemClickListener listener;
    /**
     * Optional and set after construction; without it a deleted file stays listed until something
     * else refreshes the list.
     */
    private FileListCallbacks callbacks;

    public FileAdapter(Context context, ArrayList<File> files, ItemClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    public void setCallbacks(FileListCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.getName());
        Glide.with(context).load(file).into(holder.thumb);
        // getAdapterPosition is read at click time, so it follows moves since binding; it is
        // NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.openPreview(holder.getAdapterPosition(), file));
        holder.delete.setOnClickListener(v -> {
            if (file.delete() && callbacks != null) {
                callbacks.refresh();
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final ImageView delete;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.imageViewThumb);
            delete = view.findViewById(R.id.imageViewDelete);
            name = view.findViewById(R.id.textViewName);
        }
    }
}

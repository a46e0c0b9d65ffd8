/*
 * Binds a list of video file paths to grid cells, each with a thumbnail, the file name, and share
 * and delete buttons. The constructor keeps the given list as IMAGEALLARY by reference, so the
 * owner mutates it and calls notify to refresh. A thumbnail tap opens the video in an outside
 * viewer directly. Share and delete go through the OnrvgalleyItemClick listener with the row's
 * position.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.dowanloadediteams.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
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

import com.bumptech.glide.request.RequestOptions;

public class TordaLia_MycreationAdapter extends RecyclerView.Adapter<TordaLia_MycreationAdapter.ViewHolder> {
    /**
     * Backing list for every row, held by reference rather than copied; its size is the item
     * count.
     */
    ArrayList<String> IMAGEALLARY;
    Context context;
    ArrayList<String> imagegallary = new ArrayList<>();
    OnrvgalleyItemClick objOnrvItemClick;
    /**
     * Sized from imagegallary, which is still empty when the constructor runs, so the initial
     * capacity is zero.
     */
    SparseBooleanArray mSparseBooleanArray;

    /**
     * Callbacks the host supplies; the int is the position as bound, which the host uses to index
     * its own list.
     */
    public interface OnrvgalleyItemClick {
        void OnGalleyDeleteItemClick(int i);

        void OnGalleyImageItemClick(int i);

        void OnGalleySetAsItemClick(int i);

        void OnGalleyShareItemClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_creationimage;
        ImageView imgShare;
        ImageView imgDelete;
        TextView txtName;

        public ViewHolder(View view) {
            super(view);
            iv_creationimage = (ImageView) view.findViewById(R.id.iv_creationimage);
            imgShare = (ImageView) view.findViewById(R.id.imgShare);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
            txtName = (TextView) view.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public int getItemCount() {
        return IMAGEALLARY.size();
    }

    public TordaLia_MycreationAdapter(Context context2, OnrvgalleyItemClick onrvgalleyItemClick, ArrayList<String> arrayList) {
        context = context2;
        objOnrvItemClick = onrvgalleyItemClick;
        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());
        IMAGEALLARY = arrayList;
    }

    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Glide loads from the path string and shows the launcher icon until the frame is ready.
        Glide.with(context).load(IMAGEALLARY.get(i)).apply(new RequestOptions().placeholder(R.mipmap.ad_ic_launcher)).into(viewHolder.iv_creationimage);

        // Each listener captures i from this bind, so after a removal the host must notify for
        // rows to rebind with current positions.
        viewHolder.iv_creationimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File file = new File(IMAGEALLARY.get(i));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "video/*");
                context.startActivity(intent);
            }
        });
        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TordaLia_MycreationAdapter.this.objOnrvItemClick.OnGalleyShareItemClick(i);
            }
        });
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TordaLia_MycreationAdapter.this.objOnrvItemClick.OnGalleyDeleteItemClick(i);
            }
        });

        // Shows only the last path segment; for example, .../HDVideoDownloads/clip.mp4 gives Name
        // :  clip.mp4.
        viewHolder.txtName.setText("Name  :  "+ new File(IMAGEALLARY.get(i)).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still resolves the layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tordalia_ess_video_mycreation_item, viewGroup, false));
    }
}

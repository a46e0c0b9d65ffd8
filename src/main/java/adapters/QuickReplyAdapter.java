/*
 * Shows saved quick replies in a RecyclerView, each row with its message, its name and an edit
 * control. setReplies swaps in a whole list and redraws every row. Tapping a row passes the
 * message as plain text to a chooser limited to one package. The edit control opens
 * SaveQuickReplyDialog for that reply, and when the dialog reports back, every row is redrawn.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_QuickReplyActivity;

import java.util.ArrayList;
import java.util.List;

import app.quickreply.SaveQuickReplyDialog;
import model.QuickReplyItem;

/**
 * Quick replies: a tap sends the message to the messenger, the edit icon opens the save dialog.
 */
public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.ReplyHolder> {
    private final AppCompatActivity activity;
    /**
     * Starts empty, so getItemCount is 0 until setReplies is called.
     */
    private List<QuickReplyItem> replies = new ArrayList<>();

    public QuickReplyAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list object itself, so later changes to it appear only after a notify call.
     */
    public void setReplies(List<QuickReplyItem> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gbv_item_quick_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        QuickReplyItem item = replies.get(position);
        holder.message.setText(item.getMessage());
        // A null name is shown as empty text, so a recycled row never keeps the previous reply's
        // name.
        holder.name.setText(item.getName() == null ? "" : item.getName());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Restricting the intent to this package means the chooser offers only that package's
            // activities.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, item.getMessage());
            activity.startActivity(Intent.createChooser(intent, "Share with"));
        });
        holder.edit.setOnClickListener(v -> SaveQuickReplyDialog.newInstance(new GBV_QuickReplyActivity.ReplyCallback() {
            public void onReplyAdded(QuickReplyItem info) {
                // Redraws every row without touching the list; the info passed back is not added
                // here.
                notifyDataSetChanged();
            }
        }, item).show(activity.getSupportFragmentManager(), "Dialog Fragment"));
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView message, name, edit;

        ReplyHolder(View view) {
            super(view);
            message = view.findViewById(R.id.reply_message);
            name = view.findViewById(R.id.reply_name);
            edit = view.findViewById(R.id.reply_edit);
        }
    }
}

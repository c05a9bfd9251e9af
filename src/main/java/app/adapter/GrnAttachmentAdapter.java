/*
 * Shows a list of GRN attachments in a RecyclerView, one row per GrnItem with its attachment name
 * and a delete icon. The adapter holds the caller's list by reference, so later changes to that
 * list show once the adapter is notified. The holder finds both views once when the row is
 * created, and binding only sets their content.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.GrnItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class GrnAttachmentAdapter extends RecyclerView.Adapter<GrnAttachmentAdapter.AttachmentViewHolder> {
    public final ArrayList<GrnItem> items;
    public GrnAttachmentAdapter(ArrayList<GrnItem> items) {
        this.items = items;
    }
    @NotNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View row = androidx.appcompat.widget.ViewHelper.inflate(parent,R.layout.view_grn_attachment_rowitem, parent, false);
        return new AttachmentViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NotNull AttachmentViewHolder holder, int position) {
        holder.attachmentName.setText(items.get(position).attachmentName);
        // The delete icon shows only for deletable items. GONE also frees its space in the row,
        // unlike INVISIBLE.
        int visibility = items.get(position).deletable ? View.VISIBLE : View.GONE;
        holder.deleteButton.setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView attachmentName;
        public final AppCompatImageView deleteButton;

        public AttachmentViewHolder(View view) {
            super(view);
            attachmentName = view.findViewById(R.id.attachmentName);
            deleteButton = view.findViewById(R.id.deleteFile);
        }
    }

    /**
     * Each position is its own view type, so a recycled row is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position){
        return position;
    }
}

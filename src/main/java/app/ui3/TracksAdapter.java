/*
 * Lists track files by name. Each row gets two listeners built at bind time with its position: an
 * ActionClickListener on the whole row and a DeleteTrackListener on the delete icon. The callback
 * is handed on to those listeners. DeleteTrackListener casts it to GpxTracksActivity and edits
 * that activity's list.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.listener.TrackItemListener;

public final class TracksAdapter extends RecyclerView.Adapter {
    public final TrackItemListener callback;
    public final ArrayList<File> files;

    /**
     * Static, because it needs no outer adapter: listeners are set in onBindViewHolder, not in the
     * constructor.
     */
    public static final class TrackViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteView;
        public final TextView nameView;

        public TrackViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(com.bmobile.order.R.id.tracks_txt);
            this.deleteView = (ImageView) view.findViewById(com.bmobile.order.R.id.deleteIV);
        }
    }

    public TracksAdapter(ArrayList arrayList, TrackItemListener trackItemListener) {
        this.callback = trackItemListener;
        this.files = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so deleting a track shifts the ids of every later row.
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) viewHolder;
        // Shows the file name only, without its directory.
        trackViewHolder.nameView.setText(this.files.get(i).getName());
        // Both listeners are replaced on every bind, so each captures the position of the item
        // currently shown. A stored position goes stale only if the list changes without a rebind,
        // which is why deletion calls notifyDataSetChanged.
        ActionClickListener actionClickListener = new ActionClickListener(this, i, 1);
        trackViewHolder.itemView.setOnClickListener(actionClickListener);
        DeleteTrackListener deleteTrackListener = new DeleteTrackListener(this, i);
        trackViewHolder.deleteView.setOnClickListener(deleteTrackListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new TrackViewHolder(ViewHelper.inflate(recyclerView, com.bmobile.order.R.layout.row_tracks_item, recyclerView, false));
    }
}

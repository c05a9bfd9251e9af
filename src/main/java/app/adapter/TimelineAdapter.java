/*
 * Builds timeline rows entirely in code, without a layout file. Each row is a vertical
 * LinearLayout of three TextViews, and the holder picks them up by child index. Binding writes
 * name, tag and typ into the first, second and third views in that order.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.TagTriple;

/**
 * A record's timeline (its event log): one row an event, showing what happened (name), who did
 * it (tag) and when (typ). The list is held by reference, so callers that change it notify the
 * adapter themselves.
 */
public final class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineHolder> {
    public final ArrayList<TagTriple> items;

    public TimelineAdapter(ArrayList<TagTriple> items) {
        this.items = items;
    }

    public static final class TimelineHolder extends RecyclerView.ViewHolder {
        public final TextView eventText;
        public final TextView userText;
        public final TextView timeText;

        /**
         * Index 0, 1 and 2 must match the order in which onCreateViewHolder adds the views; a row
         * built any other way would hand back the wrong views, or null.
         */
        public TimelineHolder(LinearLayout row) {
            super(row);
            eventText = (TextView) row.getChildAt(0);
            userText = (TextView) row.getChildAt(1);
            timeText = (TextView) row.getChildAt(2);
        }
    }

    @Override
    public TimelineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // The row spans the full list width and is only as tall as its three lines of text.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Exactly three views are added, matching the three indices the holder reads.
        for (int i = 0; i < 3; i++) {
            row.addView(new TextView(parent.getContext()));
        }
        return new TimelineHolder(row);
    }

    @Override
    public void onBindViewHolder(TimelineHolder holder, int position) {
        TagTriple item = items.get(position);
        holder.eventText.setText(item.name);
        holder.userText.setText(item.tag);
        holder.timeText.setText(item.typ);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package com.example.arcomdriver.route;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RouteStopAdapter;

import java.util.Collections;

/**
 * Touch callback that lets the user reorder the stops of a route by dragging them.
 */
public final class StopReorderCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
    public final ReorderHost host;

    /**
     * Marker interface for the adapter that hosts the stops.
     */
    public interface ReorderHost {
    }

    public StopReorderCallback(RouteStopAdapter host) {
        this.host = host;
    }

    /**
     * Movement flags: drag up and down, no swipe directions.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The value packs the drag directions into the upper bits and the swipe directions into
        // the lower bits; do not change it without recomputing both halves.
        return 196611;
    }

    /**
     * Called when a view is being dragged to a new position. This is where you
     * update your data set.
     */
    @Override
    public final boolean onMove(RecyclerView rv, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        final RouteStopAdapter hostAdapter = ((RouteStopAdapter) this.host);
        // Do not allow moving cancelled/flagged items
        // Check if the item being dragged or the target is cancelled
        System.out.println("iscancelled:"+hostAdapter.stops.get(fromPosition).flagged);
        System.out.println("iscancelled:"+hostAdapter.stops.get(toPosition).flagged);
        System.out.println("getStatus:"+hostAdapter.stops.get(fromPosition).type);
        System.out.println("getStatus:"+hostAdapter.stops.get(toPosition).type);


        // A move is refused when either stop is visible, flagged or of type "1", but the method
        // still reports the move as handled.
        if(hostAdapter.stops.get(fromPosition).visible
                || hostAdapter.stops.get(toPosition).visible
                || hostAdapter.stops.get(toPosition).flagged
                || hostAdapter.stops.get(fromPosition).flagged
                ||hostAdapter.stops.get(fromPosition).type.equals("1")
                ||hostAdapter.stops.get(toPosition).type.equals("1")
        ){


        }else{

            // Adjacent swaps shift every stop between the two positions by one, so the dragged
            // stop lands at the target and the relative order of the rest is kept.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(hostAdapter.stops, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(hostAdapter.stops, i, i - 1);
                }
            }


            // The old and new positions are written into these views before the click below, which
            // reads them.
            String positionText = String.valueOf(fromPosition);
            hostAdapter.firstText.setText(positionText);

            String positionText2 = String.valueOf(toPosition);
            hostAdapter.secondText.setText(positionText2);



            // The adapter is told of the move only after the list itself has been reordered, so
            // the views and the data agree.
            hostAdapter.notifyItemMoved(fromPosition,toPosition);

            hostAdapter.button.performClick();
        }

        // Returning true even when the move was refused means the drag keeps going.
        return true;

    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Direction zero means no swipe, so nothing is done.
        if (direction == 0) return;
        if (viewHolder instanceof RouteStopAdapter.StopViewHolder) {
            this.host.getClass();

        }
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    public final void noOp() {

    }

    @Override
    public final void clearView(RecyclerView rv, RecyclerView.ViewHolder vh) {
        super.clearView(rv, vh);
        if (vh instanceof RouteStopAdapter.StopViewHolder) {
            this.host.getClass();
        }

    }

}

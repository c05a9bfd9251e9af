/*
 * Drag handler for the route stop list of Route360ViewStopAdapter. ItemTouchHelper calls onMove
 * while a row is dragged, and the callback reorders the adapter's routeStops list and notifies the
 * adapter of the move. A row moves only when both the dragged row and the target row have enabled
 * false and neither is the first or last row. Swiping changes nothing.
 */
package app.sync;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.adapter.Route360ViewStopAdapter;
import app.model.ItemModel;

import java.util.ArrayList;
import java.util.Collections;

public final class RowMoveCallback extends ItemTouchHelper.Callback
{
    public RowMoveCallback(final Route360ViewStopAdapter adapter) {
        this.adapter = adapter;
    }

    // Drag up/down only, no swipe
    @Override
    public final int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        return 196611;
    }

    @Override
    public final void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder b0) {
        super.clearView(recyclerView, b0);
        if (b0 instanceof Route360ViewStopAdapter.RouteStopViewHolder) {
            this.adapter.getClass();
        }
    }

    @Override
    public final void onSelectedChanged(final RecyclerView.ViewHolder b0, final int n) {
        if (n != 0 && b0 instanceof Route360ViewStopAdapter.RouteStopViewHolder) {
            this.adapter.getClass();
        }
    }

    @Override
    public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder b0, final RecyclerView.ViewHolder b2) {
        final int fromPosition = b0.getAdapterPosition();
        final int toPosition = b2.getAdapterPosition();
        // The constructor only accepts a Route360ViewStopAdapter, so this cast matches the stored
        // adapter.
        final RowMoveListener adapter = this.adapter;
        final Route360ViewStopAdapter adapter2 = (Route360ViewStopAdapter)adapter;
        adapter2.getClass();
        System.out.println("On row moved");
        final ArrayList<ItemModel> routeStops = adapter2.routeStops;
        // The first row and the last row stay fixed, and both rows must have enabled false; if any
        // of these checks fails, the list is left as it was.
        if (fromPosition != 0 && toPosition != 0) {
            if (!routeStops.get(fromPosition).enabled) {
                if (!routeStops.get(toPosition).enabled) {
                    if (fromPosition != routeStops.size() - 1 && toPosition != routeStops.size() - 1) {
                        int i = fromPosition;
                        if (fromPosition < toPosition) {
                            // Adjacent swaps carry the dragged item to toPosition and keep the
                            // order of the rows in between. For example, moving from 2 to 4 swaps
                            // (2,3) and then (3,4), so the old rows 3 and 4 end up at 2 and 3.
                            while (i < toPosition) {
                                final int n = i + 1;
                                Collections.swap(routeStops, i, n);
                                i = n;
                            }
                        }
                        else {
                            while (i > toPosition) {
                                final int n2 = i - 1;
                                Collections.swap(routeStops, i, n2);
                                i = n2;
                            }
                        }
                        // After the shift, these lines mark the item now at fromPosition and the
                        // dragged item now at toPosition.
                        routeStops.get(fromPosition).selected = true;
                        routeStops.get(toPosition).selected = true;
                        // The adapter is told about the same single move that the list just made,
                        // so the rows on screen match routeStops.
                        adapter2.notifyItemMoved(fromPosition, toPosition);
                    }
                }
            }
        }
        if (fromPosition == 0) {
            if (routeStops.get(fromPosition).enabled) {
                if (toPosition == 0) {
                    routeStops.get(toPosition).getClass();
                }
            }
        }
        return true;
    }

    @Override
    public final void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
    }

    public final RowMoveListener adapter;

    public interface RowMoveListener {

    }

}

package recycler;

import android.view.View;

/**
 * Row callbacks of RecyclerItemClickListener. Most rows bind their buttons' click listeners in
 * onItemClick, so a tap on a row's button reaches the listener set for that row.
 */
public interface RowBinder {
    /**
     * A tap on the row at position; view is the row.
     */
    void onItemClick(View view, int position);

    /**
     * A long press on a row.
     */
    void onLongItemClick();
}

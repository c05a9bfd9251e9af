/*
 * Feeds the touch events over a row into a GestureDetector and reports a tap or long press to the
 * RowBinder, without ever intercepting the gesture from the RecyclerView.
 */
package recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes taps and long presses on the rows of a list to a RowBinder. The touch is not consumed, so
 * the tapped row's own views still get it; the binder runs first and can set their listeners.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public final RowBinder binder;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, RowBinder binder) {
        this.binder = binder;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Returning true makes gestureDetector.onTouchEvent report a tap's finger-up as
                // handled, and onInterceptTouchEvent treats that as a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                // Rechecks that the press is over a row; the binder is not told which row.
                if (recyclerView.findChildViewUnder(event.getX(), event.getY()) != null) {
                    RecyclerItemClickListener.this.binder.onLongItemClick();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View row = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (row != null && gestureDetector.onTouchEvent(event)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter
            // is changing, so the binder may receive -1.
            binder.onItemClick(row, recyclerView.getChildAdapterPosition(row));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

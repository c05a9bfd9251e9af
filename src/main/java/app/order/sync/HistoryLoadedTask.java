package app.order.sync;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * The Class HistoryLoadedTask.
 */
public final class HistoryLoadedTask implements Runnable {
    /** The history. */
    public final Activity_OrdersHistory history;

    /** The cursor. */
    public final Cursor cursor;

    /**
     * Instantiates a new history loaded task.
     *
     * @param history the history
     * @param cursor  the cursor
     */
    public HistoryLoadedTask(Activity_OrdersHistory history, Cursor cursor) {
        this.history = history;
        this.cursor = cursor;
    }

    /**
     * Dismiss loader and set count from cursor.
     */
    @Override
    public final void run() {
        Activity_OrdersHistory history = this.history;
        // The count shown is the cursor's row count. The cursor itself is not read or closed here.
        history.orderCountText.setText(String.valueOf(cursor.getCount()));
        history.noOrdersView.setVisibility(View.GONE);
        history.ordersAdapter.notifyDataSetChanged();
        Dialog loader = history.loadingDialog;
        // The dialog may be null or already hidden, so it is dismissed only while it is showing.
        if (loader != null && loader.isShowing()) {
            history.loadingDialog.dismiss();
        }
    }
}

package app.order.sync;

import android.view.View;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The Class ResetFilterClickListener.
 */
public final class ResetFilterClickListener
    implements View.OnClickListener {
    /**
     * The history.
     */
    public final Activity_OrdersHistory history;
    /** The sheet. */
    public final BottomSheetDialog sheet;

    /**
     * Instantiates a new reset filter click listener.
     *
     * @param history the history
     * @param sheet   the sheet
     */
    public ResetFilterClickListener(
        Activity_OrdersHistory history,
        BottomSheetDialog sheet
    ) {
        this.history = history;
        this.sheet = sheet;
    }

    /**
     * Resets sort and reloads.
     *
     * @param v the v
     */
    @Override
    public final void onClick(View v) {
        Activity_OrdersHistory history = this.history;
        // Restores the default sort of order number descending. The spaces around " DESC " are
        // kept.
        history.sortApplied = "true";
        history.sortOption =
            "OrderNum_DESC";
        history.sortColumn = "ordernumber";
        history.sortOrder = " DESC ";
        // Reloads with the "All" filter before closing the sheet.
        Activity_OrdersHistory.loadOrders(history, "All");
        sheet.dismiss();
    }
}

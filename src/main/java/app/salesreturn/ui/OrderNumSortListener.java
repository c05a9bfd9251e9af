package app.salesreturn.ui;

import android.view.View;

import app.customer.callbacks.SortComparator;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

/** Applies the order-number sort and dismisses the sort sheet. */
public final class OrderNumSortListener implements View.OnClickListener {
    public final ActivitySalesHistory history;
    public final BottomSheetDialog dialog;

    public OrderNumSortListener(ActivitySalesHistory history, BottomSheetDialog dialog) {
        this.history = history;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stored as the string "true", not a boolean, so readers of sortApplied must compare text.
        history.sortApplied = "true";
        history.salesList.sort(new SortComparator(3));
        // The list is sorted with comparator 3 and then reversed, so the final order is the
        // reverse of that comparator's order. The adapter is refreshed only after both steps
        // finish.
        Collections.reverse(history.salesList);
        history.salesAdapter.notifyDataSetChanged();
        // The sort order is recorded after the list changes and before the sheet closes.
        history.sortType = "OrderNum_ASC";
        dialog.dismiss();
    }
}

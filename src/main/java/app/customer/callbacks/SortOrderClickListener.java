/*
 * Applies one sort choice from the bottom sheet. It sorts allCustomers in place with
 * CustomerComparator(0), reverses it, refreshes the adapter, records the choice and closes the
 * sheet.
 */
package app.customer.callbacks;

import android.view.View;

import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;

public final class SortOrderClickListener implements View.OnClickListener {
    public final Activity_CustomerHistory history;
    public final BottomSheetDialog dialog;

    public SortOrderClickListener(Activity_CustomerHistory history, BottomSheetDialog dialog) {
        this.history = history;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.history.sortDialogOpen = "true";
        ArrayList orderList = this.history.allCustomers;
        orderList.sort(new CustomerComparator(0));
        // The reverse runs after the sort, so the final order is the comparator's order backwards.
        Collections.reverse(orderList);
        this.history.adapter.notifyDataSetChanged();
        this.history.sortOrder = "OrderNum_ASC";
        this.dialog.dismiss();
    }
}

/*
 * Handles the checkbox on a row of the filtered search list: checking marks the record dirty and
 * sets its quantity text to "1", unchecking clears dirty and zeroes text and mode. Each branch
 * rebinds the list and may clear or set the header select-all box.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

/** Checkbox listener for rows in the Search order dialog's MtProduct list. */
public final class SearchRowCheckListener implements android.view.View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;
    public final EditText qtyText;

    public SearchRowCheckListener(ProductRowBinder b, int p, EditText q) {
        this.binder = b; this.position = p; this.qtyText = q;
    }

    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            binder.task.route.routeCustomers.get(position).dirty = true;
            qtyText.setText("1");
            binder.task.route.routeProductAdapter.notifyDataSetChanged();
            // Counts unchecked filtered rows; the row just checked is dirty, so with 3 rows the
            // count is at most 2 and the header box is cleared.
            int chkcount = 0;
            for (int i = 0; i < binder.task.route.routeCustomers.size(); i++) {
                if (!binder.task.route.routeCustomers.get(i).dirty) {
                    chkcount++;
                }
            }
            if (chkcount != binder.task.route.routeCustomers.size()) {
                binder.task.route.discountCheckBox.setChecked(false);
            }
            if (binder.task.route.routeCustomers.size() == 1 && chkcount == 1) {
                binder.task.route.discountCheckBox.setChecked(false);
            }


        } else if (!((CheckBox) v).isChecked()) {
            // A cleared dirty flag keeps the shared record out of the save loop.
            binder.task.route.routeCustomers.get(position).dirty = false;
            qtyText.setText("0");
            binder.task.route.routeCustomers.get(position).mode = "0";
            binder.task.route.routeProductAdapter.notifyDataSetChanged();
            // Counts checked filtered rows; the header box is checked only if that count equals
            // the list size.
            int chkcount = 0;
            for (int i = 0; i < binder.task.route.routeCustomers.size(); i++) {
                if (binder.task.route.routeCustomers.get(i).dirty) {
                    chkcount++;
                }
            }
            if (chkcount == binder.task.route.routeCustomers.size()) {
                binder.task.route.discountCheckBox.setChecked(true);
            }
        }
    }
}

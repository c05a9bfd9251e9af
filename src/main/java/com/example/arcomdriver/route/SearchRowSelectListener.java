/*
 * Mirrors a search-list row's checkbox into its record's tag as "true" or "false" and rebinds the
 * list; the record is shared with routeProducts, so the save button sees the new tag.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

/** Toggle for rows in the Search order dialog's MtProduct list. */
public final class SearchRowSelectListener implements android.view.View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;

    public SearchRowSelectListener(ProductRowBinder b, int p) { this.binder = b; this.position = p; }

    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            // String.valueOf(true) gives the text "true".
            binder.task.route.routeCustomers.get(position).tag = String.valueOf(true);
            binder.task.route.routeProductAdapter.notifyDataSetChanged();
        } else if (!((CheckBox) v).isChecked()) {
            binder.task.route.routeCustomers.get(position).tag = String.valueOf(false);
            binder.task.route.routeProductAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Writes "true" or "false" into a row's tag to match its checkbox and rebinds the whole list; the
 * save button later copies tag into the cart item.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

/** Toggle for the AddchkSelected box on a row of the full product list. */
public final class RowSelectClickListener implements android.view.View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;

    public RowSelectClickListener(ProductRowBinder b, int p) { this.binder = b; this.position = p; }

    public void onClick(View v) {
        // Every click leaves tag matching the box, so repeated clicks just toggle it.
        if (((CheckBox) v).isChecked()) {
            binder.task.route.routeProducts.get(position).tag = "true";
            binder.task.route.routeProductAdapter.notifyDataSetChanged();
        } else if (!((CheckBox) v).isChecked()) {
            binder.task.route.routeProducts.get(position).tag = "false";
            binder.task.route.routeProductAdapter.notifyDataSetChanged();
        }
    }
}

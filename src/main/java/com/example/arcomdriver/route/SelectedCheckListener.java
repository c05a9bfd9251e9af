/*
 * Records a cart row's checkbox state on the route invoice item as the string "true" or "false",
 * redraws the list and refreshes the totals.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class SelectedCheckListener implements View.OnClickListener {
    
    public final CartItemBinder binder;
    public final int position;
    
    @Override
    public final void onClick(View v) {
      // The clicked view must be a `CheckBox`, or the cast throws `ClassCastException`.
      // `isChecked` returns the state after the click has toggled it.
      CompoundButton checkBox = (CheckBox)v;
      if (checkBox.isChecked()) {
        this.binder.route.selectedProducts.get(this.position).selected = String.valueOf(true);
        this.binder.route.productAdapter.notifyDataSetChanged();
        System.out.println("im clicked");
      } else {
        if (checkBox.isChecked()) {
          return;
        }
        this.binder.route.selectedProducts.get(this.position).selected = String.valueOf(false);
        this.binder.route.productAdapter.notifyDataSetChanged();
      }
    
      Activity_CreateInvoiceRoute.refreshTotals(this.binder.route);
    }
    
    public SelectedCheckListener(CartItemBinder binder, int position) {
      this.binder = binder;
      this.position = position;
    }
  
}

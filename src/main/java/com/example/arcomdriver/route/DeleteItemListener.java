package com.example.arcomdriver.route;

import android.view.View;
import android.widget.Toast;

/**
 * Removes this row's item and rebuilds the list from scratch.
 */
public final class DeleteItemListener implements View.OnClickListener {
    
    public final CartItemBinder binder;
    public final int position;
    
    @Override
    public final void onClick(View it) {
      // Uses the position captured at bind time. After an earlier removal the index can be stale,
      // or out of range.
      this.binder.route.selectedProducts.remove(this.position);
      // Views are cleared before refreshItems, so the rows are redrawn from the shortened list.
      this.binder.route.itemsRecycler.removeAllViews();
      this.binder.route.productAdapter.refreshItems();
      Activity_CreateInvoiceRoute.refreshTotals(this.binder.route);
      Toast.makeText(this.binder.route, "Item has been deleted successfully!", 0).show();
    }
    
    public DeleteItemListener(CartItemBinder binder, int position) {
      this.binder = binder;
      this.position = position;
    }
  
}

/*
 * Carries the fields of one product history row and, when run, adds it as a ProductHistoryItem to
 * the history screen's allProducts list if the row passes the holder's current filter. Adding
 * notifies no adapter; notifyDataSetChanged is called in ClearDialogRunnable.
 */
package app.product.callbacks;

import app.model.ProductHistoryItem;

public final class FilterRowRunnable implements Runnable {
    /**
     * Gives access to the history activity and to screenId, the filter value each row is compared
     * against.
     */
    public final ProductHistoryCallback holder;
    public final String itemId;
    public final String productName;
    public final String productCode;
    public final String filterValue;
    public final String status;
    public final String quantity;
    public final String price;
    public final String total;
    public final String remarks;

    public FilterRowRunnable(ProductHistoryCallback holder, String itemId, String orderId, String productName, String productCode, String unit, String category, String filterValue, String status, String quantity, String price, String total, String remarks) {
        this.holder = holder;
        this.itemId = itemId;
        this.productName = productName;
        this.productCode = productCode;
        this.filterValue = filterValue;
        this.status = status;
        this.quantity = quantity;
        this.price = price;
        this.total = total;
        this.remarks = remarks;
    }

    @Override
    public final void run() {
        // A null screenId would throw NullPointerException at the first equals call below.
        ProductHistoryCallback holder = this.holder;
        // "All" accepts every row; otherwise only rows matching the selected filter
        if (holder.screenId.equals("All")) {
            // Example: with screenId "Delivered", a row whose filterValue is "Delivered" is added
            // and one with "Pending" is not; with screenId "All", both are added.
            holder.history.allProducts.add(new ProductHistoryItem(this.itemId, this.productName,
                    this.productCode, this.filterValue, this.status, this.quantity, this.price, this.total, this.remarks));
        } else if (holder.screenId.equals(this.filterValue)) {
            holder.history.allProducts.add(new ProductHistoryItem(this.itemId, this.productName,
                    this.productCode, this.filterValue, this.status, this.quantity, this.price, this.total, this.remarks));
        } else if (holder.screenId.equals(this.filterValue)) {
            holder.history.allProducts.add(new ProductHistoryItem(this.itemId, this.productName,
                    this.productCode, this.filterValue, this.status, this.quantity, this.price, this.total, this.remarks));
        } else {
            // A row matching neither "All" nor the status filter is dropped.
            return;
        }
    }
}

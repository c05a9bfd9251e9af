/*
 * Adds one product to the create-invoice activity's cart when run. It builds a CartProduct from
 * the name, the reformatted unit price, the quantity, the UPC code and the customer price id,
 * appends it to the activity's cartProducts list, and refreshes the cart adapter.
 */
package com.example.arcomdriver.invoice;

import app.model.CartProduct;
import app.sync.AppUtils;

public final class AddProductItemRunnable implements Runnable {
    public final Activity_CreateInvoice.CartProductsCallback parent;
    public final String itemName;
    public final String unitPrice;
    public final String quantity;
    public final String upcCode;
    public final String customerPriceId;

    public AddProductItemRunnable(Activity_CreateInvoice.CartProductsCallback callback, String lineId, String itemName, String unitPrice, String quantity, String productName, String itemIsTaxable, String upcCode, String description, String available, String customerPriceId) {
        this.parent = callback;
        this.itemName = itemName;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
        this.upcCode = upcCode;
        this.customerPriceId = customerPriceId;
    }

    @Override
    public final void run() {
        Activity_CreateInvoice.CartProductsCallback callback = this.parent;
        // unitPrice must parse as a double, or Double.parseDouble throws NumberFormatException
        // before anything is added. The price is passed through AppUtils.formatAmount, while the
        // quantity is stored as the raw string it arrived as.
        callback.activity.cartProducts.add(new CartProduct(this.itemName, AppUtils.formatAmount(Double.parseDouble(this.unitPrice)), this.quantity, this.upcCode, this.customerPriceId));
        // The adapter is told after the add, so the list redraws with the new row included.
        callback.activity.cartAdapter.notifyDataSetChanged();
    }
}

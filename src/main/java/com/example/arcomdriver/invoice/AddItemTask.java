/*
 * Adds one product to the invoice activity's cart list and refreshes the item adapter, reaching
 * both through the ItemAddHolder passed to the constructor.
 */
package com.example.arcomdriver.invoice;

import app.model.CartProduct;
import app.sync.AppUtils;

public final class AddItemTask implements Runnable {
    public final String productName;
    public final String price;
    public final String quantity;
    public final String productId;
    public final String upc;
    public final Activity_GenerateInvoice.ItemAddHolder owner;

    @Override
    public final void run() {
        Activity_GenerateInvoice.ItemAddHolder holder = this.owner;
        // The price text is parsed as a double and reformatted by AppUtils.formatAmount before the
        // CartProduct is built, so a non-numeric price throws NumberFormatException and nothing is
        // added or refreshed.
        holder.activity.cartProducts.add(new CartProduct(productName, AppUtils.formatAmount(Double.parseDouble(price)), quantity, productId, upc));
        holder.activity.itemAdapter.notifyDataSetChanged();
    }

    public AddItemTask(
            Activity_GenerateInvoice.ItemAddHolder holder,
            String id,
            String pn,
            String pr,
            String qt,
            String desc,
            String stat,
            String prodId,
            String cust,
            String avail,
            String up) {

        this.owner = holder;
        this.productName = pn;
        this.price = pr;
        this.quantity = qt;
        this.productId = prodId;
        this.upc = up;
    }
}

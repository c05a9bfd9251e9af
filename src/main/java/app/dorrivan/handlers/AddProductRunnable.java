/*
 * Runs on the UI thread to add one product from a server result to the activity's productItems
 * list as a new OrderLine, unless a line with the same product id is already in selectedProducts.
 */
package app.dorrivan.handlers;

import app.cart.OrderLine;

public final class AddProductRunnable implements Runnable {
    public final String productId;
    public final String productName;
    public final String price;
    public final String amount;
    public final String available;
    public final String createdBy;
    public final String createdOn;
    public final String modifiedBy;
    public final String modifiedOn;
    public final AddProductsCallback owner;
    public final String barcode;

    public AddProductRunnable(AddProductsCallback owner, String productId, String productImage, String productName, String price, String amount, String available, String createdBy, String createdOn, String modifiedBy, String modifiedOn, String barcode) {
        this.owner = owner;
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.amount = amount;
        this.available = available;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.modifiedBy = modifiedBy;
        this.modifiedOn = modifiedOn;
        this.barcode = barcode;
    }

    @Override
    public final void run() {
        // the product is added only when it is not among the selected products yet
        int flag = 0;
        // The scan never stops early; a match anywhere sets flag to 1, so with selected codes
        // "A","B" and productId "B" nothing is added.
        for (int innerIndex = 0; innerIndex < owner.activity.selectedProducts.size(); innerIndex++) {
            String selectedId = owner.activity.selectedProducts.get(innerIndex).code;
            if (productId.equals(selectedId)) {
                flag = 1;
            }
        }
        if (flag == 0) {
            // Order-line positions this runnable has no data for get empty strings, and price,
            // amount and availability are passed on as the strings received.
            OrderLine ln = new OrderLine("", productId, "", productName, "", price, "0", amount, available, createdBy, createdOn, modifiedBy, modifiedOn, barcode);
            owner.activity.productItems.add(ln);
        }
    }
}

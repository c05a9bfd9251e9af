/*
 * Turns one customer price row into a CartProduct on the UI thread and appends it to the
 * create-order activity's customerPriceList. ProductPriceCallback posts one instance per response
 * row, in array order.
 */
package app.order.sync;

import app.model.CartProduct;
import app.sync.AppUtils;

public final class AddProductPriceRunnable implements Runnable {

    public final ProductPriceCallback callback;
    public final String productId;
    public final String cpValue;
    public final String createdOn;
    public final String price;
    public final String customerPriceId;

    public AddProductPriceRunnable(ProductPriceCallback callback, String pricename, String productid, String cpvalue, String createdon, String productname, String pricecode, String price, String differenceprice, String productimage, String customerpriceid) {
        this.callback = callback; this.productId = productid; this.cpValue = cpvalue; this.createdOn = createdon; this.price = price; this.customerPriceId = customerpriceid;
    }

    @Override
    public void run() {
        // cpValue must parse as a double; a non-numeric value throws out of run() and that row is
        // not added.
        CartProduct cartProduct = new CartProduct(productId, AppUtils.formatAmount(Double.parseDouble(cpValue)), createdOn, price, customerPriceId);
        callback.activity.customerPriceList.add(cartProduct);
    }
}

/*
 * Adds one product line to the update-order screen's cart list when run, keeping only five of the
 * constructor's arguments for the cart entry.
 */
package com.example.arcomdriver.order;

import app.sync.AppUtils;
import app.model.CartProduct;

public final class AddOrderItemTask implements Runnable {

    public final Activity_UpdateOrder.OrderItemsCallback activity;

    public final String productName;

    public final String price;

    public final String quantity;

    public final String orderNumber;

    public final String imageUrl;

    public AddOrderItemTask(Activity_UpdateOrder.OrderItemsCallback activity, String model, String productName, String price, String quantity, String order, String status, String statusId, String orderNumber, String middleName, String imageUrl) {
        this.activity = activity;
        this.productName = productName;
        this.price = price;
        this.quantity = quantity;
        this.orderNumber = statusId;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // The price text is parsed as a double before formatting, so a non-numeric price throws
        // NumberFormatException out of run and no item is added to the list.
        activity.cartProducts.add(new CartProduct(productName, AppUtils.formatAmount(Double.parseDouble(price)), quantity, orderNumber, imageUrl));
    }
}

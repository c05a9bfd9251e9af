/*
 * Starts loading one purchase order. run sends an authorized GET to the invoice URL with the order
 * id appended. An IOException while issuing the request is only printed, so no toast or view
 * change follows.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.sync.ApiRequests;
import app.sync.ApiUrls;

import java.io.IOException;

// Requests a purchase order by id; OrderFetchCallback handles the response
public final class OrderFetchTask implements Runnable {

    public final Activity_PoList activity;
    public final String orderId;
    /**
     * run does not use the text views and edit fields. They are carried so that code holding the
     * callback can reach them through its task field.
     */
    public final AppCompatTextView titleView;
    public final AppCompatTextView totalView;
    public final AppCompatEditText quantityEdit;
    public final AppCompatEditText priceEdit;
    public final AppCompatEditText noteEdit;

    public OrderFetchTask(Activity_PoList activity, String orderId, AppCompatTextView titleView,
                          AppCompatTextView totalView, AppCompatEditText quantityEdit,
                          AppCompatEditText priceEdit, AppCompatEditText noteEdit) {
        this.activity = activity;
        this.orderId = orderId;
        this.titleView = titleView;
        this.totalView = totalView;
        this.quantityEdit = quantityEdit;
        this.priceEdit = priceEdit;
        this.noteEdit = noteEdit;
    }

    @Override
    public void run() {
        try {
            ApiRequests.getInstance().getWithToken(ApiUrls.invoiceUrl + orderId,
                    Activity_PoList.authToken, new OrderFetchCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

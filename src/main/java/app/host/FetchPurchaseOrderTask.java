/*
 * Runnable that requests one purchase order through ApiRequests.getWithTenant, using the PO number
 * carried by the PoInvoiceCallback holder, and hands the reply to an InvoiceResponseCallback bound
 * to the same activity. An IOException from issuing the request is only printed, so no dialog is
 * closed and the user is not told.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

import java.io.IOException;

import org.json.JSONObject;

import app.sync.ApiRequests;

public final class FetchPurchaseOrderTask implements Runnable {

    public final PoInvoiceCallback holder;

    public FetchPurchaseOrderTask(PoInvoiceCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        PoInvoiceCallback holder = this.holder;
        Activity_PoList activity = holder.activity;
        String poNumber = holder.poNumber;

        JSONObject emptyPayload = Activity_PoList.emptyPayload;
        activity.getClass();

        try {
            ApiRequests apiRequests = ApiRequests.getInstance();

            // request server for purchase order
            InvoiceResponseCallback invoiceResponseCallback = new InvoiceResponseCallback(activity);
            apiRequests.getClass();
            // The number is appended as is, so a null poNumber becomes the literal text null in
            // the path.
            ApiRequests.getWithTenant("https://api.dispatch.example/orderapi/api/v1/order/purchaseorder/" + poNumber, invoiceResponseCallback);
        } catch (IOException e) {

            e.printStackTrace();
        }

    }
}

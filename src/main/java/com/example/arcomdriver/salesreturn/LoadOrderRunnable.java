package com.example.arcomdriver.salesreturn;

import java.io.IOException;

import app.sync.ApiRequests;

/**
 * Shows the progress dialog, then requests the presale order for activity.orderId and tenantId;
 * OrderFetchCallback handles the reply.
 */
public final class LoadOrderRunnable implements Runnable {
    public final Activity_CreateSalesReturn activity;

    public LoadOrderRunnable(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog is shown before the request starts and is dismissed by the response parser
        // on success, by OrderFetchCallback on an error status or failure, or below if the request
        // fails to start.
        this.activity.progressDialog.show();

        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            String orderId = activity.str_OrderId;
            String tenantId = Activity_CreateSalesReturn.tenantId;
            OrderFetchCallback callback = new OrderFetchCallback(this);
            // getClass() here only dereferences the instance; the fetch itself is a static call.
            apiRequests.getClass();
            ApiRequests.getPresale(orderId, tenantId, callback);
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.progressDialog.dismiss();
        }
    }
}

/*
 * Requests the invoice state of the current order using the shared token and copies
 * invoicesubmitstatus into a static field on ActivityOrdersDetails. A successful, parseable
 * response posts PaymentStatusUpdater, and a non-success response posts PaymentUnpaidUpdater.
 * Either update is posted only while the fragment still has an activity. Transport and JSON errors
 * are printed or dropped, and the status views are left as they were.
 */
package com.example.arcomdriver.order;

import app.sync.ApiRequests;
import java.io.IOException;
import http.HttpResponse;
import http.ResponseCallback;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceLoader implements Runnable {
    public final ActivityOrdersDetails.OrderDetailsFragment fragment;

    public InvoiceLoader(ActivityOrdersDetails.OrderDetailsFragment orderDetailsFragment) {
        this.fragment = orderDetailsFragment;
    }

    @Override
    public void run() {
        try {
            // orderId and token are static fields read when run() executes, so both must be set
            // before this task runs.
            ApiRequests.getInstance().getWithToken("https://api.service.example/orderapi/api/v1/order/invoice?orderId=" + ActivityOrdersDetails.orderId, ActivityOrdersDetails.token, new InvoiceStatusCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final class InvoiceStatusCallback implements ResponseCallback {
        public final InvoiceLoader loader;

        InvoiceStatusCallback(InvoiceLoader invoiceLoader) {
            this.loader = invoiceLoader;
        }

        @Override
        public void onResponse(HttpResponse httpResponse) throws IOException {
            if (httpResponse.isSuccessful()) {
                String responseString = httpResponse.body.string();

                try {
                    JSONObject paidObject = new JSONObject(responseString);
                    // getString throws when the key is missing; the catch below then skips the UI
                    // update and leaves the previous static status in place.
                    ActivityOrdersDetails.invoiceSubmitStatus = paidObject.getString("invoicesubmitstatus");
                    System.out.println("Invoicesubmitstatus---" + ActivityOrdersDetails.invoiceSubmitStatus);
                    // getActivity() returns null once the fragment is detached; checking it first
                    // keeps requireActivity() from throwing.
                    if(loader.fragment.getActivity() != null) {
                        loader.fragment.requireActivity().runOnUiThread(new PaymentStatusUpdater(this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                if(loader.fragment.getActivity() != null){
                    loader.fragment.requireActivity().runOnUiThread(new PaymentUnpaidUpdater(this));
                }

            }
        }

        /**
         * A network failure sets no status and posts nothing.
         */
        @Override
        public void onFailure(IOException e) {

        }
    }
}

package com.example.arcomdriver.invoice;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Callback to handle response for payment summary API
public final class PaymentSummaryCallback implements okhttp3.Callback {

    public final ActivityInvoiceDetails.InvoiceDetailsHost owner;

    /**
     * Constructor to initialize PaymentSummaryCallback.
     *
     * @param owner Reference to the owning InvoiceDetailsHost
     */
    public PaymentSummaryCallback(ActivityInvoiceDetails.InvoiceDetailsHost owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Unsuccessful responses are dropped with no UI change, so the progress view stays as it
        // was.
        if (response.isSuccessful()) {
            String res = response.body().string();
            try {
                JSONArray dataArray = new JSONArray(res);

                if (dataArray.length() > 0) {
                    // Update the view if the fragment is still attached
                    if (owner.getActivity() != null) {
                        owner.requireActivity().runOnUiThread(new HideSecondViewRunnable(this));
                    }

                    // Only the first summary entry is used; any later entries are ignored.
                    JSONObject object = dataArray.getJSONObject(0);

                    // Extract payment details from JSON
                    String payable = object.getString("payable");
                    String paid = object.getString("paid");
                    String due = object.getString("due");
                    String paymentdate = object.getString("paymentdate");
                    String paymentmethod = object.getString("paymentmethod");
                    String paymentcollectedby = object.getString("paymentcollectedbyname");
                    // Stored statically, so it overwrites any value kept earlier by another
                    // screen.
                    ActivityInvoiceDetails.totalPaymentAmount = object.getString("payable");

                    // Update UI with payment details if the fragment is still attached
                    if (owner.getActivity() != null) {
                        owner.requireActivity().runOnUiThread(new OrderDetailsUpdater(this, paymentdate, paymentcollectedby, paymentmethod, payable, paid, due));
                    }
                } else {
                    // No payment data, hide progress view
                    if (owner.getActivity() != null) {
                        owner.requireActivity().runOnUiThread(new HideProgressRunnable(this));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Update the view on failure if the fragment is still attached
        if (owner.getActivity() != null) {
            // Runs on the UI thread because the network callback may arrive on another thread.
            owner.getActivity().runOnUiThread(new HideViewRunnable(this));
        }
    }
}

/*
 * Parses the order details response and opens the payment screen with the result. It reads
 * orderId, totalamount and submitdate from the "data" object, writes them into static fields of
 * ActivityInvoiceDetails and reformats the date. It then starts Activity_OrderPayments, passing
 * those values and the static newInvoiceId in a Bundle. FetchInvoiceDetailsRunnable posts it on
 * the UI thread after a successful response.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.example.arcomdriver.payments.Activity_OrderPayments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

// Handles parsing the JSON response and starting the payment screen
public final class OrderSubmitResultRunnable implements Runnable {

    public final String responseBody;
    /**
     * Kept only to reach the host fragment, which supplies the Context for the Intent and starts
     * the activity.
     */
    public final FetchInvoiceDetailsRunnable listener;

    /**
     * Constructor to initialize OrderSubmitResultRunnable.
     *
     * param listener     Instance of FetchInvoiceDetailsRunnable for navigation
     * param responseBody JSON response string from the API
     */
    public OrderSubmitResultRunnable(FetchInvoiceDetailsRunnable listener, String responseBody) {
        this.listener = listener;
        this.responseBody = responseBody;
    }

    @SuppressLint("Range")
    @Override
    public void run() {
        try {
            JSONObject parentJsonObject = new JSONObject(responseBody);
            // Malformed JSON or any missing key throws JSONException before the Intent is built,
            // so no navigation happens.
            JSONObject jsonObject = parentJsonObject.getJSONObject("data");

            // Store order ID and total amount in static fields
            ActivityInvoiceDetails.orderId = jsonObject.getString("orderId");
            ActivityInvoiceDetails.totalPaymentAmount = jsonObject.getString("totalamount");

            // Store formatted submit date
            String submitdate = jsonObject.getString("submitdate");
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                // parse(String) need not consume the whole text, so trailing fractional seconds or
                // a zone suffix are ignored. Neither pattern has a zone, so both use the device
                // default zone and the calendar date is kept.
                Date date = inputFormat.parse(submitdate);
                SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                ActivityInvoiceDetails.orderDate = outputFormat.format(date);
            } catch (ParseException e) {
                // On a bad date, orderDate keeps the value it held before, and the payment screen
                // still opens with it.
                e.printStackTrace();
            }

            // Pass data to next activity
            Bundle bundle = new Bundle();
            // newInvoiceId is not set here; it is read from the static field as it stands.
            bundle.putString("Newinvoiceid", ActivityInvoiceDetails.newInvoiceId);
            bundle.putString("TotalPaymentAmt", ActivityInvoiceDetails.totalPaymentAmount);
            bundle.putString("OrderID", ActivityInvoiceDetails.orderId);
            bundle.putString("Orderdate", ActivityInvoiceDetails.orderDate);

            Intent intent = new Intent(listener.fragment.getActivity(), Activity_OrderPayments.class);
            intent.putExtras(bundle);
            listener.fragment.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

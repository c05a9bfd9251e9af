/*
 * Runs on the UI thread with the send-invoice-email response. It reads succeeded, then picks the
 * next screen from the activity's destination string. A value of 1 opens order history, 2 opens
 * the preview page with the PDF URI and request parameters, and 3 opens invoice history; any other
 * value stays on the current screen. Navigation does not depend on succeeded; only the success
 * toast does.
 */
package app.deliver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.example.arcomdriver.ShareInvoicePreviewPage;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.payments.ActivityShareInvoice;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the send-invoice-email response: navigates to the screen selected by
// the activity's destination flag and reports success.
public final class ShareInvoiceResultHandler implements Runnable {
    public final ShareInvoiceEmailCallback callback;
    public final String response;

    public ShareInvoiceResultHandler(ShareInvoiceEmailCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Read first, so a body without succeeded throws before any navigation and the task
            // ends with only a log.
            boolean succeeded = jsonObject.getBoolean("succeeded");
            if (callback.activity.destination.equals("1")) {
                callback.activity.startActivity(new Intent(callback.activity, Activity_OrdersHistory.class));
            } else {
                if (callback.activity.destination.equals("2")) {
                    System.out.println("json_p---+json_p");
                    Uri pdfUri = Uri.fromFile(callback.activity.pdfFile);
                    Bundle outBundle = new Bundle();
                    // Extras for ShareInvoicePreviewPage: Order_flag set to 0, the PDF URI as a
                    // string, and the JSON text of the static ActivityShareInvoice.jsonParams.
                    outBundle.putString("Order_flag", "0");
                    outBundle.putString("pdfUri", String.valueOf(pdfUri));
                    outBundle.putString("json_p", ActivityShareInvoice.jsonParams.toString());
                    Intent spv = new Intent(callback.activity, ShareInvoicePreviewPage.class);
                    spv.putExtras(outBundle);
                    callback.activity.startActivity(spv);
                } else {
                    if (callback.activity.destination.equals("3")) {
                        Intent h = new Intent(callback.activity, Activity_InvoiceHistory.class);
                        callback.activity.startActivity(h);
                    }
                }
            }
            // A false succeeded still navigates but shows no toast.
            if (succeeded) {
                Toast.makeText(callback.activity, "Email sent successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Applies a successful payment reply on the UI thread. When the body's "succeeded" flag is true,
 * it marks the invoice whose id is in the static Activity_ProofDeliverySample.invoiceId as "Paid"
 * and the activity's orderId row as "Fulfilled", then calls onPaymentSaved. A false flag does
 * nothing, and a body that is not JSON or lacks the flag is only printed.
 */
package app.network.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseHelper;

public final class PaymentSuccessRunnable implements Runnable {
    public final PaymentCallback callback;
    public final String body;

    public PaymentSuccessRunnable(PaymentCallback paymentCallback, String str) {

        this.callback = paymentCallback;
        this.body = str;
    }

    @Override
    public final void run() {
        try {
            if (new JSONObject(this.body).getBoolean("succeeded")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("InvoiceID--");
                stringBuilder.append(Activity_ProofDeliverySample.invoiceId);
                System.out.println(stringBuilder.toString());
                Activity_ProofDeliverySample activity_ProofDeliverySample = this.callback.activity;
                DatabaseHelper databaseHelper = new DatabaseHelper(activity_ProofDeliverySample);
                databaseHelper.getWritableDatabase();
                SQLiteDatabase keyPaymentMethodKey = databaseHelper.getReadableDatabase();
                // Each update uses its own helper, closed in finally so the database is released
                // even when update throws. The second update needs a fresh helper because the
                // first was closed.
                try {
                    String str = Activity_ProofDeliverySample.invoiceId;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Insubmitstatus", "Paid");
                    // The id is a bound argument for "id=?", so an id that matches no row updates
                    // nothing and raises no error.
                    keyPaymentMethodKey.update("invoices", contentValues, "id=?", new String[]{String.valueOf(str)});
                } finally {
                    databaseHelper.close();
                }
                activity_ProofDeliverySample = this.callback.activity;
                databaseHelper = new DatabaseHelper(activity_ProofDeliverySample);
                databaseHelper.getWritableDatabase();
                keyPaymentMethodKey = databaseHelper.getReadableDatabase();
                try {
                    String orderId = this.callback.activity.orderId;
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("submitstatus", "Fulfilled");
                    keyPaymentMethodKey.update("orders", contentValues2, "order_id=?", new String[]{String.valueOf(orderId)});
                } finally {
                    databaseHelper.close();
                }
                // Reached only after both rows are written; an exception from either update skips
                // this call.
                Activity_ProofDeliverySample.onPaymentSaved(this.callback.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

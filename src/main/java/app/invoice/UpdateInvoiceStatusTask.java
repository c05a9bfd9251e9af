/*
 * Applies the server's reply to an invoice status change on the UI thread. On success it hides
 * progress, shows a toast and saves the new status from the callback to the local invoices table.
 * It then reopens the history screen. A failed or unparseable reply only hides progress and shows
 * a failure toast.
 */
package app.invoice;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import app.sync.AppUtils;
import app.database.DatabaseHelper;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateInvoiceStatusTask implements Runnable {
   public final InvoiceStatusUpdateCallback history;
   public final String responseJson;

   public UpdateInvoiceStatusTask(InvoiceStatusUpdateCallback history, String responseJson) {
      this.history = history;
      this.responseJson = responseJson;
   }

   @Override
   public final void run() {
      InvoiceStatusUpdateCallback callback = this.history;

      try {
         JSONObject json = new JSONObject(this.responseJson);
         // On failure the progress dialog is hidden and the user is told the update failed.
         if (json.getBoolean("succeeded")) {
            AppUtils.getInstance().hideProgress();
            Toast.makeText(callback.history, "Invoice status updated successfully", Toast.LENGTH_SHORT).show();
            Activity_InvoiceHistory activity = callback.history;
            SQLiteOpenHelper helper = new DatabaseHelper(activity);
            // Opening the writable database first means the readable call below returns that same
            // writable handle, which the update relies on.
            helper.getWritableDatabase();
            SQLiteDatabase database = helper.getReadableDatabase();

            try {
               String invoiceId = callback.requestTag;
               String status = callback.requestValue;
               ContentValues values = new ContentValues();
               values.put("Insubmitstatus", status);
               // Sets Insubmitstatus to the callback's requestValue on the invoices row whose id
               // equals requestTag. If no row matches, zero rows change and nothing fails.
               database.update("invoices", values, "id=?", new String[]{invoiceId});
            } finally {
               // The finally block closes the helper and starts the history screen even if the
               // update throws; the exception still propagates afterwards.
               helper.close();
               Intent intent = new Intent(callback.history, Activity_InvoiceHistory.class);
               callback.history.startActivity(intent);
            }
         } else {
            AppUtils.getInstance().hideProgress();
            Toast.makeText(callback.history, "Invoice status update failed", Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         AppUtils.getInstance().hideProgress();
         Toast.makeText(callback.history, "Invoice status update failed", Toast.LENGTH_SHORT).show();
         e.printStackTrace();
      }

   }
}

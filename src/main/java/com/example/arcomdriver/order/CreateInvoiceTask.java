package com.example.arcomdriver.order;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.AppUtils;
import app.database.DatabaseHelper;
import app.order.sync.InvoiceCreatedRunnable;
import app.order.sync.InvoiceDoneRunnable;

/**
 * Posts an invoice to the server and, on success, notifies the UI, refreshes the offline invoices
 * and marks the order row as synced.
 */
public final class CreateInvoiceTask extends AsyncTask<Void, Void, Void> {

    public final Activity_OfflineSync activity;
    public final String requestBody;
    public final String orderId;

    public CreateInvoiceTask(Activity_OfflineSync outerInstance, String body, String orderId) {
        this.activity = outerInstance;
        this.requestBody = body;
        this.orderId = orderId;
    }

    @Override
    public final void onPreExecute() {
        // Runs before doInBackground starts, on the UI thread.
        activity.runOnUiThread(new CreateInvoiceStartRunnable());
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            ob.s_2.a_2 clientBuilder = new ob.s_2.a_2();
            clientBuilder.b(30L, TimeUnit.SECONDS);
            clientBuilder.d(30L, TimeUnit.SECONDS);
            clientBuilder.c(30L, TimeUnit.SECONDS);
            ob.s_2 client = new ob.s_2(clientBuilder);

            ob.v_2 responseBody = ob.w_2.c(ob.r_2.a_2.b("application/json; charset=utf-8"), requestBody);

            ob.u_2.a_2 requestBuilder = new ob.u_2.a_2();
            requestBuilder.f("https://api.dispatch.example/service/api/v1/order/invoice");
            requestBuilder.e(responseBody);
            requestBuilder.a("Authorization", "Bearer " + activity.accessToken);
            ob.u_2 request = requestBuilder.b();

            // Synchronous call on the background thread; an IOException skips every local change.
            ob.x_2 response = new sb.e(client, request, false).g();

            if (response.c()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.x.d());
                    System.out.println("SuccessCreateIn---" + jsonObject);
                    boolean success = jsonObject.getBoolean("succeeded");
                    // The "data" key must be present, or a JSONException aborts the success path
                    // even when "succeeded" is true.
                    String data = jsonObject.getString("data");

                    if (success) {
                        // The UI is notified and the refresh starts before the local row is
                        // updated, so the refresh may still see the old status.
                        activity.runOnUiThread(new InvoiceCreatedRunnable(this));

                        AppUtils.getInstance().refresh(activity, "InvoiceOfflineRefresh", activity.companyId,
                                activity.branchId);
                        DatabaseHelper db = new DatabaseHelper(activity);
                        db.getWritableDatabase();
                        SQLiteDatabase sqldb = db.getReadableDatabase();

                        try {
                            // Matches the row by order_id as a bound argument.
                            String strFilter = "order_id" + "=" + "?";
                            ContentValues values = new ContentValues();
                            values.put("" + "SyncStatus" + "", "Sync");
                            sqldb.update("" + "orders" + "", values, strFilter,
                                    new String[]{String.valueOf(orderId)});
                        } finally {
                            // Closes the helper even if the update throws.
                            db.close();
                        }
                    }
                } catch (JSONException | IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // Runs on the UI thread after the request, whatever its outcome.
        activity.runOnUiThread(new InvoiceDoneRunnable());
    }
}

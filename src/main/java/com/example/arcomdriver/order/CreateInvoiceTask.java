/*
 * Sends one stored order's invoice request body to the invoice endpoint on an AsyncTask worker
 * thread. When the server answers with succeeded true, it records the order as synced locally.
 * doInBackground runs the call synchronously with a bearer token from the owning
 * Activity_OfflineSync, posts InvoiceCreatedRunnable, starts an InvoiceOfflineRefresh sync and
 * then sets the orders row's SyncStatus to Sync. onPreExecute and onPostExecute bracket the work
 * with runnables on the UI thread, and onPostExecute runs whether the request succeeded, failed or
 * threw a caught exception.
 */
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
import app.sync.ApiUrls;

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
        activity.runOnUiThread(new CreateInvoiceStartRunnable());
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            // Connect, write and read are each capped at 30 seconds, so a stalled server ends the
            // call with an IOException that the outer catch logs.
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(clientBuilder);

            okhttp3.RequestBody responseBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), requestBody);

            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(ApiUrls.resolve("https://api.dispatch.example/service/api/v1/order/invoice"));
            requestBuilder.post(responseBody);
            requestBuilder.addHeader("Authorization", "Bearer " + activity.accessToken);
            okhttp3.Request request = requestBuilder.build();

            okhttp3.Response response = ((okhttp3.Call) new okhttp3.internal.connection.RealCall(client, request, false)).execute();

            if (response.isSuccessful()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    System.out.println("SuccessCreateIn---" + jsonObject);
                    boolean success = jsonObject.getBoolean("succeeded");
                    // The response must carry both succeeded and data. If either key is missing,
                    // getBoolean or getString throws JSONException and nothing is marked synced,
                    // even when succeeded is true.
                    String data = jsonObject.getString("data");

                    if (success) {
                        activity.runOnUiThread(new InvoiceCreatedRunnable(this));

                        // The UI runnable above is only queued, so it may run after this sync
                        // start and after the row update below; the sync is started before the
                        // local row changes.
                        AppUtils.getInstance().startSync(activity, "InvoiceOfflineRefresh", activity.loadingDialog,
                                activity.currentDate);
                        DatabaseHelper db = new DatabaseHelper(activity);
                        db.getWritableDatabase();
                        SQLiteDatabase sqldb = db.getReadableDatabase();

                        try {
                            // Only the row whose order_id matches the constructor's orderId is
                            // updated, and the finally block closes the helper even if the update
                            // throws.
                            String strFilter = "order_id" + "=" + "?";
                            ContentValues values = new ContentValues();
                            values.put("" + "SyncStatus" + "", "Sync");
                            sqldb.update("" + "orders" + "", values, strFilter,
                                    new String[]{String.valueOf(orderId)});
                        } finally {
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
        activity.runOnUiThread(new InvoiceDoneRunnable());
    }
}

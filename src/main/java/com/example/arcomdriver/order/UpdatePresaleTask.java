/*
 * Sends an edited presale order to the update endpoint on an AsyncTask worker thread. On a
 * succeeded true response, it marks the local orders row's SyncStatus as Sync, then starts an
 * OrderOfflineRefresh sync. The request uses the owning Activity_OfflineSync's bearer token, and
 * the sync reuses that activity's loading dialog and current date. onPreExecute and onPostExecute
 * post runnables on the UI thread around the call, the second one whatever the outcome.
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
import app.order.sync.ProgressHiderD;
import app.sync.ApiUrls;

public final class UpdatePresaleTask extends AsyncTask<Void, Void, Void> {

    public final Activity_OfflineSync activity;
    public final String requestBody;
    public final String orderId;

    public UpdatePresaleTask(Activity_OfflineSync outerInstance, String body, String orderId) {
        activity = outerInstance;
        this.requestBody = body;
        this.orderId = orderId;
    }

    @Override
    public final void onPreExecute() {
        activity.runOnUiThread(new UpdatePresaleStartRunnable());
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            // Each phase of the call is limited to 30 seconds; a timeout surfaces as an
            // IOException that the outer catch logs.
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(clientBuilder);

            okhttp3.RequestBody responseBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), requestBody);

            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(ApiUrls.resolve("https://api.dispatch.example/service/api/v1/order/orders/updatepresale"));
            requestBuilder.post(responseBody);
            requestBuilder.addHeader("Authorization", "Bearer " + activity.accessToken);
            okhttp3.Request request = requestBuilder.build();

            // The call runs synchronously on the worker, which AsyncTask keeps off the UI thread.
            okhttp3.Response response = ((okhttp3.Call) new okhttp3.internal.connection.RealCall(client, request, false)).execute();

            if (response.isSuccessful()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    System.out.println("CreateOrder----" + jsonObject.toString());
                    boolean success = jsonObject.getBoolean("succeeded");
                    String id = jsonObject.getString("data");
                    // The body must contain succeeded, data and messages. A missing key throws
                    // JSONException before the success check, so the row stays unsynced even if
                    // succeeded was true.
                    String message = jsonObject.getString("messages");

                    if (success) {
                        DatabaseHelper db = new DatabaseHelper(activity);
                        db.getWritableDatabase();
                        SQLiteDatabase sqldb = db.getReadableDatabase();

                        try {
                            // Only the row whose order_id equals the constructor's orderId is
                            // changed, and the finally block closes the helper even when the
                            // update throws.
                            String strFilter = "order_id" + "=" + "?";
                            ContentValues values = new ContentValues();
                            values.put("" + "SyncStatus" + "", "Sync");
                            sqldb.update("" + "orders" + "", values, strFilter,
                                    new String[]{String.valueOf(orderId)});
                        } finally {
                            db.close();
                        }
                        // Unlike the invoice task, the sync here starts only after the row update
                        // and close have finished.
                        AppUtils.getInstance().startSync(activity, "OrderOfflineRefresh", activity.loadingDialog,
                                activity.currentDate);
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
        activity.runOnUiThread(new ProgressHiderD());
    }
}

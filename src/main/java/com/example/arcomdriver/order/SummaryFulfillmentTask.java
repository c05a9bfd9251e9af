/*
 * Posts a stored presale order's summary fulfillment body on an AsyncTask worker thread. When the
 * server reports succeeded true, it removes that order from the local database and starts an
 * OrderOfflineRefresh sync. The bearer token, loading dialog and current date all come from the
 * owning Activity_OfflineSync. Failures covered by the catches are only logged, and onPostExecute
 * posts its runnable either way.
 */
package com.example.arcomdriver.order;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.AppUtils;
import app.database.DatabaseHelper;
import app.order.sync.EmptyRunnable;
import app.sync.ApiUrls;

public final class SummaryFulfillmentTask extends AsyncTask<Void, Void, Void> {

    public final Activity_OfflineSync activity;
    public final String requestBody;
    public final String orderId;

    public SummaryFulfillmentTask(Activity_OfflineSync outerInstance, String body, String orderId) {
        this.activity = outerInstance;
        this.requestBody = body;
        this.orderId = orderId;
    }

    @Override
    public final void onPreExecute() {
        activity.runOnUiThread(new FulfillmentStartRunnable());
    }

    @Override
    public final Void doInBackground(Void... params) {
        String id = orderId;
        try {
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(clientBuilder);

            // The JSON body is sent exactly as given; this task neither builds nor checks it.
            okhttp3.RequestBody responseBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), requestBody);

            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(ApiUrls.resolve("https://api.dispatch.example/service/api/v1/order/presale/summaryfulfillment"));
            requestBuilder.post(responseBody);
            requestBuilder.addHeader("Authorization", "Bearer " + activity.accessToken);
            okhttp3.Request request = requestBuilder.build();

            // execute blocks this worker thread until the response arrives or a 30 second timeout
            // raises IOException.
            okhttp3.Response response = ((okhttp3.Call) new okhttp3.internal.connection.RealCall(client, request, false)).execute();

            if (response.isSuccessful()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    System.out.println("Fullfillment---" + jsonObject);
                    // A missing succeeded key throws JSONException, which is logged and leaves the
                    // local rows in place.
                    boolean success = jsonObject.getBoolean("succeeded");
                    if (success) {
                        DatabaseHelper db = new DatabaseHelper(activity);
                        db.getWritableDatabase();
                        SQLiteDatabase sqldb = db.getReadableDatabase();

                        // Product rows are deleted before the order row, both matched by the
                        // constructor's id, but against different column names: orderid in
                        // Orderproducts and order_id in orders.
                        sqldb.execSQL("delete from Orderproducts where orderid= ?", new Object[]{String.valueOf(id)});
                        sqldb.execSQL("delete from orders where order_id= ?", new Object[]{String.valueOf(id)});
                        db.close();
                        // The refresh starts only after the rows are gone and the helper is
                        // closed.
                        AppUtils.getInstance().startSync(activity, "OrderOfflineRefresh", activity.loadingDialog,
                                activity.currentDate);
                    }
                } catch (JSONException e1) {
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
        activity.runOnUiThread(new EmptyRunnable());
    }
}

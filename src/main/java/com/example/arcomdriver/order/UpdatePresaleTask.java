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

/**
 * Posts a pending presale order to the server in the background and, on a successful reply, marks
 * the local order row as synced and refreshes the offline order list.
 */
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
        // Runs before doInBackground starts, on the UI thread.
        activity.runOnUiThread(new UpdatePresaleStartRunnable());
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            ob.s_2.a_2 clientBuilder = new ob.s_2.a_2();
            clientBuilder.b(30L, TimeUnit.SECONDS);
            clientBuilder.d(30L, TimeUnit.SECONDS);
            clientBuilder.c(30L, TimeUnit.SECONDS);
            ob.s_2 client = new ob.s_2(clientBuilder);

            // The body is sent as UTF-8 JSON; requestBody must already be a serialized JSON
            // string.
            ob.v_2 responseBody = ob.w_2.c(ob.r_2.a_2.b("application/json; charset=utf-8"), requestBody);

            ob.u_2.a_2 requestBuilder = new ob.u_2.a_2();
            requestBuilder.f("https://api.dispatch.example/service/api/v1/order/orders/updatepresale");
            requestBuilder.e(responseBody);
            requestBuilder.a("Authorization", "Bearer " + activity.accessToken);
            ob.u_2 request = requestBuilder.b();

            // Executes synchronously on the background thread; a network failure throws
            // IOException and is caught below, so the local row stays unsynced.
            ob.x_2 response = new sb.e(client, request, false).g();

            // Only a successful HTTP status is parsed; any other status leaves the local row
            // untouched.
            if (response.c()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.x.d());
                    System.out.println("CreateOrder----" + jsonObject.toString());
                    // getBoolean and getString throw JSONException if a key is missing, which
                    // skips the local update even when "succeeded" is true.
                    boolean success = jsonObject.getBoolean("succeeded");
                    String id = jsonObject.getString("data");
                    String message = jsonObject.getString("messages");

                    if (success) {
                        DatabaseHelper db = new DatabaseHelper(activity);
                        db.getWritableDatabase();
                        SQLiteDatabase sqldb = db.getReadableDatabase();

                        try {
                            // Matches the row by order_id as a bound argument rather than by
                            // concatenating the id into the SQL.
                            String strFilter = "order_id" + "=" + "?";
                            ContentValues values = new ContentValues();
                            values.put("" + "SyncStatus" + "", "Sync");
                            sqldb.update("" + "orders" + "", values, strFilter,
                                    new String[]{String.valueOf(orderId)});
                        } finally {
                            // Closes the helper even if the update throws, so the connection is
                            // not leaked.
                            db.close();
                        }
                        // Runs only after the local row is updated, so the refreshed list shows
                        // the new sync status.
                        AppUtils.getInstance().refresh(activity, "OrderOfflineRefresh", activity.companyId,
                                activity.branchId);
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
        // Runs on the UI thread after doInBackground, whether the request succeeded or failed.
        activity.runOnUiThread(new ProgressHiderD());
    }
}

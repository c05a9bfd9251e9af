package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** UI leg: shows the first response message on success. */
public final class UpdateSalesReturnResponseRunnable implements Runnable {
    public final UpdateSalesReturnCallback callback;
    public final String body;

    public UpdateSalesReturnResponseRunnable(UpdateSalesReturnCallback callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(body);
            System.out.println("REturns----" + jsonObject);
            boolean mSuccess = jsonObject.getBoolean("succeeded");
            // "data" is required even when the request failed; if it is absent, the whole body is
            // skipped.
            String mData = jsonObject.getString("data");
            JSONArray jsonArray = jsonObject.getJSONArray("messages");
            if (jsonArray.length() > 0) {
                System.out.println("jr----" + jsonArray.getString(0));
            }
            // On success, the first message is read without checking its length. An empty
            // "messages" array throws; the trace is printed and the progress dialog closed.
            if (mSuccess == true) {
                Activity_UpdateSalesReturn.showMessage(callback.activity, jsonArray.getString(0), mData);
            } else {
                callback.activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.activity.progressDialog.dismiss();
        }
    }
}

package app.salesreturn.ui;

import android.content.Intent;
import android.widget.Toast;

import app.sync.AppUtils;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import org.json.JSONException;
import org.json.JSONObject;

/** UI leg: on success refreshes, shows a toast and reopens the history. */
public final class SalesReturnStatusRunnable implements Runnable {
    public final SalesHistoryStatusCallback callback;
    public final String body;

    public SalesReturnStatusRunnable(SalesHistoryStatusCallback callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObjectGet = new JSONObject(body);
            // If "succeeded" is missing, a JSONException is thrown and only a trace is printed.
            boolean mSuccess = jsonObjectGet.getBoolean("succeeded");
            // When the update did not succeed, the loader is hidden and a toast is shown; there is
            // no navigation.
            if (mSuccess) {
                AppUtils.getInstance().hideProgress();
                Toast.makeText(callback.history,
                        "Sales return status updated successfully", Toast.LENGTH_SHORT).show();
                // A new history screen is started on top of the current one; the current screen is
                // not finished here.
                Intent intent = new Intent(callback.history, ActivitySalesHistory.class);
                callback.history.startActivity(intent);
            } else {
                AppUtils.getInstance().hideProgress();
                Toast.makeText(callback.history,
                        "Sales return status update failed", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

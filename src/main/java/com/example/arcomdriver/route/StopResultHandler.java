/*
 * Processes the stop-change response, then posts one outcome to the UI thread. When succeeded is
 * true, that outcome is StopSuccessTask. Otherwise it is an error toast that also hides the
 * keyboard and closes the loading dialog.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.callbacks.Route360StopChangeCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopResultHandler implements Runnable {

    public final Route360StopChangeCallback owner;
    public final String responseBody;

    public StopResultHandler(Route360StopChangeCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        Route360StopChangeCallback cb = owner;
        try {
            AppUtils.getInstance().hideProgress();

            JSONObject jsonObject = new JSONObject(responseBody);
            System.out.println("SuccessStop---" + jsonObject);
            // throws if the response carries no data
            jsonObject.getString("data");
            boolean success = jsonObject.getBoolean("succeeded");

            // StopSuccessTask keeps a reference to this handler and reaches the activity through
            // its owner.
            Runnable mainTask = success ?
                    new StopSuccessTask(this) :
                    () -> {
                        Toast.makeText(cb.activity, "500 internal Error!", Toast.LENGTH_SHORT).show();
                        AppUtils.getInstance().hideKeyboard(cb.activity);

                        // The null and isShowing checks make this a no-op when no loading dialog
                        // is open.
                        if (cb.activity.loadingDialog != null && cb.activity.loadingDialog.isShowing()) {
                            cb.activity.loadingDialog.dismiss();
                        }
                    };

            cb.activity.runOnUiThread(mainTask);

        } catch (JSONException e) {
            // On any parse failure, including a missing data field, nothing is posted to the UI
            // thread.
            e.printStackTrace();
        }
    }
}

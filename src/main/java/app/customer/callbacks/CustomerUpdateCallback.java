/*
 * Handles the reply to a customer update request. On success it starts the "CustomerUpdate" sync
 * with the activity's loading dialog and timestamp. It then reads the body here on the callback
 * thread and hands the text to UpdateResultRunnable on the UI thread.
 */
package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import java.io.IOException;

import app.sync.AppUtils;

/**
 * Update callback. Failed or non-success responses dismiss the loading dialog.
 */
public final class CustomerUpdateCallback implements okhttp3.Callback {

    public final Activity_UpdateMasterCustomer activity;

    public CustomerUpdateCallback(Activity_UpdateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Non-success responses and IO failures dismiss the loading dialog.
        if (response.isSuccessful()) {

            AppUtils.getInstance().startSync(activity, "CustomerUpdate", activity.loadingDialog,activity.timestamp);
            String json = response.body().string();
            final Runnable runnable = new UpdateResultRunnable(this, json);
            activity.runOnUiThread(runnable);
        } else {
            // The unread body is closed so the connection is released.
            response.close();
            dismissLoading();
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
        dismissLoading();
    }

    /**
     * The dismissal is posted to the UI thread because these callbacks arrive on a background
     * thread; a null dialog is skipped.
     */
    private void dismissLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
            }
        });
    }
}

package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import java.io.IOException;

import app.sync.AppUtils;

/**
 * Update callback. Only successful responses are handled.
 */
public final class CustomerUpdateCallback implements okhttp3.Callback {

    public final Activity_UpdateMasterCustomer activity;

    public CustomerUpdateCallback(Activity_UpdateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Non-success responses and IO failures (b) do nothing, so the loading dialog is not
        // dismissed by this callback.
        if (response.isSuccessful()) {

            AppUtils.getInstance().startSync(activity, "CustomerUpdate", activity.loadingDialog,activity.timestamp);
            String json = response.body().string();
            final Runnable runnable = new UpdateResultRunnable(this, json);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
    }
}

package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

import java.io.IOException;

/** Update-submit callback: posts a runnable that shows the result. */
public final class UpdateSalesReturnCallback implements okhttp3.Callback {
    public final Activity_UpdateSalesReturn activity;

    public UpdateSalesReturnCallback(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The body is handled only when response.isSuccessful() holds; otherwise the progress
        // dialog is closed and the user told, as on a failure.
        if (response.isSuccessful()) {
            String getResponseData = response.body().string();
            activity.runOnUiThread(new UpdateSalesReturnResponseRunnable(this, getResponseData));
        } else {
            response.close();
            activity.runOnUiThread(new UpdateFailureRunnable(activity));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failure closes the progress dialog and shows a toast.
        activity.runOnUiThread(new UpdateFailureRunnable(activity));
    }
}

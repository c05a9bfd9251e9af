package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import java.io.IOException;

/** Create-submit callback: posts a runnable that shows the result. */
public final class CreateSalesReturnCallback implements okhttp3.Callback {
    public final Activity_CreateSalesReturn activity;

    public CreateSalesReturnCallback(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The body is handled only when response.isSuccessful() holds; otherwise the progress
        // dialog is closed and the user told, as on a failure.
        if (response.isSuccessful()) {
            String getResponseData = response.body().string();
            activity.runOnUiThread(new CreateSalesReturnResponseRunnable(this, getResponseData));
        } else {
            response.close();
            activity.runOnUiThread(new CreateFailureRunnable(activity));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failure closes the progress dialog and shows a toast.
        activity.runOnUiThread(new CreateFailureRunnable(activity));
    }
}

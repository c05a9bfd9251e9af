package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

import java.io.IOException;

/** Invoice callback: hands the response body to the UI leg. */
public final class UpdateInvoiceCallback implements okhttp3.Callback {
    public final Activity_UpdateSalesReturn activity;
    public final String serverUrl;
    public final String payload;

    /**
     * serverUrl and payload are passed on unchanged to handleInvoiceSaved; payload is also used as
     * the timeline aggregateId.
     */
    public UpdateInvoiceCallback(Activity_UpdateSalesReturn activity, String serverUrl, String payload) {
        this.activity = activity;
        this.serverUrl = serverUrl;
        this.payload = payload;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The body is handled only when response.isSuccessful() holds; otherwise the progress
        // dialog is only closed.
        if (response.isSuccessful()) {
            String getResponseData = response.body().string();
            activity.runOnUiThread(new UpdateInvoiceResponseRunnable(this, getResponseData));
        } else {
            response.close();
            activity.runOnUiThread(new DismissUpdateDialogRunnable(activity));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failure only closes the progress dialog, as a non-success status does.
        activity.runOnUiThread(new InvoiceUpdateFailureRunnable(activity));
    }
}

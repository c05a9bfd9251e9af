package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import java.io.IOException;

/**
 * Network callback for creating a sales return. Hands a successful response body to the activity's
 * UI thread. A non-success status or a transport failure only closes the progress dialog.
 */
public final class CreateSalesReturnResponseCallback implements okhttp3.Callback {
    public final Activity_CreateSalesReturn activity;
    public final String referenceCode;
    public final String customerCode;

    public CreateSalesReturnResponseCallback(Activity_CreateSalesReturn activity, String referenceCode, String customerCode) {
        this.activity = activity;
        this.referenceCode = referenceCode;
        this.customerCode = customerCode;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // Read the body here on the callback thread, so the UI runnable gets only a plain
            // string.
            final String resobj = response.body().string();
            activity.runOnUiThread(new CreateInvoiceResponseRunnable(this, resobj));
        } else {
            response.close();
            activity.runOnUiThread(new DismissCreateDialogRunnable(activity));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new DismissCreateDialogRunnable(activity));
    }
}

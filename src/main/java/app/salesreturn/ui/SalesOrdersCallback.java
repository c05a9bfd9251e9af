/*
 * Receives the reply to the sales order list request for the create sales return screen. It hands
 * a successful body to ParseSalesOrdersRunnable and every failure to DismissProgressRunnable, both
 * on the UI thread.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import java.io.IOException;

public final class SalesOrdersCallback implements okhttp3.Callback {
    public final Activity_CreateSalesReturn activity;

    public SalesOrdersCallback(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network error shows no message; the progress dialog just closes.
        this.activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A response that is not successful is closed and only closes the progress dialog.
        if (response.isSuccessful()) {
            // The body is read on the network thread, while parsing and list updates wait for the
            // UI thread.
            this.activity.runOnUiThread(new ParseSalesOrdersRunnable(this, response.body().string()));
        } else {
            response.close();
            this.activity.runOnUiThread(new DismissProgressRunnable(this));
        }
    }
}

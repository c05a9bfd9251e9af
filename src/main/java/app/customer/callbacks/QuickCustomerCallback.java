/*
 * Passes the quick-customer create response to a UI-thread runnable. A success body is read here
 * on the callback thread and passed on as text. Any other status hands the live response to
 * ErrorResponseRunnable, whose constructor also reads the body on this thread. A transport failure
 * posts DismissQuickDialogRunnable.
 */
package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;

import java.io.IOException;

public final class QuickCustomerCallback implements okhttp3.Callback {

    public final Activity_CreateQuickCustomer activity;
    public final String name;

    public QuickCustomerCallback(Activity_CreateQuickCustomer activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Runnable r;
        if (response.isSuccessful()) {
            String body = response.body().string();
            r = new CreateCustomerResultRunnable(this, body);
        } else {
            r = new ErrorResponseRunnable(this, response);
        }
        activity.runOnUiThread(r);
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
        Runnable r = new DismissQuickDialogRunnable(this);
        activity.runOnUiThread(r);
    }
}

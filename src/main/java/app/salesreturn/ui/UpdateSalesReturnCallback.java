package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

import java.io.IOException;

/** Update-submit callback: posts a runnable that shows the result. */
public final class UpdateSalesReturnCallback implements ob.e {
    public final Activity_UpdateSalesReturn activity;

    public UpdateSalesReturnCallback(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        // The body is handled only when response.c() holds; otherwise nothing is shown.
        if (response.c()) {
            String getResponseData = response.x.d();
            activity.runOnUiThread(new UpdateSalesReturnResponseRunnable(this, getResponseData));
        }
    }

    @Override
    public void b(IOException e) {
        // Failures are sent to an empty runnable.
        activity.runOnUiThread(new UpdateFailureRunnable());
    }
}

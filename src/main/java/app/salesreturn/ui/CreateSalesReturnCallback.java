package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import java.io.IOException;

/** Create-submit callback: posts a runnable that shows the result. */
public final class CreateSalesReturnCallback implements ob.e {
    public final Activity_CreateSalesReturn activity;

    public CreateSalesReturnCallback(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        // The body is handled only when response.c() holds; otherwise nothing is shown.
        if (response.c()) {
            String getResponseData = response.x.d();
            activity.runOnUiThread(new CreateSalesReturnResponseRunnable(this, getResponseData));
        }
    }

    @Override
    public void b(IOException e) {
        // Failures are sent to an empty runnable.
        activity.runOnUiThread(new CreateFailureRunnable());
    }
}

package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_CustomerHistory;

import java.io.IOException;

/**
 * Downloads discounts for the customer history screen.
 */
public final class DiscountLoadCallback implements ob.e {
    public final Activity_CustomerHistory activity;

    public DiscountLoadCallback(Activity_CustomerHistory activity) {
        this.activity = activity;
    }

    @Override
    public final void b(IOException ex) {
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            String body = response.x.d();
            Runnable saveDiscountsTask = new SaveDiscountsTask(this, body);
            // The database write runs on the UI thread via this task.
            this.activity.runOnUiThread(saveDiscountsTask);
        }
    }
}

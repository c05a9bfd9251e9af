package app.salesreturn.ui;

import android.widget.Toast;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

/** UI leg: the create request failed. */
public final class CreateFailureRunnable implements Runnable {
    public final Activity_CreateSalesReturn activity;

    public CreateFailureRunnable(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog and tells the user the return was not sent.
     */
    @Override
    public void run() {
        new DismissCreateDialogRunnable(activity).run();
        Toast.makeText(activity, "Sales return could not be sent. Please try again later.", Toast.LENGTH_SHORT).show();
    }
}

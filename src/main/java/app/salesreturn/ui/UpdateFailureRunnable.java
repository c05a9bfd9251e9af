package app.salesreturn.ui;

import android.widget.Toast;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

/** UI leg: the update request failed. */
public final class UpdateFailureRunnable implements Runnable {
    public final Activity_UpdateSalesReturn activity;

    public UpdateFailureRunnable(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog and tells the user the change was not sent.
     */
    @Override
    public void run() {
        new DismissUpdateDialogRunnable(activity).run();
        Toast.makeText(activity, "Sales return could not be sent. Please try again later.", Toast.LENGTH_SHORT).show();
    }
}

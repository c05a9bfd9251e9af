/*
 * Shows the activity's progress dialog. It has no null check, so progressDialog must already
 * exist.
 */
package app.signin;

import com.example.arcomdriver.driver.ActivitySignIn;

public final class ShowDialogRunnable implements Runnable {
    public final ActivitySignIn activity;

    public ShowDialogRunnable(ActivitySignIn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.show();
    }
}

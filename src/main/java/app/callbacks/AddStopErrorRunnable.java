/*
 * Closes the loading dialog on the owner callback's add-stop activity if it exists and is showing,
 * then shows a short server-error toast. The dialog and toast calls belong on the UI thread.
 */
package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_AddStopBK;

public final class AddStopErrorRunnable implements Runnable {

    public final AddStopResponseCallback owner;

    public AddStopErrorRunnable(AddStopResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AddStopResponseCallback o = this.owner;
        Activity_AddStopBK a = o.activity;
        if (a.loadingDialog != null) {
            if (a.loadingDialog.isShowing()) {
                a.loadingDialog.dismiss();
            }
        }
        // The toast takes its context from the activity's own activity field, not from the
        // add-stop activity object itself.
        Toast.makeText(a.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

}

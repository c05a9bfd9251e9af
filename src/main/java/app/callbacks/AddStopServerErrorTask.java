/*
 * Runs on the UI thread after the add-stop request fails on the server. It closes the loading
 * dialog only when it exists and is showing, then shows a short "500 Internal Server Error" toast.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.route.Activity_AddStopBK;

public final class AddStopServerErrorTask implements Runnable {
    public final AddStopResponseHandler owner;

    public AddStopServerErrorTask(AddStopResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.activity.loadingDialog;
        Activity_AddStopBK params = this.owner.activity;
        if (dialog != null && dialog.isShowing()) {
            params.loadingDialog.dismiss();
        }
        // The toast is built from the activity's own activity field as its context.
        Toast.makeText(params.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}

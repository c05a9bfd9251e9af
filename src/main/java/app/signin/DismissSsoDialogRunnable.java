package app.signin;

import android.widget.Toast;

public final class DismissSsoDialogRunnable implements Runnable {
    public final TenantSignInCallback owner;

    public DismissSsoDialogRunnable(TenantSignInCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
        // The request failed: the user is told so and can sign in again.
        Toast.makeText(owner.activity, "login Error, Please try again later!!", Toast.LENGTH_SHORT).show();
    }
}

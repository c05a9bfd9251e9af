package app.signin;

import android.widget.Toast;

public final class DismissTenantDialogOnFailureRunnable implements Runnable {
    public final TenantListCallback owner;

    public DismissTenantDialogOnFailureRunnable(TenantListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
        // The request failed: the user is told so and can sign in again.
        Toast.makeText(owner.activity, "SSO login Error, Please try again later!!", Toast.LENGTH_SHORT).show();
    }
}

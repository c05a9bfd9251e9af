package app.signin;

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
    }
}

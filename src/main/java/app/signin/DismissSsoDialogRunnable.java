package app.signin;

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
    }
}

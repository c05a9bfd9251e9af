package app.signin;

public final class DismissSelectionDialogRunnable implements Runnable {
    public final SignInCallback owner;

    public DismissSelectionDialogRunnable(SignInCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }
}

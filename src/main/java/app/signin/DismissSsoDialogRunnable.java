package app.signin;

public final class DismissSsoDialogRunnable implements Runnable {
    public final SignInCallback2 owner;

    public DismissSsoDialogRunnable(SignInCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }
}

/*
 * Runs when the tenant list comes back empty and hides the activity's progress dialog. The null
 * check lets it run even when no dialog was created.
 */
package app.signin;

public final class DismissTenantDialogOnEmptyRunnable implements Runnable {
    public final TenantListCallback owner;

    public DismissTenantDialogOnEmptyRunnable(TenantListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }
}

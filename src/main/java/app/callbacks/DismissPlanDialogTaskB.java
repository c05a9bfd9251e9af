package app.callbacks;

/**
 * Closes the owner warehouse-load callback activity's loading dialog. The null and isShowing
 * checks make repeated or early runs do nothing.
 */
public final class DismissPlanDialogTaskB implements Runnable {

    public final WarehouseLoadResponseCallback owner;

    public DismissPlanDialogTaskB(WarehouseLoadResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WarehouseLoadResponseCallback o = this.owner;
        if (o.activity.loadingDialog != null) {
            if (o.activity.loadingDialog.isShowing()) {
                o.activity.loadingDialog.dismiss();
            }
        }
    }

}

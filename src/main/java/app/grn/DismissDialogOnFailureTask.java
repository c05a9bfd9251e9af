package app.grn;

// Dismisses the GRN list's progress dialog if it exists and is showing
public final class DismissDialogOnFailureTask implements Runnable {
    public final PrimaryWarehouseCallback holder;

    public DismissDialogOnFailureTask(PrimaryWarehouseCallback holder) { this.holder = holder; }

    @Override
    public void run() {
        // Both checks are needed because the dialog may never have been created or may already be
        // closed.
        if (this.holder.grnList.progressDialog != null && this.holder.grnList.progressDialog.isShowing()) {
            this.holder.grnList.progressDialog.dismiss();
        }
    }
}

/*
 * On the UI thread after the warehouse-create request fails with IOException, dismisses
 * CreatePackList's loading dialog when it exists and is showing; the null check covers a dialog
 * never created.
 */
package app.pack.callback;

/**
 * Dismisses the loading dialog when the warehouse-create request fails.
 */
public final class HideWarehouseProgressRunnable implements Runnable {
    public final CreateWarehouseCallback owner;

    public HideWarehouseProgressRunnable(CreateWarehouseCallback c) {
        owner = c;
    }

    @Override
    public void run() {
        if (owner.packList.loadingDialog != null && owner.packList.loadingDialog.isShowing()) {
            owner.packList.loadingDialog.dismiss();
        }
    }
}

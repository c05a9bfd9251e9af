/*
 * Closes the sync task's progress dialog, if it exists and is showing. MasterSyncAction posts it
 * for "OrderRefresh" just before clicking the orders history refresh button.
 */
package app.sync;

public final class DismissOrdersDialogTask implements Runnable 
{
    @Override
    public final void run() {
        if (masterSyncAction.masterSyncDone.syncTask.progressDialog != null && masterSyncAction.masterSyncDone.syncTask.progressDialog.isShowing()) {
            masterSyncAction.masterSyncDone.syncTask.progressDialog.dismiss();
        }
    }

    public DismissOrdersDialogTask(MasterSyncAction masterSyncAction) {
        this.masterSyncAction = masterSyncAction;
    }

    public final MasterSyncAction masterSyncAction;
}

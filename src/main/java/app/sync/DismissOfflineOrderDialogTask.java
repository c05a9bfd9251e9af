/*
 * Closes the sync task's progress dialog, if it exists and is showing. MasterSyncAction posts it
 * for "OrderOfflineRefresh" just before clicking the offline orders button on the offline sync
 * screen.
 */
package app.sync;

public final class DismissOfflineOrderDialogTask implements Runnable 
{
    @Override
    public final void run() {
        if (masterSyncAction.masterSyncDone.syncTask.progressDialog != null && masterSyncAction.masterSyncDone.syncTask.progressDialog.isShowing()) {
            masterSyncAction.masterSyncDone.syncTask.progressDialog.dismiss();
        }
    }

    public DismissOfflineOrderDialogTask(final MasterSyncAction masterSyncAction) {
        this.masterSyncAction = masterSyncAction;
    }

    public final MasterSyncAction masterSyncAction;
}

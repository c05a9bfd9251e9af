/*
 * Closes the sync task's progress dialog, if it exists and is showing. MasterSyncAction posts it
 * for every token except the create tokens and the four refresh tokens.
 */
package app.sync;

public final class DismissProgressDialogTask implements Runnable 
{
    @Override
    public final void run() {
        if (masterSyncAction.masterSyncDone.syncTask.progressDialog != null && masterSyncAction.masterSyncDone.syncTask.progressDialog.isShowing()) {
            masterSyncAction.masterSyncDone.syncTask.progressDialog.dismiss();
        }
    }

    public DismissProgressDialogTask(MasterSyncAction masterSyncAction) {
        this.masterSyncAction = masterSyncAction;
    }

    public final MasterSyncAction masterSyncAction;
}

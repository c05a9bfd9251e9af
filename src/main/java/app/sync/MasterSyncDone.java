/*
 * Marks the end of a master sync. It logs the event and posts MasterSyncAction to the UI thread,
 * which then picks the follow-up step and the dialog to close.
 */
package app.sync;

public final class MasterSyncDone implements Runnable 
{
    @Override
    public final void run() {
        System.out.println("Completed Master Sync------");
        syncTask.activity.runOnUiThread(new MasterSyncAction(this));
    }

    public MasterSyncDone(MasterSyncTask masterSyncTask) {
        this.syncTask = masterSyncTask;
    }

    public final MasterSyncTask syncTask;
}

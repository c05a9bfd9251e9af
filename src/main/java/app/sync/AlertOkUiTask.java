package app.sync;

/**
 * Records the sync time after the alert is confirmed, only for the six tokens that showed a success
 * alert with a follow-up, and only after a pass that did not fail.
 */
public final class AlertOkUiTask implements Runnable 
{
    @Override
    public final void run() {
        final MasterSyncTask syncTask = this.alertOkClickListener.successAlertTask.masterSyncAction.masterSyncDone.syncTask;
        if (!syncTask.syncFailed && (syncTask.authToken.equals("Order Deliver") || syncTask.authToken.equals("UpdateOrder") || syncTask.authToken.equals("Login") || syncTask.authToken.equals("ProductCreate") || syncTask.authToken.equals("ProductUpdate") || syncTask.authToken.equals("OrderPayment"))) {
            AppUtils.startSync(syncTask.activity, syncTask.syncSettings, syncTask.deletedSyncDate);
        }
    }

    public AlertOkUiTask(AlertOkClickListener alertOkClickListener) {
        this.alertOkClickListener = alertOkClickListener;
    }

    public final AlertOkClickListener alertOkClickListener;
}

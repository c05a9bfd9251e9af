package app.sync;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_OfflineSync;
import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Chooses what follows a finished master sync from the task's authToken: recording the sync time
 * or a success alert, then which dialog to dismiss.
 */
public final class MasterSyncAction implements Runnable 
{
    @Override
    public final void run() {
        // These fourteen tokens record the sync time straight away with no alert; every other
        // token, including "Login" and "UpdateOrder", shows the success alert instead.
        if (masterSyncDone.syncTask.authToken.equals("CreateOrder") || masterSyncDone.syncTask.authToken.equals("OrderRefresh") || masterSyncDone.syncTask.authToken.equals("CreateInvoice") || masterSyncDone.syncTask.authToken.equals("InvoiceRefresh") || masterSyncDone.syncTask.authToken.equals("DirectInvoicePayment") || masterSyncDone.syncTask.authToken.equals("Payment") || masterSyncDone.syncTask.authToken.equals("OrderMailSend") || masterSyncDone.syncTask.authToken.equals("CustomerRefresh") || masterSyncDone.syncTask.authToken.equals("ProductRefresh") || masterSyncDone.syncTask.authToken.equals("CustomerCreate") || masterSyncDone.syncTask.authToken.equals("CustomerUpdate") || masterSyncDone.syncTask.authToken.equals("CollectPayment") || masterSyncDone.syncTask.authToken.equals("OrderOfflineRefresh") || masterSyncDone.syncTask.authToken.equals("InvoiceOfflineRefresh")) 
        {
            MasterSyncTask syncTask = masterSyncDone.syncTask;
            if (!syncTask.syncFailed) AppUtils.startSync(syncTask.activity, syncTask.syncSettings, syncTask.deletedSyncDate);
        }
        else {
            masterSyncDone.syncTask.activity.runOnUiThread(new SuccessAlertTask(this));
        }
        // For "CreateOrder" and "CreateInvoice" the progress dialog is left open.
        if (!masterSyncDone.syncTask.authToken.equals("CreateOrder") && !masterSyncDone.syncTask.authToken.equals("CreateInvoice")) 
        {
            if (masterSyncDone.syncTask.authToken.equals("OrderRefresh")) {
                masterSyncDone.syncTask.activity.runOnUiThread(new DismissOrdersDialogTask(this));
                // The click refreshes the orders history screen through a static view, so that
                // screen must already have set refreshButton, or this line throws.
                Activity_OrdersHistory.refreshButton.performClick();
            }
            else if (masterSyncDone.syncTask.authToken.equals("InvoiceRefresh")) {
                masterSyncDone.syncTask.activity.runOnUiThread(new DismissInvoiceDialogTask(this));
                // refreshButton is a static view on the invoice history screen; it must be set before this
                // click runs.
                Activity_InvoiceHistory.refreshButton.performClick();
            }
            else if (masterSyncDone.syncTask.authToken.equals("OrderOfflineRefresh")) {
                masterSyncDone.syncTask.activity.runOnUiThread(new DismissOfflineOrderDialogTask(this));
                // Both offline buttons are static views on the offline sync screen; they must be set before
                // this click runs.
                Activity_OfflineSync.offlineOrdersButton.performClick();
            }
            else if (masterSyncDone.syncTask.authToken.equals("InvoiceOfflineRefresh")) {
                masterSyncDone.syncTask.activity.runOnUiThread(new DismissOfflineInvoiceDialogTask(this));
                Activity_OfflineSync.offlineInvoicesButton.performClick();
            }
            else {
                masterSyncDone.syncTask.activity.runOnUiThread(new DismissProgressDialogTask(this));
            }
        }
    }

    public MasterSyncAction(MasterSyncDone masterSyncTask) {
        this.masterSyncDone = masterSyncTask;
    }

    public final MasterSyncDone masterSyncDone;
}

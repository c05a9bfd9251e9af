/*
 * Runs on the UI thread with the body of a successful cancel request from the orders history
 * screen. It starts an "OrderRefresh" sync and then, when the JSON reports "succeeded" as true,
 * marks the order cancelled in the local database. It then hides the loader, reloads the list with
 * the current filter and shows a toast. The order id and typed reason come from the owning
 * callback, while the selected reason is read from the history screen.
 */
package app.order.sync;

import android.widget.Toast;

import app.database.DatabaseAccess;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Task For CancelHistoryResult
 */
public final class CancelHistoryResultTask implements Runnable {
    /**
     * The owner.
     */
    public final CancelHistoryCallback owner;
    /** The json. */
    public final String json;

    /**
     * Instantiates a new cancel history result task.
     *
     * @param owner the owner
     * @param json  the json
     */
    public CancelHistoryResultTask(CancelHistoryCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    /**
     * Handles @link app.database.DatabaseAccess and UI refresh.
     */
    @Override
    public final void run() {
        AppUtils utils = AppUtils.getInstance();
        CancelHistoryCallback owner = this.owner;
        Activity_OrdersHistory history = owner.history;
        // The sync starts before the body is parsed, so it runs whether "succeeded" is true or
        // false, and even when the body is not valid JSON.
        utils.startSync(history, "OrderRefresh", history.loadingDialog, history.currentDateTime);
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.getBoolean("succeeded")) {
                history.database = new DatabaseAccess(history);
                history.database.open();
                try {
                    history.database.cancelOrder(
                        owner.orderId,
                        history.selectedReason,
                        owner.cancelReason
                    );
                } finally {
                    // These steps sit in finally, so the database is closed, the loader hidden,
                    // the list reloaded and the toast shown even if cancelOrder throws. That
                    // exception still propagates afterwards.
                    history.database.close();
                    AppUtils.getInstance().hideProgress();
                    Activity_OrdersHistory.loadOrders(
                        history,
                        history.currentFilter
                    );
                    Toast
                        .makeText(
                            history,
                            "Presale Order cancelled Successfully",
                            Toast.LENGTH_SHORT
                        )
                        .show();
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON or has no boolean "succeeded" is only logged, with no reload
            // or toast.
            JSONException ignored;
            ignored = e;
            ignored.printStackTrace();
        }
    }
}

package app.order.sync;

import android.app.Dialog;
import android.view.View;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Shows the empty orders view and dismisses the loading dialog.
 */
public final class ShowLoaderTask implements Runnable {
    public final Activity_OrdersHistory history;

    /**
     * Instantiates a new show loader task.
     *
     * @param history the history
     */
    public ShowLoaderTask(Activity_OrdersHistory history) {
        this.history = history;
    }

    /**
     * Shows the empty orders view and dismisses the loading dialog.
     */
    @Override
    public final void run() {
        Activity_OrdersHistory history = this.history;
        // Shows the no-orders view, the opposite of the state HistoryLoadedTask sets.
        history.noOrdersView.setVisibility(View.VISIBLE);
        Dialog loader = history.loadingDialog;
        // The dialog is dismissed only if it exists and is still showing.
        if (loader != null && loader.isShowing()) {
            history.loadingDialog.dismiss();
        }
    }
}

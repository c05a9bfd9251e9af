package app.order.sync;

import com.example.arcomdriver.order.ActivityOrdersDetails;

import app.sync.AppUtils;

/**
 * The Task Class ApplyDetails.
 */
public final class ApplyDetailsTask implements Runnable {
    /**
     * The Details Class.
     */
    public final ActivityOrdersDetails details;

    /**
     * Instantiates a new apply details task.
     *
     * @param details the details
     */
    public ApplyDetailsTask(ActivityOrdersDetails details) {
        this.details = details;
    }

    /**
     * Shows the loader on the details screen.
     */
    @Override
    public final void run() {
        // Must run on the UI thread, because the loader is a dialog on the details screen.
        AppUtils.getInstance().showProgress(details);
    }
}

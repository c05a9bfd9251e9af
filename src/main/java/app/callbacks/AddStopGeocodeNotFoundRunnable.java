/*
 * Hides the shared progress indicator through AppUtils and prints a failure line to standard
 * output.
 */
package app.callbacks;

import app.sync.AppUtils;

public final class AddStopGeocodeNotFoundRunnable implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure alone");
    }
}

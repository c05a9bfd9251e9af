/*
 * Runnable that asks the AppUtils singleton to hide its progress indicator whenever run is called.
 */
package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the shared loader. Posted to the UI thread by callers.
 */
public final class HideLoaderOnGeocodeFailureRunnable implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

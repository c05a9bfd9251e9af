package app.deliver;

import app.sync.AppUtils;

// Dismisses the shared loading indicator.
public final class ProgressDismissTask implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

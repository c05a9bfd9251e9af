package app.grn;

//runs on the UI thread after a failed update request
public final class HideLoaderTask implements Runnable {
    @Override
    public final void run() {
        // Runs on the UI thread only; the update request failed, so no toast or navigation
        // follows.
        app.sync.AppUtils.getInstance().hideProgress();
    }
}

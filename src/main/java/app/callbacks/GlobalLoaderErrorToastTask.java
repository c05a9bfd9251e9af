package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

/**
 * Hides the shared loader and shows a server error toast on the owner's activity.
 */
public final class GlobalLoaderErrorToastTask implements Runnable {

    public final LoaderRequestCallback owner;

    public GlobalLoaderErrorToastTask(LoaderRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

}

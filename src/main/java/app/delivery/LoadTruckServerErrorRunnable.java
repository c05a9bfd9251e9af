/*
 * Posted by LoadTruckCallback for an unsuccessful status; calls hideProgress on the shared
 * AppUtils instance, then shows a fixed short toast on the callback's activity.
 */
package app.delivery;

import android.widget.Toast;

import app.sync.AppUtils;

public final class LoadTruckServerErrorRunnable implements Runnable {
    public final LoadTruckCallback owner;

    public LoadTruckServerErrorRunnable(LoadTruckCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}

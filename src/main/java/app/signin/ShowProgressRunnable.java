/*
 * Makes both the activity's progress bar and its progress layout visible. Both fields must be set
 * before this runs.
 */
package app.signin;

import android.view.View;

public final class ShowProgressRunnable implements Runnable {
    public final SyncWorker holder;

    public ShowProgressRunnable(SyncWorker holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.progressBar.setVisibility(View.VISIBLE);
        holder.activity.progressLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * When run, replaces the activity's status message with the device set-up notice.
 */
package app.signin;

public final class SetupMessageRunnable implements Runnable {
    public final SyncWorker holder;

    public SetupMessageRunnable(SyncWorker holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.statusMessage.setText("Please wait while we set up your device...");
    }
}

/*
 * Created by PickStatusOptionsCallback; it holds no state and changes nothing on the screen.
 */
package app.network.callbacks;

/**
 * A task that does nothing, posted to the UI thread after the options are parsed.
 */
public final class PickStatusParsedRunnable implements Runnable {
    public PickStatusParsedRunnable() {
    }

    @Override
    public final void run() {
    }
}

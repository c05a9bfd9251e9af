// A stand-in for the HERE SDK (com.here.sdk.maploader.MapDownloaderTask): only the members this app uses.
package com.here.sdk.maploader;

public final class MapDownloaderTask {
    boolean cancelled;
    boolean paused;

    public void cancel() {
        cancelled = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

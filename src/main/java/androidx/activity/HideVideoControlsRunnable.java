/*
 * When run, sets the stored activity's controlsBar to View.GONE, so posting it with a delay hides
 * the bar once that delay has passed.
 */
package androidx.activity;

import android.view.View;

import ir.belmevik.smartfilebrowser.acitivties.VideoViewActivity;

/**
 * Posted with a delay after a tap on the video screen: hides the playback controls again.
 */
public final class HideVideoControlsRunnable implements Runnable {
    public final int id;
    public final VideoViewActivity activity;

    public HideVideoControlsRunnable(int id, VideoViewActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.controlsBar.setVisibility(View.GONE);
    }
}

/*
 * Called by StrokeView.finishStroke after the stroke has been pushed.
 */
package editor;

/**
 * Told when a brush stroke is finished on a StrokeView.
 */
public interface StrokeCallback {
    void onStrokeFinished(StrokeView view);
}

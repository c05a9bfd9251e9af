/*
 * Listener with one method that receives the new layer count.
 */
package editor;

/**
 * Told when the number of layers (strokes, texts, emojis) on the photo changes.
 */
public interface LayerCallback {
    void onLayersCountChanged(int count);
}

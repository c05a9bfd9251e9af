/*
 * Decides whether a photo has been edited, and saves it with its layers. hasChanges checks the
 * shared layer list, the view state's added views and the tool state's changed flag. Failing
 * those, it compares by reference the image shown in the view with the one loaded in the view
 * model. saveImage renders on the calling thread, because that step draws the view, and hands
 * compression and writing to a new thread whose outcome is posted back to the main looper.
 */
package ir.belmevik.smartphotoeditor.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;

import app.photoeditor.ui.EditorViewModel;
import edithistory.EditorViewState;
import editing.ToolState;
import editor.LayerManager;

/**
 * The edit of one photo: it has changes once a stroke, text or emoji is on it, an item was added
 * since the baseline, or the shown image is no longer the loaded one (a crop). saveImage renders
 * the photo with its layers and writes it.
 */
public final class PhotoEditor {

    public interface OnSaveListener {
        void onSuccess();

        void onFailure(Exception e);
    }

    public final PhotoEditorView view;
    public final LayerManager layers;
    public final EditorViewState viewState;
    public final ToolState toolState;
    public final EditorViewModel viewModel;

    public PhotoEditor(PhotoEditorView view, LayerManager layers, EditorViewState viewState, ToolState toolState, EditorViewModel viewModel) {
        this.view = view;
        this.layers = layers;
        this.viewState = viewState;
        this.toolState = toolState;
        this.viewModel = viewModel;
    }

    public final Bitmap shownBitmap() {
        Drawable drawable = view.getSource().getDrawable();
        // Null when the source has no drawable or a non-bitmap drawable; hasChanges then treats
        // the shown image as different from any loaded bitmap.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public final boolean hasChanges() {
        if (layers.layerList.getSize() > 0 || viewState.addedViewCount() > 0 || toolState.changed) {
            return true;
        }
        Bitmap loaded = viewModel.bitmap.getValue();
        // Compares references: a crop that produces a new Bitmap object counts as a change even if
        // its pixels match, and with nothing loaded the result is false.
        return loaded != null && shownBitmap() != loaded;
    }

    /**
     * Draws the photo and its layers on the main thread, then compresses and writes them in the
     * background; the listener is told on the main thread. The stream is closed.
     */
    public final void saveImage(final OutputStream out, final Bitmap.CompressFormat format, final OnSaveListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Bitmap rendered;
        try {
            // A rendering failure is reported to the listener on the calling thread, before any
            // thread is started.
            rendered = render();
        } catch (RuntimeException e) {
            listener.onFailure(e);
            return;
        }
        new Thread(() -> {
            try {
                // 90 is the quality hint for lossy formats; PNG ignores it.
                rendered.compress(format, 90, out);
                out.flush();
                out.close();
                main.post(listener::onSuccess);
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }

    private Bitmap render() {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap shown = shownBitmap();
        // Before layout the view is 0x0, so the output takes the shown bitmap's size instead; with
        // no bitmap either, saving fails.
        if (width <= 0 || height <= 0) {
            if (shown == null) {
                throw new IllegalStateException("No image to save");
            }
            width = shown.getWidth();
            height = shown.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // view.draw paints the photo and every child layer into the bitmap at view resolution, so
        // a 1080x1350 view gives a 1080x1350 image.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

package app.photoeditor.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

/**
 * Holds the image being edited, the crop rectangles and the output image so they survive
 * configuration changes.
 */
public final class EditorViewModel extends ViewModel {
    public final r_2<Bitmap> bitmap = new r_2<>();
    public final r_2<RectF> cropRectF = new r_2<>();
    public final r_2<Rect> cropRect = new r_2<>();
    public final r_2<Bitmap> outputBitmap = new r_2<>();

    public EditorViewModel() {
        // allocated but never stored
        new r_2<>();
    }
}

/*
 * Holds LiveData shared across the editor screens: the working bitmap, the crop area in float and
 * integer forms, and an output bitmap.
 */
package app.photoeditor.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class EditorViewModel extends ViewModel {
    /**
     * Written by BitmapUpdateRunnable and read by CropObserver as the source for cropping.
     */
    public final MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
    public final MutableLiveData<RectF> cropRectF = new MutableLiveData<>();
    /**
     * Integer crop rect, the type CropObserver casts its observed value to.
     */
    public final MutableLiveData<Rect> cropRect = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> outputBitmap = new MutableLiveData<>();

    public EditorViewModel() {
        // allocated but never stored
        new MutableLiveData<>();
    }
}

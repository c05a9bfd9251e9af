/*
 * Stacks the editor's layers in one FrameLayout: an ImageView for the source photo, scaled with
 * FIT_CENTER so the whole image fits inside the frame with its aspect ratio kept, and a StrokeView
 * of the same size added after it.
 */
package ir.belmevik.smartphotoeditor.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import editor.StrokeView;

/**
 * The photo being edited with its layers: the source image, the brush layer over it, and the text
 * and emoji items added on top.
 */
public class PhotoEditorView extends FrameLayout {
    private final ImageView source;
    public final StrokeView strokeView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        source.setAdjustViewBounds(true);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so the FrameLayout draws it above the photo and offers it touches first.
        strokeView = new StrokeView(context);
        addView(strokeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final ImageView getSource() {
        return source;
    }
}

/*
 * Frame layout that keeps a pinch zoom factor between 1 and 4 and exposes gesture state as public
 * fields. A ScaleGestureDetector is created with this view as its callback and handed, together
 * with the view, to a PinchZoomTouchListener installed as the touch listener. Only scale and
 * lastScaleFactor change in this class; the flags and the translation, pointer and position fields
 * are public for code holding this view.
 */
package ir.belmevik.smartphotoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.photoeditor.ui.PinchZoomTouchListener;

public class PinchZoomViewGroup extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    public boolean zoomEnabled=true;
    public boolean scrollEnabled=true;
    public int pointerCount=1;
    public float scale=1.f;
    public float lastScaleFactor=0.f;
    public float translateX=0.f;
    public float translateY=0.f;
    public float lastX=0.f;
    public float lastY=0.f;
    public float startX;
    public float startY;
    public float focusX=0*scale;
    public float focusY=0*scale;
    public boolean dragging;

    public PinchZoomViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ScaleGestureDetector scaleGestureDetector=new ScaleGestureDetector(context,this);
        setOnTouchListener(new PinchZoomTouchListener(this,scaleGestureDetector));
    }


    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor=detector.getScaleFactor();
        // A factor whose sign differs from the last applied one is dropped and clears the memory,
        // so the next factor is applied whatever its sign.
        if(lastScaleFactor!=0 && (Math.signum(scaleFactor)!=Math.signum(lastScaleFactor))){
            lastScaleFactor=0;
        }else {
            scale *= scaleFactor;
            // Clamps to 1..4: scale 3.5 times factor 1.5 gives 5.25, stored as 4; scale 1 times
            // 0.8 stays at 1.
            scale = Math.max(1, Math.min(scale, 4));
            lastScaleFactor = scaleFactor;
        }
        return true;
    }
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale calls for this gesture.
        return true;
    }
    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {

    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

}

/*
 * Drives panning and pinch-zoom of a PinchZoomViewGroup's first child by updating the group's
 * shared state on each touch event. pointerCount acts as a mode: 1 means no transform, 2 means
 * pan, 3 means zoom. After the mode and positions are updated, the event goes to the scale
 * detector. In pan mode at scale ≥ 1, or in zoom mode, the translation is clamped to the scaled
 * child and scale and translation are applied to it.
 */
package app.photoeditor.ui;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import ir.belmevik.smartphotoeditor.PinchZoomViewGroup;

public final class PinchZoomTouchListener implements View.OnTouchListener {

    public final PinchZoomViewGroup zoomView;
    public final ScaleGestureDetector detector;

    public PinchZoomTouchListener(PinchZoomViewGroup zoomView, ScaleGestureDetector detector) {
        this.zoomView = zoomView;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A single finger pans only when zoomed in with scrolling enabled; translate
                // stores the offset from the last rest position, e.g. startX 40 and down at x 100
                // give translateX 60, so a move to 130 gives lastX 70.
                if (zoomView.scale > 1.0F && zoomView.scrollEnabled) {
                    zoomView.pointerCount = 2;
                    zoomView.translateX = event.getX() - zoomView.startX;
                    zoomView.translateY = event.getY() - zoomView.startY;
                    zoomView.focusX = event.getX();
                    zoomView.focusY = event.getY();
                } else {
                    zoomView.pointerCount = 1;
                }
                break;
            // A second finger switches to zoom mode if zoom is enabled; setting dragging skips the
            // small-move filter below.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (zoomView.zoomEnabled) {
                    zoomView.pointerCount = 3;
                } else {
                    zoomView.pointerCount = 1;
                }
                zoomView.dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Before dragging starts, a move smaller than 15 px on both axes is consumed, so
                // taps do not shift the content.
                if (!zoomView.dragging) {
                    // There's a small movement here, ignore!
                    float deltaX = Math.abs(zoomView.focusX - event.getX());
                    float deltaY = Math.abs(zoomView.focusY - event.getY());

                    if (deltaX < 15F && deltaY < 15F) {
                        return true;
                    }
                }

                // While panning, the new position is the touch point minus the offset captured at
                // ACTION_DOWN.
                if (zoomView.pointerCount == 2 && zoomView.scrollEnabled) {
                    zoomView.lastX = event.getX() - zoomView.translateX;
                    zoomView.lastY = event.getY() - zoomView.translateY;
                }
                zoomView.dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (zoomView.scrollEnabled) {
                    zoomView.pointerCount = 2;
                } else {
                    zoomView.pointerCount = 1;
                }
                // Resets the focus point so the small-move filter measures from here; returning
                // early skips the detector and transform update for this event.
                zoomView.focusY = event.getY();
                zoomView.focusX = event.getX();
                zoomView.dragging = false;
                return true;
            case MotionEvent.ACTION_UP:
                zoomView.pointerCount = 1;
                // Saves the final pan position as the rest position for the next ACTION_DOWN.
                zoomView.startX = zoomView.lastX;
                zoomView.startY = zoomView.lastY;
                zoomView.dragging = false;
                break;
        }

        detector.onTouchEvent(event);
        if ((zoomView.pointerCount == 2 && zoomView.scale >= 1.0F) || zoomView.pointerCount == 3) {
            // Stops the parent from intercepting, so it cannot steal the gesture while panning or
            // zooming.
            zoomView.getParent().requestDisallowInterceptTouchEvent(true);
            // Maximum offset is (w − w/s)/2·s; e.g. width 1000 at scale 2 gives (1000−500)/2·2 =
            // 500, so lastX is clamped to −500…500.
            float maxTx = ((zoomView.getChildAt(0).getWidth() - (zoomView.getChildAt(0).getWidth() / zoomView.scale)) / 2) * zoomView.scale;
            float maxTy = ((zoomView.getChildAt(0).getHeight() - (zoomView.getChildAt(0).getHeight() / zoomView.scale)) / 2) * zoomView.scale;

            zoomView.lastX = Math.min(Math.max(zoomView.lastX, -maxTx), maxTx);
            zoomView.lastY = Math.min(Math.max(zoomView.lastY, -maxTy), maxTy);
            if (zoomView.zoomEnabled) {
                zoomView.getChildAt(0).setScaleX(zoomView.scale);
                zoomView.getChildAt(0).setScaleY(zoomView.scale);
            }
            if (zoomView.scrollEnabled) {
                zoomView.getChildAt(0).setTranslationX(zoomView.lastX);
                zoomView.getChildAt(0).setTranslationY(zoomView.lastY);
            }
        }
        // Every event is consumed, including those filtered as small moves.
        return true;
    }
}

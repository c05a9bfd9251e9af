/*
 * Moves an item view by the finger's movement in raw screen coordinates, clamped so the item stays
 * within the photo ImageView's width and height. DOWN records the start, each MOVE shifts the view
 * by the change since the last event, and UP ends the gesture as a click.
 */
package editing;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import edithistory.EditorViewState;
import ir.belmevik.smartphotoeditor.LayerChangeListener;

/**
 * Touch handling of an item on the photo: a drag moves it, kept inside the photo's view.
 */
public final class ItemOps implements View.OnTouchListener {
    public final ImageView imageView;
    public final LayerChangeListener changeListener;
    public final EditorViewState viewState;
    /**
     * Last raw position seen; DOWN sets it so the first MOVE measures from the touch point.
     */
    private float lastX;
    private float lastY;

    public ItemOps(ImageView imageView, LayerChangeListener changeListener, EditorViewState viewState) {
        this.imageView = imageView;
        this.changeListener = changeListener;
        this.viewState = viewState;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Raw screen coordinates are used because the view moves under the finger, so
                // coordinates relative to the view would shift with every step.
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                lastX = event.getRawX();
                lastY = event.getRawY();
                // The largest position that keeps the item inside: an image 1000 wide and an item
                // 200 wide give 800; an item wider than the image gives 0, which pins it to the
                // left.
                float maxX = Math.max(0, imageView.getWidth() - view.getWidth());
                float maxY = Math.max(0, imageView.getHeight() - view.getHeight());
                // Clamped to 0 through maxX: with maxX 800, x 790 and dx 30, the sum 820 becomes
                // 800.
                view.setX(Math.min(Math.max(view.getX() + dx, 0), maxX));
                view.setY(Math.min(Math.max(view.getY() + dy, 0), maxY));
                return true;
            }
            case MotionEvent.ACTION_UP:
                // The listener consumes the whole gesture, so performClick is what lets click
                // listeners and accessibility see a tap.
                view.performClick();
                return true;
            default:
                // Other actions, including ACTION_CANCEL, are left unconsumed.
                return false;
        }
    }
}

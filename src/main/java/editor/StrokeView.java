/*
 * A drawing view over the photo. A touch gesture builds a Stroke in current with a fresh paint
 * taken from the brush fields; on lift the stroke goes through finishStroke, which pushes it on
 * undoStack, empties redoStack and tells strokeCallback. onDraw paints every kept stroke and then
 * the one still being drawn.
 */
package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import drawing.Stroke;

/**
 * Brush layer of the photo editor. While drawing is on, a finger drag draws a stroke in the brush
 * colour and size; finished strokes are kept in undoStack (undo moves them to redoStack).
 */
public class StrokeView extends View {
    public final Stack<Stroke> undoStack = new Stack<>();
    public final Stack<Stroke> redoStack = new Stack<>();
    public StrokeCallback strokeCallback;
    /**
     * False by default, so the view draws nothing and lets touches pass.
     */
    public boolean drawingEnabled;
    public int brushColor = Color.parseColor("#1E88E5");
    /**
     * Brush changes affect only strokes started afterwards, because the paint is made when a
     * stroke begins.
     */
    public float brushSize = 12f;
    /**
     * Null between strokes; set on DOWN and cleared after UP.
     */
    private Stroke current;

    public StrokeView(Context context) {
        this(context, null);
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(brushColor);
        paint.setStrokeWidth(brushSize);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            // Returning false leaves the touch to the views beneath.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new Paint per stroke keeps a stroke's colour and width fixed when brushColor
                // or brushSize change later.
                current = new Stroke(new Path(), newPaint());
                current.path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The guard covers a MOVE with no DOWN seen, such as when drawing is turned on
                // mid-gesture.
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    // The lift point is added, so a tap with no movement still ends the path at
                    // its own point.
                    current.path.lineTo(x, y);
                    finishStroke(current);
                    current = null;
                }
                break;
            default:
                break;
        }
        // Every handled event redraws, so the stroke in progress shows as it grows.
        invalidate();
        return true;
    }

    /**
     * Keeps a drawn stroke; a new stroke empties the redo stack.
     */
    public final void finishStroke(Stroke stroke) {
        // Pushing before clearing redo and calling back means the callback already sees the new
        // stroke; a new stroke makes earlier undone strokes unrecoverable.
        undoStack.push(stroke);
        redoStack.clear();
        if (strokeCallback != null) {
            strokeCallback.onStrokeFinished(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A Stack iterates from the bottom, oldest first, so newer strokes paint over older ones.
        for (Stroke stroke : undoStack) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
    }
}

/*
 * Horizontal pill-shaped gradient bar that picks a color by sampling its own rendered pixels. A
 * size change lays out the bar and shader and marks the sample bitmap stale; the next draw paints
 * the bar and captures the drawing cache as that bitmap; each touch clamps x into the bar and
 * reads the pixel at mid-height. The color goes to applyColor on the owner of the listener, which
 * is cast to HorizontalColorListener, on layout, on each touch and when the listener is set.
 */
package ir.belmevik.smartphotoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.bmobile.order.R;

public class HorizontaSlideColorPicker extends View {
    /**
     * Stops are spread evenly along the bar, because the shader is given no position array.
     */
    public static final int[] DEFAULT_COLORS = new int[]{
            Color.rgb(0, 0, 0), Color.rgb(255, 255, 255), Color.rgb(255, 0, 0), Color.rgb(255, 255, 0), Color.rgb(0, 255, 0),
            Color.rgb(0, 255, 255), Color.rgb(0, 0, 255), Color.rgb(255, 0, 255),
            Color.rgb(255, 0, 0)
    };
    public int width;
    public int height;
    public int centerY;
    public int borderColor;
    public float borderWidth;
    public float radius;
    public int[] colors;
    public Paint fillPaint;
    public Paint borderPaint;
    public Path path;
    public RectF bounds;
    public Bitmap bitmap;
    /**
     * True whenever the drawn pixels may differ from bitmap; onDraw recaptures and clears it.
     */
    public boolean bitmapDirty = true;
    public int color;
    public final Rect hitRect = new Rect();
    /**
     * Set once a move leaves the widened hit area and kept until ACTION_UP.
     */
    public boolean dragging=false;
    public OnColorChangeListener listener;
    public HorizontaSlideColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 0 border color (white), 1 border width (5 px), 2 color
        // array resource, 3 initial color (black).
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HorizontaSlideColorPicker,
                0, 0);
        try {
            borderColor = typedArray.getColor(0, Color.WHITE);
            color=typedArray.getColor(3,Color.BLACK);
            borderWidth = typedArray.getDimension(1, 5);
            int arrayId = typedArray.getResourceId(2, 0);
            // A missing array resource reads as 0, which selects the built-in colors.
            if (arrayId == 0) {
                colors = DEFAULT_COLORS;
            } else {
                colors = typedArray.getResources().getIntArray(arrayId);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }
        setWillNotDraw(false);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        path = new Path();
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        // Enables the drawing cache that onDraw reads back as the sample bitmap.
        setDrawingCacheEnabled(true);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
    }
    /**
     * For a 400 × 40 view with border 5: centerY 20, radius 15, bounds x 20..380 and y 5..35, with
     * the round caps centered at x 20 and x 380.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerY = height / 2;
        radius = (height / 2f) - borderWidth;
        bounds = new RectF(borderWidth + radius, centerY - radius,
                width - (borderWidth + radius), centerY + radius);
        // CLAMP extends the end colors beyond the straight part, so the caps show the first and
        // last colors.
        LinearGradient shader = new LinearGradient(bounds.left, 0f, bounds.right, 0f, colors,
                null, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        bitmapDirty = true;
        if(listener!=null){
            ((HorizontalColorListener) listener).owner.applyColor(color);
        }
        invalidate();
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Keeps the sample on the straight part: with the bounds above, a touch at x 500 reads x
        // 380 and one at x -10 reads x 20.
        float x = Math.min(event.getX(), bounds.right);
        x = Math.max(bounds.left, x);
        // Relies on onDraw having run once, since bitmap is assigned only there.
        color=bitmap.getPixel((int) x, height / 2);
        if(listener!=null){
            ((HorizontalColorListener) listener).owner.applyColor(color);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dragging = false;
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            // The hit rectangle is grown by the view's width on every side, so dragging is flagged
            // only after the finger moves that far outside the view.
            getHitRect(hitRect);
            hitRect.inset(-getWidth(),-getWidth());
            if(!hitRect.contains((int) (getLeft()+event.getX()),(int)(getTop()+event.getY()))||dragging){
               dragging=true;
               x=event.getRawX();
            }
        }
        return true;
    }
    @SuppressLint("ClickableViewAccessibility")
    public void setListener(OnColorChangeListener listener) {
        // Sends the current color at once, so a new listener starts in step with the picker.
        this.listener = listener;
        if(listener!=null)((HorizontalColorListener) listener).owner.applyColor(color);
    }

    public int getColor() {
        return color;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt from empty on every draw.
        path.reset();
        path.addCircle(borderWidth + radius, centerY, radius, Path.Direction.CW);
        path.addRect(bounds, Path.Direction.CW);
        path.addCircle(width - (borderWidth + radius), centerY, radius, Path.Direction.CW);
        // The stroke is drawn before the fill, so the fill covers the inner half of the border
        // line.
        canvas.drawPath(path, borderPaint);
        canvas.drawPath(path, fillPaint);
        // The cache is captured after this frame's drawing and one more draw is requested;
        // clearing the flag stops this from repeating.
        if(bitmapDirty){
            bitmap=getDrawingCache();
            bitmapDirty=false;
            invalidate();
        }
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * Radius, bounds and shader are recomputed only once laid out; before that onSizeChanged picks
     * up the new width.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        if (bounds != null) {
            radius = (height / 2f) - borderWidth;
            bounds = new RectF(borderWidth + radius, centerY - radius,
                    width - (borderWidth + radius), centerY + radius);
            fillPaint.setShader(new LinearGradient(bounds.left, 0f, bounds.right, 0f, colors,
                    null, Shader.TileMode.CLAMP));
        }
        bitmapDirty=true;
        invalidate();
    }

    /**
     * Marks the sample bitmap stale. The shader is rebuilt now if the view is laid out, otherwise
     * on the next size change.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        if (bounds != null) {
            fillPaint.setShader(new LinearGradient(bounds.left, 0f, bounds.right, 0f, colors,
                    null, Shader.TileMode.CLAMP));
        }
        bitmapDirty=true;
        invalidate();
    }

    /**
     * Has no methods; the color is delivered through a cast to HorizontalColorListener instead.
     */
    public interface OnColorChangeListener{
    }
}

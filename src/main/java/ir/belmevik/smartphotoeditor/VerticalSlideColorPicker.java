/*
 * Vertical pill-shaped gradient bar that picks a color by sampling its own rendered pixels and
 * also reports a horizontal drag position. After layout it builds the bar and shader, draws them
 * and captures the drawing cache as the sample bitmap; each touch clamps y into the bar and reads
 * the pixel on the center column. The listener gets the color on layout, on each touch and when
 * set, start and end calls at finger down and up, and a position once a move leaves the widened
 * hit area.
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

public class VerticalSlideColorPicker extends View {
    public static final int[] DEFAULT_COLORS = new int[]{
            Color.rgb(0, 0, 0), Color.rgb(255, 255, 255), Color.rgb(255, 0, 0), Color.rgb(255, 255, 0), Color.rgb(0, 255, 0),
            Color.rgb(0, 255, 255), Color.rgb(0, 0, 255), Color.rgb(255, 0, 255),
            Color.rgb(255, 0, 0)
    };
    /**
     * Initial color when the attributes give none.
     */
    public static final int DEFAULT_COLOR=Color.parseColor("#1E88E5");
    public int width;
    public int height;
    public int centerX;
    public int borderColor;
    public float borderWidth;
    public float radius;
    public int[] colors;
    public Paint fillPaint;
    public Paint borderPaint;
    public Path path;
    public RectF bounds;
    public Bitmap bitmap;
    public boolean bitmapDirty = true;
    public int color;
    public final Rect hitRect = new Rect();
    public boolean dragging=false;
    public OnColorChangeListener listener;
    /**
     * Display width in pixels, used to turn a drag's raw x into a 0..1 position.
     */
    public int screenWidth;

    public VerticalSlideColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the horizontal picker's styleable with the same indices: 0 border color, 1 border
        // width, 2 color array, 3 initial color, which here defaults to DEFAULT_COLOR.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HorizontaSlideColorPicker,
                0, 0);
        try {
            borderColor = typedArray.getColor(0, Color.WHITE);
            color=typedArray.getColor(3,DEFAULT_COLOR);
            borderWidth = typedArray.getDimension(1, 5);
            int arrayId = typedArray.getResourceId(2, 0);
            if (arrayId == 0) {
                colors = DEFAULT_COLORS;
            } else {
                colors = typedArray.getResources().getIntArray(arrayId);
            }
        } finally {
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
        setDrawingCacheEnabled(true);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
    }
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerX = width / 2;
        // For a 40 × 400 view with border 5: centerX 20, radius 15, bounds x 5..35 and y 20..380,
        // with the caps centered at y 20 and y 380.
        radius = (width / 2f) - borderWidth;
        bounds = new RectF(centerX-radius,borderWidth + radius,
                centerX+radius, height -(radius+borderWidth));
        // The gradient runs top to bottom over the straight part with evenly spaced stops; CLAMP
        // gives the caps the end colors.
        LinearGradient shader = new LinearGradient(0f,bounds.top,  0f,bounds.bottom, colors,
                null, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        bitmapDirty = true;
        if(listener!=null){
            listener.onColorChanged(color);
        }
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt from empty on every draw.
        path.reset();
        path.addCircle(centerX, borderWidth + radius, radius, Path.Direction.CW);
        path.addRect(bounds, Path.Direction.CW);
        path.addCircle(centerX, height - (borderWidth + radius), radius, Path.Direction.CW);
        // The fill drawn over the stroke hides the stroke's inner half.
        canvas.drawPath(path, borderPaint);
        canvas.drawPath(path, fillPaint);
        // Captures the cache on the first draw after a change and schedules one more draw.
        if(bitmapDirty){
            bitmap=getDrawingCache();
            bitmapDirty=false;
            invalidate();
        }
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With the bounds above, y 500 samples row 380 and y 0 samples row 20, always on column
        // width / 2.
        float y = Math.min(event.getY(), bounds.bottom);
        y = Math.max(bounds.top, y);
        // Needs bitmap from an earlier onDraw.
        color=bitmap.getPixel(width /2, (int) y);
        if(listener!=null){
            listener.onColorChanged(color);
        }
        // ACTION_DOWN calls onTouchStart and ACTION_UP calls onTouchEnd.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dragging = false;
            if(listener!=null){
                listener.onTouchEnd();
            }
        }
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            if(listener!=null){
                listener.onTouchStart();
            }
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            getHitRect(hitRect);
            // Widening by the view width on every side means moves near the bar only change the
            // color; once a move goes outside, every later move until ACTION_UP also reports a
            // position.
            hitRect.inset(-getWidth(),-getWidth());
            if(!hitRect.contains((int) (getLeft()+event.getX()),(int)(getTop()+event.getY()))||dragging){
                dragging=true;
                // Maps raw x so the screen's left edge gives 1 and its right edge about 0: on a
                // 1080-pixel screen, raw x 270 gives 0.75.
                float x=1-(event.getRawX()/screenWidth);
                if(listener!=null)listener.onPositionChanged(x);
            }
        }
        return true;
    }



    @SuppressLint("ClickableViewAccessibility")
    public void setListener(OnColorChangeListener listener) {
        this.listener = listener;
        // Pushes the current color immediately so the new listener starts in step.
        if(listener!=null)listener.onColorChanged(color);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * Geometry is recomputed only after layout; before that onSizeChanged uses the new width.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        if (bounds != null) {
            radius = (width / 2f) - borderWidth;
            bounds = new RectF(centerX-radius,borderWidth + radius,
                    centerX+radius, height -(radius+borderWidth));
            fillPaint.setShader(new LinearGradient(0f,bounds.top,  0f,bounds.bottom, colors,
                    null, Shader.TileMode.CLAMP));
        }
        bitmapDirty=true;
        invalidate();
    }

    /**
     * Marks the sample bitmap stale. The shader is rebuilt at once if the view has been laid out.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        if (bounds != null) {
            fillPaint.setShader(new LinearGradient(0f,bounds.top,  0f,bounds.bottom, colors,
                    null, Shader.TileMode.CLAMP));
        }
        bitmapDirty=true;
        invalidate();
    }

    /**
     * Callbacks for color, drag position and touch start and end; all are called from this view's
     * touch, layout and setListener methods.
     */
    public interface OnColorChangeListener{
        void onPositionChanged(float position);
        void onTouchStart();
        void onTouchEnd();
        void onColorChanged(int color);
    }
}

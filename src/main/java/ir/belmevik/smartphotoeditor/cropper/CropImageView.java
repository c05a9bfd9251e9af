/*
 * Lets the user pick a crop rectangle on a bitmap. The bitmap is drawn scaled to fit and centred.
 * The crop is converted to view coordinates for drawing and hit tests through one scale factor and
 * the image's offset. ACTION_DOWN chooses which edges, or the whole window, a drag moves;
 * ACTION_MOVE converts the finger's travel to bitmap pixels and applies it with clamping; any
 * other action ends the drag. Until setImageBitmap is called, the view draws nothing and ignores
 * touches.
 */
package ir.belmevik.smartphotoeditor.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop window over it. A drag near an edge or corner moves
 * that edge; a drag inside moves the window. The crop is kept in bitmap pixels.
 */
public class CropImageView extends View {
    /**
     * Smallest width and height an edge drag may leave, in bitmap pixels.
     */
    private static final float MIN_SIZE = 32f;
    private Bitmap bitmap;
    /** Crop in bitmap pixels. */
    private final RectF crop = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set at ACTION_DOWN and cleared by every action other than MOVE.
     */
    private int dragMode;
    /**
     * Previous touch point in view pixels, so each MOVE applies only the travel since the last
     * event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(Color.argb(140, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(4f);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap resets the crop to the whole image: an 800x600 bitmap gives 0,0,800,600.
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /**
     * Sets the crop in bitmap pixels, kept inside the bitmap.
     */
    public void setCropRect(Rect rect) {
        if (bitmap == null) {
            return;
        }
        crop.set(rect);
        // Clips to the bitmap: a rect of 100,100,900,500 on an 800x600 bitmap becomes
        // 100,100,800,500.
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /**
     * The crop in bitmap pixels.
     */
    public Rect getCropRect() {
        Rect rect = new Rect();
        // Rounded to whole pixels, then clipped again so rounding cannot reach past the bitmap
        // edge.
        crop.round(rect);
        if (bitmap != null) {
            rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return rect;
    }

    public Rect getCurrentCroppingRect() {
        return getCropRect();
    }

    /**
     * The crop window in view coordinates.
     */
    public RectF getCropWindowRect() {
        float scale = scale();
        RectF image = imageRect();
        return new RectF(image.left + crop.left * scale, image.top + crop.top * scale,
                image.left + crop.right * scale, image.top + crop.bottom * scale);
    }

    private float scale() {
        // Before layout, or without a bitmap, the scale falls back to 1, which keeps the divisions
        // in ACTION_MOVE away from zero.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        // Fit scale: the smaller ratio keeps the whole bitmap visible, so a 1000x500 view over an
        // 800x600 bitmap gives min(1.25, 0.833) = 0.833.
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private RectF imageRect() {
        if (bitmap == null) {
            return new RectF();
        }
        float scale = scale();
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        // Centres the scaled image; with the numbers above, w = 666.7, h = 500, left = 166.7 and
        // top = 0.
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = imageRect();
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);
        RectF window = getCropWindowRect();
        // Four strips shade the image outside the window: full-width bands above and below it,
        // then side pieces between them, so no area is shaded twice.
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        canvas.drawRect(window, borderPaint);
    }

    // Drag modes as bits: 1 left, 2 top, 4 right, 8 bottom; 16 moves the whole window.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF window = getCropWindowRect();
                // Grab distance in view pixels around each edge; it does not change with the
                // bitmap's scale.
                float touch = 48f;
                dragMode = 0;
                // Near a corner two bits are set, for example top-left gives 1|2 = 3, so both
                // edges move together.
                if (Math.abs(x - window.left) < touch) dragMode |= 1;
                if (Math.abs(y - window.top) < touch) dragMode |= 2;
                if (Math.abs(x - window.right) < touch) dragMode |= 4;
                if (Math.abs(y - window.bottom) < touch) dragMode |= 8;
                // Inside the window but away from every edge, the whole window moves; outside
                // everything, false is returned so the view does not take the gesture.
                if (dragMode == 0 && window.contains(x, y)) dragMode = 16;
                lastX = x;
                lastY = y;
                return dragMode != 0;
            }
            case MotionEvent.ACTION_MOVE: {
                float scale = scale();
                // Finger travel divided by the scale gives bitmap pixels: 50 view pixels at scale
                // 0.5 is 100 bitmap pixels.
                float dx = (x - lastX) / scale;
                float dy = (y - lastY) / scale;
                lastX = x;
                lastY = y;
                float maxW = bitmap.getWidth();
                float maxH = bitmap.getHeight();
                if (dragMode == 16) {
                    // The offset is clamped so the window stops at the bitmap edges without
                    // changing size: with crop.left at 10, a dx of -30 becomes -10.
                    dx = Math.max(-crop.left, Math.min(dx, maxW - crop.right));
                    dy = Math.max(-crop.top, Math.min(dy, maxH - crop.bottom));
                    crop.offset(dx, dy);
                } else {
                    // Each edge stays inside the bitmap and at least MIN_SIZE from its opposite
                    // edge; with right at 300, left cannot pass 268.
                    if ((dragMode & 1) != 0) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - MIN_SIZE));
                    if ((dragMode & 2) != 0) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - MIN_SIZE));
                    if ((dragMode & 4) != 0) crop.right = Math.min(maxW, Math.max(crop.right + dx, crop.left + MIN_SIZE));
                    if ((dragMode & 8) != 0) crop.bottom = Math.min(maxH, Math.max(crop.bottom + dy, crop.top + MIN_SIZE));
                }
                invalidate();
                return true;
            }
            default:
                // UP, CANCEL and any other action end the drag; later MOVE events without a new
                // DOWN change nothing.
                dragMode = 0;
                return true;
        }
    }
}

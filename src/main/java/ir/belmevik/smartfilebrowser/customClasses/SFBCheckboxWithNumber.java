/*
 * Round checkbox that shows a number: a ring with a hole, a filled disk, an outline and the number
 * text are drawn in that order. The drawing state lives in fillRadius, holeRadius and textScale;
 * applyChecked sets them at once or starts a 0-to-1 animator whose updates go to
 * CheckAnimatorUpdateListener or UncheckAnimatorUpdateListener. Ring and text are first drawn into
 * square offscreen bitmaps created in onSizeChanged, so onDraw depends on that having run, since
 * bounds, both bitmaps and maxRadius come from it.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.bmobile.order.R;

import ui.CheckAnimatorUpdateListener;
import ui.UncheckAnimatorUpdateListener;

public class SFBCheckboxWithNumber extends View {

    public boolean checked;
    public Paint fillPaint;
    public Paint ringPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public float textSize;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth = 12;
    public int textColor;
    public int number = 0;
    /**
     * fillRadius, holeRadius and textScale are the animated state: checked means full disk, no
     * hole and text scale 1; unchecked means no disk, a hole as large as the ring and scale 0.
     */
    public float fillRadius;
    public float holeRadius;
    public float textScale;
    public long animationDuration = 300;
    public float maxRadius;
    public Canvas ringCanvas;
    public Bitmap ringBitmap;
    public Rect bounds;
    public Paint clearPaint;
    public ValueAnimator animator;
    public Bitmap textBitmap;
    public Canvas textCanvas;
    public Paint bitmapPaint;
    public Paint layerPaint;

    public SFBCheckboxWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // clearPaint erases pixels inside ringBitmap to cut the hole; layerPaint below erases the
        // whole text bitmap before each redraw.
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        layerPaint.setColor(Color.WHITE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SFBCheckboxWithNumber);
            try {
                animationDuration = a.getInteger(3, 300);
                textSize = a.getDimension(0, getResources().getDimension(R.dimen.sfb_text_size_14));
                fillColor = a.getColor(4, Color.parseColor("#00b8e9"));
                strokeColor = a.getColor(5, Color.WHITE);
                strokeWidth = a.getDimension(6, 12);
                textColor = a.getColor(1, Color.WHITE);
                boolean isChecked = a.getBoolean(2, false);
                fillPaint.setColor(fillColor);
                ringPaint.setColor(Color.WHITE);
                strokePaint.setColor(strokeColor);
                strokePaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(textColor);
                textPaint.setTextSize(textSize);
                // maxRadius is still 0 here, so the radii set now are replaced in onSizeChanged,
                // and invalidate is false since the view is not laid out; a false attribute
                // returns at once because checked already starts false.
                applyChecked(isChecked, false, false);
            } finally {
                a.recycle();
            }
        }
    }

    public final void applyChecked(boolean selected, boolean animate, boolean invalidate) {
        // Repeating the current state is a no-op, so a second call neither restarts nor cancels a
        // running animation.
        if (this.checked == selected)
            return;
        this.checked = selected;
        if (selected) {
            if (animate) {
                // Any running animation is cancelled first so only one animator updates the
                // drawing state at a time.
                if (animator != null) {
                    animator.cancel();
                }
                animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(animationDuration);
                animator.addUpdateListener(new CheckAnimatorUpdateListener(this));
                animator.start();
            } else {
                fillRadius = maxRadius;
                holeRadius = 0;
                textScale = 1;
                if (invalidate)
                    invalidate();
            }
        } else {
            if (animate) {
                if (animator != null) {
                    animator.cancel();
                }
                animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(animationDuration);
                animator.addUpdateListener(new UncheckAnimatorUpdateListener(this));
                animator.start();
            } else {
                fillRadius = 0;
                holeRadius = maxRadius;
                textScale = 0;
                if (invalidate) {
                    invalidate();
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmaps are square with side min(w, h); a zero width or height makes Bitmap.createBitmap
        // throw.
        bounds = new Rect(0, 0, w, h);
        float size = Math.min(w, h);
        ringBitmap = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        ringCanvas = new Canvas(ringBitmap);
        // Example: a 96x96 view with strokeWidth 12 gives maxRadius 36; onDraw strokes the outline
        // at radius 42 with width 12, covering radii 36 to 48, so it ends at the view's edge.
        maxRadius = (size / 2) - strokeWidth;
        // Only the radii are reset here; textScale keeps its value.
        if (checked) {
            fillRadius = maxRadius;
            holeRadius = 0;
        } else {
            fillRadius = 0;
            holeRadius = maxRadius;
        }
        textBitmap = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        textCanvas = new Canvas(textBitmap);
    }

    public int getNumber() {
        return number;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = bounds.width() / 2f;
        float cy = bounds.height() / 2f;
        // The ring is skipped when the hole covers it fully; otherwise the full circle is
        // repainted before the hole is cleared, which also fills in a larger hole left from the
        // previous frame.
        if (holeRadius != maxRadius) {
            ringCanvas.drawCircle(cx, cy, maxRadius, ringPaint);
            ringCanvas.drawCircle(cx, cy, holeRadius, clearPaint);
            canvas.drawBitmap(ringBitmap, 0, 0, bitmapPaint);
        }
        if (fillRadius != 0) {
            canvas.drawCircle(cx, cy, fillRadius, fillPaint);
        }
        canvas.drawCircle(cx, cy, maxRadius + (strokeWidth / 2), strokePaint);
        // Clearing the whole text bitmap first drops the previous frame's number, which could
        // differ in value or scale.
        textCanvas.drawPaint(layerPaint);
        if (textScale != 0) {
            textCanvas.save();
            // Scaling about the centre makes the number grow or shrink in place.
            textCanvas.scale(textScale, textScale, cx, cy);
            textCanvas.drawText(String.valueOf(number), cx, cy, textPaint);
            textCanvas.restore();
        }
        // drawText puts the baseline at cy, so the bitmap is shifted down by maxRadius/2 -
        // strokeWidth/2; with maxRadius 36 and stroke 12 that is 12 px.
        canvas.drawBitmap(textBitmap, 0, (maxRadius / 2) - strokeWidth / 2, bitmapPaint);
    }

    /**
     * Takes effect on the next animator created by applyChecked.
     */
    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void setChecked(boolean checked) {
        // Public check changes always animate and redraw.
        applyChecked(checked, true, true);
    }

    public void setFillColor(@ColorInt int fillColor) {
        if (this.fillColor != fillColor) {
            this.fillColor = fillColor;
            fillPaint.setColor(fillColor);
            invalidate();
        }
    }

    public void setNumber(int number) {
        if (this.number != number) {
            this.number = number;
            invalidate();
        }
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            strokePaint.setColor(strokeColor);
            invalidate();
        }
    }

    /**
     * The paint, outline radius and text offset use the new width at once; maxRadius keeps the old
     * one until the next onSizeChanged.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
            invalidate();
        }
    }

    public void setTextColor(@ColorInt int textColor) {
        if (this.textColor != textColor) {
            this.textColor = textColor;
            textPaint.setColor(textColor);
            invalidate();
        }
    }

    public void setTextSize(float textSize) {
        if (this.textSize != textSize) {
            this.textSize = textSize;
            textPaint.setTextSize(textSize);
            invalidate();
        }
    }
}

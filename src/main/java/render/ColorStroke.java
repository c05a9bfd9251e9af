/*
 * Draws a shape stroke whose color comes from a keyframe color animation, while BaseStroke handles
 * the paint and geometry. The constructor converts the stroke's cap and join codes into Paint
 * values, registers the color animation with the owning layer and listens to its updates. Each
 * draw blends the animation's start and end colors into the paint and applies an optional color
 * filter before handing off to the base class. addValueCallback lets a caller override the color,
 * or install, replace or clear a color-filter animation that the layer also tracks.
 */
package render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.graphics.DrawableTranscoder;
import drawable.DrawableHost;
import drawable.Property;
import keyframe.ColorAnimation;
import keyframe.ColorKeyframeAnimation;
import keyframe.ValueCallbackKeyframeAnimation;
import layers.BaseLayer;
import shape.ShapeStroke;

public final class ColorStroke extends BaseStroke {
    public final String name;
    public final boolean hidden;
    public final ColorAnimation colorAnimation;
    public final BaseLayer baseLayer;
    /**
     * Stays null until a COLOR_FILTER callback is set, and draw checks for null before using it.
     */
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public ColorStroke(DrawableHost host, BaseLayer layer, ShapeStroke stroke) {
        // The cap and join codes are converted before any field is set, so a zero code makes the
        // constructor throw.
        super(host, layer, ColorStroke.toCap(stroke.capType), ColorStroke.toJoin(stroke.joinType), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
        this.baseLayer = layer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        ColorAnimation animation = (ColorAnimation) stroke.color.createAnimation();
        this.colorAnimation = animation;
        // Adding the animation to the layer and listening to it means the layer advances it and
        // its changes notify this stroke.
        animation.addUpdateListener(this);
        layer.addAnimation(animation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke returns before the paint is touched or the base draw runs.
        if(this.hidden) {
            return;
        }

        // colorAnimation must be a ColorKeyframeAnimation, because it is cast here for the blend
        // and for both end colors.
        int color = ((ColorKeyframeAnimation) this.colorAnimation).blendColors(((ColorKeyframeAnimation) this.colorAnimation).getStartColor(), ((ColorKeyframeAnimation) this.colorAnimation).getEndColor());
        this.paint.setColor(color);
        if(this.colorFilterAnimation != null) {
            this.paint.setColorFilter((ColorFilter)this.colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public void addValueCallback(DrawableTranscoder callback, Object property) {
        // The base class receives every property before the color-specific cases are checked.
        super.addValueCallback(callback, property);
        if(property == Property.COLOR) {
            this.colorAnimation.setValueCallback(callback);
            return;
        }

        if(property == Property.COLOR_FILTER) {
            // The old filter animation is removed from the layer before it is replaced, so the
            // layer no longer tracks it.
            if(this.colorFilterAnimation != null) {
                this.baseLayer.removeAnimation(this.colorFilterAnimation);
            }

            if(callback == null) {
                this.colorFilterAnimation = null;
                return;
            }

            this.colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback, null);
            this.colorFilterAnimation.addUpdateListener(this);
            this.baseLayer.addAnimation(this.colorFilterAnimation);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    // A type of 0 stands for a missing value
    private static Paint.Cap toCap(int capType) {
        // Codes 1, 2 and 3 map to BUTT, ROUND and SQUARE, and any other nonzero code also gives
        // SQUARE.
        switch(capType) {
            case 0: {
                throw new NullPointerException();
            }
            case 1: {
                return Paint.Cap.BUTT;
            }
            case 2: {
                return Paint.Cap.ROUND;
            }
            case 3: {
                return Paint.Cap.SQUARE;
            }
        }

        return Paint.Cap.SQUARE;
    }

    private static Paint.Join toJoin(int joinType) {
        // Codes 1, 2 and 3 map to MITER, ROUND and BEVEL, and code 0 throws just as it does in
        // toCap.
        switch(joinType) {
            case 0: {
                throw new NullPointerException();
            }
            case 1: {
                return Paint.Join.MITER;
            }
            case 2: {
                return Paint.Join.ROUND;
            }
            case 3: {
                return Paint.Join.BEVEL;
            }
        }

        return null;
    }
}

/*
 * LinearLayout whose background is a rounded-corner drawable, with corner radii and fill color
 * read from XML attributes and the color kept on the drawable's paint.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import ui.RoundedBackgroundDrawable;

public class RoundViewGroup extends LinearLayout {

    public int backgroundColor = Color.WHITE;
    public RoundedBackgroundDrawable roundedDrawable;

    public RoundViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundedDrawable = new RoundedBackgroundDrawable();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.bmobile.order.R.styleable.RoundViewGroup);
            // Styleable entries are read by index: 4 is the color, 0 to 3 the corner radii, each
            // defaulting to 30 px; index 3 feeds the bottom-right slot and index 2 the
            // bottom-left.
            backgroundColor = a.getColor(4, Color.WHITE);
            float topLeftCornerRadius = a.getDimension(0, 30);
            float topRightCornerRadius = a.getDimension(1, 30);
            float bottomRightCornerRadius = a.getDimension(3, 30);
            float bottomLeftCornerRadius = a.getDimension(2, 30);
            roundedDrawable.setCornerRadii(topLeftCornerRadius,topRightCornerRadius,bottomRightCornerRadius,bottomLeftCornerRadius);
        }
        roundedDrawable.paint.setColor(backgroundColor);
        roundedDrawable.invalidateSelf();
        setBackground(roundedDrawable);
    }

    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        roundedDrawable.paint.setColor(backgroundColor);
        roundedDrawable.invalidateSelf();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}

/*
 * A Parcelable contract for sizes, limits and layout values. It exposes getters for each value and
 * setters only for padding and width, and implementations must also provide Parcelable's own
 * methods.
 */
package app.model2;

import android.os.Parcelable;

public interface Measurable extends Parcelable {
    int getHeight();

    int getWidth();

    int getDepth();

    int getGap();

    int getLimit();
    int getMargin();

    int getOrder();

    int getOffset();

    int getMinSize();
    int getMaxSize();

    int getPadding();
    float getRatio();
    float getScale();

    float getWeight();

    boolean isVisible();

    void setPadding(int value);

    void setWidth(int value);
}

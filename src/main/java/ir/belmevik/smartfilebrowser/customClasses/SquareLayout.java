/*
 * FrameLayout that measures as a square gallery cell, sized the same way as SquareImageView.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.bmobile.order.R;

public class SquareLayout extends FrameLayout
{

    public int itemSize = 0;

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int gapSize = getResources().getDimensionPixelSize(R.dimen.sfb_gallery_gap_size);
        int columns = getResources().getInteger(R.integer.sfb_gallery_grid);
        // Computed once from the screen width at construction: columns cells plus columns + 1 gaps
        // fill the width, with integer division dropping any remainder.
        itemSize = ((screenWidth - ( columns + 1) * gapSize) / columns);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both axes are forced to EXACTLY itemSize, so children are measured against the square,
        // not the parent's specs.
        int intermediateMeasureSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        super.onMeasure(intermediateMeasureSpec, intermediateMeasureSpec);
    }
}

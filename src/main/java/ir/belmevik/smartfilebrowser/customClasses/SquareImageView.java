/*
 * Image view that always measures as a square sized for one gallery grid cell.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

public class SquareImageView extends AppCompatImageView {

    public int itemSize = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int gapSize = getResources().getDimensionPixelSize(R.dimen.sfb_gallery_gap_size);
        int columns = getResources().getInteger(R.integer.sfb_gallery_grid);
        // Cell side is the screen width minus one gap per column plus one, divided by columns and
        // floored; e.g. 1080 px, 3 columns and 6 px gaps give (1080 - 24) / 3 = 352.
        itemSize = ((screenWidth - ( columns + 1) * gapSize) / columns);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored; the image is measured exactly itemSize on both axes.
        int intermediateMeasureSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        super.onMeasure(intermediateMeasureSpec, intermediateMeasureSpec);
    }
}

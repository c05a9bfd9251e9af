/*
 * A ListView that takes the full height of all its rows instead of scrolling them. setAdapter
 * measures every row and fixes the layout height, and onMeasure lets the list measure every child.
 */
package com.example.arcomdriver.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class WrapContentListView extends ListView {
    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        Adapter adapter = getAdapter();
        // A null adapter leaves the layout height as it was.
        if (adapter != null) {
            // make the 'WrapContentListView' wrap its content as if a scroll view
            int totalSize = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, this);
                listItem.measure(0, 0);
                totalSize += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            int dividerHeight = getDividerHeight();
            // For example, 3 rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154 px.
            params.height = totalSize + (dividerHeight * (adapter.getCount() - 1));
            setLayoutParams(params);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size within the MeasureSpec size bits, since the top two bits hold
        // the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

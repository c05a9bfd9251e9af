/*
 * Keeps one child of this horizontal row selected at a time. After inflation, each child gets a
 * click handler that calls setSelectedTab with its own index. setSelectedTab records the index,
 * marks only that child selected and, if the child is a TextView and a listener is set, passes its
 * text on.
 */
package com.example.arcomdriver.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs of which one is selected at a time. The tabs are the TextView children the
 * layout gives it (for the warehouse form "Active" and "Inactive"); tapping one, or
 * setSelectedTab, selects it and tells onSwitchListener the tab's text.
 */
public class SwitchMultiButton extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(String tabText);
    }

    public OnTabSelectedListener onSwitchListener;
    public int selectedTab = -1;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int tab = i;
            getChildAt(i).setOnClickListener(view -> setSelectedTab(tab));
        }
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == tab);
        }
        // getChildAt gives null for an index outside the children, such as the initial -1, so then
        // no child stays selected and the listener is not called. Selecting the current tab again
        // still notifies the listener.
        View child = getChildAt(tab);
        if (onSwitchListener != null && child instanceof TextView) {
            onSwitchListener.onTabSelected(((TextView) child).getText().toString());
        }
    }
}

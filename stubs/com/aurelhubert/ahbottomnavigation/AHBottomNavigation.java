// Stand-in for the AHBottomNavigation library (com.aurelhubert:ahbottomnavigation), which is not
// served: a row of tab buttons with only the members the file browser calls.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AHBottomNavigation extends LinearLayout {

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
    private final ArrayList<Button> buttons = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentItem = -1;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        Button button = new Button(getContext());
        button.setText(item.getTitle(getContext()));
        button.setGravity(Gravity.CENTER);
        final int position = items.size() - 1;
        button.setOnClickListener(v -> setCurrentItem(position));
        buttons.add(button);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public AHBottomNavigationItem getItem(int position) {
        return items.get(position);
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public Button getTabView(int position) {
        return buttons.get(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        boolean wasSelected = position == currentItem;
        currentItem = position;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == position);
        }
        if (listener != null) {
            // Here the listener's boolean result is ignored and currentItem is already set before
            // it runs; in the library, a false return leaves the tab unselected.
            listener.onTabSelected(position, wasSelected);
        }
    }
}

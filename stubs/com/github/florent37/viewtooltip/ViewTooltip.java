// A stand-in for the tooltip of com.github.florent37:viewtooltip (not served at the versions
// tried): the builder members the app calls, under the library's names. show() puts the text in a
// small popup next to the view and takes it away after the duration.
package com.github.florent37.viewtooltip;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewTooltip {
    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    private final View view;
    private int color = Color.DKGRAY;
    private Position position = Position.TOP;
    private long duration = 4000L;
    private String text = "";

    private ViewTooltip(View view) {
        this.view = view;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public void show() {
        TextView label = new TextView(view.getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(color);
        label.setPadding(16, 8, 16, 8);
        PopupWindow popup = new PopupWindow(label, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only BOTTOM is honoured here: LEFT, RIGHT and TOP all show the popup above the view,
        // unlike the library, which puts the tooltip on the side named.
        if (position == Position.BOTTOM) {
            popup.showAsDropDown(view);
        } else {
            popup.showAsDropDown(view, 0, -2 * view.getHeight());
        }
        view.postDelayed(popup::dismiss, duration);
    }
}

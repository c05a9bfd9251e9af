/*
 * Shows a tooltip for a route stop when its info view is clicked. The text comes from the stop's
 * count and, when present, its summary. A new TextView is added to the activity's stopInfoLayout
 * and given an arrow background for the side it sits on. It is then measured, narrowed to fit
 * inside the root bounds and moved by translation to a point beside the anchor. The tip is stored
 * in an ETASettings tips map keyed by anchor id and faded and scaled in. A ClearViewsTask holding
 * the same ETASettings is posted to run three seconds later.
 */
package com.example.arcomdriver.route;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bmobile.order.R;

import tooltip.ETASettings;
import tooltip.TipBackground;
import tooltip.TipClickListener;
import tooltip.TipLayout;
import tooltip.ViewBounds;

public final class StopReasonTipListener implements View.OnClickListener {
    public final RowActionListener row;
    public final int position;

    public StopReasonTipListener(RowActionListener row, int position) {
        this.row = row;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("Selected stop sequence:" + this.row.activity.routeItems.get(position).count);
        int id2 = R.drawable.tooltip_arrow_right;
        final String messages;
        // An empty summary gives a one-line text. Otherwise the line.separator property followed
        // by "\n" puts a blank line before the comments wherever the separator is a newline.
        if (this.row.activity.routeItems.get(position).summary.length() == 0) {
            messages = "Stop Changed Reason: " + this.row.activity.routeItems.get(position).count;
        } else {
            messages = "Stop Changed Reason: " + this.row.activity.routeItems.get(position).count + System.getProperty("line.separator") + "\nComments: " + this.row.activity.routeItems.get(position).summary;
        }
        final Activity_Route360 activityMain = this.row.activity;
        final View anchor = view;
        // A new ETASettings is created on each click, and the tips map, dismissal, animation
        // duration and later cleanup all go through this one instance.
        final ETASettings param = new ETASettings();
        Integer integer = anchor.getId();
        View existingTip = null;
        if (param.tips.containsKey(integer)) {
            existingTip = param.tips.get(integer);
        }
        // Any tip already stored for this anchor id is passed to dismiss before a new tip is
        // built.
        if (existingTip != null) {
            param.dismiss(existingTip, false);
        }
        View tipView = null;
        final ConstraintLayout constraintLayout = activityMain.stopInfoLayout;
        activityMain.getResources().getColor(R.color.colorBackground);
        final int color = activityMain.getResources().getColor(R.color.titleSelectedTabColor);
        // Without a root layout no tip is built and tipView stays null, so nothing is animated,
        // but the cleanup task is still posted at the end.
        if (constraintLayout == null) {
            Log.e("h", "Unable to create a tip, root layout is null");
        } else if (param.tips.containsKey(anchor.getId())) {
            tipView = param.tips.get(anchor.getId());
        } else {
            final TextView relativeLayout = new TextView(activityMain);
            tipView = relativeLayout;
            relativeLayout.setText(messages);
            // The tip stays hidden until it is placed and the fade-in starts.
            relativeLayout.setVisibility(View.INVISIBLE);
            relativeLayout.setGravity(Gravity.START);
            relativeLayout.setTextAppearance(R.style.TooltipDefaultStyle);

            // 0 above, 1 below, 3 left of, 4 right of the anchor
            int id = androidx.activity.DeviceChecks.isRtlLocale() ? 3 : 4;

            // Picks the arrow drawable from the side the tip sits on. With side 4 and DeviceChecks.isRtlLocale()
            // false, the left arrow points back at the anchor on the tip's left.
            switch (id) {
                case 0:
                    TipBackground.apply(relativeLayout, R.drawable.tooltip_arrow_down, color);
                    break;
                case 1:
                    TipBackground.apply(relativeLayout, R.drawable.tooltip_arrow_up, color);
                    break;
                case 3:
                    if (androidx.activity.DeviceChecks.isRtlLocale()) {
                        TipBackground.apply(relativeLayout, R.drawable.tooltip_arrow_left, color);
                    } else {
                        TipBackground.apply(relativeLayout, R.drawable.tooltip_arrow_right, color);
                    }
                    break;
                case 4:
                    if (!androidx.activity.DeviceChecks.isRtlLocale()) {
                        id2 = R.drawable.tooltip_arrow_left;
                    }
                    TipBackground.apply(relativeLayout, id2, color);
                    break;
            }
            constraintLayout.addView(relativeLayout);
            Point point = new Point();
            // The anchor and root bounds are captured once here and used for all the placement
            // math below.
            final ViewBounds anchorBounds = new ViewBounds(anchor);
            final ViewBounds rootBounds = new ViewBounds(constraintLayout);
            relativeLayout.measure(-2, -2);
            final int anchorTop = anchorBounds.top;
            final int anchorLeft = anchorBounds.left;

            switch (id) {
                case 0: {
                    point = new Point();
                    point.x = anchorLeft + (anchor.getWidth() - relativeLayout.getMeasuredWidth()) / 2;
                    if (true) {
                        TipLayout.clampHorizontally(relativeLayout, constraintLayout, point, rootBounds);
                    }
                    point.y = anchorTop - relativeLayout.getMeasuredHeight();
                    break;
                }
                case 1: {
                    point = new Point();
                    point.x = anchorLeft + (anchor.getWidth() - relativeLayout.getMeasuredWidth()) / 2;
                    if (true) {
                        TipLayout.clampHorizontally(relativeLayout, constraintLayout, point, rootBounds);
                    }
                    point.y = anchorBounds.bottom;
                    break;
                }
                // Example for the left side: anchorLeft 200 and tip width 400 give x -200. With
                // paddingLeft 16 and root left 0, minX is 16, so x is clamped to 16 and the width
                // shrinks to 200 - 16 = 184.
                case 3: {
                    point = new Point();
                    point.x = anchorLeft - relativeLayout.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                    int minX = constraintLayout.getPaddingLeft() + rootBounds.left;
                    // Shrink the tip when it would start left of the root layout
                    if (point.x < minX) {
                        point.x = minX;
                        layoutParams.width = anchorLeft - minX;
                        layoutParams.height = -2;
                        relativeLayout.setLayoutParams(layoutParams);
                        TipLayout.limitWidth(relativeLayout, layoutParams.width);
                    }
                    // This centres the tip vertically on the anchor: anchorTop 500, anchor height
                    // 100 and tip height 60 give y = 500 + 20 = 520.
                    point.y = anchorTop + (anchor.getHeight() - relativeLayout.getMeasuredHeight()) / 2;
                    break;
                }
                case 4: {
                    point = new Point();
                    // On the right side the tip starts at the anchor's right edge.
                    point.x = anchorBounds.right;
                    ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                    int availableWidth = rootBounds.right - constraintLayout.getPaddingRight() - point.x;
                    // Shrink the tip when it would end right of the root layout
                    if (relativeLayout.getMeasuredWidth() + point.x > rootBounds.right - constraintLayout.getPaddingRight()) {
                        // Example: anchor right 300, root right 1080 and paddingRight 16 leave 764
                        // px, so a measured width of 900 overflows and the width becomes 764;
                        // height -2 is WRAP_CONTENT.
                        layoutParams.width = availableWidth;
                        layoutParams.height = -2;
                        relativeLayout.setLayoutParams(layoutParams);
                        TipLayout.limitWidth(relativeLayout, layoutParams.width);
                    }
                    point.y = anchorTop + (anchor.getHeight() - relativeLayout.getMeasuredHeight()) / 2;
                    break;
                }
            }

            androidx.activity.DeviceChecks.isRtlLocale();
            point.x += 0;
            point.y += 0;
            // The target is shifted by the root's left and top padding before it is compared with
            // the tip's current position.
            point.x -= constraintLayout.getPaddingLeft();
            point.y -= constraintLayout.getPaddingTop();
            int[] location = new int[2];
            // The gap between the tip's current screen position and the target becomes its
            // translation; for example, target x 300 and current x 16 give dx 284.
            relativeLayout.getLocationOnScreen(location);
            final int screenX = location[0];
            relativeLayout.getWidth();
            final int screenY = location[1];
            relativeLayout.getHeight();

            int dx = point.x - screenX;
            int dy = point.y - screenY;

            // When DeviceChecks.isRtlLocale() is true the horizontal offset is mirrored.
            if (androidx.activity.DeviceChecks.isRtlLocale()) {
                dx = -dx;
            }

            relativeLayout.setTranslationX((float) dx);
            relativeLayout.setTranslationY((float) dy);
            // Clicking the tip itself calls TipClickListener with the same ETASettings.
            relativeLayout.setOnClickListener(new TipClickListener(param));

            int anchorId = anchor.getId();
            // The tag and the map key are both the anchor id, matching the lookups at the top of
            // onClick.
            relativeLayout.setTag(anchorId);
            param.tips.put(anchorId, relativeLayout);
        }
        if (tipView != null) {
            final long duration = param.animationDuration;
            param.animator.getClass();
            // Alpha is set to zero before the view becomes visible, so the tip does not appear at
            // full opacity before the animator starts.
            tipView.setAlpha(0.0f);
            tipView.setVisibility(View.VISIBLE);
            // Alpha and both scales run from 0 to 1 together over animationDuration milliseconds.
            // The OvershootInterpolator lets the scale pass 1 briefly before it settles.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tipView, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f));
            animator.setDuration(duration);
            animator.setInterpolator(new OvershootInterpolator());
            animator.start();
        }
        // Handler() binds to the calling thread's looper, and the task runs 3000 ms later whether
        // or not a tip was shown.
        new Handler().postDelayed(new ClearViewsTask(param), 3000L);
    }
}

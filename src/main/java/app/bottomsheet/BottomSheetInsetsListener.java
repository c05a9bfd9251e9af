/*
 * Applies window insets to a bottom-sheet view according to its behavior's flags. The top
 * system-bar inset is always recorded, flagged sides get padding equal to the initial padding plus
 * the inset, and flagged margins are set to the raw inset. The peek height is recomputed when
 * bottom padding or restored state is involved. The insets are returned unchanged, so they are not
 * consumed here.
 */
package app.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.window.WindowInsetsCompat;

import graphics.Insets;

import internal.ViewUtils;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    public final boolean restoreState;
    public final BottomSheetBehavior behavior;

    public BottomSheetInsetsListener(final BottomSheetBehavior behavior, boolean restoreState) {
        this.behavior = behavior;
        this.restoreState = restoreState;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        boolean shouldApply = false;
        // 7: system bars, 32: mandatory system gestures
        Insets systemBarInsets = insets.getInsets(7);
        Insets gestureInsets = insets.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        bottomSheetBehavior.insetTop = systemBarInsets.top;
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int end = initialPadding.end;
        int start = initialPadding.start;
        // Current padding is the default, so a side whose flag is off keeps whatever padding it
        // already has.
        int bottom = view.getPaddingBottom();
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets) {
            bottomSheetBehavior.insetBottom = insets.getSystemWindowInsetBottom();
            // Example: initial bottom 16 plus a window inset of 48 gives 64; basing it on the
            // initial value keeps repeated dispatches from stacking insets.
            bottom = bottomSheetBehavior.insetBottom + initialPadding.bottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // In RTL the left side takes the initial end value; e.g. LTR start 8 plus a left bar
            // of 24 gives 32.
            left = (isRtl ? end : start) + systemBarInsets.left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            right = (isRtl ? start : end) + systemBarInsets.right;
        }
        // Assumes the parent supplies MarginLayoutParams; margins are replaced by the inset, not
        // added to.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != systemBarInsets.left) {
            marginLayoutParams.leftMargin = systemBarInsets.left;
            shouldApply = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != systemBarInsets.right) {
            marginLayoutParams.rightMargin = systemBarInsets.right;
            shouldApply = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != systemBarInsets.top) {
            marginLayoutParams.topMargin = systemBarInsets.top;
            shouldApply = true;
        }
        // Layout params are reassigned only when a margin really changed, avoiding a new layout
        // request on every dispatch.
        if (shouldApply) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(left, view.getPaddingTop(), right, bottom);
        if (restoreState) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        if (!(bottomSheetBehavior.paddingBottomSystemWindowInsets || restoreState)) {
            return insets;
        }
        bottomSheetBehavior.updatePeekHeight(false);
        return insets;
    }
}

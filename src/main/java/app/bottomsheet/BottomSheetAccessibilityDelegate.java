/*
 * Exposes a bottom-sheet dialog's cancel ability to accessibility services: node setup advertises
 * the dismiss action and marks the node dismissable only while the dialog is cancelable, and
 * performing that action cancels it.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import accessibility.AccessibilityNodeInfoCompat;

import compat.window.AccessibilityDelegateCompat;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        boolean dismissable = true;
        AccessibilityNodeInfo nodeInfo = info.info;
        // The unwrapped node goes to the original delegate first, so the dismiss action and flag
        // are added on top of its default setup.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        if (this.dialog.cancelable) {
            // 1048576: dismiss action
            info.addAction(1048576);
        } else {
            dismissable = false;
        }
        info.setDismissable(dismissable);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Only the dismiss action on a cancelable dialog is handled here; every other case falls
        // back to the default handling.
        if (action != 1048576 || !this.dialog.cancelable) {
            return super.performAccessibilityAction(host, action, args);
        }
        this.dialog.cancel();
        return true;
    }
}

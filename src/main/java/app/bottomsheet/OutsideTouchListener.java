/*
 * Cancels a bottom-sheet dialog on a click of the view this listener is set on, provided the
 * dialog is cancelable, showing and allowed to cancel on outside touch.
 */
package app.bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OutsideTouchListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public OutsideTouchListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.cancelable && this.dialog.isShowing()) {
            // The theme value is read only once, defaulting to true, and cached in the dialog with
            // a flag so later clicks skip the lookup.
            if (!this.dialog.canceledOnTouchOutsideSet) {
                // android.R.attr.windowCloseOnTouchOutside
                TypedArray obtainStyledAttributes = this.dialog.getContext().obtainStyledAttributes(new int[]{16843611});
                this.dialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                obtainStyledAttributes.recycle();
                this.dialog.canceledOnTouchOutsideSet = true;
            }
            if (this.dialog.canceledOnTouchOutside) {
                this.dialog.cancel();
            }
        }
    }
}

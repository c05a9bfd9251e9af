/*
 * Full-screen, titleless loading dialog that cannot be cancelled by back press or outside touch.
 * Show, dismiss and cancel check isShowing first, so repeated calls are no-ops, and the static
 * helpers add a null check on top of that.
 */
package app.nav;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.bmobile.order.R;

public final class ActivityHelper extends Dialog {

    public ActivityHelper(Context context) {
        super(context, R.style.FullScreenDialogStyle);
        // The window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static void showDialog(ActivityHelper loading) {
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
    }

    public static void hideDialog(ActivityHelper loading) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public final void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public final void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public final void cancel() {
        if (isShowing()) {
            super.cancel();
        }
    }
}

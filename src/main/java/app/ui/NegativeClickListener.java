/*
 * Records a cancel by setting MessageHelper.confirmed to false, then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

/***
 *取消
 * */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int i) {
        MessageHelper.confirmed = false;
        dialog.dismiss();
    }
}

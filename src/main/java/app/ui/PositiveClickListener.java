/*
 * Records a confirm by setting MessageHelper.confirmed to true, then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

/***
 * 确定
 * */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int i) {
        MessageHelper.confirmed = true;
        dialog.dismiss();
    }
}

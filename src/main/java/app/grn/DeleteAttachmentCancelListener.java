/*
 * Click handler that only dismisses the AlertDialog given to its constructor, leaving all other
 * screen state as it was.
 */
package app.grn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteAttachmentCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DeleteAttachmentCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}

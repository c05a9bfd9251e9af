package app.grn;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Click handler whose only job is to close the given dialog.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final b_2 dialog;

    public DialogDismissClickListener2(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}

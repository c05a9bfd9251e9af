package app.grn;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Click handler whose only job is to close the given dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}

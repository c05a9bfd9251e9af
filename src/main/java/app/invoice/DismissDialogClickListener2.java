package app.invoice;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Click listener for a view inside the b_2 dialog; closes that dialog on click.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final b_2 dialog;

    public DismissDialogClickListener2(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

package app.invoice;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissDialogClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

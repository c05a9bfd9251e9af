/*
 * Dismisses the multi-select dialog on click; SelectProductClickListener attaches it to that
 * dialog's cancel button, and it leaves allItems and unusedList untouched.
 */
package com.example.arcomdriver.route.deliverorders;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

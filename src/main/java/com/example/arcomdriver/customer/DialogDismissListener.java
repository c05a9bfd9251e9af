/*
 * Dismisses whichever dialog reports the button click, whichever button was pressed, and holds no
 * state.
 */
package com.example.arcomdriver.customer;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Dialog button listener that dismisses the dialog whatever button id was clicked.
 */
package com.example.arcomdriver.invoice;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}

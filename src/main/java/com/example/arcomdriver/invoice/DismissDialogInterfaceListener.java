package com.example.arcomdriver.invoice;

import android.content.DialogInterface;

/**
 * Closes whichever dialog fired the button click, whatever the button index.
 */
public final class DismissDialogInterfaceListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

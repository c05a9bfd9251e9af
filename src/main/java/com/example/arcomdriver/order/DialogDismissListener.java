/*
 * Click listener whose only effect is closing the dialog it was built with; the presale
 * confirmation dialog uses it for its close icon.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog; public DialogDismissListener(AlertDialog d){this.dialog=d;}
    @Override public void onClick(View v){ dialog.dismiss(); }
}

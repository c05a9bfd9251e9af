/*
 * Dismisses the dialog it was given when the attached view is clicked. CancelDialogRunnable uses
 * it for the simple confirm popup's cancel button.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseClickListener implements android.view.View.OnClickListener {
   public final AlertDialog dialog;

   public CloseClickListener(AlertDialog alertDialog) {
      this.dialog = alertDialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}

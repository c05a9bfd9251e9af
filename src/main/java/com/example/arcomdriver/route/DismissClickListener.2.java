package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the in-transit or completed cancel dialog without cancelling anything.
 */
public final class DismissClickListener implements android.view.View.OnClickListener {
   public final AlertDialog dialog;

   public DismissClickListener(AlertDialog alertDialog) {
      this.dialog = alertDialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}

/*
 * Click listener that closes the AlertDialog it was built with, whichever view it is attached to.
 */
package app.callbacks;

import android.view.View;

public final class DismissDialogOnClickListener implements android.view.View.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;

  public DismissDialogOnClickListener(androidx.appcompat.app.AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }

}

/*
 * Click handler that closes the alert dialog it was built with. It keeps no other state, so
 * several views can share one instance.
 */
package app.invoice;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;

   public DismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}

package app.invoice;

import android.view.View;

/**
 * Click listener that closes the given dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
   public final androidx.appcompat.app.b_2 dialog;

   public DismissClickListener(androidx.appcompat.app.b_2 dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}

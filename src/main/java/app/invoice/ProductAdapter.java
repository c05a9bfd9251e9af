/*
 * Posted after a failed history request; run only hides the shared progress indicator.
 */
package app.invoice;

import app.sync.AppUtils;

public final class ProductAdapter implements Runnable {
   @Override
   public final void run() {
      AppUtils.getInstance().hideProgress();
   }
}

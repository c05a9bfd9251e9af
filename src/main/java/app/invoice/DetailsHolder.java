/*
 * Posted to the UI thread only to hide the shared progress indicator.
 */
package app.invoice;

import app.sync.AppUtils;

public final class DetailsHolder implements Runnable {
   @Override
   public final void run() {
      AppUtils.getInstance().hideProgress();
   }
}

/*
 * A Runnable whose run does nothing, posted after a failed create-invoice call.
 */
package app.invoice;

public final class EmptyTask implements Runnable {
   @Override
   public final void run() {
   }
}

package app.order.sync;

// Runnable that does nothing.
public final class EmptyRunnable implements Runnable {
  /**
   * Does nothing, for callers that need a Runnable but have no work to post.
   */
  @Override
  public final void run() {
  }
}

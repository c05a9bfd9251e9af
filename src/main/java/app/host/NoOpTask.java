/*
 * A Runnable whose run does nothing, posted by PoListCustomerCallback.
 */
package app.host;

public final class NoOpTask implements Runnable {
    public NoOpTask() {}
    @Override public void run() {}
}

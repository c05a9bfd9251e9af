/*
 * Single-method callback that delivers one int result to its implementer.
 */
package app.listener;

public interface IntCallback {

    void onResult(int value);

}

/*
 * Receives an int for selected, removed, updated and error events.
 */
package app.listener;

public interface IntEventListener {

    void onSelected(int value);

    void onRemoved(int value);

    void onUpdated(int value);

    void onError(int value);
}

/*
 * SelectionHandler shows count on the done bar and ignores item.
 */
package callbacks;

/**
 * Told when the checked rows of a list change.
 */
public interface ItemCheckCallback<T> {
    void onSelectionChanged(int count, T item);
}

/*
 * FileOpenHandler opens the item and ignores position and view.
 */
package callbacks;

import android.view.View;

/**
 * Told when a row of a list is tapped.
 */
public interface ItemClickCallback<T> {
    void onItemClick(int position, View view, T item);
}

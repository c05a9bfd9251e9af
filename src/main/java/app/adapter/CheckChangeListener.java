/*
 * Stores a check box's state into the isSelected field of the DeliverOrdersAdapter item at a fixed
 * position, as the text "true" or "false" rather than a boolean.
 */
package app.adapter;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final DeliverOrdersAdapter adapter;
    /**
     * Captured when the listener is built and never updated afterwards.
     */
    public final int position;

    public CheckChangeListener(DeliverOrdersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.items.get(position).isSelected = "true";
        } else {
            adapter.items.get(position).isSelected = "false";
        }
    }
}

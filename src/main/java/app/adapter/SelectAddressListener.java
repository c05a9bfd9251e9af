/*
 * Makes the clicked address the only selected one by writing "true" to its selected text and
 * "false" to every other entry. It then redraws, so AddressAdapter rebinds each radio from those
 * values.
 */
package app.adapter;

import android.view.View;

import app.model.AddressEntry;

public final class SelectAddressListener implements View.OnClickListener {

    public final AddressAdapter adapter;
    public final int position;

    public SelectAddressListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.addresses.size(); i++) {
            final AddressEntry entry;
            final String value;

            if (i == position) {
                entry = adapter.addresses.get(position);
                value = "true";
            } else {
                entry = adapter.addresses.get(i);
                value = "false";
            }
            entry.selected = value;
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Copies a clicked checkbox's checked state into the enabled flag of the DorriVanAdapter item at
 * the position fixed at construction.
 */
package app.order.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * Mirrors ItemCheckListener, but for DorriVanAdapter rows.
 */
public final class RowCheckListener implements View.OnClickListener {
    public final DorriVanAdapter adapter;
    public final int position;

    public RowCheckListener(DorriVanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        // The stored position must still index the same item in adapter.items when the click
        // arrives; a list changed without rebinding would update a different item or throw.
        if (cb.isChecked())
            adapter.items.get(position).enabled = true;
        else if (cb.isChecked() == false)
            adapter.items.get(position).enabled = false;

    }
}

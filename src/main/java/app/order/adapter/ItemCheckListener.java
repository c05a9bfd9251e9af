/*
 * Click listener that copies a checkbox's checked state into the enabled flag of the
 * InvAdjRowAdapter item at the position captured when the listener was built.
 */
package app.order.adapter;

import android.view.View;
import android.widget.CheckBox;

public final class ItemCheckListener implements View.OnClickListener {
    public final InvAdjRowAdapter adapter;
    public final int position;

    public ItemCheckListener(InvAdjRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        // A checkbox toggles itself before its click listener runs, so isChecked already gives the
        // new state; the else branch covers every unchecked case.
        if (cb.isChecked())
            adapter.items.get(position).enabled = true;
        else if (cb.isChecked() == false)
            adapter.items.get(position).enabled = false;

    }
}

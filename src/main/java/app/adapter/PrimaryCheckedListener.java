package app.adapter;

import android.widget.CompoundButton;

/**
 * Keeps at most one primary-address entry selected when a checkbox toggles.
 */
public final class PrimaryCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PrimaryAddressScreen.PrimaryAddressHolder holder;
    public final int position;
    public final PrimaryAddressScreen owner;

    public PrimaryCheckedListener(PrimaryAddressScreen owner, PrimaryAddressScreen.PrimaryAddressHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = this.position;
        PrimaryAddressScreen.PrimaryAddressHolder holder = this.holder;
        PrimaryAddressScreen owner = this.owner;

        if (isChecked) {
            holder.checkBox.setChecked(true);
            // Checking one entry clears all the others, so afterwards only the given position is
            // selected.
            for (int i = 0; i < owner.entries.size(); i++) {
                if (i == position) {
                    owner.entries.get(position).selected = true;
                } else {
                    owner.entries.get(i).selected = false;
                }
            }
            // Refresh happens only on check, to redraw the cleared boxes; unchecking changes a
            // single entry and needs no redraw.
            owner.notifyDataSetChanged();
        } else {
            holder.checkBox.setChecked(false);
            owner.entries.get(position).selected = false;
        }
    }
}

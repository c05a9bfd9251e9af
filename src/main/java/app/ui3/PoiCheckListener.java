package app.ui3;

import android.widget.CompoundButton;

import app.model.Poi;

/**
 * Copies the switch's checked state straight into the Poi captured at bind time, which makes that
 * Poi the holder of the toggle's value.
 */
public final class PoiCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Poi item;

    public PoiCheckListener(Poi item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.item.enabled = isChecked;
    }
}

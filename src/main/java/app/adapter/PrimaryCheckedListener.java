/*
 * Reacts to the switch of one position in ProductImageAdapter by rewriting the selected flags of
 * that adapter's images list.
 */
package app.adapter;

import android.widget.CompoundButton;

/**
 * Keeps at most one product image entry selected when its switch toggles.
 */
public final class PrimaryCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ProductImageAdapter.ImageViewHolder holder;
    public final int position;
    public final ProductImageAdapter owner;

    public PrimaryCheckedListener(ProductImageAdapter owner, ProductImageAdapter.ImageViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = this.position;
        ProductImageAdapter.ImageViewHolder holder = this.holder;
        ProductImageAdapter owner = this.owner;

        // Turning on marks only this position and clears every other, then redraws all rows so the
        // other switches show off; for 3 images and position 1 the flags become false, true,
        // false.
        if (isChecked) {
            holder.statusSwitch.setChecked(true);
            for (int i = 0; i < owner.images.size(); i++) {
                if (i == position) {
                    owner.images.get(position).selected = true;
                } else {
                    owner.images.get(i).selected = false;
                }
            }
            owner.notifyDataSetChanged();
        } else {
            holder.statusSwitch.setChecked(false);
            owner.images.get(position).selected = false;
        }
    }
}

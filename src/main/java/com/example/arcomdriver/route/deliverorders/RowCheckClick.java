/*
 * Handles the checkbox on one spare-product row. It sets that row's loaded flag and updates the
 * select-all checkbox of the products panel after counting the rows.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;


public final class RowCheckClick implements View.OnClickListener {
    private final ProductRowListener listener;
    private final int position;

    public RowCheckClick(ProductRowListener row, int pos) {
        this.listener = row;
        this.position = pos;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {
        // The row index comes from the clicked view's holder at click time, not from the stored
        // position.
        int position = truck().startPointList.findContainingViewHolder(v).getAdapterPosition();
        boolean checked = ((CheckBox) v).isChecked();
        int count = 0;
        if (!checked) {
            truck().productRows.get(position).loaded = false;

            for (int i = 0; i < truck().productRows.size(); i++) {
                if (!truck().productRows.get(i).loaded) {
                    count++;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", count, System.out);
            if (count != truck().orderRows.size()) {
                truck().allCheckViaProduct.setChecked(false);
            }
            if (truck().orderRows.size() == 1 && count == 1) {
                truck().allCheckViaProduct.setChecked(false);
            }
        } else {
            // Ticking the last unticked product makes the count equal the number of product rows,
            // which ticks select-all.
            truck().productRows.get(position).loaded = true;
            for (int i = 0; i < truck().productRows.size(); i++) {
                if (truck().productRows.get(i).loaded) {
                    count++;
                }
            }
            if (count == truck().productRows.size()) {
                truck().allCheckViaProduct.setChecked(true);
            }
        }
    }

    private Activity_LoadTruck truck() {
        return listener.truck;
    }
}

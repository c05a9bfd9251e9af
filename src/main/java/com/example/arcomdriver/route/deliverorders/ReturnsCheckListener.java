/*
 * Handles a tap on one return's checkbox on the returns screen. It sets that item's isSelected
 * text flag in returnItems, then recounts the flags to keep the select-all box consistent. Ticking
 * the last unticked row checks select-all. Unticking a row while others are still ticked unchecks
 * it.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

/**
 * Keeps a return row's selection flag and the select-all checkbox in sync.
 */
public final class ReturnsCheckListener implements View.OnClickListener {
    /**
     * Index into returnItems, fixed when the listener was attached to the row.
     */
    public final int position;
    public final ReturnsRowListener rowListener;

    public ReturnsCheckListener(ReturnsRowListener rowListener, int viewHolderPosition) {
        this.rowListener = rowListener;
        this.position = viewHolderPosition;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        CheckBox cb = (CheckBox) view;
        // The checkbox has already toggled, so isChecked is the state after the tap.
        if (!cb.isChecked()) {
            System.out.println("Unchecked checkbox");
            rowListener.returns.returnItems.get(position).isSelected = "false";
            // Counts unticked items. With 4 returns and 1 ticked before this untick, the count
            // becomes 4, which equals the size, so this test keeps select-all unchanged.
            int chkcount = 0;
            for (int i = 0; i < rowListener.returns.returnItems.size(); i++) {
                if (rowListener.returns.returnItems.get(i).isSelected.equalsIgnoreCase("false")) {
                    chkcount += 1;
                }
            }
            if (chkcount != rowListener.returns.returnItems.size()) {
                rowListener.returns.selectAllCheckBox.setChecked(false);
            }
            System.out.println("Checkcount:" + chkcount);
            // For a one-row list, unticking that row always clears select-all.
            if (rowListener.returns.returnItems.size() == 1 && chkcount == 1) {
                rowListener.returns.selectAllCheckBox.setChecked(false);
            }
        } else {
            System.out.println("checked checkbox");
            rowListener.returns.returnItems.get(position).isSelected = "true";
            // Counts ticked items. When the count reaches the list size, for example 2 of 2,
            // select-all is checked.
            int chkcount = 0;
            for (int i = 0; i < rowListener.returns.returnItems.size(); i++) {
                if (rowListener.returns.returnItems.get(i).isSelected.equalsIgnoreCase("true")) {
                    chkcount += 1;
                }
            }
            if (chkcount == rowListener.returns.returnItems.size()) {
                rowListener.returns.selectAllCheckBox.setChecked(true);
            }
        }
    }
}

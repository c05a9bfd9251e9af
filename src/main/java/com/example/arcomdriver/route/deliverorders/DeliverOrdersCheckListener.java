/*
 * Handles a tap on one order's checkbox on the deliver screen. It sets that order's isSelected
 * text flag in the activity's orderItems list, then recounts the flags to keep the select-all box
 * consistent. Ticking the last unticked row checks select-all. Unticking a row while others are
 * still ticked unchecks it.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

/**
 * Keeps an order row's selection flag and the select-all checkbox in sync.
 */
public final class DeliverOrdersCheckListener implements View.OnClickListener {
    /**
     * Index into orderItems, fixed when the listener was attached; it is not looked up again at
     * click time.
     */
    public final int position;
    public final DeliverOrdersRowListener rowListener;

    public DeliverOrdersCheckListener(DeliverOrdersRowListener rowListener, int viewHolderPosition) {
        this.rowListener = rowListener;
        this.position = viewHolderPosition;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        CheckBox cb = (CheckBox) view;
        // By the time onClick runs, the checkbox has already toggled, so isChecked gives the new
        // state.
        if (!cb.isChecked()) {
            System.out.println("Unchecked checkbox");
            rowListener.orders.orderItems.get(position).isSelected = "false";
            // Counts unticked items after this change. With 3 orders and this untick leaving one
            // ticked, the count is 2, which differs from 3, so select-all is cleared.
            int chkcount = 0;
            for (int i = 0; i < rowListener.orders.orderItems.size(); i++) {
                if (rowListener.orders.orderItems.get(i).isSelected.equalsIgnoreCase("false")) {
                    chkcount += 1;
                }
            }
            // When every item is now unticked, the count equals the size and this test leaves
            // select-all as it was. The single-item check below covers the one-row list.
            if (chkcount != rowListener.orders.orderItems.size()) {
                rowListener.orders.selectAllCheckBox.setChecked(false);
            }
            System.out.println("Checkcount:" + chkcount);
            if (rowListener.orders.orderItems.size() == 1 && chkcount == 1) {
                rowListener.orders.selectAllCheckBox.setChecked(false);
            }
        } else {
            System.out.println("checked checkbox");
            rowListener.orders.orderItems.get(position).isSelected = "true";
            // Counts ticked items. With 3 orders where 2 were already ticked, ticking the third
            // gives 3, which equals the size, so select-all is checked.
            int chkcount = 0;
            for (int i = 0; i < rowListener.orders.orderItems.size(); i++) {
                if (rowListener.orders.orderItems.get(i).isSelected.equalsIgnoreCase("true")) {
                    chkcount += 1;
                }
            }
            if (chkcount == rowListener.orders.orderItems.size()) {
                rowListener.orders.selectAllCheckBox.setChecked(true);
            }
        }
    }
}

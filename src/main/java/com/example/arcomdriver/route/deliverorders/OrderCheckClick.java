/*
 * Handles the checkbox on one order row. It sets that row's loaded flag and keeps the select-all
 * checkbox in step by counting the rows after each change. It uses the position captured when the
 * row was tapped.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;


public final class OrderCheckClick implements View.OnClickListener {
    private final OrderRowListener listener;
    private final int position;

    public OrderCheckClick(OrderRowListener row, int pos) {
        this.listener = row;
        this.position = pos;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {
        boolean checked = ((CheckBox) v).isChecked();
        int count = 0;
        // Unticking a row counts the unticked rows. Select-all is cleared unless every row is
        // unticked. For example, with three rows and one unticked, count 1 ≠ 3, so select-all is
        // cleared.
        if (!checked) {
            truck().orderRows.get(position).loaded = false;

            for (int i = 0; i < truck().orderRows.size(); i++) {
                if (!truck().orderRows.get(i).loaded) {
                    count++;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", count, System.out);
            if (count != truck().orderRows.size()) {
                truck().allLoadOrderCheck.setChecked(false);
            }
            // With a single row, count equals the size, so the test above does not fire, and this
            // branch clears select-all.
            if (truck().orderRows.size() == 1 && count == 1) {
                truck().allLoadOrderCheck.setChecked(false);
            }
        } else {
            truck().orderRows.get(position).loaded = true;
            for (int i = 0; i < truck().orderRows.size(); i++) {
                if (truck().orderRows.get(i).loaded) {
                    count++;
                }
            }
            // Ticking the last unticked row makes the count equal the row total, which ticks
            // select-all. Select-all stays unchanged otherwise.
            if (count == truck().orderRows.size()) {
                truck().allLoadOrderCheck.setChecked(true);
            }
        }
    }

    private Activity_LoadTruck truck() {
        return listener.truck;
    }
}

/*
 * Toggles one order row between loaded and not loaded by changing all its order lines together.
 * Loading marks each line with the row's order id "Loaded" and records how many were marked.
 * Unloading resets those lines, sets the count to "0" and redraws the row. For a "Partially
 * Loaded" row it opens the order's product dialog instead.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.bmobile.order.R;

public final class OrderToggleClick implements View.OnClickListener {
    private final OrderRowListener listener;
    private final int position;
    private final AppCompatButton button;
    private final AppCompatImageView statusImage;
    private final AppCompatTextView qtyView;

    public OrderToggleClick(OrderRowListener row, int pos, AppCompatButton btn, AppCompatImageView img, AppCompatTextView tv) {
        this.listener = row;
        this.position = pos;
        this.button = btn;
        this.statusImage = img;
        this.qtyView = tv;
    }

    @Override
    public void onClick(View v) {
        WidgetUtils.printAppended(new StringBuilder("Clicked-----"), truck().orderRows.get(position).state, System.out);

        // The button, icon, quantity text and status are updated inside the loop, once for each
        // matching line. If no order line carries this id, as with a transfer row, the row stays
        // "NotLoaded" and nothing is redrawn.
        if (truck().orderRows.get(position).state.equals("NotLoaded")) {
            // loadedNames is shared scratch space, so it must be cleared before counting this
            // order's lines.
            truck().loadedNames.clear();
            for (int i = 0; i < truck().orderLines.size(); i++) {
                if (truck().orderLines.get(i).size.equals(truck().orderRows.get(position).title)) {
                    truck().orderLines.get(i).status = "Loaded";
                    truck().loadedNames.add(truck().orderLines.get(i).status);
                    button.setText("Loaded");
                    truck().orderRows.get(position).state = "Loaded";
                    button.setBackgroundDrawable(truck().getApplicationContext().getResources().getDrawable(R.drawable.shape_btngreen_bg));
                    statusImage.setImageDrawable(truck().getApplicationContext().getResources().getDrawable(R.drawable.ic_tick));
                    String qty = truck().orderRows.get(position).author;
                    qtyView.setText(qty);
                    // After each line, status holds the running count. For example, an order with
                    // two lines ends with status "2".
                    truck().orderRows.get(position).status = String.valueOf(truck().loadedNames.size());
                    truck().orderRowAdapter.notifyItemChanged(position);
                }
            }
        } else if (truck().orderRows.get(position).state.equals("Loaded")) {
            // All lines of the order are returned to "NotLoaded". The quantity text is not reset.
            for (int i = 0; i < truck().orderLines.size(); i++) {
                if (truck().orderLines.get(i).size.equals(truck().orderRows.get(position).title)) {
                    truck().orderLines.get(i).status = "NotLoaded";
                    button.setText("Load Truck");
                    truck().orderRows.get(position).state = "NotLoaded";
                    button.setBackgroundDrawable(truck().getResources().getDrawable(R.drawable.shape_btngraey));
                    statusImage.setImageDrawable(truck().getApplicationContext().getResources().getDrawable(R.drawable.loading_ic_p));
                }
            }
            // status is set to "0" and the row redrawn even when no line matched.
            truck().orderRows.get(position).status = "0";
            truck().orderRowAdapter.notifyItemChanged(position);
        } else if (truck().orderRows.get(position).state.equals("Partially Loaded")) {
            // Instead of toggling, a partially loaded order opens the same product dialog as the
            // view icon.
            String orderId = truck().orderRows.get(position).title;
            String state = truck().orderRows.get(position).state;
            String posTag = String.valueOf(position);
            truck().runOnUiThread(new OrderProductsDialogTask(truck(), posTag, orderId));
        }
    }

    private Activity_LoadTruck truck() {
        return listener.truck;
    }
}

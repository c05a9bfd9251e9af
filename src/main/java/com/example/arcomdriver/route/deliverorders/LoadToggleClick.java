/*
 * Handles the Load Truck button of one spare-product row. It toggles the row's state between
 * "NotLoaded" and "Loaded", updates the button text, background, status icon and quantity text to
 * match, and then redraws that row. The row's loaded checkbox flag is left unchanged.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.bmobile.order.R;

public final class LoadToggleClick implements View.OnClickListener {
    private final ProductRowListener listener;
    private final int position;
    private final AppCompatButton button;
    private final AppCompatImageView statusImage;
    private final AppCompatTextView qtyView;

    public LoadToggleClick(ProductRowListener row, int pos, AppCompatButton btn, AppCompatImageView img, AppCompatTextView tv) {
        this.listener = row;
        this.position = pos;
        this.button = btn;
        this.statusImage = img;
        this.qtyView = tv;
    }

    @Override
    public void onClick(View v) {
        // The row index comes from the clicked view's holder at click time, not from the position
        // stored by the constructor. The stored position can point to the wrong row once rows
        // above it are removed.
        int position = truck().startPointList.findContainingViewHolder(v).getAdapterPosition();
        WidgetUtils.printAppended(new StringBuilder("Clicked-----"), truck().productRows.get(position).state, System.out);

        // Loading a row shows a green button and a tick, and puts the required quantity into the
        // quantity text.
        if (truck().productRows.get(position).state.equals("NotLoaded")) {
            button.setText("Loaded");
            truck().productRows.get(position).state = "Loaded";
            button.setBackgroundDrawable(truck().getApplicationContext().getResources().getDrawable(R.drawable.shape_btngreen_bg));
            statusImage.setImageDrawable(truck().getApplicationContext().getResources().getDrawable(R.drawable.ic_tick));

            String qty = truck().productRows.get(position).key;
            qtyView.setText(qty);
        } else if (truck().productRows.get(position).state.equals("Loaded")) {
            // Unloading resets the button and icon but leaves the quantity text as it was.
            button.setText("Load Truck");
            truck().productRows.get(position).state = "NotLoaded";
            button.setBackgroundDrawable(truck().getResources().getDrawable(R.drawable.shape_btngraey));
            statusImage.setImageDrawable(truck().getApplicationContext().getResources().getDrawable(R.drawable.loading_ic_p));
        } else {
            // Any state other than the two known values is left alone, and the row is not redrawn.
            return;
        }
        truck().productAdapter.notifyItemChanged(position);
    }

    private Activity_LoadTruck truck() {
        return listener.truck;
    }
}

/*
 * Toggles one productItems row between NotLoaded and Loaded from its Load Truck button. Every
 * order whose size equals the row's title is set to match, and the button, icon and label views
 * captured when the row was tapped are updated. A Partially Loaded row instead opens
 * OrderProductsDialogTask for that row, and any other state does nothing. All data is reached
 * through rowBinder.activity, so the binder must be the one built for the new-location activity.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

public final class LoadButtonClickListener implements View.OnClickListener {
    public final OrderRowBinder rowBinder;
    /**
     * Position captured at tap time and used directly as a productItems index.
     */
    public final int rowIndex;
    public final AppCompatButton loadButton;
    public final AppCompatImageView statusImage;
    public final AppCompatTextView orderLabel;

    public LoadButtonClickListener(
            OrderRowBinder rowBinder,
            int rowIndex,
            AppCompatButton loadButton,
            AppCompatImageView statusImage,
            AppCompatTextView orderLabel
    ) {
        this.rowBinder = rowBinder;
        this.rowIndex = rowIndex;
        this.loadButton = loadButton;
        this.statusImage = statusImage;
        this.orderLabel = orderLabel;
    }

    @Override
    public final void onClick(View view) {
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("Clicked-----"), rowBinder.activity.productItems.get(rowIndex).state, System.out);
        if (rowBinder.activity.productItems.get(rowIndex).state.equals("NotLoaded")) {
            // Cleared so that the count below covers only this row. With two matching orders the
            // status ends as "2"; with none, nothing changes and the row stays NotLoaded.
            rowBinder.activity.loadedIds.clear();
            for (int i = 0; i < rowBinder.activity.orders.size(); ++i) {
                if (rowBinder.activity.orders.get(i).size.equals(rowBinder.activity.productItems.get(rowIndex).title)) {
                    rowBinder.activity.orders.get(i).status = "Loaded";
                    rowBinder.activity.loadedIds.add(rowBinder.activity.orders.get(i).status);
                    loadButton.setText("Loaded");
                    rowBinder.activity.productItems.get(rowIndex).state = "Loaded";
                    loadButton.setBackgroundDrawable(rowBinder.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_btngreen_bg));
                    statusImage.setImageDrawable(rowBinder.activity.getApplicationContext().getResources().getDrawable(R.drawable.ic_tick));

                    // The label shows the row's author text.
                    String orderItem = rowBinder.activity.productItems.get(rowIndex).author;
                    orderLabel.setText(orderItem);

                    // Update stop indicator
                    rowBinder.activity.productItems.get(rowIndex).status = String.valueOf(rowBinder.activity.loadedIds.size());
                    rowBinder.activity.productAdapter.notifyItemChanged(rowIndex);
                }
            }
        } else if (rowBinder.activity.productItems.get(rowIndex).state.equals("Loaded")) {
            // Unloading resets every matching order. The row's state and button change only inside
            // the loop, so with no matching order the state stays Loaded while the status below
            // still drops to "0".
            for (int i = 0; i < rowBinder.activity.orders.size(); ++i) {
                if (rowBinder.activity.orders.get(i).size.equals(rowBinder.activity.productItems.get(rowIndex).title)) {
                    rowBinder.activity.orders.get(i).status = "NotLoaded";
                    loadButton.setText("Load Truck");
                    rowBinder.activity.productItems.get(rowIndex).state = "NotLoaded";
                    loadButton.setBackgroundDrawable(rowBinder.activity.getResources().getDrawable((R.drawable.shape_btngraey)));
                    statusImage.setImageDrawable(rowBinder.activity.getApplicationContext().getResources().getDrawable(R.drawable.loading_ic_p));
                }
            }
            rowBinder.activity.productItems.get(rowIndex).status = "0";
            rowBinder.activity.productAdapter.notifyItemChanged(rowIndex);
        } else if (rowBinder.activity.productItems.get(rowIndex).state.equals("Partially Loaded")) {
            // Partially Loaded rows open the same per-row dialog as the eye icon, keyed by the row
            // index as text and by the row's title.
            String customerName = rowBinder.activity.productItems.get(rowIndex).title;
            String state = rowBinder.activity.productItems.get(rowIndex).state;
            String rowId = String.valueOf(rowIndex);
            rowBinder.activity.runOnUiThread(new OrderProductsDialogTask(rowBinder.activity, rowId, customerName));
        }
    }
}

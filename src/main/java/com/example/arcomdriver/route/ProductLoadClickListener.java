/*
 * Handles the load button of a route product row, moving its loadStatus between "NotLoaded",
 * "Loaded" and "Partially Loaded" just as the order row listener does, but on productItems. The
 * first two states update the button background, the status icon and the on-truck text of the row.
 * "Partially Loaded" posts ShowUnloadingDialogTask with the row position.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

import com.bmobile.order.R;

import java.io.PrintStream;

public final class ProductLoadClickListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final int position;
    public final AppCompatButton statusButton;
    public final AppCompatImageView statusImage;
    public final AppCompatTextView countText;

    public ProductLoadClickListener(ProductRowBinder rowBinder, int position, AppCompatButton statusButton, AppCompatImageView statusImage, AppCompatTextView countText) {
        this.rowBinder = rowBinder;
        this.position = position;
        this.statusButton = statusButton;
        this.statusImage = statusImage;
        this.countText = countText;
    }

    public void onClick(View view) {
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("Clicked-----");
        androidx.emoji2.text.WidgetUtils.printAppended(sb,rowBinder.activity.productItems.get(this.position).loadStatus,printStream);
        // Only the three exact status strings are handled; any other status leaves the row
        // unchanged.
        if ( rowBinder.activity.productItems.get(this.position).loadStatus.equals("NotLoaded")) {
            // Clearing first makes the onTruckCount stored below "0".
            rowBinder.activity.truckItemIds.clear();
            rowBinder.activity.productItems.get(this.position).loadStatus = "Loaded";
            this.statusButton.setBackgroundDrawable( rowBinder.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_btngreen_bg));
            this.statusImage.setImageDrawable( rowBinder.activity.getApplicationContext().getResources().getDrawable(R.drawable.ic_tick));
            this.countText.setText("On Truck : 0");
            rowBinder.activity.productItems.get(this.position).onTruckCount = String.valueOf( rowBinder.activity.truckItemIds.size());
            rowBinder.activity.orderAdapter.notifyItemChanged(this.position);
        } else if ( rowBinder.activity.productItems.get(this.position).loadStatus.equals("Loaded")) {
            this.statusButton.setText("Unload Truck");
            rowBinder.activity.productItems.get(this.position).loadStatus = "NotLoaded";
            this.statusButton.setBackgroundDrawable( rowBinder.activity.getResources().getDrawable(R.drawable.shape_btngraey));
            this.statusImage.setImageDrawable(rowBinder.activity.getApplicationContext().getResources().getDrawable(R.drawable.loading_ic_p));
            // Writes "On Truck : " plus the row quantity. For example, a quantity of 3 shows "On
            // Truck : 3".
            MessageUtils.appendAndSetText(new java.lang.StringBuilder("On Truck : "), rowBinder.activity.productItems.get(this.position).quantity, this.countText);
        } else if ( rowBinder.activity.productItems.get(this.position).loadStatus.equals("Partially Loaded")) {
            String orderId = rowBinder.activity.productItems.get(this.position).orderId;
            final String loadStatus =  rowBinder.activity.productItems.get(this.position).loadStatus;
            final String s = String.valueOf(this.position);
             // The position is handed to the dialog task as a string and run on the UI thread.
             rowBinder.activity.runOnUiThread(new ShowUnloadingDialogTask(rowBinder.activity,s));
        }
    }
}

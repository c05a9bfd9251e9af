/*
 * Handles the load button of an order row by moving its loadStatus through three states.
 * "NotLoaded" becomes "Loaded" with a green background, a tick and an on-truck count of 0.
 * "Loaded" becomes "NotLoaded" with a grey background and the row's quantity shown as the on-truck
 * count. "Partially Loaded" leaves the status as it is and posts ShowUnloadingDialogTask with the
 * row position.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

import com.bmobile.order.R;

import java.io.PrintStream;

/**
 * Holds the row position and the row's own views, captured when OrderRowBinder bound the row, so
 * the click updates that row directly.
 */
public final class OrderLoadClickListener implements View.OnClickListener {
    public final OrderRowBinder rowBinder;
    public final int position;
    public final AppCompatButton statusButton;
    public final AppCompatImageView statusImage;
    public final AppCompatTextView countText;

    public OrderLoadClickListener(OrderRowBinder rowBinder, int position, AppCompatButton statusButton, AppCompatImageView statusImage, AppCompatTextView countText) {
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
        androidx.emoji2.text.WidgetUtils.printAppended(sb,rowBinder.unloadingActivity.orderItems.get(this.position).loadStatus,printStream);
        // Status strings are compared exactly; any other value, including a different case,
        // matches no branch and the click does nothing.
        if ( rowBinder.unloadingActivity.orderItems.get(this.position).loadStatus.equals("NotLoaded")) {
            // The list is cleared first, so the onTruckCount written below is always "0".
            rowBinder.unloadingActivity.truckItemIds.clear();
            rowBinder.unloadingActivity.orderItems.get(this.position).loadStatus = "Loaded";
            this.statusButton.setBackgroundDrawable( rowBinder.unloadingActivity.getApplicationContext().getResources().getDrawable(R.drawable.shape_btngreen_bg));
            this.statusImage.setImageDrawable( rowBinder.unloadingActivity.getApplicationContext().getResources().getDrawable(R.drawable.ic_tick));
            this.countText.setText("On Truck : 0");
            rowBinder.unloadingActivity.orderItems.get(this.position).onTruckCount = String.valueOf( rowBinder.unloadingActivity.truckItemIds.size());
            rowBinder.unloadingActivity.orderAdapter.notifyItemChanged(this.position);
        } else if ( rowBinder.unloadingActivity.orderItems.get(this.position).loadStatus.equals("Loaded")) {
            this.statusButton.setText("Unload Truck");
            rowBinder.unloadingActivity.orderItems.get(this.position).loadStatus = "NotLoaded";
            this.statusButton.setBackgroundDrawable( rowBinder.unloadingActivity.getResources().getDrawable(R.drawable.shape_btngraey));
            this.statusImage.setImageDrawable(rowBinder.unloadingActivity.getApplicationContext().getResources().getDrawable(R.drawable.loading_ic_p));
            // Shows "On Truck : " followed by the row's quantity. For example, a quantity of 5
            // gives "On Truck : 5".
            MessageUtils.appendAndSetText(new java.lang.StringBuilder("On Truck : "), rowBinder.unloadingActivity.orderItems.get(this.position).quantity, this.countText);
        } else if ( rowBinder.unloadingActivity.orderItems.get(this.position).loadStatus.equals("Partially Loaded")) {
            String orderId = rowBinder.unloadingActivity.orderItems.get(this.position).orderId;
            final String loadStatus =  rowBinder.unloadingActivity.orderItems.get(this.position).loadStatus;
            // The position is passed as a string to ShowUnloadingDialogTask, which runs on the UI
            // thread through runOnUiThread.
            final String s = String.valueOf(this.position);
             rowBinder.unloadingActivity.runOnUiThread(new ShowUnloadingDialogTask(rowBinder.unloadingActivity,s));
        }
    }
}

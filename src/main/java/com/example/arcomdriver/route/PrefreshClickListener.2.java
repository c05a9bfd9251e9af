package com.example.arcomdriver.route;

import android.view.View;

/**
 * Opens the load dialog for the tapped row, copying that row's fields at click time.
 */
public final class PrefreshClickListener implements View.OnClickListener{

    public final ProductRowCallback callback;
    public final int position;

    public PrefreshClickListener(ProductRowCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is passed as text and becomes LoadTruckDialogTask.itemIndex.
        this.callback.task.activity.runOnUiThread(new LoadTruckDialogTask(callback.task.activity,this.callback.task.activity.spareHolders.get(position).quantity,this.callback.task.activity.spareHolders.get(position).productName,this.callback.task.activity.spareHolders.get(position).warehouse,this.callback.task.activity.spareHolders.get(position).status,String.valueOf(position),this.callback.task.activity.spareHolders.get(position).orderId,this.callback.task.activity.spareHolders.get(position).lineId));


    }
}

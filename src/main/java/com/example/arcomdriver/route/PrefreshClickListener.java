/*
 * Handles taps on a product row's refresh image by opening a load dialog for that row. Each
 * constructor sets exactly one of owner and callback, and onClick checks callback to pick the
 * path. That path reads the product at position from loadedProducts or spareHolders and posts a
 * dialog task to the UI thread.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class PrefreshClickListener implements View.OnClickListener
{
    /**
     * position is an index into the product list of whichever path is used, and it must still be
     * valid when the tap arrives.
     */
    public final ProductListItemCallback owner; public final int position;
    public PrefreshClickListener(ProductListItemCallback callback, int position)
    {
        this.callback = null;
        owner = callback;
        this.position = position;
    }
    @Override public final void onClick(View view)
    {
        if (callback != null) {
            onClickForNewLocation(view);
            return;
        }
        ProductListItemCallback callback=this.owner;
        callback.task.activity.runOnUiThread(new LoadMultiAlertTask(callback.task.activity,
                callback.task.activity.loadedProducts.get(position).quantity,
                callback.task.activity.loadedProducts.get(position).productName,
                callback.task.activity.loadedProducts.get(position).warehouse,
                callback.task.activity.loadedProducts.get(position).loadStatus,
                String.valueOf(position),
                callback.task.activity.loadedProducts.get(position).orderId,callback.task.activity.loadedProducts.get(position).lineId));
    }

    // The ForNewLocation variant, merged from PrefreshClickListener.2
    public final ProductRowCallback callback;

    public PrefreshClickListener(ProductRowCallback callback, int position) {
        this.owner = null;
        this.callback = callback;
        this.position = position;
    }

    private final void onClickForNewLocation(View view) {
        // This reads the same fields as the other path of onClick, but takes them from
        // spareHolders and shows them with LoadTruckDialogTask.
        this.callback.task.activity.runOnUiThread(new LoadTruckDialogTask(callback.task.activity,this.callback.task.activity.spareHolders.get(position).quantity,this.callback.task.activity.spareHolders.get(position).productName,this.callback.task.activity.spareHolders.get(position).warehouse,this.callback.task.activity.spareHolders.get(position).loadStatus,String.valueOf(position),this.callback.task.activity.spareHolders.get(position).orderId,this.callback.task.activity.spareHolders.get(position).lineId));


    }
}

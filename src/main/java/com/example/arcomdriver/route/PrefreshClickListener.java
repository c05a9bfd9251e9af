package com.example.arcomdriver.route;

import android.view.View;

/**
 * Opens the per-item load dialog for the product at the bound row position.
 */
public final class PrefreshClickListener implements View.OnClickListener
{
    public final ProductListItemCallback owner; public final int position;
    public PrefreshClickListener(ProductListItemCallback callback, int position)
    {
        owner = callback;
        this.position = position;
    }
    @Override public final void onClick(View view)
    {
        ProductListItemCallback callback=this.owner;
        // The position is fixed at bind time and indexes loadedProducts, so that list must not
        // shrink while the dialog is open.
        callback.task.activity.runOnUiThread(new LoadMultiAlertTask(callback.task.activity,
                callback.task.activity.loadedProducts.get(position).productName,
                callback.task.activity.loadedProducts.get(position).productID,
                callback.task.activity.loadedProducts.get(position).uri,
                callback.task.activity.loadedProducts.get(position).status,
                String.valueOf(position),
                callback.task.activity.loadedProducts.get(position).bookingID,callback.task.activity.loadedProducts.get(position).path));
    }
}

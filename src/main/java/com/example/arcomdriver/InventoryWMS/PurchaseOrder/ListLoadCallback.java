/*
 * Abstract okhttp3.Callback base that only carries the Activity_PoList screen; subclasses
 * implement onFailure and onResponse.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

/**
 * Reply handler of the purchase order list request of Activity_PoList.fetchPurchaseOrders; the UI
 * tasks it posts reach the screen through activity.
 */
public abstract class ListLoadCallback implements okhttp3.Callback {
    public final Activity_PoList activity;

    public ListLoadCallback(Activity_PoList activity) {
        this.activity = activity;
    }
}

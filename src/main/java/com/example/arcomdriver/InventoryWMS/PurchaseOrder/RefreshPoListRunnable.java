package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;

import util.LogUtil;
import app.model.PoItem;
import app.sync.ApiRequests;

import app.host.PoListCallback;

/**
 * Removes duplicate orders, refreshes the list views and requests further data.
 */
public final class RefreshPoListRunnable implements Runnable {
    public final ListLoadCallback holder;

    public RefreshPoListRunnable(ListLoadCallback listLoadCallback) {
        holder = listLoadCallback;
    }

    @Override
    public void run() {
        // allOrders is rebuilt from the deduplicated list, so it has to be emptied first.
        holder.activity.allOrders.clear();

        //CREATE NEW LIST WITH UNIQUE ITEMS ONLY
        // The set only detects repeated codes; newList keeps the orders in their loaded order.
        TreeSet<PoItem> treeSet = new TreeSet<>(new PoItemComparator());
        ArrayList<PoItem> newList = new ArrayList<>();
        for (PoItem item : holder.activity.displayedOrders) {
            if (treeSet.add(item)) {
                newList.add(item);
            }
        }
        LogUtil.printSize(newList, new StringBuilder("newList size:"), System.out);

        holder.activity.displayedOrders.clear();
        holder.activity.displayedOrders.addAll(newList);
        holder.activity.allOrders.addAll(newList);

        holder.activity.orderAdapter.notifyDataSetChanged();

        //CLICK ORDERS BUTTON BY DEFAULT
        holder.activity.ordersButton.performClick();

        //IF NO RECORDS, SHOW EMPTY VIEW
        if (holder.activity.displayedOrders.size() == 0) {
            holder.activity.noInvoiceAnim.setVisibility(View.VISIBLE);
            holder.activity.recyclerView.setVisibility(View.GONE);
            holder.activity.noRecordText.setVisibility(View.VISIBLE);
        } else {
            holder.activity.noInvoiceAnim.setVisibility(View.GONE);
            holder.activity.recyclerView.setVisibility(View.VISIBLE);
            holder.activity.noRecordText.setVisibility(View.GONE);
        }

        try {
            ApiRequests instance = ApiRequests.getInstance();
            String str = Activity_PoList.authToken;
            PoListCallback poListCallback = new PoListCallback(holder.activity);
            instance.getPersistence("YOUR_RECORD_ID", str, poListCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Comparator to remove duplicate items in the displayedOrders list.
     */
    public static final class PoItemComparator implements Comparator {

        @Override
        public int compare(Object first, Object second) {
            // Compares items by code, so items with equal codes compare as 0 and only one remains.
            return String.valueOf(((PoItem) first).code).compareTo(String.valueOf(((PoItem) second).code));
        }
    }
}

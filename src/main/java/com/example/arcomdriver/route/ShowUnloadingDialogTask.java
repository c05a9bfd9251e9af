/*
 * Opens the non-cancelable product list for one order on the unloading screen and, when that list
 * is closed, writes the order's load summary. The list shows the activity's pendingOrders through
 * a new OrderProductLoadAdapter, and row taps go through ProductItemListener. On close, the order
 * at index gets a status and a loaded count derived from the size of truckItemIds compared with
 * pendingOrders.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderProductLoadAdapter;

import util.LogUtil;

import com.bmobile.order.R;

import java.io.PrintStream;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

public final class ShowUnloadingDialogTask implements Runnable {

    public final String index;

    public final Activity_RouteUnLoading activity;

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        Activity_RouteUnLoading activity_RouteUnLoading = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity_RouteUnLoading);
        View view = activity_RouteUnLoading.getLayoutInflater().inflate(R.layout.activity_order_products_list, null);
        AlertDialog.Builder listParams = builder;
        listParams.setView(view);
        listParams.setCancelable(false);
        final AlertDialog alertDialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        // A second, loading-style dialog is shown while the product list is set up.
        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity_RouteUnLoading, R.style.LoadingStyle);
        AlertDialog.Builder alertParams = builder2;
        alertParams.setCancelable(false);
        alertParams.setView(activity_RouteUnLoading.getLayoutInflater().inflate(R.layout.layout_avi, null));
        // Created, shown and dismissed within this one call, so this dialog closes as soon as the
        // list setup below returns.
        AlertDialog a3 = builder2.create();
        a3.show();
        View closeImage = (AppCompatImageView) view.findViewById(R.id.close_img);
        activity_RouteUnLoading.productRecyclerView = (RecyclerView) view.findViewById(R.id.rc_orderProducts);
        // Stored on the activity because LoadProductDialogTask calls notifyDataSetChanged on it
        // after each toggle.
        activity_RouteUnLoading.itemAdapter = new OrderProductLoadAdapter(activity_RouteUnLoading.pendingOrders);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity_RouteUnLoading);
        activity_RouteUnLoading.productRecyclerView.setLayoutManager(linearLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(activity_RouteUnLoading.productRecyclerView);
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(activity_RouteUnLoading);
        activity_RouteUnLoading.productRecyclerView.addItemDecoration(itemSpacingDecoration);
        activity_RouteUnLoading.productRecyclerView.setAdapter(activity_RouteUnLoading.itemAdapter);
        RecyclerView recyclerView = activity_RouteUnLoading.productRecyclerView;
        // This task is passed along so the row listeners can reach the activity through
        // dialogTask.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity_RouteUnLoading, recyclerView, new ProductItemListener(this)));
        a3.dismiss();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public final void onClick(View view) {
                alertDialog.dismiss();
                // Example with 4 pending products: 4 markers give "Loaded", 2 give "Partially
                // Loaded" and none gives "NotLoaded"; the marker count is also stored as
                // loadedCount, for example "2".
                if (activity.truckItemIds.size() > 0) {
                    // Equal sizes mean every pending product has a marker; any other non-zero
                    // count is treated as partial.
                    if (activity.pendingOrders.size() == activity.truckItemIds.size()) {
                        activity.orderItems.get(Integer.parseInt(index)).loadStatus = "Loaded";
                    } else {
                        activity.orderItems.get(Integer.parseInt(index)).loadStatus = "Partially Loaded";
                    }
                } else {
                    activity.orderItems.get(Integer.parseInt(index)).loadStatus = "NotLoaded";
                }
                activity.orderAdapter.notifyItemChanged(Integer.parseInt(index));
                // The count is written after the first refresh, so only the second
                // notifyItemChanged shows it.
                activity.orderItems.get(Integer.parseInt(index)).loadedCount = String.valueOf(activity.truckItemIds.size());
                activity.orderAdapter.notifyItemChanged(Integer.parseInt(index));
                PrintStream out = System.out;
                StringBuilder builder = new StringBuilder("---EyeList.size--");
                // Diagnostic output of the two list sizes, printed through LogUtil.
                LogUtil.printSize(activity.pendingOrders, builder, out);
                PrintStream out1 = System.out;
                StringBuilder builder1 = new StringBuilder("---AddedList.size--");
                LogUtil.printSize(activity.truckItemIds, builder1, out1);
            }
        });
    }

    public ShowUnloadingDialogTask(Activity_RouteUnLoading activity_RouteUnLoading, String str) {
        this.activity = activity_RouteUnLoading;
        this.index = str;
    }
}

/*
 * Opens a dialog, set as non-cancelable, listing the products of the order whose size field equals
 * filter. While a loading overlay shows, run refills activity.spareHolders from matching
 * activity.orders entries and refills activity.loadedIds with one entry per loaded line. It binds
 * them to a new extraAdapter on the dialog's recycler. Closing the dialog writes a load state and
 * the loaded count to productItems at rowIndex and refreshes that row.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.adapter.OrderProductLoadAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.model.OrderProduct;

public final class OrderProductsDialogTask implements Runnable {


    /**
     * Position in activity.productItems as a decimal string, parsed when the dialog closes.
     */
    public final String rowIndex;

    public final String filter;


    public final Activity_RouteLoading_NewLocation activity;

    public OrderProductsDialogTask(Activity_RouteLoading_NewLocation activity, String rowIndex, String filter) {
        this.activity = activity;
        this.rowIndex = rowIndex;
        this.filter = filter;
    }



    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void run() {

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        final View dialogLayout = activity.getLayoutInflater().inflate(R.layout.activity_order_products_list, null);

        builder.setView(dialogLayout);
        builder.setCancelable(false);

        final androidx.appcompat.app.AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        AppCompatImageView close = dialogLayout.findViewById(R.id.close_img);


        // A second dialog with the loading layout covers the screen until the list is refilled
        // below.
        final androidx.appcompat.app.AlertDialog.Builder dbuilder = new androidx.appcompat.app.AlertDialog.Builder(activity,R.style.LoadingStyle);
        dbuilder.setCancelable(false);

        dbuilder.setView(activity.getLayoutInflater().inflate(R.layout.layout_avi, null));
        final androidx.appcompat.app.AlertDialog dialog2 = dbuilder.create();
        dialog2.show();


        // The activity's mainRecycler and extraAdapter are replaced on every run, so later
        // notifyDataSetChanged calls reach this dialog's list.
        activity.mainRecycler = dialogLayout.findViewById(R.id.rc_orderProducts);
        activity.extraAdapter = new OrderProductLoadAdapter(activity.spareHolders);


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        activity.mainRecycler.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(activity.mainRecycler);
        activity.mainRecycler.addItemDecoration(new ItemSpacingDecoration(activity));
        activity.mainRecycler.setAdapter(activity.extraAdapter);

        activity.mainRecycler.addOnItemTouchListener(new RecyclerItemClickListener(activity,activity.mainRecycler, new ProductRowCallback(this)));

        close.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public  final void onClick(View view) {
                dialog.dismiss();

                // State comes from the loaded count: 0 gives "NotLoaded", all lines give "Loaded",
                // anything between gives "Partially Loaded". Example: 3 products with 2 loaded
                // give "Partially Loaded" and status "2".
                if (activity.loadedIds.size()>0) {
                    if (activity.spareHolders.size() == activity.loadedIds.size()) {
                        activity.productItems.get(Integer.parseInt(rowIndex)).state = "Loaded";

                    } else {
                        activity.productItems.get(Integer.parseInt(rowIndex)).state = "Partially Loaded";

                    }
                }else{
                    activity.productItems.get(Integer.parseInt(rowIndex)).state = "NotLoaded";

                }
                activity.productAdapter.notifyItemChanged(Integer.parseInt(rowIndex));
                // status holds the loaded count as text; the row is notified again so this change
                // is shown too.
                activity.productItems.get(Integer.parseInt(rowIndex)).status = String.valueOf(activity.loadedIds.size());
                activity.productAdapter.notifyItemChanged(Integer.parseInt(rowIndex));
                System.out.println("---EyeList.size--"+
                        activity.spareHolders.size());
                System.out.println("---AddedList.size--"+
                        activity.loadedIds.size());

            }
        });

        // Both lists are emptied so the counts reflect only this order; LoadTruckDialogTask
        // changes the same lists afterwards.
        if (activity.spareHolders.size()>0){
            activity.spareHolders.clear();
        }
        if (activity.loadedIds.size()>0){
            activity.loadedIds.clear();
        }

        // Rebuild the product list of the selected order and count its loaded lines
        for(int i=0;i<activity.orders.size();i++){

            if (activity.orders.get(i).size.equals(filter)) {

                activity.spareHolders.add(new OrderProduct(activity.orders.get(i).id,activity.orders.get(i).name,activity.orders.get(i).kind,activity.orders.get(i).status,activity.orders.get(i).uri,activity.orders.get(i).size,activity.orders.get(i).path));

                if (activity.orders.get(i).status.equals("Loaded")){

                    activity.loadedIds.add(activity.orders.get(i).status);
                };
            }

            // Posted on every pass over orders, matching or not; the first to run dismisses the
            // overlay, and isShowing keeps later ones from acting on it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    activity.extraAdapter.notifyDataSetChanged();
                    if (dialog2 != null && dialog2.isShowing()) {
                        dialog2.dismiss();
                    }

                }
            });
        }
        // With no order entries nothing is posted above, so the overlay is dismissed here.
        if (activity.orders.isEmpty()) {
            dialog2.dismiss();
        }



    }
}

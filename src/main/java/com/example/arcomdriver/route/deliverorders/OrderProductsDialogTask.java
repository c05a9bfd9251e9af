/*
 * Shows a non-cancelable dialog listing one order's products, plus a loading-spinner dialog, and
 * fills the activity's shared unusedEntries list from the orderLines whose size field equals
 * orderId. Lines already marked "Loaded" are counted in the activity's loadedNames list, and
 * TruckLoadDialogTask also changes that list when an item is loaded or unloaded. Tapping a row's
 * img_Prefresh view starts TruckLoadDialogTask for that row on the UI thread. Closing the dialog
 * writes the load state and loaded count back to the orderRows entry at index itemId and refreshes
 * that row.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderProductLoadAdapter;
import app.model.OrderProduct;
import app.model.StatusRecord;

import util.LogUtil;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;

import java.io.PrintStream;

public final class OrderProductsDialogTask implements Runnable {

    /**
     * Activity whose shared lists and adapters this task reads and replaces; itemId is parsed as
     * an index into its orderRows, and orderId selects which orderLines belong to this dialog.
     */
    public final Activity_LoadTruck truck;
    public final String itemId;
    public final String orderId;

    public final class ProductItemCallback implements recycler.RowBinder {

        public final OrderProductsDialogTask dialogTask;

        public ProductItemCallback(OrderProductsDialogTask dialogTask) {
            this.dialogTask = dialogTask;
        }

        @Override
        public final void onItemClick(View view, int position) {
            // The listener remembers the adapter position, so it keeps pointing at the same
            // unusedEntries index after the row view is tapped.
            final View.OnClickListener openLoadDialogListener = new OpenLoadDialogListener(this, position);

            // The product dialog opens only when the row's img_Prefresh view is then clicked;
            // tapping elsewhere on the row does nothing more.
            view.findViewById(R.id.img_Prefresh).setOnClickListener(openLoadDialogListener);
        }

        @Override
        public final void onLongItemClick() {
        }

        public final class OpenLoadDialogListener implements View.OnClickListener {

            public final ProductItemCallback owner;
            public final int position;

            public OpenLoadDialogListener(ProductItemCallback owner, int position) {
                this.owner = owner;
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                // The position is passed as a string and becomes TruckLoadDialogTask's itemId,
                // which that task parses back into an index into unusedEntries.
                owner.dialogTask.truck.runOnUiThread(
                        new TruckLoadDialogTask(
                                owner.dialogTask.truck,
                                owner.dialogTask.truck.unusedEntries.get(position).quantity,
                                owner.dialogTask.truck.unusedEntries.get(position).name,
                                owner.dialogTask.truck.unusedEntries.get(position).warehouseLocation,
                                owner.dialogTask.truck.unusedEntries.get(position).loadStatus,
                                String.valueOf(position),
                                owner.dialogTask.truck.unusedEntries.get(position).orderId,
                                owner.dialogTask.truck.unusedEntries.get(position).routeCode
                        )
                );
            }

        }
    }

    public OrderProductsDialogTask(Activity_LoadTruck truck, String itemId, String orderId) {
        this.truck = truck;
        this.itemId = itemId;
        this.orderId = orderId;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        final AlertDialog dialog;
        final View addview;
        final androidx.appcompat.app.AlertDialog.Builder yeah1 = new AlertDialog.Builder(truck);
        addview = truck.getLayoutInflater().inflate(R.layout.activity_order_products_list, null);
        yeah1.setView(addview);
        yeah1.setCancelable(false);

        dialog = ScreenUtils.showDialog(yeah1, false);

        AlertDialog.Builder yeah2 = new AlertDialog.Builder(truck, R.style.LoadingStyle);
        yeah2.setCancelable(false);
        yeah2.setView(truck.getLayoutInflater().inflate(R.layout.layout_avi, null));

        final AlertDialog loadingDialog = yeah2.create();
        loadingDialog.show();

        final AppCompatImageView closeImgv = addview.findViewById(R.id.close_img);
        final RecyclerView orderProductsList = addview.findViewById(R.id.rc_orderProducts);

        // Storing the recycler and adapter on the activity lets TruckLoadDialogTask call
        // unusedAdapter.notifyDataSetChanged after it toggles an item.
        truck.unusedRecycler = orderProductsList;
        truck.unusedAdapter = new OrderProductLoadAdapter(truck.unusedEntries);

        final LinearLayoutManager lilo = new LinearLayoutManager(truck);
        truck.unusedRecycler.setLayoutManager(lilo);
        WidgetUtils.setDefaultAnimator(truck.unusedRecycler);
        truck.unusedRecycler.addItemDecoration(new ItemSpacingDecoration(truck));
        truck.unusedRecycler.setAdapter(truck.unusedAdapter);

        RecyclerView recyclerView = truck.unusedRecycler;
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        truck,
                        recyclerView,
                        new ProductItemCallback(this))
        );

        // The shared lists are emptied before refilling, so reopening the dialog does not
        // duplicate rows or inflate the loaded count.
        if (truck.unusedEntries.size() > 0) truck.unusedEntries.clear();
        if (truck.loadedNames.size() > 0) truck.loadedNames.clear();

        final int orderLineCount = truck.orderLines.size();

        closeImgv.setOnClickListener(new View.OnClickListener() {
            // Updates the order row's load state from the number of loaded items
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                dialog.dismiss();

                // Examples: 3 entries with 3 loaded gives "Loaded", 3 entries with 1 loaded gives
                // "Partially Loaded", and 0 loaded gives "NotLoaded".
                if (truck.loadedNames.size() > 0) {

                    StatusRecord orderRow;
                    String state;

                    if (truck.unusedEntries.size() == truck.loadedNames.size()) {

                        // itemId must be a decimal string; Integer.parseInt throws
                        // NumberFormatException otherwise, and the value must be a valid orderRows
                        // index.
                        orderRow = truck.orderRows.get(Integer.parseInt(itemId));
                        state = "Loaded";

                    } else {
                        orderRow = truck.orderRows.get(Integer.parseInt(itemId));
                        state = "Partially Loaded";
                    }

                    orderRow.state = state;

                } else {

                    truck.orderRows.get(Integer.parseInt(itemId)).state = "NotLoaded";
                }
                truck.orderRowAdapter.notifyItemChanged(Integer.parseInt(itemId));

                StatusRecord orderRow = truck.orderRows.get(Integer.parseInt(itemId));
                // status holds the loaded count as text, for example "2" when two lines are
                // loaded.
                orderRow.status = String.valueOf(truck.loadedNames.size());
                truck.orderRowAdapter.notifyItemChanged(Integer.parseInt(itemId));

                PrintStream out = System.out;
                LogUtil.printSize(truck.unusedEntries, new StringBuilder("---EyeList.size--"), out);
                PrintStream out1 = System.out;
                LogUtil.printSize(truck.loadedNames, new StringBuilder("---AddedList.size--"), out1);

            }
        });

        // Collects the lines of this order and remembers those already loaded
        for (int i = 0; i < orderLineCount; i++) {

            // Only lines whose size field equals orderId are copied into unusedEntries; lines from
            // other orders are skipped.
            if (truck.orderLines.get(i).size.equals(orderId)) {

                truck.unusedEntries.add(
                        new OrderProduct(
                                truck.orderLines.get(i).id,
                                truck.orderLines.get(i).name,
                                truck.orderLines.get(i).path,
                                truck.orderLines.get(i).status,
                                truck.orderLines.get(i).uri,
                                truck.orderLines.get(i).size,
                                truck.orderLines.get(i).owner
                        )
                );

                if (truck.orderLines.get(i).status.equals("Loaded")) {
                    // Only the number of entries matters, because the close handler compares
                    // loadedNames.size() against unusedEntries.size().
                    truck.loadedNames.add(truck.orderLines.get(i).status);
                }
            }

            // One runnable is posted per order line, not per match, and each one refreshes the
            // whole adapter; the first one to run closes the loading dialog, and the isShowing
            // check makes the later ones skip it.
            truck.runOnUiThread(new Runnable() {
                @Override
                public final void run() {

                    truck.unusedAdapter.notifyDataSetChanged();

                    // If orderLines is empty, no runnable is posted and the loading dialog is
                    // closed after the loop instead.
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                }
            });
        }

        // With no order lines the loop posts nothing, so the spinner is closed here instead.
        if (orderLineCount == 0 && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

}

/*
 * Builds and shows the full-screen load dialog in which products are chosen for the truck. It
 * first rebuilds the activity's shared lists: allItems holds the unusedItems2 entries whose
 * warehouseId equals stopId, checked where productRows already has the same product and warehouse.
 * unusedList is refilled from productRows, then given details, stock and quantity from allItems.
 * The dialog's recycler shows unusedList through spareAdapter, ProductRowBinder wires each row's
 * controls, and the select-product button opens the multi-select dialog. The add button copies
 * unusedList back into productRows, so productRows is both the input and the result of a dialog
 * session.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductLoadAdapter;
import app.delivery.LoadTruckItemsCallback;
import app.model.ProductRow;
import app.model.StatusRecord;

import app.model.CustomerItem;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class ProductDialogRunnable implements Runnable {
    /**
     * Gives access to the activity whose lists this dialog reads and replaces; every listener
     * created here reaches the activity through this field.
     */
    public final LoadTruckItemsCallback holder;

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void run() {
        LoadTruckItemsCallback ola = holder;
        final Dialog dialog = new Dialog(ola.activity.truckActivity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.activity_prodload_alertlt);
        dialog.setTitle("");
        // Together with the full-screen theme, -1 for width and height (MATCH_PARENT) makes the
        // dialog fill the window.
        dialog.getWindow().setLayout(-1, -1);
        dialog.show();
        AppCompatImageView closeImg = dialog.findViewById(R.id.close_img);// allows you to access and manipulate views within your dialog's layout by their  ID.such as `TextView` (for text), `ImageView` (for images).
        AppCompatButton cancle = dialog.findViewById(R.id.btn_cancel);
        AppCompatButton add = dialog.findViewById(R.id.btn_add);
        AppCompatTextView selectProduct = dialog.findViewById(R.id.selectProduct);
        TextView head = dialog.findViewById(R.id.head);
        RecyclerView newRecyclerView = dialog.findViewById(R.id.pl_itemslist);
        // The dialog's recycler is stored on the activity so DeleteClickListener can clear its
        // views after a row is removed.
        ola.activity.hiddenRecycler = newRecyclerView;
        final Spinner wareHouseSpinner = dialog.findViewById(R.id.spWarehouse);

        final Spinner spProduct = dialog.findViewById(R.id.spprod);
        List<String> categories1 = new ArrayList<String>();
        categories1.add("Choose Product");
        ArrayAdapter spinnerAdapter1 = new ArrayAdapter(ola.activity.getApplicationContext(), R.layout.spinner_item, categories1);
        spinnerAdapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spProduct.setAdapter(spinnerAdapter1);
        List<String> warehouse = new ArrayList<String>();
        List<String> prodName = new ArrayList<String>();

        Spinner toWareHouseSpinner = dialog.findViewById(R.id.spinner);

        cancle.setOnClickListener(new CancelClickListener(dialog));
        closeImg.setOnClickListener(new CloseClickListener(dialog));
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ola.activity.productRows.clear();
                for (int i = 0; i < ola.activity.unusedList.size(); i++) {
                    // The later loops read these fields back as key for quantity, ident for
                    // warehouse id, extra for product id, note for name and uri for details. Rows
                    // deleted in the dialog are already gone from unusedList, so they drop out of
                    // productRows here.
                    ola.activity.productRows.add(new StatusRecord(ola.activity.unusedList.get(i).quantity, ola.activity.unusedList.get(i).details, ola.activity.unusedList.get(i).warehouseId, "", ola.activity.unusedList.get(i).productName, ola.activity.unusedList.get(i).productId, true));
                }
                ola.activity.productAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });
        // The old list is cleared before it is replaced, so anything still holding the previous
        // reference sees it empty.
        ola.activity.hiddenRecycler.removeAllViews();
        ola.activity.unusedList.clear();
        ola.activity.unusedList = new ArrayList<ProductRow>();
        // allItems is recreated each time the dialog opens, so checked flags from an earlier
        // session are recomputed from productRows rather than kept.
        ola.activity.allItems = new ArrayList<>();

        for (int i = 0; i < ola.activity.unusedItems2.size(); i++) {
            System.out.println("getWarehouseQty:" + ola.activity.unusedItems2.get(i).warehouseQty);
            // Only entries whose warehouseId equals the activity's stopId become selectable; an
            // entry from any other warehouse never reaches allItems.
            if (ola.activity.stopId.equals(ola.activity.unusedItems2.get(i).warehouseId)) {
                System.out.println("Addmultilist selectedwarehouse:" + ola.activity.unusedItems2.get(i).warehouseId);
                ola.activity.allItems.add(new CustomerItem(ola.activity.unusedItems2.get(i).productName, ola.activity.unusedItems2.get(i).productId, ola.activity.unusedItems2.get(i).warehouseId, ola.activity.unusedItems2.get(i).details, ola.activity.unusedItems2.get(i).warehouseQty, ola.activity.unusedItems2.get(i).quantity));
            }
        }

        // Pre-checks items already saved in productRows and restores their saved quantity; a match
        // needs both the product id and the warehouse id.
        for (int i = 0; i < ola.activity.allItems.size(); i++) {
            for (int j = 0; j < ola.activity.productRows.size(); j++) {
                if (ola.activity.allItems.get(i).productId.equals(ola.activity.productRows.get(j).extra) && ola.activity.allItems.get(i).warehouseId.equals(ola.activity.productRows.get(j).ident)) {
                    ola.activity.allItems.get(i).checked = true;
                    ola.activity.allItems.get(i).quantity = ola.activity.productRows.get(j).key;
                }
            }
        }

        for (int i = 0; i < ola.activity.allItems.size(); i++) {
            for (int j = 0; j < ola.activity.unusedList.size(); j++) {
                if (ola.activity.allItems.get(i).productId.equals(ola.activity.unusedList.get(j).productId) && ola.activity.allItems.get(i).warehouseId.equals(ola.activity.unusedList.get(j).warehouseId)) {
                    ola.activity.allItems.get(i).checked = true;
                    ola.activity.allItems.get(i).quantity = ola.activity.unusedList.get(j).quantity;
                }
            }
        }

        // Each saved row becomes a pending ProductRow again, with an empty warehouse quantity that
        // the next loop fills in from allItems.
        for (int i = 0; i < ola.activity.productRows.size(); i++) {
            ola.activity.unusedList.add(new ProductRow(ola.activity.productRows.get(i).ident, ola.activity.productRows.get(i).extra, ola.activity.productRows.get(i).note, ola.activity.productRows.get(i).ident, "", ola.activity.productRows.get(i).uri));
        }

        // Update quantities in unusedList from allItems
        for (int i = 0; i < ola.activity.unusedList.size(); i++) {
            String productName = ola.activity.unusedList.get(i).productId;
            for (int j = 0; j < ola.activity.allItems.size(); j++) {
                // Matching uses the product id alone, and when several allItems entries share it,
                // the last one wins.
                if (ola.activity.allItems.get(j).productId.equals(productName)) {
                    ola.activity.unusedList.get(i).details = ola.activity.allItems.get(j).details;
                    ola.activity.unusedList.get(i).warehouseQty = ola.activity.allItems.get(j).warehouseQty;
                    ola.activity.unusedList.get(i).quantity = ola.activity.allItems.get(j).quantity;
                }
            }
        }
        // The adapter wraps this exact list object, so in-place changes to unusedList appear after
        // notifyDataSetChanged; DialogAddClickListener relies on this by clearing and refilling
        // the list rather than replacing it.
        ola.activity.spareAdapter = new ProductLoadAdapter(ola.activity.unusedList);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new WrapContentLinearLayoutManager();
        ola.activity.hiddenRecycler.setLayoutManager(mLayoutManager);
        WidgetUtils.setDefaultAnimator(ola.activity.hiddenRecycler);
        // The recycler is created fresh with each dialog, so this spacing decoration is added once
        // per recycler.
        ola.activity.hiddenRecycler.addItemDecoration(new ItemSpacingDecoration(ola.activity));

        ola.activity.hiddenRecycler.setAdapter(ola.activity.spareAdapter);

        // Row controls are wired through item clicks: when RecyclerItemClickListener reports a
        // click, ProductRowBinder binds that row's plus, minus, delete and quantity watcher.
        ola.activity.hiddenRecycler.addOnItemTouchListener(new RecyclerItemClickListener(ola.activity, ola.activity.hiddenRecycler, new ProductRowBinder(ProductDialogRunnable.this, spProduct)));
        // Opens the multi-select dialog over allItems, whose add button rebuilds unusedList for
        // this dialog.
        selectProduct.setOnClickListener(new SelectProductClickListener(ProductDialogRunnable.this));
    }

    public ProductDialogRunnable(LoadTruckItemsCallback holder) {
        this.holder = holder;
    }
}

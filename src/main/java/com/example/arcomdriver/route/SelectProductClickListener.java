/*
 * Handles a tap on the product selector by opening a second full-screen multi-select dialog
 * listing the pending products of the chosen warehouse. It builds activity.multiSelectItems from
 * pendingNames, pre-marks entries already in cartItems, sets the select-all box from those marks
 * and hands the list to MultiSelectAdapter. Confirm, cancel, search, select-all and row taps are
 * handled by separate listener classes that receive this object. They share state through the
 * activity fields multiSelectDialog, multiSelectItems and multiSelectAdapter.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;

import java.util.ArrayList;

/**
 * Fields are public so the helper listeners built with this object can reach the owning task and
 * the label.
 */
public final class SelectProductClickListener implements android.view.View.OnClickListener {
    public final ProductLoadDialogTask owner;
    public final AppCompatTextView addprodtxt;

    @Override
    public void onClick(View view) {
        final ProductLoadDialogTask this_runnable = owner;
        // With the "0" marker (no warehouse chosen) the tap is ignored and no dialog opens.
        if (!this_runnable.activity.selectedWarehouseId.equals("0")) {
            // A new dialog is built on every tap and replaces the activity's previous
            // multiSelectDialog reference.
            this_runnable.activity.multiSelectDialog = new android.app.Dialog(this_runnable.activity.statusLabels, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);

            this_runnable.activity.multiSelectDialog.setContentView(R.layout.miltiselect_main);

            this_runnable.activity.multiSelectDialog.setTitle("");
            this_runnable.activity.multiSelectDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            final RecyclerView itemsRecyclerviewtwo = this_runnable.activity.multiSelectDialog.findViewById(R.id.recycler_view);

            final CheckBox selectallspinner = this_runnable.activity.multiSelectDialog.findViewById(R.id.chk_select_all_spinnermulti);
            final AppCompatButton btncancel = this_runnable.activity.multiSelectDialog.findViewById(R.id.btn_cancel);
            final AppCompatButton btnadd = this_runnable.activity.multiSelectDialog.findViewById(R.id.btn_add);
            final SearchView searchView = this_runnable.activity.multiSelectDialog.findViewById(R.id.search_product);
            final AppCompatEditText search_editTxt = this_runnable.activity.multiSelectDialog.findViewById(R.id.searchtext);
            final AppCompatTextView nodata = this_runnable.activity.multiSelectDialog.findViewById(R.id.nodata);
            // Rebuilt on each open, so selection state comes only from the cart below, not from
            // earlier opens.
            this_runnable.activity.multiSelectItems = new ArrayList<CustomerItem>();

            System.out.println("addproduct warehouse selected:" + this_runnable.activity.selectedWarehouseId);
            for (int i = 0; i < this_runnable.activity.pendingNames.size(); i++) {
                // Only pending entries whose warehouse id exactly equals the selected one are
                // offered.
                if (this_runnable.activity.selectedWarehouseId.equals(this_runnable.activity.pendingNames.get(i).warehouseId)) {
                    System.out.println("Addmultilist selectedwarehouse:" + this_runnable.activity.pendingNames.get(i).warehouseId);
                    this_runnable.activity.multiSelectItems.add(new CustomerItem(this_runnable.activity.pendingNames.get(i).productName, this_runnable.activity.pendingNames.get(i).productId, this_runnable.activity.pendingNames.get(i).warehouseId));
                }
            }
            System.out.println("Added item list");
            for (int i = 0; i < this_runnable.activity.multiSelectItems.size(); i++) {
                System.out.println("I:" + i);
                System.out.println(this_runnable.activity.multiSelectItems.get(i).warehouseId);
                System.out.println(this_runnable.activity.multiSelectItems.get(i).productName);
            }
            // Marks items already in the cart; e.g. if the cart holds product P1 from warehouse W2
            // and W2 is selected, the P1 entry starts checked.
            for (int i = 0; i < this_runnable.activity.multiSelectItems.size(); i++) {
                for (int j = 0; j < this_runnable.activity.cartItems.size(); j++) {
                    if (this_runnable.activity.multiSelectItems.get(i).productId.equals(this_runnable.activity.cartItems.get(j).productId) && this_runnable.activity.multiSelectItems.get(i).warehouseId.equals(this_runnable.activity.cartItems.get(j).warehouseId)) {
                        this_runnable.activity.multiSelectItems.get(i).selected = true;
                    }
                }
            }
            // Select-all starts checked only when every item is marked and there is at least one;
            // with 3 of 3 marked it is checked, with 2 of 3 it is not.
            int iscountforcheck = 0;
            for (int i = 0; i < this_runnable.activity.multiSelectItems.size(); i++) {
                if (this_runnable.activity.multiSelectItems.get(i).selected) {
                    iscountforcheck++;
                }
            }
            if (iscountforcheck != this_runnable.activity.multiSelectItems.size()) {
                selectallspinner.setChecked(false);
            } else if (iscountforcheck == this_runnable.activity.multiSelectItems.size()) {
                selectallspinner.setChecked(true);
            }
            // Covers the empty list, where 0 equals the size and the branch above would have
            // checked the box.
            if (iscountforcheck == 0) {
                selectallspinner.setChecked(false);
            }
            // Joins the marked names with commas, e.g. "A" and "B" give "A,B"; the result is only
            // tested for emptiness.
            String selectedItems = "";
            int count = 0;
            for (int i = 0; i < this_runnable.activity.multiSelectItems.size(); i++) {
                boolean isSelected = this_runnable.activity.multiSelectItems.get(i).selected;

                if (isSelected) {
                    count++;
                    if (count == 1) {
                        selectedItems = this_runnable.activity.multiSelectItems.get(i).productName;
                    } else
                        selectedItems = selectedItems + "," + this_runnable.activity.multiSelectItems.get(i).productName;
                }
            }

            if (selectedItems.length() == 0) {
                // With no marked items the label text is set; otherwise only its hint changes.
                addprodtxt.setText("Select Product");
            } else {
                addprodtxt.setHint("Select Product");
            }

            // Confirm, search, select-all, row taps and cancel each get this object or the
            // checkbox, so they share multiSelectItems and multiSelectAdapter through the
            // activity.
            btnadd.setOnClickListener(new ConfirmSelectionListener(this));
            itemsRecyclerviewtwo.removeAllViews();
            // The adapter gets the nodata view and the list, and works on the same
            // multiSelectItems list the listeners use.
            this_runnable.activity.multiSelectAdapter = new MultiSelectAdapter(this_runnable.activity.multiSelectItems, nodata, itemsRecyclerviewtwo);
            itemsRecyclerviewtwo.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this_runnable.activity));
            itemsRecyclerviewtwo.setItemAnimator(new DefaultItemAnimator());
            itemsRecyclerviewtwo.addItemDecoration(new ItemSpacingDecoration(this_runnable.activity));
            itemsRecyclerviewtwo.setAdapter(this_runnable.activity.multiSelectAdapter);
            search_editTxt.addTextChangedListener(new EmptyTextWatcher());
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
            selectallspinner.setOnClickListener(new SelectAllClickListener(this, selectallspinner));
            itemsRecyclerviewtwo.addOnItemTouchListener(new RecyclerItemClickListener(this_runnable.activity, itemsRecyclerviewtwo, new SelectableItemBinder(this, selectallspinner)));
            btncancel.setOnClickListener(new CancelSelectionListener(this));
            // Shown only after every view and listener is wired.
            this_runnable.activity.multiSelectDialog.show();
        }
    }

    public SelectProductClickListener(ProductLoadDialogTask owner, AppCompatTextView addprodtxt) {
        this.owner = owner;
        this.addprodtxt = addprodtxt;
    }

}

package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.ProductRow;
import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * ProductSelectClickListener: opens the checkbox multi-product picker for the selected warehouse.
 */
public final class ProductSelectClickListener implements View.OnClickListener {
    /**
     * Dialog whose activity state this listener reads and changes.
     */
    public final ProductLoadDialog owner;
    public final AppCompatTextView selectView;

    public ProductSelectClickListener(ProductLoadDialog owner, AppCompatTextView selectView) {
        this.owner = owner;
        this.selectView = selectView;
    }

    /**
     * Opens the picker only after a real warehouse is chosen; with defaultRouteId "0" a click does
     * nothing.
     */
    @Override
    public final void onClick(View view) {
        if (!this.owner.activity.defaultRouteId.equals("0")) {
            Activity_RouteLoading_NewLocation activity = this.owner.activity;
            activity.loadingDialog = new Dialog(activity.currentActivity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
            this.owner.activity.loadingDialog.setContentView(R.layout.miltiselect_main);
            this.owner.activity.loadingDialog.setTitle("");
            this.owner.activity.loadingDialog.getWindow().setLayout(-1, -1);
            RecyclerView recyclerView = (RecyclerView)this.owner.activity.loadingDialog.findViewById(R.id.recycler_view);
            CheckBox checkBox = (CheckBox)this.owner.activity.loadingDialog.findViewById(R.id.chk_select_all_spinnermulti);
            AppCompatButton btn_cancel = (AppCompatButton)this.owner.activity.loadingDialog.findViewById(R.id.btn_cancel);
            AppCompatButton btnAdd = (AppCompatButton)this.owner.activity.loadingDialog.findViewById(R.id.btn_add);
            SearchView searchView = (SearchView)this.owner.activity.loadingDialog.findViewById(R.id.search_product);
            AppCompatEditText aet_search = (AppCompatEditText)this.owner.activity.loadingDialog.findViewById(R.id.searchtext);
            AppCompatTextView nodata = (AppCompatTextView)this.owner.activity.loadingDialog.findViewById(R.id.nodata);
            // allItems is rebuilt on every open with only the products of the selected warehouse,
            // so ticks from another warehouse never carry over.
            this.owner.activity.allItems = new ArrayList();
            String is_selected = "";
            androidx.emoji2.text.m_2.t(new StringBuilder("addproduct warehouse selected:"), this.owner.activity.defaultRouteId, System.out);

            String wareid;
            for(int i = 0; i < this.owner.activity.secondaryItems.size(); ++i) {
                wareid = this.owner.activity.defaultRouteId;
                if (wareid.equals(this.owner.activity.secondaryItems.get(i).warehouseId)) {
                    androidx.emoji2.text.m_2.t(new StringBuilder("Addmultilist selectedwarehouse:"), this.owner.activity.secondaryItems.get(i).warehouseId, System.out);
                    this.owner.activity.allItems.add(new CustomerItem(this.owner.activity.secondaryItems.get(i).productName, this.owner.activity.secondaryItems.get(i).productId, this.owner.activity.secondaryItems.get(i).warehouseId));
                }
            }

            System.out.println("Added item list");

            int count;
            for(int i = 0; i < this.owner.activity.allItems.size(); ++i) {
                androidx.activity.z_2.w("I:", i, System.out);
                System.out.println(((CustomerItem)this.owner.activity.allItems.get(i)).warehouseId);
                System.out.println(((CustomerItem)this.owner.activity.allItems.get(i)).name);
            }

            // Pre-ticks every product already on the route for this warehouse, matched by product
            // id and warehouse id.
            for(int i = 0; i < this.owner.activity.allItems.size(); ++i) {
                for(count = 0; count < this.owner.activity.spareItems.size(); ++count) {
                    String prod = ((CustomerItem)this.owner.activity.allItems.get(i)).productId;
                    String ware = ((CustomerItem)this.owner.activity.allItems.get(i)).warehouseId;
                    wareid = ((ProductRow)this.owner.activity.spareItems.get(count)).productId;
                    String id = ((ProductRow)this.owner.activity.spareItems.get(count)).warehouseId;
                    if (prod.equals(wareid) && ware.equals(id)) {
                        ((CustomerItem)this.owner.activity.allItems.get(i)).selected = true;
                    }
                }
            }

            // Sets "select all" from the pre-ticked count. It is checked only when every item is
            // ticked. If allItems is empty, count equals size and the box starts checked.
            count = 0;

            int selpos;
            for(selpos = 0; selpos < this.owner.activity.allItems.size(); ++selpos) {
                if (((CustomerItem)this.owner.activity.allItems.get(selpos)).selected) {
                    ++count;
                }
            }

            if (count != this.owner.activity.allItems.size()) {
                checkBox.setChecked(false);
            }

            if (count == this.owner.activity.allItems.size()) {
                checkBox.setChecked(true);
            }

            if (count == 0) {
                checkBox.setChecked(false);
            }

            is_selected = "";
            selpos = 0;

            // Joins the names of the ticked items with commas. The first name starts the string,
            // so there is no leading comma.
            for(int j = 0; j < this.owner.activity.allItems.size(); ++j) {
                if (((CustomerItem)this.owner.activity.allItems.get(j)).selected) {
                    ++selpos;
                    if (selpos == 1) {
                        is_selected = ((CustomerItem)this.owner.activity.allItems.get(j)).name;
                    } else {
                        is_selected = androidx.activity.z_2.r(is_selected, ",").append(((CustomerItem)this.owner.activity.allItems.get(j)).name).toString();
                    }
                }
            }

            // With nothing ticked the label text is reset; otherwise only its hint changes, so any
            // existing text stays.
            if (is_selected.length() == 0) {
                this.selectView.setText("Select Product");
            } else {
                this.selectView.setHint("Select Product");
            }

            btnAdd.setOnClickListener(new ConfirmSelectionListener(this));
            recyclerView.removeAllViews();
            ProductSelectClickListener.this.owner.activity.itemAdapter = new MultiSelectAdapter(ProductSelectClickListener.this.owner.activity.allItems, nodata, recyclerView);
            // 1 is the vertical orientation of LinearLayoutManager.
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.g(new ItemSpacingDecoration(ProductSelectClickListener.this.owner.activity));
            recyclerView.setAdapter(ProductSelectClickListener.this.owner.activity.itemAdapter);
            aet_search.addTextChangedListener(new EmptyTextWatcher());
            searchView.setOnQueryTextListener(new ProductSearchListener(this));
            checkBox.setOnClickListener(new SelectAllListener(this, checkBox));
            recyclerView.h(new RecyclerItemClickListener(this.owner.activity, recyclerView, new MultiSelectRowBinder(this, checkBox)));
            btn_cancel.setOnClickListener(new CancelSelectionListener(this));
            // Shown last, after every listener is attached.
            this.owner.activity.loadingDialog.show();
        }
    }
}

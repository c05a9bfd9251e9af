/*
 * Builds and shows the full-screen product picker dialog and wires its controls to the activity's
 * shared lists. Before showing, the current productItems are copied into selectedItems, which then
 * serves as the unfiltered source for search. An empty query restores productItems from that
 * snapshot, and any other query replaces productItems with a filtered result. Select-all and clear
 * set each listed item's enabled flag, which SaveSelectionClickListener reads to decide what joins
 * selectedProducts.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.adapter.DorriVanAdapter;
import app.dorrivan.handlers.AddProductsCallback;
import app.sync.AppUtils;

import com.bmobile.order.R;

import recycler.ItemSpacingDecoration;

/**
 * Holds no state of its own: every list, adapter and view reference lives on the activity reached
 * through activityHolder, which the dialog's listeners share.
 */
public final class DorriVanProductDialog implements Runnable {
    public final AddProductsCallback activityHolder;

    public DorriVanProductDialog(AddProductsCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    public void run() {
        Activity_DorriVanList activity = this.activityHolder.activity;
        // Copies the current items into selectedItems, which search later treats as the full list
        // to filter and to restore from.
        activity.selectedItems.addAll(activity.productItems);
        Dialog dialog = new Dialog(this.activityHolder.activity.currentActivity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        activity = this.activityHolder.activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_addmultipleitemdisloginv, (ViewGroup) null);
        dialog.setContentView(dialogView);
        // Back and outside taps leave it open; it closes through the close button, toolbar
        // navigation or a save that has at least one product.
        dialog.setCancelable(false);
        dialog.show();
        activity = this.activityHolder.activity;
        activity.searchView = dialogView.findViewById(R.id.search_product);
        RecyclerView productList = dialogView.findViewById(R.id.ry_productslist);
        AppCompatTextView emptyText = dialogView.findViewById(R.id.txt_no_record2);
        AppCompatTextView selectAllText = dialogView.findViewById(R.id.selectallTV);
        AppCompatTextView clearText = dialogView.findViewById(R.id.clearTV);
        AppCompatButton saveButton = dialogView.findViewById(R.id.btn_save);
        AppCompatButton closeButton = dialogView.findViewById(R.id.btn_clear);
        LinearLayout checkAllLayout = dialogView.findViewById(R.id.checkall_Layout);
        closeButton.setOnClickListener(new DismissDialogClickListener(dialog));
        // Save receives this task as well as the dialog, so it can reach the activity's lists and
        // dismiss the picker after copying selections.
        saveButton.setOnClickListener(new SaveSelectionClickListener(this, dialog));
        selectAllText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sets enabled on each item now in productItems and redraws the picker; save reads
                // these flags later.
                for (int i = 0; i < DorriVanProductDialog.this.activityHolder.activity.productItems.size(); i++) {
                    DorriVanProductDialog.this.activityHolder.activity.productItems.get(i).enabled = true;
                }
                DorriVanProductDialog.this.activityHolder.activity.presaleAdapter.notifyDataSetChanged();
            }
        });
        clearText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                for (int i = 0; i < DorriVanProductDialog.this.activityHolder.activity.productItems.size(); i++) {
                    DorriVanProductDialog.this.activityHolder.activity.productItems.get(i).enabled = false;
                }
                DorriVanProductDialog.this.activityHolder.activity.presaleAdapter.notifyDataSetChanged();
            }
        });
        ((Toolbar) dialogView.findViewById(R.id.toolbar)).setNavigationOnClickListener(new NavigationDismissClickListener(dialog));
        // With nothing to pick, the empty message replaces both the list and the check-all row.
        if (this.activityHolder.activity.productItems.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            productList.setVisibility(View.GONE);
            checkAllLayout.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            checkAllLayout.setVisibility(View.VISIBLE);
        }
        // A fresh adapter is built over the current productItems; the search listener below either
        // refills that list in place or passes a new list through filterList.
        activity.presaleAdapter = new DorriVanAdapter(activity.productItems);
        productList.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        productList.setItemAnimator(new DefaultItemAnimator());
        productList.addItemDecoration(new ItemSpacingDecoration(DorriVanProductDialog.this.activityHolder.activity));
        productList.setAdapter(this.activityHolder.activity.presaleAdapter);
        this.activityHolder.activity.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String str) {
                // Submitting only hides the keyboard, because filtering already runs on each text
                // change.
                AppUtils.getInstance().hideKeyboard(DorriVanProductDialog.this.activityHolder.activity);
                return true;
            }

            public boolean onQueryTextChange(String str) {
                // An empty query refills productItems in place from the selectedItems snapshot and
                // redraws, so deleting the whole query brings every item back.
                if (str.length() == 0) {
                    DorriVanProductDialog.this.activityHolder.activity.productItems.clear();
                    DorriVanProductDialog.this.activityHolder.activity.productItems.addAll(DorriVanProductDialog.this.activityHolder.activity.selectedItems);
                    DorriVanProductDialog.this.activityHolder.activity.presaleAdapter.notifyDataSetChanged();
                } else {
                    Activity_DorriVanList activity_DorriVanList = DorriVanProductDialog.this.activityHolder.activity;
                    // A non-empty query always filters the snapshot, never the last result, so
                    // both narrowing and widening a query work; the adapter receives the new list
                    // through filterList.
                    activity_DorriVanList.productItems = activity_DorriVanList.filter(activity_DorriVanList.selectedItems, str);
                    activity_DorriVanList.presaleAdapter.filterList(activity_DorriVanList.productItems);
                }
                // Visibility follows the result, so a query that matches nothing shows the empty
                // message; the check-all row is left as it was.
                if (DorriVanProductDialog.this.activityHolder.activity.productItems.size() > 0) {
                    productList.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    productList.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }
}

/*
 * Opens the full-screen multi-select dialog in which the user ticks products for the load list.
 * The dialog's recycler shows allItems through a new MultiSelectAdapter that the activity keeps as
 * filterAdapter, with a no-data view, and the search box is wired to SearchQueryListener. Cancel
 * only closes the dialog. Add goes through DialogAddClickListener, which turns the checked entries
 * into the rows shown back in ProductDialogRunnable's dialog.
 */
package com.example.arcomdriver.route.deliverorders;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import multiselect.MultiSelectAdapter;

import com.bmobile.order.R;

import recycler.ItemSpacingDecoration;

import java.io.PrintStream;

public final class SelectProductClickListener implements View.OnClickListener {
    /**
     * Links back to the load dialog, so the nested listeners reach the activity through
     * outer.holder.activity.
     */
    public final ProductDialogRunnable outer;

    public SelectProductClickListener(ProductDialogRunnable productDialogRunnable) {
        this.outer = productDialogRunnable;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("Select product clicked");
        final Dialog dialog = new Dialog(outer.holder.activity.truckActivity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.miltiselect_main);
        dialog.setTitle("");
        dialog.getWindow().setLayout(-1, -1);
        dialog.show();
        AppCompatButton cancelButton = dialog.findViewById(R.id.btn_cancel);
        AppCompatButton addButton = dialog.findViewById(R.id.btn_add);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        SearchView searchView = dialog.findViewById(R.id.search_product);
        CheckBox selectAllBox = dialog.findViewById(R.id.chk_select_all_spinnermulti);
        AppCompatTextView noDataView = dialog.findViewById(R.id.nodata);
        cancelButton.setOnClickListener(new DialogCancelClickListener(dialog));
        PrintStream printStream = System.out;
        printStream.println("item_list:" + outer.holder.activity.allItems.size());

        // The adapter is given allItems itself, so it works on the same entries whose checked
        // flags DialogAddClickListener counts; a new adapter replaces the previous one each time
        // this dialog opens.
        outer.holder.activity.filterAdapter = new MultiSelectAdapter(outer.holder.activity.allItems, noDataView, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemSpacingDecoration(outer.holder.activity));
        recyclerView.setAdapter(outer.holder.activity.filterAdapter);
        // Passing this listener gives the add handler a path back to the activity through
        // outer.holder.
        addButton.setOnClickListener(new DialogAddClickListener(this, dialog));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }
}

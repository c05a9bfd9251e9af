/*
 * Opens the full-screen multi-select product dialog when the product field is tapped, in one of
 * two setups chosen by the constructor. With a WarehouseLoadDialogTask, it lists the productList
 * rows of the selected warehouse as multiSelectItems. With a ProductLoadDialog, it lists the
 * secondaryItems of defaultRouteId as allItems. Items already chosen start checked, and the
 * select-all box is set from them. The dialog's buttons, search box, select-all box and rows get
 * listeners that hold this object, through which they reach the same activity lists. Each open
 * builds a new dialog and a new item list.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;

import com.bmobile.order.R;

import java.util.ArrayList;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

public final class ProductSelectClickListener implements View.OnClickListener {
   /**
    * Set by the first constructor; null when owner is set.
    */
   public final WarehouseLoadDialogTask task;
   /**
    * Product field in the load dialog; its text or hint is set to "Select Product" on each open.
    */
   public final AppCompatTextView selectView;

   @Override
   public final void onClick(View v) {
         // A non-null owner means the ProductLoadDialog constructor was used, so the new-location
         // variant runs instead.
         if (owner != null) {
             onClickForNewLocation(v);
             return;
         }
         // No dialog opens while the warehouse spinner is on its placeholder entry, which
         // WarehouseLoadDialogTask maps to the id "0".
         if (!task.activity.selectedWarehouseId.equals("0")) {
            // The dialog is stored on the activity so that ConfirmSelectClickListener and
            // CancelSelectClickListener can dismiss it.
            task.activity.multiSelectDialog = new Dialog(task.activity.activityContext, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
            task.activity.multiSelectDialog.setContentView(R.layout.miltiselect_main);
            task.activity.multiSelectDialog.setTitle("");
            // -1 is MATCH_PARENT for width and height, so the dialog window fills the screen.
            task.activity.multiSelectDialog.getWindow().setLayout(-1, -1);
            final RecyclerView recycler_view_items = (RecyclerView) task.activity.multiSelectDialog.findViewById(R.id.recycler_view);
            final CheckBox select_all = (CheckBox) task.activity.multiSelectDialog.findViewById(R.id.chk_select_all_spinnermulti);
            final AppCompatButton btn_cancel_multielect = (AppCompatButton) task.activity.multiSelectDialog.findViewById(R.id.btn_cancel);
            final AppCompatButton btn_add_multiselect = (AppCompatButton) task.activity.multiSelectDialog.findViewById(R.id.btn_add);
            final SearchView search_product = (SearchView) task.activity.multiSelectDialog.findViewById(R.id.search_product);
            final TextView search_filed = (AppCompatEditText) task.activity.multiSelectDialog.findViewById(R.id.searchtext);
            final AppCompatTextView empty_message_view = (AppCompatTextView) task.activity.multiSelectDialog.findViewById(R.id.nodata);
            // A fresh list is made on each open, built only from productList rows whose
            // warehouseId equals the selected warehouse id.
            task.activity.multiSelectItems=new ArrayList<>();
            System.out.println("addproduct warehouse selected:"+task.activity.selectedWarehouseId);
            for (int i = 0; i < task.activity.productList.size(); i++) {
               final String commodityweightproduct = task.activity.productList.get(i).warehouseId;
               if (task.activity.selectedWarehouseId.equals(commodityweightproduct)) {
                  final String SelectedWmsProductname = task.activity.productList.get(i).productName;
                  System.out.println("Addmultilist selectedwarehouse:"+task.activity.productList.get(i).warehouseId);
                  task.activity.multiSelectItems.add(new CustomerItem(SelectedWmsProductname, task.activity.productList.get(i).productId, task.activity.productList.get(i).warehouseId));
               }
            }
            System.out.println("Added item list");
            for (int h = 0; h < task.activity.multiSelectItems.size(); h++) {

               System.out.println("I:"+h);
               System.out.println(task.activity.multiSelectItems.get(h).warehouseId);
                 System.out.println(task.activity.multiSelectItems.get(h). name);
            }
            // Mark the items that are already in the loaded product list
            for(int i=0;i<task.activity.multiSelectItems.size();i++){
               for(int j=0;j<task.activity.selectedProducts.size();j++){
                  if(task.activity.multiSelectItems.get(i).id.equals(task.activity.selectedProducts.get(j).productId) &&
                          task.activity.multiSelectItems.get(i).warehouseId.equals(task.activity.selectedProducts.get(j).warehouseId)){

                     task.activity.multiSelectItems.get(i).selected=true;
                  }
               }
            }
            // count is the number of pre-checked items, and it decides the select-all box below.
            int count = 0;
            for (int h = 0; h < task.activity.multiSelectItems.size(); h++) {
               if(task.activity.multiSelectItems.get(h).selected){
                  count=count+1;
               }
            }
            // Taken together, the three tests tick the box only when every item is checked and
            // clear it otherwise. An empty list passes the second test (0 == 0), but the third
            // clears it again, so it ends unticked.
            if(count!=task.activity.multiSelectItems.size()){
               select_all.setChecked(false);
            }
            if(count==task.activity.multiSelectItems.size()){
               select_all.setChecked(true);
            }

            if(count==0){
               select_all.setChecked(false);
            }
            // Names of checked items are joined with commas, e.g. "Rice,Salt", and the first name
            // gets no leading comma. Only whether the result is empty is used below.
            String selectedstring="";
            int overallselcted=0;
            for(int b=0;b<task.activity.multiSelectItems.size();b++){
               if(task.activity.multiSelectItems.get(b).selected){
                  overallselcted=overallselcted+1;
                  if(overallselcted==1){
                     selectedstring=task.activity.multiSelectItems.get(b).name;
                  }else{
                     selectedstring=selectedstring+","+ task.activity.multiSelectItems.get(b).name;
                  }
               }
            }
            int stringcount=selectedstring.length();
            // When nothing is checked, the text is set; otherwise only the hint is set and the
            // existing text stays.
            if(stringcount==0){
               selectView.setText("Select Product");
            }else{
               selectView.setHint("Select Product");
            }

            // Every listener wired below is given this object, through which it reaches
            // task.activity and its shared lists.
            btn_add_multiselect.setOnClickListener(new ConfirmSelectClickListener(ProductSelectClickListener.this));


            recycler_view_items.removeAllViews();
            // The adapter is stored on the activity so that SelectAllClickListener can call
            // notifyDataSetChanged on it.
            task.activity.multiSelectAdapter = new MultiSelectAdapter(task.activity.multiSelectItems,empty_message_view,recycler_view_items);
            recycler_view_items.setLayoutManager(new LinearLayoutManager(task.activity));
            recycler_view_items.setItemAnimator(new DefaultItemAnimator());
            recycler_view_items.addItemDecoration(new ItemSpacingDecoration(task.activity));
            recycler_view_items.setAdapter(task.activity.multiSelectAdapter);
            // The search text field gets a no-op watcher; filtering comes from the SearchView
            // listener on the next line.
            search_filed.addTextChangedListener(new EmptyTextWatcher());
            search_product.setOnQueryTextListener(new SearchQueryListener(ProductSelectClickListener.this));
            select_all.setOnClickListener(new SelectAllClickListener(ProductSelectClickListener.this,select_all));

            // Row taps go through SelectableItemBinder, which attaches an ItemCheckClickListener
            // to the tapped row's checkbox. This binder has no owner, so that listener takes its
            // default path.
            recycler_view_items.addOnItemTouchListener(new RecyclerItemClickListener(task.activity,recycler_view_items,new SelectableItemBinder(ProductSelectClickListener.this,select_all)));

            btn_cancel_multielect.setOnClickListener(new CancelSelectClickListener(ProductSelectClickListener.this));
            task.activity.multiSelectDialog.show();
         }

   }
   /**
    * Constructor for the warehouse load dialog; owner is left null so that onClick takes the first
    * path.
    */
   public ProductSelectClickListener(WarehouseLoadDialogTask task1,AppCompatTextView productview) {
      this.owner = null;
      this.task = task1;
      this.selectView=productview;
   }

    // The ForNewLocation variant, merged from ProductSelectClickListener.2
    public final ProductLoadDialog owner;

    /**
     * Constructor for the new-location dialog; task is null, so only onClickForNewLocation can
     * run.
     */
    public ProductSelectClickListener(ProductLoadDialog owner, AppCompatTextView selectView) {
        this.task = null;
        this.owner = owner;
        this.selectView = selectView;
    }

    /**
     * Mirror of the first path for Activity_RouteLoading_NewLocation. It requires a defaultRouteId
     * other than "0", builds allItems from the secondaryItems of that id and pre-checks items
     * present in spareItems. It stores the dialog as loadingDialog and the adapter as itemAdapter.
     */
    private final void onClickForNewLocation(View view) {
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
            this.owner.activity.allItems = new ArrayList();
            String is_selected = "";
            androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("addproduct warehouse selected:"), this.owner.activity.defaultRouteId, System.out);

            String wareid;
            for(int i = 0; i < this.owner.activity.secondaryItems.size(); ++i) {
                wareid = this.owner.activity.defaultRouteId;
                if (wareid.equals(this.owner.activity.secondaryItems.get(i).warehouseId)) {
                    androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("Addmultilist selectedwarehouse:"), this.owner.activity.secondaryItems.get(i).warehouseId, System.out);
                    this.owner.activity.allItems.add(new CustomerItem(this.owner.activity.secondaryItems.get(i).productName, this.owner.activity.secondaryItems.get(i).productId, this.owner.activity.secondaryItems.get(i).warehouseId));
                }
            }

            System.out.println("Added item list");

            int count;
            for(int i = 0; i < this.owner.activity.allItems.size(); ++i) {
                androidx.activity.ScreenUtils.printLabeled("I:", i, System.out);
                System.out.println(this.owner.activity.allItems.get(i).warehouseId);
                System.out.println(this.owner.activity.allItems.get(i).name);
            }

            // An item is pre-checked when some spareItems row has the same productId and
            // warehouseId. In this loop, wareid holds the spare row's productId and id holds its
            // warehouseId.
            for(int i = 0; i < this.owner.activity.allItems.size(); ++i) {
                for(count = 0; count < this.owner.activity.spareItems.size(); ++count) {
                    String prod = this.owner.activity.allItems.get(i).productId;
                    String ware = this.owner.activity.allItems.get(i).warehouseId;
                    wareid = this.owner.activity.spareItems.get(count).productId;
                    String id = this.owner.activity.spareItems.get(count).warehouseId;
                    if (prod.equals(wareid) && ware.equals(id)) {
                        this.owner.activity.allItems.get(i).selected = true;
                    }
                }
            }

            count = 0;

            int selpos;
            for(selpos = 0; selpos < this.owner.activity.allItems.size(); ++selpos) {
                if (this.owner.activity.allItems.get(selpos).selected) {
                    ++count;
                }
            }

            // Same select-all rule as the first path, so an empty allItems also leaves the box
            // unticked.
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

            // selpos is reused as a count of checked items so that the first name gets no leading
            // comma.
            for(int j = 0; j < this.owner.activity.allItems.size(); ++j) {
                if (this.owner.activity.allItems.get(j).selected) {
                    ++selpos;
                    if (selpos == 1) {
                        is_selected = this.owner.activity.allItems.get(j).name;
                    } else {
                        is_selected = androidx.activity.ScreenUtils.builderOf(is_selected, ",").append(this.owner.activity.allItems.get(j).name).toString();
                    }
                }
            }

            // Same text-or-hint rule as the first path.
            if (is_selected.length() == 0) {
                this.selectView.setText("Select Product");
            } else {
                this.selectView.setHint("Select Product");
            }

            // Each listener below receives this object rather than a WarehouseLoadDialogTask.
            btnAdd.setOnClickListener(new ConfirmSelectionListener(this));
            recyclerView.removeAllViews();
            ProductSelectClickListener.this.owner.activity.itemAdapter = new MultiSelectAdapter(ProductSelectClickListener.this.owner.activity.allItems, nodata, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(ProductSelectClickListener.this.owner.activity));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new ItemSpacingDecoration(ProductSelectClickListener.this.owner.activity));
            recyclerView.setAdapter(ProductSelectClickListener.this.owner.activity.itemAdapter);
            aet_search.addTextChangedListener(new EmptyTextWatcher());
            searchView.setOnQueryTextListener(new ProductSearchListener(this));
            checkBox.setOnClickListener(new SelectAllListener(this, checkBox));
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.owner.activity, recyclerView, new MultiSelectRowBinder(this, checkBox)));
            btn_cancel.setOnClickListener(new CancelSelectionListener(this));
            this.owner.activity.loadingDialog.show();
        }
    }
}

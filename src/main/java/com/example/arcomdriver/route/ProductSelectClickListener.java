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

/**
 * Opens the multi-select product picker for the selected warehouse. It lists only products whose
 * warehouseId equals the selected id.
 */
public final class ProductSelectClickListener implements View.OnClickListener {
   public final WarehouseLoadDialogTask task;
   public final AppCompatTextView selectView;

   @Override
   public final void onClick(View v) {
         // Id "0" means no warehouse is chosen, so the tap does nothing.
         if (!task.activity.selectedWarehouseId.equals("0")) {
            task.activity.multiSelectDialog = new Dialog(task.activity.activityContext, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
            task.activity.multiSelectDialog.setContentView(R.layout.miltiselect_main);
            task.activity.multiSelectDialog.setTitle("");
            task.activity.multiSelectDialog.getWindow().setLayout(-1, -1);
            final RecyclerView recycler_view_items = (RecyclerView) task.activity.multiSelectDialog.findViewById(R.id.recycler_view);
            final CheckBox select_all = (CheckBox) task.activity.multiSelectDialog.findViewById(R.id.chk_select_all_spinnermulti);
            final AppCompatButton btn_cancel_multielect = (AppCompatButton) task.activity.multiSelectDialog.findViewById(R.id.btn_cancel);
            final AppCompatButton btn_add_multiselect = (AppCompatButton) task.activity.multiSelectDialog.findViewById(R.id.btn_add);
            final SearchView search_product = (SearchView) task.activity.multiSelectDialog.findViewById(R.id.search_product);
            final TextView search_filed = (AppCompatEditText) task.activity.multiSelectDialog.findViewById(R.id.searchtext);
            final AppCompatTextView empty_message_view = (AppCompatTextView) task.activity.multiSelectDialog.findViewById(R.id.nodata);
            // The picker list is rebuilt on every open, so its selection flags start cleared and
            // are then restored from selectedProducts.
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
                  // Matching needs both ids, so the same product under another warehouse is not
                  // checked.
                  if(task.activity.multiSelectItems.get(i).id.equals(task.activity.selectedProducts.get(j).productId) &&
                          task.activity.multiSelectItems.get(i).warehouseId.equals(task.activity.selectedProducts.get(j).warehouseId)){

                     task.activity.multiSelectItems.get(i).selected=true;
                  }
               }
            }
            int count = 0;
            for (int h = 0; h < task.activity.multiSelectItems.size(); h++) {
               if(task.activity.multiSelectItems.get(h).selected){
                  count=count+1;
               }
            }
            // The select-all box is checked only when every item is selected. An empty list gives
            // count 0 == size 0, and the later count==0 check clears the box again.
            if(count!=task.activity.multiSelectItems.size()){
               select_all.setChecked(false);
            }
            if(count==task.activity.multiSelectItems.size()){
               select_all.setChecked(true);
            }

            if(count==0){
               select_all.setChecked(false);
            }
            // selectedstring joins the chosen names with commas, for example "A,B". Only its
            // length is used, to choose between setting text and setting a hint.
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
            if(stringcount==0){
               selectView.setText("Select Product");
            }else{
               selectView.setHint("Select Product");
            }

            btn_add_multiselect.setOnClickListener(new ConfirmSelectClickListener(ProductSelectClickListener.this));


            recycler_view_items.removeAllViews();
            task.activity.multiSelectAdapter = new MultiSelectAdapter(task.activity.multiSelectItems,empty_message_view,recycler_view_items);
            // 1 is the vertical orientation.
            recycler_view_items.setLayoutManager(new LinearLayoutManager(1));
            recycler_view_items.setItemAnimator(new DefaultItemAnimator());
            recycler_view_items.g(new ItemSpacingDecoration(task.activity));
            recycler_view_items.setAdapter(task.activity.multiSelectAdapter);
            search_filed.addTextChangedListener(new EmptyTextWatcher());
            search_product.setOnQueryTextListener(new SearchQueryListener(ProductSelectClickListener.this));
            select_all.setOnClickListener(new SelectAllClickListener(ProductSelectClickListener.this,select_all));

            // Row checkbox clicks are handled per bound row by SelectableItemBinder.
            recycler_view_items.h(new RecyclerItemClickListener(task.activity,recycler_view_items,new SelectableItemBinder(ProductSelectClickListener.this,select_all)));

            btn_cancel_multielect.setOnClickListener(new CancelSelectClickListener(ProductSelectClickListener.this));
            task.activity.multiSelectDialog.show();
         }

   }
   public ProductSelectClickListener(WarehouseLoadDialogTask task1,AppCompatTextView productview) {
      this.task = task1;
      this.selectView=productview;
   }

}

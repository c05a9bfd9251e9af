/*
 * Builds and shows the full-screen product-load dialog for Activity_RouteLoadingWMS when run. It
 * fills the warehouse spinner from the route's location and the warehouse stops in stopsJson and
 * preselects the route location. It clears and wires the selected-products list and hooks the
 * product field to ProductSelectClickListener, which opens the multi-select dialog. The Add button
 * copies edited quantities back into productList, rebuilds orderRows from each product whose
 * quantity is not "0" and refreshes the start and end lists. Close and Cancel clear
 * selectedProducts. All state is shared through fields of the activity, which the other listeners
 * read and change.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductLoadAdapter;
import app.model.StatusRecord;

import util.LogUtil;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseLoadDialogTask implements Runnable {
    /**
     * Activity whose fields hold the lists, adapters and selection that this dialog and its
     * listeners share.
     */
    public final Activity_RouteLoadingWMS activity;

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        final Dialog alertDialog = new Dialog(activity.activityContext, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        alertDialog.setContentView(R.layout.activity_prodload_alert);
        alertDialog.setTitle("");
        // -1 is MATCH_PARENT in both directions, so the dialog fills the screen.
        alertDialog.getWindow().setLayout(-1, -1);
        alertDialog.show();
        final AppCompatImageView close=alertDialog.findViewById(R.id.close_img);
        final AppCompatButton btn_cancel=alertDialog.findViewById(R.id.btn_cancel);
        final AppCompatButton btn_add=alertDialog.findViewById(R.id.btn_add);
        final AppCompatTextView productSpinner=alertDialog.findViewById(R.id.selectProduct);
        LinearLayout warehouselayout=alertDialog.findViewById(R.id.warehouseLayout);
        warehouselayout.setVisibility(View.GONE);
        System.out.println("WarehouseLayout hided or WMS");
        TextView head=alertDialog.findViewById(R.id.head);
        activity.productLoadRecycler =alertDialog.findViewById(R.id.pl_itemslist);
        activity.warehouseSpinner=alertDialog.findViewById(R.id.spWarehouse);
        activity.productChoiceSpinner=alertDialog.findViewById(R.id.spprod);

        ArrayList<String> productnamelist=new ArrayList<>();
        // The product choice spinner holds only this placeholder; DeleteItemClickListener sets it
        // back to position 0.
        productnamelist.add("Choose Product");
        ArrayAdapter<String>spAdapter2=new ArrayAdapter<>(activity.getApplicationContext() , R.layout.spinner_item, productnamelist);
        spAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        activity.productChoiceSpinner.setAdapter(spAdapter2);
        ArrayList<String> productidlist=new ArrayList<>();
        ArrayList<String> warehouseidlist=new ArrayList<>();
        Spinner spState1 =alertDialog.findViewById(R.id.spinner);
        activity.warehouseNames=new ArrayList<>();
        activity.warehouseIds=new ArrayList<>();
        activity.warehouseNames.add("Choose Warehouse");
        // Index 0 is the placeholder with id "0", which ProductSelectClickListener treats as no
        // warehouse chosen. Names and ids are parallel lists that are only appended in pairs, so
        // they stay the same length.
        activity.warehouseIds.add("0");
        activity.warehouseNames.add(activity.locationName);
        // Index 1 is the route's own location, which is preselected further down.
        activity.warehouseIds.add(activity.routeLocationId);
        activity.productLoadRecycler.removeAllViews();
        // Each run starts with an empty selection and a new adapter over the same selectedProducts
        // list object.
        activity.selectedProducts.clear();
        activity.selectedProductsAdapter=new ProductLoadAdapter(activity.selectedProducts);
        WrapContentLinearLayoutManager llm=new WrapContentLinearLayoutManager();
        activity.productLoadRecycler.setLayoutManager(llm);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator( activity.productLoadRecycler);
        activity.productLoadRecycler.addItemDecoration(new ItemSpacingDecoration(activity));
        activity.productLoadRecycler.setAdapter(activity.selectedProductsAdapter);
        // The product field opens the multi-select dialog. It is given this task so that the
        // listeners it creates can reach activity.
        productSpinner.setOnClickListener(new ProductSelectClickListener(this,productSpinner));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The recycler's child count decides whether anything was chosen: with no rows
                // shown, a toast asks for items and no list changes.
                if (activity.productLoadRecycler.getChildCount() != 0) {
                    // Copy the edited quantities back into the full product list
                    for (int j = 0; j < activity.selectedProducts.size(); j++) {
                        activity.productLoadRecycler.getChildAt(j);
                        final String ProductId = activity.selectedProducts.get(j).productId;
                        final String commodityid = activity.selectedProducts.get(j).warehouseId;
                        System.out.println("Recyclerprodlist============");
                        System.out.println(activity.selectedProducts.get(j).quantity);
                        System.out.println("Recyclerprodlist============");
                        for (int k = 0; k < activity. productList.size(); k++) {
                            // Matching compares productId exactly and warehouseId
                            // case-insensitively. The first match takes the quantity, and the
                            // search stops there.
                            if (ProductId.equals(activity.productList.get(k).productId) && commodityid.equalsIgnoreCase(activity.productList.get(k).warehouseId)) {
                                activity.productList.get(k).quantity = activity.selectedProducts.get(j).quantity;
                                break;
                            }
                        }
                    }
                    activity.orderRows.clear();
                   activity.extraOrderRows.clear();

                    for (int i = 0; i < activity.productList.size(); i++) {
                        final String ProductWeight = activity.productList.get(i).quantity;

                        // Rows are kept by string comparison with "0", so quantities "0", "5" and
                        // "0" give one order row.
                        if (!ProductWeight.equals("0")) {
                        	 activity.orderRows.add(new StatusRecord(
                                    ProductWeight,
                                    activity.productList.get(i).details, activity.productList.get(i).warehouseId, activity.productList.get(i).productCode,
                                    activity.productList.get(i).productName, activity.productList.get(i).productId, true));

                        }

                    }
                    // The start and end route lists are redrawn and their item-click listeners are
                    // replaced so they reflect the new pick list.
                    activity.startRecycler.removeAllViews();
                    activity.endRecycler.removeAllViews();
                    activity.extraOrderRowsAdapter.notifyDataSetChanged();
                    activity.orderRowsAdapter.notifyDataSetChanged();
                    RecyclerView mRecyclerView = activity.startRecycler;
                    // RouteRowBinder handles start-list rows and OrderLoadRowBinder handles
                    // end-list rows, each created fresh with the activity on every press.
                    replaceItemClickListener(mRecyclerView, new RecyclerItemClickListener(activity,mRecyclerView,new RouteRowBinder(activity)));
                    final RecyclerView endRecyclerViews = activity.endRecycler;
                    replaceItemClickListener(endRecyclerViews, new RecyclerItemClickListener(activity,endRecyclerViews,new OrderLoadRowBinder(activity)));
                    // extraOrderRows was cleared above and is not refilled here, so the outcome
                    // depends only on orderRows. The dialog stays open when no product has
                    // a quantity.
                    if (activity.extraOrderRows.size() == 0 && activity.orderRows.size() == 0) {
                        Toast.makeText(activity, "Add products", Toast.LENGTH_SHORT).show();
                    } else if (activity.orderRows.size() > 0 || activity.extraOrderRows.size() > 0) {
                        alertDialog.dismiss();
                    }
                    LogUtil.printSize(activity.extraOrderRows,new StringBuilder("listendpointsPL===="),System.out);
                    LogUtil.printSize(activity.orderRows,new StringBuilder("liststartpointsPL===="),System.out);
                    // The activity's select-all box is cleared after every press that found rows,
                    // whether or not the dialog closed.
                    activity.selectAllCheck.setChecked(false);
                } else {
                    Toast.makeText(activity, "Add Items", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // Add each warehouse stop from the route once
            JSONArray jsonArray1 = new JSONArray(activity.stopsJson);
            for (int z = 0; z < jsonArray1.length(); z++)
            {
                final JSONObject jsonObject = jsonArray1.getJSONObject(z);
                if (jsonObject.getString("type").equals("warehouse"))
                {
                    final String whid = jsonObject.getString("stopNameID");
                    boolean exists = false;
                    for (int p = 0; p < activity.warehouseIds.size(); p++) {
                        if (whid.equals(activity.warehouseIds.get(p))) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        activity.warehouseNames.add(jsonObject.getString("stopName"));
                        activity.warehouseIds.add(jsonObject.getString("stopNameID"));
                    }
                }

            }
        } catch (JSONException e) {
            // A malformed stopsJson, or a warehouse stop without stopNameID or stopName, or any
            // stop without type, makes run end with an unchecked exception after the dialog is
            // already shown.
            throw new RuntimeException(e);
        }

        ArrayAdapter<String> spAdapter1 = new ArrayAdapter<>(activity.getApplicationContext(), R.layout.spinner_item, activity.warehouseNames);
        spAdapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        activity.warehouseSpinner.setAdapter(spAdapter1);
        activity.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 resets the choice to the placeholder id "0"; any other position reads
                // the parallel name and id lists at that index.
                if (position == 0) {
                    activity.selectedWarehouseName = "";
                    activity.selectedWarehouseId = "0";
                } else {
                    activity.selectedWarehouseName=activity.warehouseNames.get(position);
                    activity.selectedWarehouseId=activity.warehouseIds.get(position);
                    System.out.println("SELECTED WARENAME:"+activity.selectedWarehouseName);
                    System.out.println("SELECTED WAREID:"+activity.selectedWarehouseId);
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent1) {
            }
        });
        // The name and id are also assigned directly, so they hold the route location without
        // waiting for the spinner's selection callback.
        activity.warehouseSpinner.setSelection(1);
        activity.selectedWarehouseName=activity. warehouseNames.get(1);
        activity.selectedWarehouseId=activity.warehouseIds.get(1);
        System.out.println("SELECTED WARENAME:"+activity.selectedWarehouseName);
        System.out.println("SELECTED WAREID:"+activity.selectedWarehouseId);
        // Selected-product rows are bound through RouteItemBinder, which reaches activity through
        // this task.
        activity.productLoadRecycler.addOnItemTouchListener(new RecyclerItemClickListener(activity,activity.productLoadRecycler,new RouteItemBinder(this)));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Closing clears selectedProducts; this handler does not touch productList or
                // orderRows.
                activity.selectedProducts.clear();
                alertDialog.dismiss();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.selectedProducts.clear();
                alertDialog.dismiss();
            }

        });

    }

    public WarehouseLoadDialogTask(Activity_RouteLoadingWMS activity) {
        this.activity = activity;
    }

    /**
     * Keeps one listener per recycler. The last listener added is stored in the view's tag under
     * R.id.pl_itemslist, so the next call can remove it before adding its replacement, and
     * repeated Add presses do not stack touch listeners.
     */
    private static void replaceItemClickListener(RecyclerView recycler, RecyclerView.OnItemTouchListener listener) {
        Object previous = recycler.getTag(R.id.pl_itemslist);
        if (previous instanceof RecyclerView.OnItemTouchListener) {
            recycler.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) previous);
        }
        recycler.setTag(R.id.pl_itemslist, listener);
        recycler.addOnItemTouchListener(listener);
    }

}

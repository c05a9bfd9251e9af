/*
 * Builds and shows a full-screen product-load dialog in which the user picks a warehouse, adds
 * products to a cart list and confirms them into two lists kept on the activity. The task works
 * entirely through fields of Activity_RouteLoading. It rebuilds warehouseNames, warehouseIds and
 * the cart adapter, and reads pendingNames and stopsJson. On Add it writes saveButton and
 * truckItems and refreshes their adapters. Picking products is handed to
 * SelectProductClickListener, which reads the selectedWarehouseId set by the warehouse spinner
 * here, so a warehouse must be chosen before products can be picked.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductLoadAdapter;
import app.model.StatusRecord;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All work happens in run(); the activity reference is public so SelectProductClickListener and
 * the binders created here can reach the same shared activity state after run() returns.
 */
public final class ProductLoadDialogTask implements java.lang.Runnable {
    public final Activity_RouteLoading activity;

    @java.lang.Override
    @android.annotation.SuppressLint({"Range", "MissingInflatedId"})
    public void run() {
        // Final local copy so the anonymous listeners below can capture the activity.
        final com.example.arcomdriver.route.Activity_RouteLoading localActivity = activity;
        // The activity's statusLabels field is passed as the dialog's Context.
        android.app.Dialog prodload_dialog = new android.app.Dialog(localActivity.statusLabels, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        prodload_dialog.setContentView(R.layout.activity_prodload_alert);
        prodload_dialog.setTitle("");
        // Stretches the dialog window to fill the screen in both directions.
        prodload_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        prodload_dialog.show();
        // Views are looked up after show(); this works because setContentView already inflated the
        // layout.
        final AppCompatImageView btnClose = prodload_dialog.findViewById(R.id.close_img);
        AppCompatButton btnCnclprodload = prodload_dialog.findViewById(R.id.btn_cancel);
        AppCompatButton btn_aadprodload = prodload_dialog.findViewById(R.id.btn_add);
        final AppCompatTextView addprodtxt = prodload_dialog.findViewById(R.id.selectProduct);
        android.widget.TextView prodload_heading = prodload_dialog.findViewById(R.id.head);
        // These views are stored on the activity, so the binders and listeners in other classes
        // operate on this dialog's widgets.
        localActivity.itemsRecycler = prodload_dialog.findViewById(R.id.pl_itemslist);

        localActivity.warehouseSpinner = prodload_dialog.findViewById(R.id.spWarehouse);
        localActivity.productSpinner = prodload_dialog.findViewById(R.id.spprod);
        // The product spinner only ever gets this single placeholder entry here.
        java.util.List<String> prodList = new java.util.ArrayList<String>();
        prodList.add("Choose Product");
        android.widget.ArrayAdapter<String> prodDataAdapter;
        prodDataAdapter = new android.widget.ArrayAdapter<String>(localActivity.getApplicationContext(), R.layout.spinner_item, prodList);
        prodDataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        localActivity.productSpinner.setAdapter(prodDataAdapter);
        java.util.List<String> categories = new java.util.ArrayList<String>();
        java.util.List<String> subcategories = new java.util.ArrayList<String>();
        android.widget.Spinner subcat_spinner = prodload_dialog.findViewById(R.id.spinner);
        android.widget.LinearLayout linearwarelay = prodload_dialog.findViewById(R.id.warehouseLayout);
        linearwarelay.setVisibility(View.VISIBLE);

        // Fresh parallel lists on each run, so entries from an earlier dialog do not pile up;
        // index i of warehouseNames always pairs with index i of warehouseIds.
        localActivity.warehouseNames = new java.util.ArrayList<String>();
        localActivity.warehouseIds = new java.util.ArrayList<String>();

        localActivity.warehouseNames.add("Choose Warehouse");
        // Id "0" at position 0 is the "no warehouse" marker that the spinner listener and
        // SelectProductClickListener test for.
        localActivity.warehouseIds.add("0");
        localActivity.warehouseNames.add(localActivity.locationName);
        localActivity.warehouseIds.add(localActivity.routeLocationId);

        localActivity.itemsRecycler.removeAllViews();
        // The cart is emptied and the new adapter wraps the same list object, so later changes to
        // cartItems appear once the adapter is notified.
        localActivity.cartItems.clear();
        localActivity.productLoadAdapter = new ProductLoadAdapter(localActivity.cartItems);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager();

        localActivity.itemsRecycler.setLayoutManager(layoutManager);
        localActivity.itemsRecycler.setItemAnimator(new DefaultItemAnimator());
        localActivity.itemsRecycler.addItemDecoration(new ItemSpacingDecoration(localActivity));
        localActivity.itemsRecycler.setAdapter(localActivity.productLoadAdapter);
        addprodtxt.setOnClickListener(new SelectProductClickListener(this, addprodtxt));
        btn_aadprodload.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add does nothing but show a toast unless the cart list currently shows at least
                // one row.
                if (localActivity.itemsRecycler.getChildCount() != 0) {
                    View recycler_item;
                    // Copies each cart quantity back onto its pendingNames entry; product id must
                    // match exactly, warehouse id ignoring case, and only the first match is
                    // updated because of the break.
                    for (int i = 0; i < localActivity.cartItems.size(); i++) {
                        recycler_item = localActivity.itemsRecycler.getChildAt(i);
                        String recyclerprodid = localActivity.cartItems.get(i).productId;
                        String recyclerwareid = localActivity.cartItems.get(i).warehouseId;
                        System.out.println("Recyclerprodlist============");
                        System.out.println(localActivity.cartItems.get(i).quantity);
                        System.out.println("Recyclerprodlist============");

                        for (int j = 0; j < localActivity.pendingNames.size(); j++) {
                            if (recyclerprodid.equals(localActivity.pendingNames.get(j).productId) && recyclerwareid.equalsIgnoreCase(localActivity.pendingNames.get(j).warehouseId)) {
                                localActivity.pendingNames.get(j).quantity = localActivity.cartItems.get(i).quantity;
                                break;
                            }
                        }
                    }

                    // Both output lists are rebuilt from all of pendingNames, not just the cart,
                    // so items confirmed in an earlier Add stay in with their stored quantities.
                    localActivity.saveButton.clear();
                    localActivity.truckItems.clear();
                    for (int i = 0; i < localActivity.pendingNames.size(); i++) {

                        String productqty = localActivity.pendingNames.get(i).quantity;
                        // Pending entries from the home warehouse go to saveButton flagged true;
                        // all others go to truckItems flagged false.
                        if (!productqty.equals("0")) {
                            if (localActivity.pendingNames.get(i).warehouseId.equals(localActivity.routeLocationId)) {
                                localActivity.saveButton.add(new StatusRecord(productqty, localActivity.pendingNames.get(i).details, localActivity.pendingNames.get(i).warehouseId, localActivity.pendingNames.get(i).productCode, localActivity.pendingNames.get(i).productName, localActivity.pendingNames.get(i).productId, true));
                            } else {
                                localActivity.truckItems.add(new StatusRecord(productqty, localActivity.pendingNames.get(i).details, localActivity.pendingNames.get(i).warehouseId, localActivity.pendingNames.get(i).productCode, localActivity.pendingNames.get(i).productName, localActivity.pendingNames.get(i).productId, false));
                            }
                        }
                    }

                    // Old row views are cleared before both adapters are told their data changed.
                    localActivity.orderRecycler.removeAllViews();
                    localActivity.loadRecycler.removeAllViews();
                    localActivity.truckItemsAdapter.notifyDataSetChanged();
                    localActivity.pickStatusLabels.notifyDataSetChanged();

                    // Each press of Add replaces the click listener on each list.
                    replaceTouchListener(localActivity.orderRecycler, new RecyclerItemClickListener(localActivity, localActivity.orderRecycler, new OrderRowBinder(localActivity)));
                    replaceTouchListener(localActivity.loadRecycler, new RecyclerItemClickListener(localActivity, localActivity.loadRecycler, new LoadRowBinder(localActivity)));
                    // If every pending quantity is "0" the dialog stays open with a toast;
                    // otherwise it closes.
                    if (localActivity.truckItems.size() == 0 && localActivity.saveButton.size() == 0) {
                        Toast.makeText(localActivity, "Add products", Toast.LENGTH_SHORT).show();
                    } else if (localActivity.saveButton.size() > 0 || localActivity.truckItems.size() > 0) {
                        prodload_dialog.dismiss();
                    }

                    System.out.println("listendpointsPL====" + localActivity.truckItems);
                    System.out.println("liststartpointsPL====" + localActivity.saveButton);
                    // The activity's select-all checkbox is reset after each successful Add.
                    localActivity.selectAllCheckBox.setChecked(false);
                } else {
                    Toast.makeText(localActivity, "Add Items", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // A malformed stopsJson, or a stop missing "type", "stopNameID" or "stopName", lands
            // in the catch below and is rethrown unchecked out of run(), after the dialog is
            // already on screen.
            JSONArray stopsArray = new JSONArray(localActivity.stopsJson);
            for (int i = 0, n = stopsArray.length(); i < n; i++) {

                JSONObject stopObject = stopsArray.getJSONObject(i);

                if (stopObject.getString("type").equals("warehouse")) {
                    String warehouseid = stopObject.getString("stopNameID");
                    boolean isExists = false;
                    // Linear check against ids already listed; e.g. with ids ["0","L1"] and
                    // warehouse stops "L1","W2","W2", only one "W2" entry is appended.
                    for (int j = 0; j < localActivity.warehouseIds.size(); j++) {

                        if (warehouseid.equals(localActivity.warehouseIds.get(j))) {
                            isExists = true;
                            break;
                        }
                    }
                    if (!isExists) {
                        localActivity.warehouseNames.add(stopObject.getString("stopName"));
                        localActivity.warehouseIds.add(stopObject.getString("stopNameID"));
                    }
                }
            }

            android.widget.ArrayAdapter<String> dataAdapter;
            // The adapter wraps warehouseNames itself, so spinner position pos maps directly to
            // warehouseIds.get(pos).
            dataAdapter = new android.widget.ArrayAdapter<String>(localActivity.getApplicationContext(), R.layout.spinner_item, localActivity.warehouseNames);
            dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            localActivity.warehouseSpinner.setAdapter(dataAdapter);
            localActivity.warehouseSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> parent, View view, int pos, long id) {
                    // On selecting a spinner item
                    if (pos == 0) {
                        // Position 0 resets the selection to the "0" marker, which blocks the
                        // product picker.
                        localActivity.selectedWarehouseName = "";
                        localActivity.selectedWarehouseId = "0";
                    } else {
                        localActivity.selectedWarehouseName = localActivity.warehouseNames.get(pos);
                        localActivity.selectedWarehouseId = localActivity.warehouseIds.get(pos);
                        System.out.println("SELECTED WARENAME:" + localActivity.selectedWarehouseName);
                        System.out.println("SELECTED WAREID:" + localActivity.selectedWarehouseId);
                    }
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {

                }
            });

            // Taps on cart rows are handled by CartItemBinder, which gets this task for access to
            // the activity.
            localActivity.itemsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(activity, localActivity.itemsRecycler, new CartItemBinder(this)));

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        btnClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close and Cancel both empty the cart and close the dialog; quantities an earlier
                // Add wrote into pendingNames are kept.
                localActivity.cartItems.clear();
                prodload_dialog.dismiss();
            }
        });

        btnCnclprodload.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localActivity.cartItems.clear();
                prodload_dialog.dismiss();
            }
        });
    }

    public ProductLoadDialogTask(Activity_RouteLoading activity) {
        this.activity = activity;
    }

    /**
     * Keeps at most one listener installed through this helper per RecyclerView by remembering it
     * in a view tag and removing it before adding the new one.
     */
    private static void replaceTouchListener(RecyclerView recycler, RecyclerItemClickListener listener) {
        // R.id.btn_add is used only as a unique resource id key for the tag, as setTag(int,
        // Object) requires.
        Object previous = recycler.getTag(R.id.btn_add);
        if (previous instanceof RecyclerItemClickListener) {
            recycler.removeOnItemTouchListener((RecyclerItemClickListener) previous);
        }
        // Stored before adding so the next call can find and remove this exact instance.
        recycler.setTag(R.id.btn_add, listener);
        recycler.addOnItemTouchListener(listener);
    }
}

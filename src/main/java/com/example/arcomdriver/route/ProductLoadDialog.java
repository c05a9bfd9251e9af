/*
 * Builds and shows a full-screen dialog in which a warehouse is chosen and products are loaded
 * onto a route, wiring its widgets to the owning activity's shared lists. run clears spareItems,
 * puts a fresh ProductLoadAdapter on routeRecycler and fills the warehouse spinner from the
 * getAllOrders JSON. The warehouse spinner sets pendingTag and defaultRouteId, and selectProduct
 * opens a picker through ProductSelectClickListener. Add writes the edited quantities back into
 * secondaryItems and rebuilds warehouseItems from the rows whose quantity is not "0". Close and
 * Cancel both clear spareItems and dismiss the dialog.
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

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import app.adapter.ProductLoadAdapter;
import util.LogUtil;
import app.model.StatusRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ProductLoadDialog: shows the product loading dialog; choose a warehouse, then add or remove its products.
 */
public final class ProductLoadDialog implements Runnable {
    public final Activity_RouteLoading_NewLocation activity;

    public ProductLoadDialog(Activity_RouteLoading_NewLocation activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        final Dialog prodloadDialog = new Dialog(this.activity.currentActivity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        prodloadDialog.setContentView(R.layout.activity_prodload_alert);
        prodloadDialog.setTitle("");
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        prodloadDialog.getWindow().setLayout(-1, -1);
        prodloadDialog.show();
        AppCompatImageView closeImage = (AppCompatImageView) prodloadDialog.findViewById(R.id.close_img);
        AppCompatButton btn_cancel = (AppCompatButton) prodloadDialog.findViewById(R.id.btn_cancel);
        AppCompatButton btnAdd = (AppCompatButton) prodloadDialog.findViewById(R.id.btn_add);
        AppCompatTextView selectProduct = (AppCompatTextView) prodloadDialog.findViewById(R.id.selectProduct);
        TextView head = (TextView) prodloadDialog.findViewById(R.id.head);
        // The activity's recycler and spinner fields are replaced on every run, so other listeners
        // reading them act on this dialog's views.
        this.activity.routeRecycler = (RecyclerView) prodloadDialog.findViewById(R.id.pl_itemslist);
        this.activity.firstSpinner = (Spinner) prodloadDialog.findViewById(R.id.spWarehouse);
        this.activity.secondSpinner = (Spinner) prodloadDialog.findViewById(R.id.spprod);
        // The product spinner holds only its placeholder, which is index 0, the entry
        // DeleteProductListener resets it to.
        ArrayList<String> listWarName1 = new ArrayList();
        listWarName1.add("Choose Product");
        ArrayAdapter<String> aa_items1 = new ArrayAdapter(this.activity.getApplicationContext(), R.layout.spinner_item, listWarName1);
        aa_items1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        this.activity.secondSpinner.setAdapter(aa_items1);
        ArrayList<String> unselected = new ArrayList();
        ArrayList<String> unselectedid = new ArrayList();
        Spinner spinner = (Spinner) prodloadDialog.findViewById(R.id.spinner);
        LinearLayout warehouseLayout = (LinearLayout) prodloadDialog.findViewById(R.id.warehouseLayout);
        warehouseLayout.setVisibility(View.VISIBLE);
        // pendingIds holds warehouse display names and pendingNames their ids, kept in step by
        // index. Index 0 is the placeholder with id "0", so spinner position p maps to
        // pendingNames.get(p).
        this.activity.pendingIds = new ArrayList();
        this.activity.pendingNames = new ArrayList();
        this.activity.pendingIds.add("Choose Warehouse");
        this.activity.pendingNames.add("0");
        // spareItems is emptied on each opening, while secondaryItems keeps the quantities saved
        // by earlier Adds.
        this.activity.routeRecycler.removeAllViews();
        this.activity.spareItems.clear();
        // The adapter is built on spareItems itself, so changes other listeners make to that list
        // show after notifyDataSetChanged.
        ProductLoadDialog.this.activity.spareAdapter = new ProductLoadAdapter(this.activity.spareItems);
        WrapContentLinearLayoutManager verticalLayout = new WrapContentLinearLayoutManager();
        this.activity.routeRecycler.setLayoutManager(verticalLayout);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(this.activity.routeRecycler);
        this.activity.routeRecycler.addItemDecoration(new ItemSpacingDecoration(ProductLoadDialog.this.activity));
        this.activity.routeRecycler.setAdapter(this.activity.spareAdapter);
        selectProduct.setOnClickListener(new ProductSelectClickListener(this, selectProduct));
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getChildCount counts the row views currently laid out, so Add with an empty list
                // only shows the "Add Items" toast.
                if (ProductLoadDialog.this.activity.routeRecycler.getChildCount() != 0) {
                    int i;
                    int index;
                    for(index = 0; index < ProductLoadDialog.this.activity.spareItems.size(); ++index) {
                        View wholeRow = ProductLoadDialog.this.activity.routeRecycler.getChildAt(index);
                        String name = ProductLoadDialog.this.activity.spareItems.get(index).productId;
                        String id = ProductLoadDialog.this.activity.spareItems.get(index).warehouseId;
                        System.out.println("Recyclerprodlist" + "============");
                        System.out.println(ProductLoadDialog.this.activity.spareItems.get(index).quantity);
                        System.out.println("Recyclerprodlist" + "============");

                        // This copies the row's quantity into the first secondaryItems row with
                        // the same product id and a case-insensitively equal warehouse id. The
                        // break stops at that first match.
                        for(i = 0; i < ProductLoadDialog.this.activity.secondaryItems.size(); ++i) {
                            if (name.equals(ProductLoadDialog.this.activity.secondaryItems.get(i).productId) && id.equalsIgnoreCase(ProductLoadDialog.this.activity.secondaryItems.get(i).warehouseId)) {
                                ProductLoadDialog.this.activity.secondaryItems.get(i).quantity = ProductLoadDialog.this.activity.spareItems.get(index).quantity;
                                break;
                            }
                        }
                    }

                    // warehouseItems is rebuilt from the whole of secondaryItems, not only the
                    // chosen warehouse.
                    ProductLoadDialog.this.activity.warehouseItems.clear();

                    for(index = 0; index < ProductLoadDialog.this.activity.secondaryItems.size(); ++index) {
                        String qtuan = ProductLoadDialog.this.activity.secondaryItems.get(index).quantity;
                        // Only an exact "0" is skipped. For example, quantities "0", "3" and ""
                        // yield two StatusRecords.
                        if (!qtuan.equals("0")) {
                            ProductLoadDialog.this.activity.warehouseItems.add(new StatusRecord(qtuan, ProductLoadDialog.this.activity.secondaryItems.get(index).details, ProductLoadDialog.this.activity.secondaryItems.get(index).warehouseId, ProductLoadDialog.this.activity.secondaryItems.get(index).productCode, ProductLoadDialog.this.activity.secondaryItems.get(index).productName, ProductLoadDialog.this.activity.secondaryItems.get(index).productId, false));
                        }
                    }

                    // The other-point and start-point lists are cleared after the product list
                    // changes; their click listeners are added on the first Add only, as later
                    // ones would pile up on the activity's lists.
                    ProductLoadDialog.this.activity.otherPointRecycler.removeAllViews();
                    ProductLoadDialog.this.activity.startPointRecycler.removeAllViews();
                    ProductLoadDialog.this.activity.otherPointAdapter.notifyDataSetChanged();
                    // The tag is stored on the recycler view itself, under the btn_add id as its
                    // key, so the flag lasts as long as that view object.
                    if (ProductLoadDialog.this.activity.otherPointRecycler.getTag(R.id.btn_add) == null) {
                        ProductLoadDialog.this.activity.otherPointRecycler.setTag(R.id.btn_add, Boolean.TRUE);
                        ProductLoadDialog.this.activity.otherPointRecycler.addOnItemTouchListener(new RecyclerItemClickListener(ProductLoadDialog.this.activity, ProductLoadDialog.this.activity.otherPointRecycler, new LocationRowBinder(ProductLoadDialog.this.activity)));
                        ProductLoadDialog.this.activity.startPointRecycler.addOnItemTouchListener(new RecyclerItemClickListener(ProductLoadDialog.this.activity, ProductLoadDialog.this.activity.startPointRecycler, new RouteItemClickListener()));
                    }
                    // With no non-zero quantities the dialog stays open and shows a toast. Either
                    // way, the list is then logged and viaProductCheck is unticked.
                    if (ProductLoadDialog.this.activity.warehouseItems.size() == 0) {
                        Toast.makeText(ProductLoadDialog.this.activity, "Add products", Toast.LENGTH_SHORT).show();
                    } else if (ProductLoadDialog.this.activity.warehouseItems.size() > 0) {
                        prodloadDialog.dismiss();
                    }

                    PrintStream out = System.out;
                    ArrayList<StatusRecord> endpoints = ProductLoadDialog.this.activity.warehouseItems;
                    StringBuilder label = new StringBuilder("listendpointsPL====");
                    LogUtil.printList(endpoints, label, out);

                    ProductLoadDialog.this.activity.viaProductCheck.setChecked(false);

                } else {
                    Toast.makeText(ProductLoadDialog.this.activity, "Add Items", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {

            // getAllOrders must be JSON array text whose entries have type, stopName and
            // stopNameID. A parse failure or a missing key reaches the catch below.
            JSONArray jsonObj = new JSONArray(this.activity.getAllOrders);

            int i;
            for(i = 0; i < jsonObj.length(); ++i) {
                JSONObject innerObject = jsonObj.getJSONObject(i);
                // Only entries of type "warehouse" become spinner entries.
                if (innerObject.getString("type").equals("warehouse")) {
                    boolean isAlreadyAvail = false;
                    String name = innerObject.getString("stopNameID");
                    int np = 0;

                    // This loop is a linear search: np advances until stopNameID equals a
                    // pendingNames entry or the list ends, and the final break leaves the loop
                    // either way. For example, two orders with the same stopNameID give one
                    // spinner entry. A stopNameID of "0" matches the placeholder and is skipped.
                    while(true) {
                        if (np < ProductLoadDialog.this.activity.pendingNames.size()) {
                            if (!name.equals(ProductLoadDialog.this.activity.pendingNames.get(np))) {
                                ++np;
                                continue;
                            }

                            isAlreadyAvail = true;
                        }

                        if (!isAlreadyAvail) {
                            ProductLoadDialog.this.activity.pendingIds.add(innerObject.getString("stopName"));
                            ProductLoadDialog.this.activity.pendingNames.add(innerObject.getString("stopNameID"));
                        }
                        break;
                    }
                }
            }

            // The adapter reads pendingIds directly, so spinner positions line up with
            // pendingNames indices.
            ArrayAdapter<String> aa_items = new ArrayAdapter(this.activity.getApplicationContext(), R.layout.spinner_item, ProductLoadDialog.this.activity.pendingIds);
            aa_items.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

            this.activity.firstSpinner.setAdapter(aa_items);
            this.activity.firstSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder, so it clears pendingTag and sets
                    // defaultRouteId to "0".
                    if (position == 0) {
                        ProductLoadDialog.this.activity.pendingTag = "";
                        ProductLoadDialog.this.activity.defaultRouteId = "0";
                    } else {
                        // Any other position reads the name and id at that same index of the two
                        // parallel lists.
                        ProductLoadDialog.this.activity.pendingTag = ProductLoadDialog.this.activity.pendingIds.get(position);
                        ProductLoadDialog.this.activity.defaultRouteId = ProductLoadDialog.this.activity.pendingNames.get(position);
                        PrintStream out = System.out;
                        StringBuilder label = new StringBuilder("SELECTED WARENAME:");
                        androidx.emoji2.text.WidgetUtils.printAppended(label, ProductLoadDialog.this.activity.pendingTag, out);
                        out = System.out;
                        label = new StringBuilder("SELECTED WAREID:");
                        androidx.emoji2.text.WidgetUtils.printAppended(label, ProductLoadDialog.this.activity.defaultRouteId, out);
                    }

                }

                @Override
                public final void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // This touch listener is attached to this dialog's recycler. ProductRowBinder receives
            // this object to reach the activity.
            this.activity.routeRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this.activity, this.activity.routeRecycler, new ProductRowBinder(this)));

        } catch (JSONException e) {
            // The JSONException is rethrown unchecked after the dialog is already showing. The
            // spinner and row listeners above are then left unset, as are the close and cancel
            // listeners below.
            throw new RuntimeException(e);
        }

        // Closing drops the unsaved rows in spareItems, while quantities already written into
        // secondaryItems by Add stay.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProductLoadDialog.this.activity.spareItems.clear();
                prodloadDialog.dismiss();
            }
        };

        closeImage.setOnClickListener(closeListener);

        // Cancel does exactly what the close image does.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProductLoadDialog.this.activity.spareItems.clear();
                prodloadDialog.dismiss();
            }
        });


    }
}

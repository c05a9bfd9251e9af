/*
 * Shows a full-screen dialog for picking several products at once and copies the picks into the
 * invoice held by route. run fills route.routeProducts from route.productsJson, keeping only
 * products whose available quantity minus planned delivery quantity is above zero, and reads each
 * one's default image file from the local database. Row checkboxes and +/- buttons, reached
 * through ProductRowBinder, change each record's dirty flag, mode (quantity) and owner (price).
 * The search box hands the adapter a filtered list of the same records. Save turns every dirty
 * record into a CartItem in route.selectedProducts, or updates the matching one, and refreshes the
 * invoice totals.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bmobile.order.R;

import app.cart.CartItem;
import app.database.DatabaseAccess;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.adapter.ProductPickerAdapter;
import app.sync.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the add-multiple-items dialog on the route invoice screen. Fills the list
 * with the products that still have quantity available and wires up the
 * row-level +/- / check controls.
 */
public final class AddMultipleItemsTask implements Runnable {

    /**
     * Screen whose lists, views and adapters this task fills; row listeners reach it back through
     * ProductRowBinder.task.route.
     */
    public final Activity_CreateInvoiceRoute route;

    public AddMultipleItemsTask(Activity_CreateInvoiceRoute route) {
        this.route = route;
    }

    /**
     * Range is suppressed for the getColumnIndex calls, whose -1 result for a missing column lint
     * flags.
     */
    @SuppressLint("Range")
    @Override
    public void run() {
        Activity_CreateInvoiceRoute a = route;

        // Fresh lists on each run, so a reopened dialog starts empty; the adapter built below
        // wraps routeProducts, and routeCustomers holds the search results.
        a.routeProducts = new ArrayList<>();
        a.routeCustomers = new ArrayList<>();

        final Dialog dialog = new Dialog(a.activity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        LayoutInflater inflater2 = a.getLayoutInflater();
        View view = inflater2.inflate(R.layout.activity_addmultipleitemdislog, null);
        dialog.setContentView(view);
        // Not cancelable, so back presses and outside taps do nothing; only the toolbar, clear and
        // save buttons close it.
        dialog.setCancelable(false);
        dialog.show();

        a.searchView = view.findViewById(R.id.search_product);
        a.discountCheckBox = view.findViewById(R.id.chkAllSelected);
        // Header select-all box: checking marks every row dirty with quantity "1", unchecking
        // clears every row to "0", then the list is rebound.
        a.discountCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    for (int i = 0; i < a.routeProducts.size(); i++) {
                        a.routeProducts.get(i).dirty = true;
                        a.routeProducts.get(i).mode = "1";
                        a.routeProductAdapter.notifyDataSetChanged();
                    }
                } else if (!((CheckBox) v).isChecked()) {
                    for (int i = 0; i < a.routeProducts.size(); i++) {
                        a.routeProducts.get(i).dirty = false;
                        a.routeProducts.get(i).mode = "0";
                        a.routeProductAdapter.notifyDataSetChanged();
                    }
                }

            }

        });
        // Label shown in place of the list when a search matches no product.
        a.totalLabel = view.findViewById(R.id.txt_no_record2);
        a.productsRecycler = view.findViewById(R.id.ry_productslist);
        // Adapter is built over the still-empty routeProducts before loading, so rows added below
        // appear after each notifyDataSetChanged.
        a.routeProductAdapter = new ProductPickerAdapter(a.routeProducts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(a);
        a.productsRecycler.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(a.productsRecycler);
        a.productsRecycler.addItemDecoration(new ItemSpacingDecoration(a));
        a.productsRecycler.setAdapter(a.routeProductAdapter);
        a.productsRecycler.addOnItemTouchListener(
                new RecyclerItemClickListener(a, a.productsRecycler, new ProductRowBinder(this))
        );
        view.findViewById(R.id.toolbar).setOnClickListener(new DismissClickListener(dialog));
        view.findViewById(R.id.btn_clear).setOnClickListener(new ClearDismissListener(dialog));

        // Save walks the full list, not the search results; rows picked while filtered are still
        // included because both lists hold the same records.
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < route.routeProducts.size(); i++) {
                    if (route.routeProducts.get(i).dirty) {

                        String productid = a.routeProducts.get(i).name;
                        String productname = a.routeProducts.get(i).kind;
                        String available = a.routeProducts.get(i).path;
                        String qty = a.routeProducts.get(i).mode;
                        String price = a.routeProducts.get(i).owner;
                        String extendRetailPrice = a.routeProducts.get(i).tag;
                        String istaxable = a.routeProducts.get(i).source;
                        String upccode = a.routeProducts.get(i).extraA;
                        String description = a.routeProducts.get(i).extraB;
                        // Price and quantity must parse as numbers or NumberFormatException
                        // escapes the click; e.g. price "2.50" and qty "4" give 10.0.
                        double p = Double.parseDouble(price);
                        double a = p * (Double.parseDouble(qty));
                        boolean isExist;
                        // isExist true means the product is not yet in selectedProducts and is
                        // appended; a match on status clears it and updates that entry in place.
                        if (route.selectedProducts.size() > 0) {
                            isExist = true;
                            for (int j = 0; j < route.selectedProducts.size(); j++) {
                                if (route.selectedProducts.get(j).status.equals(productid)) {
                                    isExist = false;
                                    route.selectedProducts.get(j).unitPrice = qty;
                                    route.selectedProducts.get(j).selected = String.valueOf(extendRetailPrice);
                                    route.selectedProducts.get(j).quantity = price;
                                    // Setting j to the size ends the search at the first match.
                                    j = route.selectedProducts.size();
                                }
                            }
                        } else {
                            isExist = true;
                        }
                        if (isExist) {
                            String.valueOf(a);
                            route.selectedProducts.add(new CartItem(productname,
                                    available,
                                    qty,
                                    price,
                                    productid,
                                    extendRetailPrice,
                                    istaxable,
                                    upccode,
                                    description
                            ));
                        }
                        // Cart list and totals are refreshed once per dirty row.
                        route.itemsRecycler.removeAllViews();
                        route.productAdapter.notifyDataSetChanged();
                        Activity_CreateInvoiceRoute.refreshTotals(route);
                    }
                }
                dialog.dismiss();
            }

        });
        // Any missing JSON key stops the whole load with a RuntimeException.
        try {
            for (int i = 0; i < route.productsJson.length(); i++) {
                JSONObject obj = route.productsJson.getJSONObject(i);
                String productname = obj.getString("productname");
                String productid = obj.getString("productid");
                String price = obj.getString("price");
                String istaxable = obj.getString("istaxable");
                String upccode = obj.getString("upccode");
                String description = obj.getString("description");
                String available = obj.getString("available");
                // Database is opened and closed for each product; the finally block closes the
                // cursor first, even when the query throws.
                DatabaseAccess db = new DatabaseAccess(a);
                db.openDatabase();
                Cursor cursor = null;
                String productimage = "";
                try {
                    cursor = db.queryByColumn("Productsassets", "Products_assets_productid", productid);
                    if (cursor.moveToFirst()) {
                        do {
                            // Among a product's asset rows, the file of the last one whose default
                            // column is "true" wins; with none marked, the image stays empty.
                            if (cursor.getString(cursor.getColumnIndex("Products_assets_default")).equals("true")) {
                                productimage = cursor.getString(cursor.getColumnIndex("Products_assets_file"));
                            }
                        } while (cursor.moveToNext());
                    }
                    // With no asset rows at all the image is set to the text "null".
                    if (cursor.getCount() == 0) {
                        productimage = "null";
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.closeDatabase();
                }
                String deliverqty = obj.getString("planneddeliveryqty");
                // Strips ".0" so a value like "5.0" parses as the integer 5.
                if (deliverqty.contains(".0")) {
                    deliverqty = deliverqty.replace(".0", "");
                }
                // available must already be an integer string, or NumberFormatException escapes
                // run; e.g. available "12" and planned "5.0" give 7.
                int availqty = Integer.parseInt(available) - Integer.parseInt(deliverqty);
                String availableqty = String.valueOf(availqty);
                // Keeps only a positive remainder: 7 adds the row, while 0 or any negative such as
                // -2 skips it.
                if (!((availableqty.equals("0") && availqty <= 0) || availableqty.contains("-"))) {
                    route.routeProducts.add(new SerialRecord(productid, productname, productimage, "0", price, price, price, "", istaxable, upccode, description, availableqty, "true"));
                }
                route.routeProductAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        /* -------------------- Search Filter -------------------*/
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            // Case-insensitive substring match on kind against the full list; an empty query
            // matches every row.
            public boolean onQueryTextChange(String newText) {
                ArrayList<SerialRecord> filteredList = new ArrayList<>();
                newText = newText.toLowerCase();
                for (SerialRecord item : route.routeProducts) {
                    if (item.kind.toLowerCase().contains(newText)) {
                        filteredList.add(item);
                    }
                }
                // routeCustomers holds the same record objects, so edits made through the
                // search-row listeners also change routeProducts; the positions those listeners
                // use index this filtered list.
                a.routeCustomers = filteredList;
                a.routeProductAdapter.setItems(a.routeCustomers);
                if (a.routeCustomers.size() > 0) {
                    a.productsRecycler.setVisibility(View.VISIBLE);
                    a.totalLabel.setVisibility(View.GONE);
                } else {
                    a.productsRecycler.setVisibility(View.GONE);
                    a.totalLabel.setVisibility(View.VISIBLE);
                }
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                // Submit only hides the keyboard; filtering already happened on each change.
                AppUtils.getInstance().hideKeyboard(a);
                return true;
            }
        };
        a.searchView.setOnQueryTextListener(queryTextListener);
    }
}

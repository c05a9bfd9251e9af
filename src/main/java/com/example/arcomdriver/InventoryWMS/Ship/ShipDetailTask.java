/*
 * Shows one shipment's details. run closes the loading dialog, parses json and takes its "data"
 * object, then posts a block that builds a full-screen dialog that cannot be cancelled. That block
 * fills the header fields, turns "N/A" in for null or empty values, reformats the ship date and
 * builds a product list from shipmentproductsData. JSON errors are only printed. When the outer
 * parse fails, no dialog appears; when a field fails, the dialog stays partly filled but can still
 * be closed.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PackageItemAdapter;
import app.model.DetailRecord;
import app.network.callbacks.ShipListResponseCallback;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import recycler.ItemSpacingDecoration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShipDetailTask implements Runnable {

    /**
     * Raw response body text; the inner block uses only the "data" object parsed from it.
     */
    public final String json;
    /**
     * Source of shipActivity, whose loading dialog, inflater and UI thread this task uses.
     */
    public final ShipListResponseCallback callback;

    public ShipDetailTask(ShipListResponseCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // The loading dialog closes before parsing, so it is gone even when the JSON is rejected.
        if (callback.shipActivity.loadingDialog != null && callback.shipActivity.loadingDialog.isShowing()) {
            callback.shipActivity.loadingDialog.dismiss();
        }

        System.out.println("Create warehouse response:" + json);
        JSONObject jsonResponse = null;
        try {
            // Malformed text, or a missing "data" key on the next line, jumps to the outer catch,
            // and then no dialog is built.
            jsonResponse = new JSONObject(json);
            // Declared final so the posted block can capture it.
            final JSONObject data = jsonResponse.getJSONObject("data");

            // runOnUiThread runs the block at once when already on the UI thread, and otherwise
            // posts it.
            callback.shipActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(callback.shipActivity, R.style.DialogTheme);
                    final View alertview = callback.shipActivity.getLayoutInflater().inflate(R.layout.activity_ship_detailview, null);
                    dialogBuilder.setView(alertview);
                    AlertDialog dialog = dialogBuilder.create();
                    // The window animation is set before show so that the opening animation uses
                    // it.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.show();
                    // With both flags false, neither the back key nor a tap outside closes the
                    // dialog; only the close icon does.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);

                    ImageView closeClick = (AppCompatImageView) alertview.findViewById(R.id.close_img);
                    // Calls dismiss again, this time without an isShowing check.
                    if (callback.shipActivity.loadingDialog != null) {
                        callback.shipActivity.loadingDialog.dismiss();
                    }
                    TextView pickListNumber = (AppCompatTextView) alertview.findViewById(R.id.picklistnumber);
                    TextView date = (AppCompatTextView) alertview.findViewById(R.id.date);
                    TextView pickStatus = (AppCompatTextView) alertview.findViewById(R.id.pickstatus);
                    TextView warehouse = (AppCompatTextView) alertview.findViewById(R.id.warehouse);
                    TextView shipMethod = (AppCompatTextView) alertview.findViewById(R.id.ship_method);
                    TextView customer = (AppCompatTextView) alertview.findViewById(R.id.customer);
                    TextView trackingNumber = (AppCompatTextView) alertview.findViewById(R.id.trackingnumber);
                    TextView trackingURL = (AppCompatTextView) alertview.findViewById(R.id.trackingURL);
                    TextView notes = (AppCompatTextView) alertview.findViewById(R.id.notes);
                    RecyclerView itemsList = (RecyclerView) alertview.findViewById(R.id.rc_ItemsList);
                    TextView errorText = (AppCompatTextView) alertview.findViewById(R.id.txt_no_record);
                    TextView titleText = (AppCompatTextView) alertview.findViewById(R.id.windowtitle);
                    // The same detail layout gets a fixed "Shipment Info" title.
                    titleText.setText("Shipment Info");
                    try {
                        // getString throws when a key is missing, and a JSON null arrives as the
                        // four-letter text "null"; that is why the text checks below compare with
                        // "null".
                        pickListNumber.setText(data.getString("shipmentnumber"));
                        pickStatus.setText(data.getString("shipstatus"));
                        // For example "shipstatus": null becomes "null" and is shown as "N/A"; an
                        // empty status is shown as returned.
                        if (pickStatus.getText().toString().equals("null")) {
                            pickStatus.setText("N/A");
                        }
                        // warehouse, shipmethod and customername are shown as returned, with no
                        // "N/A" substitution.
                        warehouse.setText(data.getString("warehouse"));
                        shipMethod.setText(data.getString("shipmethod"));
                        customer.setText(data.getString("customername"));
                        trackingNumber.setText(data.getString("trackingnumber"));
                        // Both a JSON null and an empty string end up as "N/A" for the tracking
                        // number.
                        if (trackingNumber.getText().toString().equals("null")) {
                            trackingNumber.setText("N/A");
                        }
                        if (trackingNumber.getText().toString().length() == 0) {
                            trackingNumber.setText("N/A");
                        }
                        // The tracking URL follows the same two-step null-then-empty rule.
                        trackingURL.setText(data.getString("trackingurl"));
                        if (trackingURL.getText().toString().equals("null")) {
                            trackingURL.setText("N/A");
                        }
                        if (trackingURL.getText().toString().length() == 0) {
                            trackingURL.setText("N/A");
                        }
                        // The notes follow the same rule, so blank notes read "N/A".
                        notes.setText(data.getString("deliverynotes"));
                        if (notes.getText().toString().equals("null")) {
                            notes.setText("N/A");
                        }
                        if (notes.getText().toString().length() == 0) {
                            notes.setText("N/A");
                        }

                        String shipDate = data.getString("shipmentdate");
                        // A null shipment date shows "N/A" and skips parsing.
                        if(shipDate.equals("null")) {
                            date.setText("N/A");
                        } else {
                            // DateFormat.parse(String) stops where the pattern ends, so a value
                            // with fractional seconds or a zone suffix after the seconds still
                            // parses; for example a value ending "T08:30:00" shows as MM/dd/yyyy.
                            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            try {
                                Date date1 = originalFormat.parse(data.getString("shipmentdate"));
                                String formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(date1);
                                date.setText(formattedDate);
                            } catch (ParseException e) {
                                // A date that cannot be parsed leaves the date view with its
                                // layout text, and the remaining fields still get filled.
                                e.printStackTrace();
                            }
                        }

                        // Every product field is required; one missing key stops the list from being
                        // filled and the error is only printed below.
                        JSONArray shipProductsArray = data.getJSONArray("shipmentproductsData");
                        // Holds one DetailRecord per product row, in array order.
                        ArrayList<DetailRecord> departmentModels = new ArrayList<>();
                        // An empty array gives an empty list, which is still installed on the
                        // recycler.
                        for (int i = 0; i < shipProductsArray.length(); i++) {
                            JSONObject department = shipProductsArray.getJSONObject(i);
                            String id = department.getString("id");
                            String packageId = department.getString("packageid");
                            String orderProductId = department.getString("orderproductid");
                            String productId = department.getString("productid");
                            String productName = department.getString("productname");
                            String productImage = department.getString("productimage");
                            String customerId = department.getString("customerid");
                            String customerName = department.getString("customername");
                            String orderNumber = department.getString("ordernumber");
                            String packedQuantity = department.getString("packedquantity");
                            String orderQuantity = department.getString("orderquantity");
                            String shippedQuantity = department.getString("shippedquantity");
                            String packageNumber = department.getString("packagenumber");
                            // The arguments follow the order of the reads above, from id to
                            // packagenumber.
                            DetailRecord departmentModel = new DetailRecord(id,packageId,orderProductId,productId,
                                    productName,productImage,customerId,customerName,orderNumber,packedQuantity,orderQuantity,shippedQuantity,packageNumber);
                            departmentModels.add(departmentModel);
                        }
                        PackageItemAdapter shipItemAdapter = new PackageItemAdapter(departmentModels);
                        // A fresh view is inflated for each dialog, so the layout manager,
                        // animator and the one spacing decoration are added to it once.
                        itemsList.setLayoutManager(new WrapContentLinearLayoutManager());
                        itemsList.setItemAnimator(new DefaultItemAnimator());
                        itemsList.addItemDecoration(new ItemSpacingDecoration(callback.shipActivity));
                        // The adapter is set last, after the list has been fully built.
                        itemsList.setAdapter(shipItemAdapter);
                    } catch (JSONException e) {
                        // Fields set before the failing key keep their values; the rest keep their
                        // layout defaults.
                        e.printStackTrace();
                    }

                    // The listener is attached last; a JSONException thrown above is only printed,
                    // so the close button still works.
                    closeClick.setOnClickListener(new ShipDetailDismissListener(dialog));
                }});
        } catch (JSONException e) {
            // Catches a bad body or a missing "data" key; the loading dialog is already closed by
            // then.
            e.printStackTrace();
        }
    }
}

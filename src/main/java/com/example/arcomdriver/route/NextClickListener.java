/*
 * Builds the route-loading result when Next is tapped, then navigates to Activity_RoutePayment,
 * asks for confirmation, or refuses with a toast. It counts loaded orders and warehouse lines not
 * yet loaded, and rebuilds the activity's parallel warehouse-stop arrays from stopJson. It writes
 * two payloads: truck orders with their loaded order lines, and the warehouse product lines. Each
 * warehouse stop is then flagged when some warehouse line belongs to it. For a new location,
 * unflagged stops bring up the confirmation dialog, whose OK goes through ConfirmNavigateListener.
 * Invalid stop JSON or a missing stop key throws a RuntimeException.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;
import util.LogUtil;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NextClickListener implements View.OnClickListener {
    /**
     * The screen whose lists are read and whose warehouse-stop arrays and hasUnloadedWarehouse
     * flag are written.
     */
    public final Activity_RouteLoading_NewLocation activity;

    public NextClickListener(final Activity_RouteLoading_NewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("startPosition:" + activity.warehouseStart);
        final ArrayList<String> loadListProduct = new ArrayList<>();
        // The keyboard is closed before the payload is built, so it happens even if the checks
        // below stop navigation.
        AppUtils.getInstance().hideKeyboard(activity);
        // One entry per order whose status is Loaded; only the size of this list is used later.
        for (int i = 0; i < activity.orders.size(); ++i) {
            if (activity.orders.get(i).status.equals("Loaded")) {
                loadListProduct.add(activity.orders.get(i).status);
            }
        }

        // One entry per warehouse line that is not Loaded; likewise, only its size matters.
        final ArrayList<String> loadListURL = new ArrayList<>();
        for (int i = 0; i < activity.warehouseItems.size(); ++i) {
            if (!activity.warehouseItems.get(i).state.equals("Loaded")) {
                loadListURL.add(activity.warehouseItems.get(i).state);
            }
        }

        try {
            // stopJson must be a JSON array of objects with stopNameID, stopName, type and
            // isDestination. A missing key or a value of the wrong type is rethrown as a
            // RuntimeException.
            JSONArray jsonArray = new JSONArray(activity.stopJson);
            // The arrays are recreated on every click, so repeated taps do not add to earlier
            // results.
            activity.stopArraySequenced_ar = new JSONArray();
            activity.sequencedWarhouse1_ar = new JSONArray();
            activity.warehouseFlag_ar = new JSONArray();
            activity.sequencedstreetID_ar = new JSONArray();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String stopNameID = jsonObject.getString("stopNameID");
                String stopName = jsonObject.getString("stopName");
                String type = jsonObject.getString("type");
                boolean isDestination = jsonObject.getBoolean("isDestination");
                // warehouseID reads stopNameID again, so stopArraySequenced_ar and
                // sequencedstreetID_ar hold the same ids.
                String warehouseID = jsonObject.getString("stopNameID");

                // Only warehouse stops that are not the destination are kept, and each starts with
                // flag "0". From stops [W1 warehouse, C1 customer, W2 warehouse destination], only
                // W1 is kept, at index 0.
                if (type.equals("warehouse") && (!isDestination)) {
                    activity.stopArraySequenced_ar.put(stopNameID);
                    activity.sequencedWarhouse1_ar.put(stopName);
                    activity.warehouseFlag_ar.put("0");
                    activity.sequencedstreetID_ar.put(warehouseID);
                }
            }

            System.out.println("Stoparry size:" + activity.stopArraySequenced_ar.length());
            System.out.println("sequencedStopID size:" + activity.sequencedstreetID_ar.length());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        LogUtil.printList(loadListProduct, new StringBuilder("Productid_ar-----"), System.out);

        // Whether anything was loaded for the current load mode
        boolean checkLoadListURL = false;

        // Mode "both" accepts a loaded order or a warehouse line not yet loaded, "product" needs a
        // warehouse line not yet loaded, and anything else needs a loaded order. The result is
        // used only when the location is not new.
        if (activity.loadMode.equals("both")) {
            if (loadListProduct.size() != 0 || loadListURL.size() != 0) {
                checkLoadListURL = true;
            }
        } else if (activity.loadMode.equals("product")) {
            if (loadListURL.size() != 0) {
                checkLoadListURL = true;
            }

        } else {
            if (loadListProduct.size() != 0) {
                checkLoadListURL = true;
            }
        }

        // truckJsonArray becomes TruckJSON and loadProdJsonArray becomes loadviaProductArray in
        // the extras. Each stays empty when its source list is empty.
        JSONArray truckJsonArray = new JSONArray();
        JSONArray loadProdJsonArray = new JSONArray();

        // When at least one warehouse line is not Loaded, every warehouse line is written, loaded
        // or not, each with isloaded false. Three lines with one unloaded give three objects.
        if (loadListURL.size() > 0) {
            try {
                for (int i = 0; i < activity.warehouseItems.size(); i++) {
                    JSONObject loadJsonObject = new JSONObject();
                    loadJsonObject.put("productid", activity.warehouseItems.get(i).extra);
                    loadJsonObject.put("productname", activity.warehouseItems.get(i).note);
                    loadJsonObject.put("available", activity.warehouseItems.get(i).key);
                    loadJsonObject.put("warehouseid", activity.warehouseItems.get(i).ident);
                    loadJsonObject.put("warehousename", activity.warehouseItems.get(i).label);
                    loadJsonObject.put("price", activity.warehouseItems.get(i).uri);
                    loadJsonObject.put("isloaded", false);
                    loadJsonObject.put("isdeleted", false);
                    loadProdJsonArray.put(loadJsonObject);
                }
                System.out.println("loadarray:" + loadListURL.size());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        if (loadListProduct.size() > 0) {
            // One timestamp is shared by all rows. The Z is quoted text in the pattern, not a zone
            // worked out from the date.
            String currentDateTimeString = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
            // Only Loaded and Partially Loaded rows are sent. A row collects the orders with
            // status Loaded whose size equals its title; a Loaded row with no such order still
            // gets an object with an empty orderprodarr.
            for (int i = 0; i < activity.productItems.size(); i++) {
                JSONArray orderProductsArray = new JSONArray();
                String state = activity.productItems.get(i).state;
                String customerName = activity.productItems.get(i).title;
                String name = activity.productItems.get(i).subtitle;
                String priceText = activity.productItems.get(i).author;
                String taxRate = activity.productItems.get(i).uri;
                String warehouseName = activity.productItems.get(i).size;
                String cusId = activity.productItems.get(i).error;
                String warehouseId = activity.productItems.get(i).ident;
                String orderId = activity.productItems.get(i).path;
                if (state.equals("Loaded") || state.equals("Partially Loaded")) {
                    for (int j = 0; j < activity.orders.size(); j++) {
                        String orderName = activity.orders.get(j).size;
                        if (activity.orders.get(j).status.equals("Loaded") && customerName.equals(orderName)) {
                            androidx.activity.ScreenUtils.printLabeled("El_OID---", orderName, System.out);
                            System.out.println("orderID---".concat(customerName));
                            JSONObject orderProductsObj = new JSONObject();
                            // A failed put is only printed, and the partly filled object is still
                            // added to the array.
                            try {
                                orderProductsObj.put("productid", activity.orders.get(j).path);
                                orderProductsObj.put("productname", activity.orders.get(j).id);
                                orderProductsObj.put("prodqty", activity.orders.get(j).name);
                                orderProductsObj.put("isloaded", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            orderProductsArray.put(orderProductsObj);
                        }
                    }

                    JSONObject loadJsonObject = new JSONObject();
                    try {
                        // orderid carries the row's title, the same value that was matched against
                        // order sizes above.
                        loadJsonObject.put("orderid", customerName);
                        loadJsonObject.put("ordernumber", name);
                        loadJsonObject.put("requiredqty", priceText);
                        loadJsonObject.put("totalamount", taxRate);
                        loadJsonObject.put("expectdatefulfill", currentDateTimeString);
                        // With warehouses disabled, every row gets the same constant warehouseid
                        // instead of its ident.
                        if (activity.useWarehouseIds) {
                            loadJsonObject.put("warehouseid", warehouseId);
                        } else {
                            loadJsonObject.put("warehouseid", "00000000-0000-0000-0000-000000000000");
                        }
                        loadJsonObject.put("customerid", cusId);
                        loadJsonObject.put("customername", warehouseName);
                        loadJsonObject.put("isloaded", true);
                        loadJsonObject.put("orderprodarr", orderProductsArray);
                        loadJsonObject.put("itemtext", orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    truckJsonArray.put(loadJsonObject);
                }
            }
        }

        for (int j = 0; j < activity.warehouseItems.size(); j++) {
            System.out.println("listendpointsPL:" + activity.warehouseItems.get(j).ident);
        }
        // A stop is flagged "1" when any warehouse line's ident equals its id. Stops [W1, W2] with
        // line idents [W2] give flags ["0", "1"].
        for (int i = 0; i < activity.stopArraySequenced_ar.length(); i++) {
            try {

                String streetsID = activity.stopArraySequenced_ar.getString(i);
                for (int j = 0; j < activity.warehouseItems.size(); j++) {
                    System.out.println("warehouseid:" + streetsID);
                    String cusID = activity.warehouseItems.get(j).ident;
                    System.out.println("cusid:" + cusID);

                    if (streetsID.equals(cusID)) {
                        activity.warehouseFlag_ar.put(i, "1");
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        for (int i = 0; i < activity.warehouseFlag_ar.length(); i++) {
            try {
                System.out.println("flagarray:" + activity.warehouseFlag_ar.getString(i));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // Reset on each click. One "0" flag is enough to set it, so the loop stops there.
        activity.hasUnloadedWarehouse = false;
        final JSONArray inactiveWarehouseRole_ar = new JSONArray();
        final JSONArray warehouseIDArray_ar = new JSONArray();
        final JSONArray sequencedWarehouseArray_ar = new JSONArray();

        for (int i = 0; i < activity.warehouseFlag_ar.length(); i++) {
            try {
                if (activity.warehouseFlag_ar.get(i).equals("0")) {
                    activity.hasUnloadedWarehouse = true;
                    break;
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // For a new location the loaded-count check is skipped. If every warehouse stop is
        // flagged, the screen moves on at once; otherwise the unflagged stops are collected and
        // the user must confirm removing them.
        if (activity.isNewLocation) {
            if (activity.hasUnloadedWarehouse) {
                // Names, ids and sequence ids of the unflagged stops are gathered at matching
                // indexes for ConfirmNavigateListener.
                for (int i = 0; i < activity.warehouseFlag_ar.length(); i++) {
                    try {
                        if (activity.warehouseFlag_ar.get(i).equals("0")) {
                            inactiveWarehouseRole_ar.put(activity.sequencedWarhouse1_ar.get(i));
                            warehouseIDArray_ar.put(activity.stopArraySequenced_ar.get(i));
                            sequencedWarehouseArray_ar.put(activity.sequencedstreetID_ar.get(i));
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                final AlertDialog.Builder alertDialog2Builder = new AlertDialog.Builder(activity);

                final LayoutInflater inflater2 = activity.getLayoutInflater();
                final View dialogView = inflater2.inflate(R.layout.activity_confirmationpopup, null);
                alertDialog2Builder.setView(dialogView);
                final AlertDialog dialogBuilder = alertDialog2Builder.create();
                dialogBuilder.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                final AppCompatButton alertBtn = (AppCompatButton) androidx.emoji2.text.WidgetUtils.showAndFind(dialogBuilder, false, false, dialogView, R.id.btn_Okalrt);
                final AppCompatTextView alertTittle = (AppCompatTextView) dialogView.findViewById(R.id.tittleAlert_tv);
                final AppCompatButton alertCancel = (AppCompatButton) dialogView.findViewById(R.id.btn_cancel);
                final AppCompatTextView alertPopupTittle = (AppCompatTextView) dialogView.findViewById(R.id.popup_title);

                // Stripping the brackets from the JSON text keeps the quotes and commas, so names
                // W1 and W2 appear as "W1","W2" in the message.
                String strTownIDTemp = inactiveWarehouseRole_ar.toString().replace("[", "").replace("]", "");
                alertTittle.setText("You have not loaded any items from the warehouses " + strTownIDTemp + ",during the loading stage. Are you sure want to remove those from stop list.");
                // OK navigates with the collected arrays; Cancel only closes the dialog and stays
                // on this screen.
                alertBtn.setOnClickListener(new ConfirmNavigateListener(this, dialogBuilder, truckJsonArray, loadProdJsonArray, inactiveWarehouseRole_ar, warehouseIDArray_ar, sequencedWarehouseArray_ar));

                alertCancel.setOnClickListener(new DismissDialogListener(dialogBuilder));

            } else {
                System.out.println("TruckLoading---" + truckJsonArray);
                System.out.println("TruckLoading---" + loadProdJsonArray);
                Bundle b = new Bundle();
                b.putString("StopJSON", activity.stopJson);
                b.putString("loadviaProductArray", loadProdJsonArray.toString());
                b.putString("TruckJSON", truckJsonArray.toString());
                b.putString("inactivewarehouse", inactiveWarehouseRole_ar.toString());
                b.putString("inactivewarehouseid", warehouseIDArray_ar.toString());
                b.putString("inactivewarehouseidSequence", sequencedWarehouseArray_ar.toString());

                Intent i = new Intent(activity, Activity_RoutePayment.class);
                i.putExtras(b);
                activity.startActivity(i);
            }
        } else {
            // Outside a new location the inactive arrays are always empty, and nothing is sent
            // unless the load-mode check passed.
            if (!checkLoadListURL) {
                Toast.makeText(activity, "Orders are not loaded in the truck!", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("TruckLoading---" + truckJsonArray);
                System.out.println("TruckLoading---" + loadProdJsonArray);
                Bundle b = new Bundle();
                b.putString("StopJSON", activity.stopJson);
                b.putString("loadviaProductArray", loadProdJsonArray.toString());
                b.putString("TruckJSON", truckJsonArray.toString());
                b.putString("inactivewarehouse", inactiveWarehouseRole_ar.toString());
                b.putString("inactivewarehouseid", warehouseIDArray_ar.toString());
                b.putString("inactivewarehouseidSequence", sequencedWarehouseArray_ar.toString());

                Intent i = new Intent(activity, Activity_RoutePayment.class);
                i.putExtras(b);
                activity.startActivity(i);
            }
        }
    }
}

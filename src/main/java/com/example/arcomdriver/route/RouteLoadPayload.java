/*
 * Builds the JSON the route-loading screen sends on to the payment step. loadedOrders links each
 * order row to its lines by matching the line's size to the row's title, and it emits one object
 * per row that is loaded or partially loaded. putProducts appends to an array the caller owns, so
 * two calls join their rows in call order. anyLoaded answers whether a product list has any row in
 * the "Loaded" state.
 */
package com.example.arcomdriver.route;

import java.util.ArrayList;
import java.util.Date;

import app.model.StatusEntry;
import app.model.StatusRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The truck load the route-loading screens hand on to Activity_RoutePayment ("TruckJSON" and
 * "loadviaProductArray"), in the shape NextClickListener builds for the new-location screen.
 */
final class RouteLoadPayload {

    private RouteLoadPayload() {
    }

    /**
     * One object per order row whose state is "Loaded" or "Partially Loaded", carrying the order's
     * lines that are marked "Loaded". A line belongs to the row whose title (order id) equals the
     * line's size.
     */
    static JSONArray loadedOrders(ArrayList<StatusRecord> orders, ArrayList<StatusEntry> lines, boolean useWarehouseIds) throws JSONException {
        // Taken once before the loop, so every order object from one call carries the same
        // expectdatefulfill value.
        String currentDateTimeString = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        JSONArray truckJsonArray = new JSONArray();
        for (StatusRecord order : orders) {
            // Only the row's own state decides. A row left "NotLoaded" is skipped even when some
            // of its lines are "Loaded".
            if (!order.state.equals("Loaded") && !order.state.equals("Partially Loaded")) {
                continue;
            }
            JSONArray orderProductsArray = new JSONArray();
            // Every line is scanned for every kept order, so the cost grows as orders times lines:
            // 20 kept orders and 300 lines make 6,000 comparisons.
            for (StatusEntry line : lines) {
                if (line.status.equals("Loaded") && line.size.equals(order.title)) {
                    JSONObject orderProductsObj = new JSONObject();
                    orderProductsObj.put("productid", line.path);
                    orderProductsObj.put("productname", line.id);
                    orderProductsObj.put("prodqty", line.name);
                    // Only loaded lines reach this point, so isloaded is always true here.
                    orderProductsObj.put("isloaded", true);
                    orderProductsArray.put(orderProductsObj);
                }
            }
            JSONObject loadJsonObject = new JSONObject();
            loadJsonObject.put("orderid", order.title);
            loadJsonObject.put("ordernumber", order.subtitle);
            loadJsonObject.put("requiredqty", order.author);
            loadJsonObject.put("totalamount", order.uri);
            loadJsonObject.put("expectdatefulfill", currentDateTimeString);
            // With warehouse tracking on, each order sends its own ident; with it off, every order
            // gets the same constant id.
            loadJsonObject.put("warehouseid", useWarehouseIds ? order.ident : "00000000-0000-0000-0000-000000000000");
            loadJsonObject.put("customerid", order.error);
            loadJsonObject.put("customername", order.size);
            loadJsonObject.put("isloaded", true);
            // A kept order with no matching loaded line still gets an object, with an empty
            // orderprodarr.
            loadJsonObject.put("orderprodarr", orderProductsArray);
            loadJsonObject.put("itemtext", order.path);
            truckJsonArray.put(loadJsonObject);
        }
        // Empty when no row is loaded or partially loaded, which next() treats as no orders on the
        // truck.
        return truckJsonArray;
    }

    /**
     * Appends one object per product row picked for the truck; isloaded tells whether the row was
     * loaded on this screen (rows of other warehouses are loaded at their stop).
     */
    static void putProducts(JSONArray loadProdJsonArray, ArrayList<StatusRecord> rows) throws JSONException {
        // Rows are added after whatever the array already holds. next() calls this first for the
        // rows loaded here, then for the rows of later stops.
        for (StatusRecord row : rows) {
            JSONObject loadJsonObject = new JSONObject();
            loadJsonObject.put("productid", row.extra);
            loadJsonObject.put("productname", row.note);
            loadJsonObject.put("available", row.key);
            loadJsonObject.put("warehouseid", row.ident);
            loadJsonObject.put("warehousename", row.label);
            loadJsonObject.put("price", row.uri);
            // Only the exact string "Loaded" gives true, and state must be non-null.
            loadJsonObject.put("isloaded", row.state.equals("Loaded"));
            loadJsonObject.put("isdeleted", false);
            loadProdJsonArray.put(loadJsonObject);
        }
    }

    /** True when a row of the list is marked "Loaded". */
    static boolean anyLoaded(ArrayList<StatusRecord> rows) {
        // Returns at the first match; an empty list gives false.
        for (StatusRecord row : rows) {
            if (row.state.equals("Loaded")) {
                return true;
            }
        }
        return false;
    }
}

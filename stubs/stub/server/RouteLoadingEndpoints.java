// A stand-in for the app's order service: the start-of-day loading endpoint of a route (the route's
// drafted orders and inventory orders with their lines), answered from the Store, seeded from
// seed-routesloading.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A route (a route day) is a "Routes" record: id (the routedayid the app sends; "routeid" holds
 * the same), route/routename, routestatus, driverid, drivername, truckid, routelocationid and
 * locationname (the start warehouse), locationtype, originaddress, routeapproach ("order",
 * "product" or "both") and the activity flags isdelivery, isinventory, issalesreturn. The orders
 * drafted on it are "RouteOrders" links {routedayid, orderid, type}: type "order" points at an
 * "Orders" record (its lines are its "Orders_products"), type "inventory" at an
 * "InventoryTransfers" record (its lines are its transferproducts, taken from its from-warehouse).
 */
public final class RouteLoadingEndpoints {
    static final String SEED = "stub/server/seed-routesloading.json";

    private RouteLoadingEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.store().addSeed(SEED);
        server.on("GET", "order/route/getdraftedrouteallorderssod", RouteLoadingEndpoints::draftedOrders);
    }

    /**
     * GET ?routedayid=: {routename, originaddress, routeapproach, activitytype {isDelivery,
     * isInventory, isSalesReturn}, routelocationid, locationname, locationtype,
     * getDraftedRouteOrdersDetails: [one row per order line], getDraftedRouteInventoryOrdersDetails:
     * [one row per transfer line]}. A row: orderID, orderNumber, orderStatus, orderedOn,
     * customerID, customerName, totalAmount (the whole order's), qty, productID, productName,
     * lineAmount, warehouseid, itemtext (the order's line count). 404 for an unknown route.
     */
    static Response draftedOrders(Request req) {
        Store store = req.store();
        String routeDayId = req.query("routedayid");
        JsonObject route = routeDayId == null ? null : store.find("Routes", routeDayId);
        if (route == null && routeDayId != null) {
            route = store.findBy("Routes", "routeid", routeDayId);
        }
        if (route == null) {
            return Response.error(404, "Route not found");
        }
        String routeId = Store.str(route, "id");
        JsonArray orders = new JsonArray();
        JsonArray inventoryOrders = new JsonArray();
        for (JsonObject link : store.where("RouteOrders", l -> routeId.equalsIgnoreCase(Store.str(l, "routedayid")))) {
            String orderId = Store.str(link, "orderid");
            if ("inventory".equalsIgnoreCase(Store.str(link, "type"))) {
                JsonObject transfer = orderId == null ? null : store.find("InventoryTransfers", orderId);
                if (transfer != null) {
                    addTransferLines(store, transfer, inventoryOrders);
                }
            } else {
                JsonObject order = orderId == null ? null : store.find("Orders", orderId);
                if (order != null) {
                    addOrderLines(store, order, orders);
                }
            }
        }
        JsonObject activityType = new JsonObject();
        activityType.addProperty("isDelivery", Store.flag(route, "isdelivery"));
        activityType.addProperty("isInventory", Store.flag(route, "isinventory"));
        activityType.addProperty("isSalesReturn", Store.flag(route, "issalesreturn"));
        JsonObject out = new JsonObject();
        out.addProperty("routename", Store.str(route, "routename"));
        out.addProperty("originaddress", Store.str(route, "originaddress"));
        out.addProperty("routeapproach", Store.str(route, "routeapproach"));
        out.add("activitytype", activityType);
        out.addProperty("routelocationid", Store.str(route, "routelocationid"));
        out.addProperty("locationname", Store.str(route, "locationname"));
        out.addProperty("locationtype", Store.str(route, "locationtype"));
        out.add("getDraftedRouteOrdersDetails", orders);
        out.add("getDraftedRouteInventoryOrdersDetails", inventoryOrders);
        return Response.ok(out);
    }

    static void addOrderLines(Store store, JsonObject order, JsonArray out) {
        String orderId = Store.str(order, "id");
        List<JsonObject> lines = store.where("Orders_products", l -> orderId.equalsIgnoreCase(Store.str(l, "orderid")));
        String orderedOn = Store.str(order, "submitdate") != null ? Store.str(order, "submitdate") : Store.str(order, "creratedon");
        for (JsonObject line : lines) {
            String warehouseId = Store.str(line, "warehouseid") != null ? Store.str(line, "warehouseid") : Store.str(order, "warehouseid");
            JsonObject row = new JsonObject();
            row.addProperty("orderID", orderId);
            row.addProperty("orderNumber", Store.str(order, "ordernumber"));
            row.addProperty("orderStatus", Store.str(order, "submitstatus"));
            row.addProperty("orderedOn", orderedOn);
            row.addProperty("customerID", Store.str(order, "customerid"));
            row.addProperty("customerName", Store.str(order, "customername"));
            row.addProperty("totalAmount", DeliveryEndpoints.amount(order, "totalamount"));
            row.addProperty("qty", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(line, "quantity")));
            row.addProperty("productID", Store.str(line, "productid"));
            row.addProperty("productName", Store.str(line, "productname"));
            row.addProperty("lineAmount", DeliveryEndpoints.amount(line, "baseamount"));
            row.addProperty("warehouseid", warehouseId);
            row.addProperty("itemtext", lines.size() + (lines.size() == 1 ? " Item" : " Items"));
            out.add(row);
        }
    }

    static void addTransferLines(Store store, JsonObject transfer, JsonArray out) {
        JsonArray products = PickPackShipEndpoints.array(transfer, "transferproducts");
        double total = 0;
        for (JsonElement p : products) {
            total += PickPackShipEndpoints.number(p.getAsJsonObject(), "amount");
        }
        for (JsonElement p : products) {
            JsonObject line = p.getAsJsonObject();
            JsonObject product = store.find("Products", Store.str(line, "productid"));
            JsonObject row = new JsonObject();
            row.addProperty("orderID", Store.str(transfer, "id"));
            row.addProperty("orderNumber", Store.str(transfer, "transferid"));
            row.addProperty("orderStatus", Store.str(transfer, "transferstatus"));
            row.addProperty("orderedOn", Store.str(transfer, "transferdate"));
            row.addProperty("customerID", Store.str(transfer, "towarehouseid"));
            row.addProperty("customerName", Store.str(transfer, "towarehouse"));
            row.addProperty("totalAmount", String.format("%.2f", total));
            row.addProperty("qty", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(line, "quantity")));
            row.addProperty("productID", Store.str(line, "productid"));
            row.addProperty("productName", product == null ? null : Store.str(product, "name"));
            row.addProperty("lineAmount", String.format("%.2f", PickPackShipEndpoints.number(line, "amount")));
            row.addProperty("warehouseid", Store.str(transfer, "fromwarehouseid"));
            row.addProperty("itemtext", products.size() + (products.size() == 1 ? " Item" : " Items"));
            out.add(row);
        }
    }
}

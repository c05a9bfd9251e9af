// A stand-in for the app's order service: the route delivery endpoints (the orders to deliver at a
// stop, their proof of delivery, returns picked up at a stop, warehouse deliveries and loading the
// truck), answered from the Store.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Orders to deliver are the customer's "Orders" not yet fulfilled or cancelled, with their
 * "Orders_products"; delivering sets them "Fulfilled" (and their invoices "Paid" when the payment
 * was full, their route day's "RouteOrders" "Delivered"), so the next sync brings the change to
 * the device. Returns picked up set the
 * "SalesReturns" to "Picked". Loads of the truck are kept as "RouteLoads" (routedayid,
 * warehouseid, orders, transfers, products). The proof's signature and photos become "UploadedFiles". The
 * live route's transfers and returns are the route day's "RouteOrders" of type "inventory"
 * ("InventoryTransfers") and "salesreturn" ("SalesReturns").
 */
public final class DeliveryEndpoints {
    private DeliveryEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.on("GET", "order/route/getliveroutecustomerordersall", DeliveryEndpoints::ordersToDeliver);
        server.on("POST", "order/route/saveLiveRouteCustomerOrdersDeliver", DeliveryEndpoints::deliver);
        server.on("POST", "order/route/saveLiveRouteCustomerSROrdersPick", DeliveryEndpoints::pickReturns);
        server.on("POST", "order/route/deliverinventoryorders", DeliveryEndpoints::deliverTransfers);
        server.on("POST", "order/route/updatewarehousepickup", DeliveryEndpoints::loadTruck);
        server.on("GET", "order/route/getmanualroutewarehouseproducts", DeliveryEndpoints::warehouseProducts);
    }

    static JsonArray array(JsonObject record, String field) {
        return PickPackShipEndpoints.array(record, field);
    }

    static String amount(JsonObject record, String field) {
        return String.format("%.2f", PickPackShipEndpoints.number(record, field));
    }

    /**
     * GET ?customerid=&routeid=: [orders] — the customer's orders still to deliver (of a known route:
     * those loaded on its truck), each with its amounts, payment status (from its invoice) and
     * "liveroutecustomerorderproducts".
     */
    static Response ordersToDeliver(Request req) {
        Store store = req.store();
        String customerId = req.query("customerid");
        String routeId = req.query("routeid");
        // A route named by its day id or its number: only the orders loaded on that day's truck.
        JsonObject day = routeDay(store, routeId);
        java.util.Set<String> loaded = new java.util.HashSet<>();
        if (day != null) {
            for (JsonObject link : store.where("RouteOrders", r -> Store.str(day, "id").equalsIgnoreCase(Store.str(r, "routedayid"))
                    && "Loaded".equalsIgnoreCase(Store.str(r, "status")))) {
                loaded.add(Store.str(link, "orderid").toLowerCase());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : store.where("Orders", o -> customerId != null && customerId.equalsIgnoreCase(Store.str(o, "customerid"))
                && !"Fulfilled".equalsIgnoreCase(Store.str(o, "submitstatus")) && !"Cancelled".equalsIgnoreCase(Store.str(o, "submitstatus"))
                && !"New".equalsIgnoreCase(Store.str(o, "submitstatus"))
                && (day == null || loaded.contains(Store.str(o, "id").toLowerCase())))) {
            JsonObject invoice = store.findBy("Invoices", "orderid", Store.str(o, "id"));
            JsonArray lines = new JsonArray();
            for (JsonObject l : store.where("Orders_products", l -> Store.str(o, "id").equalsIgnoreCase(Store.str(l, "orderid")))) {
                JsonObject line = new JsonObject();
                line.add("orderproductid", l.get("id"));
                line.addProperty("productid", Store.str(l, "productid"));
                line.addProperty("productname", Store.str(l, "productname"));
                // The deliver popup reads orderquantity, productimage and tax.
                line.addProperty("orderquantity", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(l, "quantity")));
                line.add("productimage", CustProdEndpoints.defaultImage(store, Store.str(l, "productid")));
                line.addProperty("tax", amount(l, "tax"));
                line.addProperty("price", amount(l, "priceperunit"));
                line.addProperty("amount", amount(l, "baseamount"));
                lines.add(line);
            }
            JsonObject row = new JsonObject();
            row.add("orderid", o.get("id"));
            row.addProperty("ordernumber", Store.str(o, "ordernumber"));
            row.addProperty("ordereddate", Store.str(o, "submitdate"));
            row.addProperty("customer", Store.str(o, "customername"));
            row.addProperty("totalorderamount", amount(o, "totalamount"));
            row.addProperty("paymentstatus", invoice == null ? "Unpaid" : "Paid".equalsIgnoreCase(Store.str(invoice, "submitstatus")) ? "Paid" : "Unpaid");
            row.add("liveroutecustomerorderproducts", lines);
            row.addProperty("subtotalamount", amount(o, "totallineitemamount"));
            row.addProperty("discountpercentage", amount(o, "discountpercentage"));
            row.addProperty("shippingcharges", amount(o, "freightamount"));
            row.addProperty("taxpercentage", amount(store.find("Tax", Store.str(o, "taxid")), "taxpercentage"));
            row.addProperty("discountamount", amount(o, "discountamount"));
            row.addProperty("taxamount", amount(o, "totaltax"));
            row.addProperty("itemtext", itemText(lines.size()));
            out.add(row);
        }
        return Response.ok(out);
    }

    /** A record's line count as the route screens show it: "1 Item", "3 Items". */
    static String itemText(int lines) {
        return lines + (lines == 1 ? " Item" : " Items");
    }

    /** The route day named by its id or its route number, or null. */
    static JsonObject routeDay(Store store, String idOrNumber) {
        if (idOrNumber == null) {
            return null;
        }
        JsonObject day = store.find("Routes", idOrNumber);
        return day != null ? day : store.findBy("Routes", "routenumber", idOrNumber);
    }

    /** A route link's status as the live route shows a transfer: on the truck it is out for delivery. */
    static String transferStatus(String linkStatus) {
        if ("Drafted".equalsIgnoreCase(linkStatus)) {
            return "Yet To Pick";
        }
        return "Loaded".equalsIgnoreCase(linkStatus) ? "Out for delivery" : linkStatus;
    }

    /**
     * The live route's "inventoryOrders": the "InventoryTransfers" the route day carries ("RouteOrders"
     * of type "inventory"), each with its warehouses, status, amount and "inventoryProducts".
     */
    static JsonArray transfersOnRoute(Store store, String routeDayId) {
        JsonArray out = new JsonArray();
        for (JsonObject link : store.where("RouteOrders", r -> routeDayId.equalsIgnoreCase(Store.str(r, "routedayid"))
                && "inventory".equalsIgnoreCase(Store.str(r, "type")))) {
            JsonObject transfer = store.find("InventoryTransfers", Store.str(link, "orderid"));
            if (transfer == null) {
                continue;
            }
            String status = Store.str(link, "status") == null ? "Drafted" : Store.str(link, "status");
            JsonArray lines = new JsonArray();
            double total = 0;
            for (JsonElement e : array(transfer, "transferproducts")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject product = store.find("Products", Store.str(l, "productid"));
                JsonObject line = new JsonObject();
                line.addProperty("productid", Store.str(l, "productid"));
                line.addProperty("productname", product == null ? null : Store.str(product, "name"));
                // The Load Truck screen reads productQty, the deliver popup orderquantity, productimage and tax.
                line.addProperty("productQty", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(l, "quantity")));
                line.addProperty("orderquantity", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(l, "quantity")));
                line.add("productimage", CustProdEndpoints.defaultImage(store, Store.str(l, "productid")));
                line.addProperty("tax", amount(l, "tax"));
                line.addProperty("price", amount(l, "price"));
                line.addProperty("amount", amount(l, "amount"));
                lines.add(line);
                total += PickPackShipEndpoints.number(l, "amount");
            }
            JsonObject row = new JsonObject();
            row.addProperty("inventoryTransferID", Store.str(transfer, "id"));
            row.addProperty("transferNumber", Store.str(transfer, "transferid"));
            row.addProperty("fromwarehouseID", Store.str(transfer, "fromwarehouseid"));
            row.addProperty("towarehouseID", Store.str(transfer, "towarehouseid"));
            row.addProperty("towarehouseName", Store.str(transfer, "towarehouse"));
            row.addProperty("orderStatus", transferStatus(status));
            row.addProperty("isLoaded", "Loaded".equalsIgnoreCase(status) || "Delivered".equalsIgnoreCase(status) ? "1" : "0");
            row.addProperty("ispaid", Store.flag(transfer, "ispaid"));
            row.addProperty("orderedOn", Store.str(transfer, "transferdate"));
            row.addProperty("amount", String.format("%.2f", total));
            row.add("inventoryProducts", lines);
            out.add(row);
        }
        return out;
    }

    /**
     * The live route's "returnOrders": the "SalesReturns" the route day picks up ("RouteOrders" of
     * type "salesreturn") not yet picked, in the form of the orders to deliver, with the customer,
     * the return's status and the route day's status.
     */
    static JsonArray returnsOnRoute(Store store, JsonObject day) {
        String routeDayId = Store.str(day, "id");
        JsonArray out = new JsonArray();
        for (JsonObject link : store.where("RouteOrders", r -> routeDayId.equalsIgnoreCase(Store.str(r, "routedayid"))
                && "salesreturn".equalsIgnoreCase(Store.str(r, "type")) && !"Cancelled".equalsIgnoreCase(Store.str(r, "status")))) {
            JsonObject sr = store.find("SalesReturns", Store.str(link, "orderid"));
            if (sr == null || "Picked".equalsIgnoreCase(Store.str(sr, "returnstatus"))) {
                continue;
            }
            JsonArray lines = new JsonArray();
            for (JsonElement e : array(sr, "salesreturnproduct")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject line = new JsonObject();
                line.addProperty("orderproductid", Store.str(l, "id"));
                line.addProperty("productid", Store.str(l, "productid"));
                line.addProperty("productname", Store.str(l, "productname"));
                line.addProperty("quantity", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(l, "returnedquantity")));
                line.addProperty("price", amount(l, "priceperunit"));
                line.addProperty("amount", amount(l, "totalamount"));
                lines.add(line);
            }
            JsonObject customer = store.find("Customers", Store.str(sr, "customerid"));
            JsonObject row = new JsonObject();
            row.addProperty("orderid", Store.str(sr, "id"));
            row.addProperty("ordernumber", Store.str(sr, "returnnumber"));
            row.addProperty("customerid", Store.str(sr, "customerid"));
            row.addProperty("customer", customer == null ? null : Store.str(customer, "customername"));
            row.addProperty("ordereddate", Store.str(sr, "returneddate"));
            row.addProperty("orderstatus", Store.str(sr, "returnstatus"));
            row.addProperty("routestatus", Store.str(day, "routestatus"));
            // Nothing is paid at a pickup; the credit is settled with the return's invoice.
            row.addProperty("paymentstatus", store.findBy("SalesReturnInvoices", "salesreturnid", Store.str(sr, "id")) == null ? "Unpaid" : "Paid");
            row.addProperty("totalorderamount", amount(sr, "totalamount"));
            row.addProperty("subtotalamount", amount(sr, "subtotal"));
            double subtotal = PickPackShipEndpoints.number(sr, "subtotal");
            row.addProperty("discountpercentage", String.format("%.2f", subtotal == 0 ? 0 : PickPackShipEndpoints.number(sr, "discountamount") * 100 / subtotal));
            row.addProperty("shippingcharges", amount(sr, "shippingamount"));
            row.addProperty("taxpercentage", amount(sr, "taxpercentage"));
            row.addProperty("discountamount", amount(sr, "discountamount"));
            row.addProperty("taxamount", amount(sr, "taxamount"));
            row.add("liveroutecustomerorderproducts", lines);
            row.addProperty("itemtext", itemText(lines.size()));
            out.add(row);
        }
        return out;
    }

    /** The order's delivery address (else its customer's) as the JSON text the load screen flattens, or "null". */
    static String deliveryAddress(Store store, JsonObject order) {
        String id = Store.str(order, "deliveryaddressid");
        if (id == null) {
            JsonObject customer = store.find("Customers", Store.str(order, "customerid"));
            id = customer == null ? null : Store.str(customer, "deliveryaddressid");
        }
        JsonObject a = id == null ? null : store.find("Addresses", id);
        if (a == null) {
            return "null";
        }
        JsonObject out = new JsonObject();
        out.addProperty("line1", Store.str(a, "line1"));
        out.addProperty("line2", Store.str(a, "line2") != null ? Store.str(a, "line2") : Store.str(a, "line1"));
        out.addProperty("city", Store.str(a, "city"));
        out.addProperty("state", Store.str(a, "stateorprovince"));
        out.addProperty("postalCode", Store.str(a, "postalcode"));
        out.addProperty("country", Store.str(a, "country"));
        return out.toString();
    }

    /** "name, city" of a warehouse, or "null". */
    static String warehouseAddress(Store store, String warehouseId) {
        JsonObject w = store.find("Warehouses", warehouseId);
        return w == null ? "null" : Store.str(w, "warehousename") + ", " + Store.str(w, "city");
    }

    static Response saved(String message) {
        return PickPackShipEndpoints.saved(message);
    }

    /** The proof's signature ("assetbelongsto" customer) and photos ("product") as files of the record. */
    static void keepProof(Store store, JsonObject body, String aggregateId) {
        for (JsonElement e : array(body, "uploadRequest")) {
            JsonObject upload = e.getAsJsonObject();
            JsonObject file = new JsonObject();
            file.addProperty("foldername", "customer".equalsIgnoreCase(Store.str(upload, "assetbelongsto")) ? "Signature" : "Proof");
            file.addProperty("aggregateid", aggregateId);
            file.addProperty("filename", Store.str(upload, "fileName"));
            file.addProperty("filepath", "files/proof/" + aggregateId + "/" + Store.str(upload, "fileName"));
            file.addProperty("imagedata", Store.str(upload, "data"));
            file.addProperty("isdeleted", false);
            store.insert("UploadedFiles", file);
        }
    }

    static boolean hasSignature(JsonObject body) {
        for (JsonElement e : array(body, "uploadRequest")) {
            if ("customer".equalsIgnoreCase(Store.str(e.getAsJsonObject(), "assetbelongsto"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST {liveRouteCustomerDeliveryOrderId: [{orderID, paymentstatus, itemtext}], paymentstatus,
     * modifiedon, modifiedby, uploadRequest, notes, configurationtype}: the orders are delivered.
     */
    static Response deliver(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        JsonArray orders = array(body, "liveRouteCustomerDeliveryOrderId");
        if (body == null || orders.size() == 0) {
            return Response.error(400, "Orders to deliver are required");
        }
        if (!hasSignature(body)) {
            return Response.error(400, "Signature is required");
        }
        boolean paid = "full".equalsIgnoreCase(Store.str(body, "paymentstatus"));
        int done = 0;
        for (JsonElement e : orders) {
            String orderId = Store.str(e.getAsJsonObject(), "orderID");
            if (orderId == null || store.find("Orders", orderId) == null) {
                continue;
            }
            JsonObject update = new JsonObject();
            update.addProperty("submitstatus", "Fulfilled");
            update.addProperty("datefulfilled", Store.now());
            update.addProperty("deliverynote", Store.str(body, "notes"));
            store.update("Orders", orderId, update);
            if (paid) {
                JsonObject invoice = store.findBy("Invoices", "orderid", orderId);
                if (invoice != null) {
                    JsonObject settled = new JsonObject();
                    settled.addProperty("submitstatus", "Paid");
                    store.update("Invoices", Store.str(invoice, "id"), settled);
                }
            }
            for (JsonObject link : store.where("RouteOrders", r -> orderId.equalsIgnoreCase(Store.str(r, "orderid"))
                    && "Loaded".equalsIgnoreCase(Store.str(r, "status")))) {
                JsonObject delivered = new JsonObject();
                delivered.addProperty("status", "Delivered");
                delivered.addProperty("isdelivered", true);
                store.update("RouteOrders", Store.str(link, "id"), delivered);
            }
            keepProof(store, body, orderId);
            done++;
        }
        if (done == 0) {
            return Response.error(404, "No such orders");
        }
        return saved("Delivered successfully");
    }

    /** POST {routedayId, customerid, liveRouteCustomerDeliveryOrderId: [...], uploadRequest, notes}: the returns are picked up. */
    static Response pickReturns(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        JsonArray returns = array(body, "liveRouteCustomerDeliveryOrderId");
        if (body == null || returns.size() == 0) {
            return Response.error(400, "Returns to pick are required");
        }
        if (!hasSignature(body)) {
            return Response.error(400, "Signature is required");
        }
        for (JsonElement e : returns) {
            JsonObject entry = e.isJsonObject() ? e.getAsJsonObject() : null;
            String id = entry == null ? e.getAsString() : Store.str(entry, "orderID") != null ? Store.str(entry, "orderID") : Store.str(entry, "id");
            if (id != null && store.find("SalesReturns", id) != null) {
                JsonObject update = new JsonObject();
                update.addProperty("returnstatus", "Picked");
                update.addProperty("pickednotes", Store.str(body, "notes"));
                store.update("SalesReturns", id, update);
                keepProof(store, body, id);
            }
        }
        return saved("Returns picked successfully");
    }

    /**
     * POST {routedayId (the day's id or its route number), warehouseid, receivedby, receivedon, iscompleted,
     * transferIds, uploadRequest}: the inventory transfers bound for that warehouse are delivered (and
     * off the route day's truck); 404 when none is.
     */
    static Response deliverTransfers(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        if (body == null) {
            return Response.error(400, "Transfers to deliver are required");
        }
        JsonObject day = routeDay(store, Store.str(body, "routedayId"));
        String warehouseId = Store.str(body, "warehouseid");
        int done = 0;
        for (JsonElement e : array(body, "transferIds")) {
            JsonObject entry = e.isJsonObject() ? e.getAsJsonObject() : null;
            String id = entry == null ? e.getAsString() : Store.str(entry, "id");
            JsonObject transfer = id == null ? null : store.find("InventoryTransfers", id);
            if (transfer != null && warehouseId != null && warehouseId.equalsIgnoreCase(Store.str(transfer, "towarehouseid"))) {
                done++;
                JsonObject update = new JsonObject();
                update.addProperty("transferstatus", "Delivered");
                store.update("InventoryTransfers", id, update);
                keepProof(store, body, id);
                // Off the route day's truck.
                for (JsonObject link : store.where("RouteOrders", r -> day != null && Store.str(day, "id").equalsIgnoreCase(Store.str(r, "routedayid"))
                        && id.equalsIgnoreCase(Store.str(r, "orderid")))) {
                    JsonObject delivered = new JsonObject();
                    delivered.addProperty("status", "Delivered");
                    delivered.addProperty("isdelivered", true);
                    store.update("RouteOrders", Store.str(link, "id"), delivered);
                }
            }
        }
        if (done == 0) {
            return Response.error(404, "No transfers for this warehouse");
        }
        return saved("Delivered successfully");
    }

    /**
     * POST {routedayid, warehouseid, iscompleted, lstorders, removeProductsList, inventoryOrders, lstproducts}: the truck is
     * loaded (a "RouteLoads" record; the drafted orders sent, and the transfers sent with isLoaded 1, become "Loaded").
     */
    static Response loadTruck(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "warehouseid") == null) {
            return Response.error(400, "Warehouse is required");
        }
        JsonObject load = new JsonObject();
        for (String key : new String[] {"routedayid", "warehouseid", "iscompleted", "lstorders", "removeProductsList", "inventoryOrders", "lstproducts"}) {
            load.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        store.insert("RouteLoads", load);
        // The orders on the truck are loaded on their route day.
        String day = Store.str(body, "routedayid");
        for (JsonElement e : array(body, "lstorders")) {
            String orderId = Store.str(e.getAsJsonObject(), "orderID");
            for (JsonObject link : store.where("RouteOrders", r -> day != null && day.equalsIgnoreCase(Store.str(r, "routedayid"))
                    && orderId != null && orderId.equalsIgnoreCase(Store.str(r, "orderid")) && "Drafted".equalsIgnoreCase(Store.str(r, "status")))) {
                JsonObject loaded = new JsonObject();
                loaded.addProperty("status", "Loaded");
                store.update("RouteOrders", Store.str(link, "id"), loaded);
            }
        }
        // So are the transfers sent as loaded.
        for (JsonElement e : array(body, "inventoryOrders")) {
            String transferId = Store.str(e.getAsJsonObject(), "inventoryTransferID");
            if (!"1".equals(Store.str(e.getAsJsonObject(), "isLoaded"))) {
                continue;
            }
            for (JsonObject link : store.where("RouteOrders", r -> day != null && day.equalsIgnoreCase(Store.str(r, "routedayid"))
                    && "inventory".equalsIgnoreCase(Store.str(r, "type")) && transferId != null && transferId.equalsIgnoreCase(Store.str(r, "orderid")))) {
                JsonObject loaded = new JsonObject();
                loaded.addProperty("status", "Loaded");
                store.update("RouteOrders", Store.str(link, "id"), loaded);
            }
        }
        return saved("Truck loaded successfully");
    }

    /** GET: [{productID, productName, warehouseID, warehouseName, qty, price, description, skuid}] of the warehouses' stock. */
    static Response warehouseProducts(Request req) {
        Store store = req.store();
        JsonArray out = new JsonArray();
        List<JsonObject> stocks = store.list("Products_warehousestocks");
        for (JsonObject s : stocks) {
            JsonObject product = store.find("Products", Store.str(s, "productid"));
            if (product == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("productID", Store.str(product, "id"));
            row.addProperty("productName", Store.str(product, "name"));
            row.addProperty("warehouseID", Store.str(s, "warehouseid"));
            row.addProperty("warehouseName", PickPackShipEndpoints.warehouseName(store, Store.str(s, "warehouseid")));
            row.addProperty("qty", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(s, "onhand")));
            row.addProperty("price", amount(product, "price"));
            row.addProperty("description", Store.str(product, "description"));
            row.addProperty("skuid", Store.str(product, "productnumber"));
            out.add(row);
        }
        return Response.ok(out);
    }
}

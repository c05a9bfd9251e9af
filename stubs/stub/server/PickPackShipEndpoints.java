// A stand-in for the app's order service: the warehouse pick, pack and ship endpoints (pick lists,
// packages, shipments and their delivery), answered from the Store and seeded from seed-wmsship.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Entities: "Picklists" (picknumber, pickdate, warehouseid, pickstatus, assignee and the lines in
 * "pickedproducts": picklistproductid, orderproductid, quantitytopick, pickedqty, pickproductstatus,
 * pickproductstatusname), "Packages" (packagenumber, packdate, packagestatus, customerid, packerid,
 * warehouseid, shipmentid and the lines in "packageproduct": productid, orderproductid,
 * packedquantity) and the sync's "Shipments" (shipmentnumber, shipmentdate, shipstatus text,
 * shipmethod, warehouseid, orderid, customerid, delivery fields). Order lines come from
 * "Orders_products"; what is picked of a line is the sum of its picked quantities, what is packed
 * the sum of its packed quantities. The lists' KPIs are "Persistance" records of their screens.
 */
public final class PickPackShipEndpoints {
    static final String SEED = "stub/server/seed-wmsship.json";
    static final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000";
    /** The ship status ids the app sends for a delivered and for a shipped shipment. */
    static final String DELIVERED_STATUS = "068d59bb-bb7b-42d9-819b-8b89f5c3a1bb";

    private PickPackShipEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.store().addSeed(SEED);
        server.on("POST", "order/common/Getlatestnumber", PickPackShipEndpoints::latestNumber);
        server.on("GET", "order/common/getallcustomer", PickPackShipEndpoints::customers);
        server.on("GET", "order/common/getstages", PickPackShipEndpoints::stages);

        server.on("GET", "order/pick/getallpicklist", PickPackShipEndpoints::pickLists);
        server.on("GET", "order/pick/picklistinfo", PickPackShipEndpoints::pickInfo);
        server.on("GET", "order/pick/orderpickinfo/*", req -> holdersOf(req, "Picklists", "orderPickInfoQueryResponses",
                "pickedproducts", "pickedqty", "picknumber", "pickdate", "pickstatus", "assignee", "pickedqty"));
        server.on("GET", "order/pick/editpicklist", PickPackShipEndpoints::pickForEdit);
        server.on("GET", "order/pick/getwarehouseorder", PickPackShipEndpoints::warehouseOrders);
        server.on("GET", "order/pick/getwarehouseproduct", PickPackShipEndpoints::warehouseProducts);
        server.on("POST", "order/pick/getpickproduct", PickPackShipEndpoints::pickProducts);
        server.on("POST", "order/pick/postpick", PickPackShipEndpoints::savePick);
        server.on("POST", "order/pick/updatepick", PickPackShipEndpoints::savePick);
        server.on("POST", "order/pick/deletepick", PickPackShipEndpoints::deletePick);
        server.on("POST", "order/pick/filterkpi", PickPackShipEndpoints::kpis);

        server.on("GET", "order/package", PickPackShipEndpoints::packages);
        server.on("GET", "order/package/*", PickPackShipEndpoints::packageInfo);
        server.on("GET", "order/package/orderpackinfo/*", req -> holdersOf(req, "Packages", "orderPackInfoQueryResponses",
                "packageproduct", "packedquantity", "packagenumber", "packdate", "packagestatus", "packerid", "packedqty"));
        server.on("POST", "order/package/salesorder", PickPackShipEndpoints::packSalesOrders);
        server.on("POST", "order/package/save", PickPackShipEndpoints::savePackage);
        server.on("POST", "order/package/delete", PickPackShipEndpoints::deletePackage);
        server.on("POST", "order/package/filterkpi", PickPackShipEndpoints::kpis);

        server.on("GET", "order/ship/getshipmentlist", PickPackShipEndpoints::shipments);
        server.on("GET", "order/ship/getsalesorder", PickPackShipEndpoints::shipSalesOrders);
        server.on("GET", "order/ship/getpackageorderbyid", PickPackShipEndpoints::orderPackages);
        server.on("GET", "order/ship/*", PickPackShipEndpoints::shipmentInfo);
        server.on("GET", "order/ship/ordershipinfo/*", PickPackShipEndpoints::orderShipInfo);
        server.on("POST", "order/ship/postshipmentdata", PickPackShipEndpoints::saveShipment);
        server.on("POST", "order/ship/postshipmentstatus", PickPackShipEndpoints::deliverShipment);
        server.on("POST", "order/ship/filterkpi", PickPackShipEndpoints::kpis);
        server.on("POST", "order/ship/postproofofdelivery", PickPackShipEndpoints::proofOfDelivery);
    }

    // ---------------------------------------------------------------- common

    /** POST {entityName, maxnumber}: {endNumber} — the number the next record of that kind gets. */
    static Response latestNumber(Request req) {
        JsonObject body = req.jsonObject();
        String entity = body == null ? null : Store.str(body, "entityName");
        String[] kind = entity == null ? null : switch (entity.toLowerCase()) {
            case "picklist" -> new String[] {"Picklists", "picknumber", "PCK-"};
            case "package" -> new String[] {"Packages", "packagenumber", "PKG-"};
            case "shipment" -> new String[] {"Shipments", "shipmentnumber", "SH-"};
            case "purchaseordergrn" -> new String[] {"Grns", "grnnumber", "GRN-"};
            default -> null;
        };
        if (kind == null) {
            return Response.error(400, "Unknown entity " + entity);
        }
        JsonObject out = new JsonObject();
        out.addProperty("endNumber", req.store().nextNumber(kind[0], kind[1], kind[2], 0, 4));
        return Response.ok(out);
    }

    /** GET: {data: [{id, customername}]} of the customers. */
    static Response customers(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : req.store().list("Customers")) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("customername", Store.str(c, "customername"));
            out.add(row);
        }
        return Response.data(out);
    }

    /** GET: [{stageName}] — the ship statuses the ship list filters by. */
    static Response stages(Request req) {
        JsonArray out = new JsonArray();
        JsonObject set = req.store().findBy("Optionsets", "logicalname", "shipstatus");
        if (set != null) {
            for (JsonElement o : set.getAsJsonArray("options")) {
                JsonObject row = new JsonObject();
                row.addProperty("stageName", Store.str(o.getAsJsonObject(), "displayname"));
                out.add(row);
            }
        }
        return Response.ok(out);
    }

    /** The day (yyyy-MM-dd) of the posted todayDate, else of now. */
    static String day(JsonObject body) {
        String today = body == null || Store.str(body, "todayDate") == null ? Store.now() : Store.str(body, "todayDate");
        return today.substring(0, Math.min(10, today.length()));
    }

    /** How many records of an entity have the date field on that day and pass the test. */
    static long onDay(Store store, String entity, String field, String day, Predicate<JsonObject> test) {
        return store.where(entity, r -> String.valueOf(Store.str(r, field)).startsWith(day) && test.test(r)).size();
    }

    /** A filterkpi answer: [{type, persistanceid, count}] of each held KPI that the count knows by name. */
    static Response kpiCounts(List<JsonObject> kpis, Function<String, Long> count) {
        JsonArray out = new JsonArray();
        for (JsonObject kpi : kpis) {
            Long n = count.apply(String.valueOf(Store.str(kpi, "name")));
            if (n != null) {
                JsonObject row = new JsonObject();
                row.addProperty("type", Store.str(kpi, "type"));
                row.addProperty("persistanceid", Store.str(kpi, "persistanceid"));
                row.addProperty("count", String.valueOf(n));
                out.add(row);
            }
        }
        return Response.ok(out);
    }

    /**
     * POST {screenid, todayDate, ...}: the counts of that screen's KPIs held in "Persistance" (the
     * pick, pack and ship lists'), from the pick lists, packages and shipments held.
     */
    static Response kpis(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String screen = body == null ? null : Store.str(body, "screenid");
        String day = day(body);
        return kpiCounts(store.where("Persistance", k -> screen != null && screen.equalsIgnoreCase(Store.str(k, "screenid"))), name -> switch (name) {
            case "Inprogress" -> (long) store.where("Picklists", p -> name.equals(optionName(store, "pickstatus", Store.str(p, "pickstatus")))).size();
            case "Picked Today" -> onDay(store, "Picklists", "pickdate", day, p -> true);
            case "Total Picklist" -> (long) store.list("Picklists").size();
            case "Packed today" -> onDay(store, "Packages", "packdate", day, p -> true);
            case "Order to Pack" -> (long) ordersToPack(store, null).size();
            case "Shipped today" -> onDay(store, "Shipments", "shipmentdate", day, sh -> true);
            case "Delivered today" -> onDay(store, "Shipments", "delivereddatetime", day, sh -> "Delivered".equals(Store.str(sh, "shipstatus")));
            case "Total Shipment" -> (long) store.list("Shipments").size();
            default -> null;
        });
    }

    static JsonObject option(Store store, String setName, String id) {
        JsonObject set = store.findBy("Optionsets", "logicalname", setName);
        if (set != null && id != null) {
            for (JsonElement o : set.getAsJsonArray("options")) {
                if (id.equalsIgnoreCase(Store.str(o.getAsJsonObject(), "id"))) {
                    return o.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String optionName(Store store, String setName, String id) {
        JsonObject o = option(store, setName, id);
        return o == null ? "" : Store.str(o, "displayname");
    }

    static String userName(Store store, String userId) {
        if (userId == null || userId.equals(EMPTY_GUID)) {
            return "";
        }
        JsonObject u = store.findBy("Users", "userid", userId);
        return u == null ? "" : Store.str(u, "firstname") + " " + Store.str(u, "lastname");
    }

    static String warehouseName(Store store, String id) {
        JsonObject w = id == null ? null : store.find("Warehouses", id);
        return w == null ? "" : Store.str(w, "warehousename");
    }

    static String productImage(Store store, String productId) {
        for (JsonObject a : store.where("Products_assets", a -> productId != null && productId.equalsIgnoreCase(Store.str(a, "productid")))) {
            return Store.str(a, "filepath");
        }
        return "";
    }

    static JsonArray array(JsonObject record, String field) {
        return record != null && record.has(field) && record.get(field).isJsonArray() ? record.getAsJsonArray(field) : new JsonArray();
    }

    static double number(JsonObject record, String field) {
        JsonElement v = record == null ? null : record.get(field);
        if (v == null || v.isJsonNull()) {
            return 0;
        }
        try {
            return v.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String qty(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The open orders (not cancelled, not yet fulfilled) of a warehouse. */
    static List<JsonObject> openOrders(Store store, String warehouseId) {
        return store.where("Orders", o -> (warehouseId == null || warehouseId.equalsIgnoreCase(Store.str(o, "warehouseid")))
                && !"Fulfilled".equalsIgnoreCase(Store.str(o, "submitstatus")) && !"Cancelled".equalsIgnoreCase(Store.str(o, "submitstatus")));
    }

    /** Sum of the picked quantities of an order line over all pick lists but the one left out. */
    static double picked(Store store, String orderProductId, String leaveOutPick) {
        return lineSum(store, "Picklists", "pickedproducts", "pickedqty", orderProductId, leaveOutPick);
    }

    /** Sum of the quantity of an order line already on pick lists (picked or to pick). */
    static double onPickLists(Store store, String orderProductId) {
        return lineSum(store, "Picklists", "pickedproducts", "quantitytopick", orderProductId, null);
    }

    static double packed(Store store, String orderProductId) {
        return lineSum(store, "Packages", "packageproduct", "packedquantity", orderProductId, null);
    }

    /**
     * Sum of one quantity of an order line over the lines (under linesField) of every record of an
     * entity but the one left out (null: none).
     */
    static double lineSum(Store store, String entity, String linesField, String quantity, String orderProductId, String leaveOut) {
        double sum = 0;
        for (JsonObject record : store.list(entity)) {
            if (leaveOut != null && leaveOut.equalsIgnoreCase(Store.str(record, "id"))) {
                continue;
            }
            for (JsonElement l : array(record, linesField)) {
                if (orderProductId.equalsIgnoreCase(Store.str(l.getAsJsonObject(), "orderproductid"))) {
                    sum += number(l.getAsJsonObject(), quantity);
                }
            }
        }
        return sum;
    }

    // ---------------------------------------------------------------- pick

    static JsonObject pickRow(Store store, JsonObject pick) {
        JsonObject row = new JsonObject();
        row.add("pickid", pick.get("id"));
        row.addProperty("picknumber", Store.str(pick, "picknumber"));
        row.addProperty("pickdate", Store.str(pick, "pickdate"));
        row.addProperty("warehouseid", Store.str(pick, "warehouseid"));
        row.addProperty("warehousename", warehouseName(store, Store.str(pick, "warehouseid")));
        row.addProperty("pickstatus", Store.str(pick, "pickstatus"));
        row.addProperty("pickstatusname", optionName(store, "pickstatus", Store.str(pick, "pickstatus")));
        row.addProperty("assignee", Store.str(pick, "assignee"));
        row.addProperty("assigneename", userName(store, Store.str(pick, "assignee")));
        return row;
    }

    /** GET: {data: {picklistQueryResponses: [pick rows]}}, newest first. */
    static Response pickLists(Request req) {
        JsonArray rows = new JsonArray();
        List<JsonObject> picks = req.store().list("Picklists");
        for (int i = picks.size() - 1; i >= 0; i--) {
            rows.add(pickRow(req.store(), picks.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("picklistQueryResponses", rows);
        return Response.data(data);
    }

    /** One line of a pick list with the order line's product, order and customer. */
    static JsonObject pickLine(Store store, JsonObject line) {
        JsonObject op = store.find("Orders_products", Store.str(line, "orderproductid"));
        JsonObject order = op == null ? null : store.find("Orders", Store.str(op, "orderid"));
        JsonObject row = new JsonObject();
        row.addProperty("picklistproductid", Store.str(line, "picklistproductid"));
        row.addProperty("orderproductid", Store.str(line, "orderproductid"));
        row.addProperty("productid", op == null ? null : Store.str(op, "productid"));
        row.addProperty("productname", op == null ? null : Store.str(op, "productname"));
        row.addProperty("productimage", op == null ? "" : productImage(store, Store.str(op, "productid")));
        row.addProperty("orderid", op == null ? null : Store.str(op, "orderid"));
        row.addProperty("ordernumber", order == null ? null : Store.str(order, "ordernumber"));
        row.addProperty("customerid", order == null ? null : Store.str(order, "customerid"));
        row.addProperty("customername", order == null ? null : Store.str(order, "customername"));
        row.addProperty("orderedquantity", qty(number(op, "quantity")));
        row.addProperty("quantitytopick", qty(number(line, "quantitytopick")));
        row.addProperty("pickedqty", qty(number(line, "pickedqty")));
        row.addProperty("pickproductstatus", Store.str(line, "pickproductstatus"));
        row.addProperty("pickproductstatusname", Store.str(line, "pickproductstatusname"));
        row.addProperty("iscancelled", false);
        row.addProperty("ispacked", op != null && packed(store, Store.str(op, "id")) > 0);
        return row;
    }

    /** GET ?id=: the pick list's info dialog — header and "pickproductsData" lines. */
    static Response pickInfo(Request req) {
        Store store = req.store();
        JsonObject pick = store.find("Picklists", req.query("id"));
        if (pick == null) {
            return Response.error(404, "Pick list not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("picknumber", Store.str(pick, "picknumber"));
        data.addProperty("pickername", userName(store, Store.str(pick, "assignee")));
        data.addProperty("pickstatus", optionName(store, "pickstatus", Store.str(pick, "pickstatus")));
        data.addProperty("warehousename", warehouseName(store, Store.str(pick, "warehouseid")));
        data.addProperty("pickdate", Store.str(pick, "pickdate"));
        JsonArray lines = new JsonArray();
        for (JsonElement l : array(pick, "pickedproducts")) {
            JsonObject line = pickLine(store, l.getAsJsonObject());
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(line, "picklistproductid"));
            row.add("pickid", pick.get("id"));
            row.add("orderproductid", line.get("orderproductid"));
            row.add("productid", line.get("productid"));
            row.add("productname", line.get("productname"));
            row.add("productimage", line.get("productimage"));
            row.add("customerid", line.get("customerid"));
            row.add("customer", line.get("customername"));
            row.add("ordernumber", line.get("ordernumber"));
            row.add("pickedquantity", line.get("pickedqty"));
            row.add("pickproductstatusid", line.get("pickproductstatus"));
            row.add("pickproductstatus", line.get("pickproductstatusname"));
            row.add("orderquantity", line.get("orderedquantity"));
            row.add("quantitytopick", line.get("quantitytopick"));
            row.addProperty("iscancelled", false);
            lines.add(row);
        }
        data.add("pickproductsData", lines);
        return Response.data(data);
    }

    /** GET ?pickid=: the pick list as the edit screen loads it ("lstpickedproducts"). */
    static Response pickForEdit(Request req) {
        Store store = req.store();
        JsonObject pick = store.find("Picklists", req.query("pickid"));
        if (pick == null) {
            return Response.error(404, "Pick list not found");
        }
        JsonObject data = pickRow(store, pick);
        JsonArray lines = new JsonArray();
        for (JsonElement l : array(pick, "pickedproducts")) {
            lines.add(pickLine(store, l.getAsJsonObject()));
        }
        data.add("lstpickedproducts", lines);
        return Response.data(data);
    }

    /** GET ?warehouseid=: {data: [{orderid, ordernumber}]} of the warehouse's open orders. */
    static Response warehouseOrders(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject o : openOrders(req.store(), req.query("warehouseid"))) {
            JsonObject row = new JsonObject();
            row.add("orderid", o.get("id"));
            row.addProperty("ordernumber", Store.str(o, "ordernumber"));
            out.add(row);
        }
        return Response.data(out);
    }

    /** GET ?warehouseid=: {data: [{productid, productname}]} of the products on its open orders. */
    static Response warehouseProducts(Request req) {
        Store store = req.store();
        Set<String> seen = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject o : openOrders(store, req.query("warehouseid"))) {
            for (JsonObject l : store.where("Orders_products", l -> Store.str(o, "id").equalsIgnoreCase(Store.str(l, "orderid")))) {
                if (seen.add(Store.str(l, "productid"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("productid", Store.str(l, "productid"));
                    row.addProperty("productname", Store.str(l, "productname"));
                    out.add(row);
                }
            }
        }
        return Response.data(out);
    }

    static Set<String> ids(JsonObject body, String field) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : array(body, field)) {
            out.add(e.getAsString().toLowerCase());
        }
        return out;
    }

    /**
     * POST {customerids, productids, orderids, warehouseid}: {data: {getOrderProductResponses}} —
     * the lines of the warehouse's open orders that match every filter given and still have a
     * quantity not on any pick list.
     */
    static Response pickProducts(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        if (body == null) {
            return Response.error(400, "Filters are required");
        }
        Set<String> customers = ids(body, "customerids");
        Set<String> products = ids(body, "productids");
        Set<String> orders = ids(body, "orderids");
        JsonArray out = new JsonArray();
        for (JsonObject o : openOrders(store, Store.str(body, "warehouseid"))) {
            if (!orders.isEmpty() && !orders.contains(Store.str(o, "id").toLowerCase())) {
                continue;
            }
            if (!customers.isEmpty() && !customers.contains(String.valueOf(Store.str(o, "customerid")).toLowerCase())) {
                continue;
            }
            for (JsonObject l : store.where("Orders_products", l -> Store.str(o, "id").equalsIgnoreCase(Store.str(l, "orderid")))) {
                if (!products.isEmpty() && !products.contains(String.valueOf(Store.str(l, "productid")).toLowerCase())) {
                    continue;
                }
                double left = number(l, "quantity") - onPickLists(store, Store.str(l, "id"));
                if (left <= 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("productid", Store.str(l, "productid"));
                row.addProperty("productname", Store.str(l, "productname"));
                row.addProperty("productimage", productImage(store, Store.str(l, "productid")));
                row.add("orderid", o.get("id"));
                row.add("orderproductid", l.get("id"));
                row.addProperty("ordernumber", Store.str(o, "ordernumber"));
                row.addProperty("customerid", Store.str(o, "customerid"));
                row.addProperty("customername", Store.str(o, "customername"));
                row.addProperty("orderedquantity", qty(number(l, "quantity")));
                row.addProperty("quantitytopick", qty(left));
                row.addProperty("pickedquantity", qty(picked(store, Store.str(l, "id"), null)));
                row.addProperty("warehouseid", Store.str(l, "warehouseid"));
                row.addProperty("createdon", Store.str(o, "creratedon"));
                out.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("getOrderProductResponses", out);
        return Response.data(data);
    }

    static Response saved(String message) {
        return Response.saved(message, null);
    }

    /**
     * POST a pick list {id (empty guid when new), picknumber, pickdate, pickstatus, assignee,
     * warehouseid, pickedproducts[...], deletedpickproducts[...]}: creates or replaces it. Lines get
     * a picklistproductid when they have none.
     */
    static Response savePick(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "warehouseid") == null || array(body, "pickedproducts").size() == 0) {
            return Response.error(400, "Warehouse and pick products are required");
        }
        String id = Store.str(body, "id");
        JsonObject held = id == null || id.equals(EMPTY_GUID) ? null : store.find("Picklists", id);
        JsonObject pick = new JsonObject();
        pick.addProperty("picknumber", held != null ? Store.str(held, "picknumber")
                : Store.str(body, "picknumber") == null || Store.str(body, "picknumber").isEmpty()
                ? store.nextNumber("Picklists", "picknumber", "PCK-", 0, 4) : Store.str(body, "picknumber"));
        for (String key : new String[] {"pickdate", "pickstatus", "assignee", "warehouseid"}) {
            pick.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : array(body, "pickedproducts")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            String lineId = Store.str(in, "picklistproductid");
            boolean known = false;
            if (held != null && lineId != null) {
                for (JsonElement h : array(held, "pickedproducts")) {
                    known |= lineId.equalsIgnoreCase(Store.str(h.getAsJsonObject(), "picklistproductid"));
                }
            }
            line.addProperty("picklistproductid", known ? lineId : java.util.UUID.randomUUID().toString());
            for (String key : new String[] {"orderproductid", "quantitytopick", "pickedqty", "pickproductstatus", "pickproductstatusname"}) {
                line.add(key, in.has(key) ? in.get(key) : JsonNull.INSTANCE);
            }
            lines.add(line);
        }
        pick.add("pickedproducts", lines);
        if (held == null) {
            pick.addProperty("createdby", Store.str(body, "createdby"));
            held = store.insert("Picklists", pick);
            return saved("Picklist " + Store.str(held, "picknumber") + " created successfully");
        }
        pick.addProperty("modifiedby", Store.str(body, "modifiedby"));
        store.update("Picklists", Store.str(held, "id"), pick);
        return saved("Picklist " + Store.str(held, "picknumber") + " updated successfully");
    }

    /**
     * POST {pickId, deletedby, deletedon}: removes the pick list. The ship list sends a shipment's
     * id here too: that shipment is removed and its packages are packed, not shipped, again.
     */
    static Response deletePick(Request req) {
        JsonObject body = req.jsonObject();
        Store store = req.store();
        String id = body == null ? null : Store.str(body, "pickId");
        if (id != null && store.find("Shipments", id) != null) {
            for (JsonObject p : packagesOf(store, id)) {
                JsonObject packed = new JsonObject();
                packed.add("shipmentid", JsonNull.INSTANCE);
                packed.addProperty("packagestatus", "4d000000-0000-4000-8000-000000000001");
                store.update("Packages", Store.str(p, "id"), packed);
            }
            store.delete("Shipments", id);
            return saved("Shipment deleted successfully");
        }
        if (id == null || store.find("Picklists", id) == null) {
            return Response.error(404, "Pick list not found");
        }
        store.delete("Picklists", id);
        return saved("Pick list deleted successfully");
    }

    // ---------------------------------------------------------------- pack

    static String customerName(Store store, String customerId) {
        JsonObject c = customerId == null ? null : store.find("Customers", customerId);
        return c == null ? "" : Store.str(c, "customername");
    }

    /** GET: {data: [package rows]} as the package list reads them, newest first. */
    static Response packages(Request req) {
        Store store = req.store();
        JsonArray out = new JsonArray();
        List<JsonObject> packs = store.list("Packages");
        for (int i = packs.size() - 1; i >= 0; i--) {
            JsonObject p = packs.get(i);
            Set<String> orders = new HashSet<>();
            for (JsonElement l : array(p, "packageproduct")) {
                orders.add(String.valueOf(Store.str(l.getAsJsonObject(), "ordernumber")));
            }
            JsonObject row = new JsonObject();
            row.add("id", p.get("id"));
            row.addProperty("packagenumber", Store.str(p, "packagenumber"));
            row.addProperty("packdate", Store.str(p, "packdate"));
            row.addProperty("packagestatus", Store.str(p, "packagestatus"));
            row.addProperty("warehousename", warehouseName(store, Store.str(p, "warehouseid")));
            row.addProperty("packstatus", optionName(store, "packagestatus", Store.str(p, "packagestatus")));
            row.addProperty("packerid", Store.str(p, "packerid"));
            row.addProperty("packername", userName(store, Store.str(p, "packerid")));
            row.addProperty("customername", customerName(store, Store.str(p, "customerid")));
            row.addProperty("isShipment", Store.str(p, "shipmentid") != null);
            row.addProperty("packageordercount", orders.size());
            row.addProperty("packageproductcount", array(p, "packageproduct").size());
            out.add(row);
        }
        return Response.data(out);
    }

    /** GET order/package/{id}: the package's info dialog with its "packageproductsData". */
    static Response packageInfo(Request req) {
        Store store = req.store();
        JsonObject p = store.find("Packages", req.wildcards.get(0));
        if (p == null) {
            return Response.error(404, "Package not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("packagenumber", Store.str(p, "packagenumber"));
        data.addProperty("packername", userName(store, Store.str(p, "packerid")));
        data.addProperty("packstatus", optionName(store, "packagestatus", Store.str(p, "packagestatus")));
        data.addProperty("customername", customerName(store, Store.str(p, "customerid")));
        data.addProperty("warehousename", warehouseName(store, Store.str(p, "warehouseid")));
        data.addProperty("packdate", Store.str(p, "packdate"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : array(p, "packageproduct")) {
            JsonObject row = packageLine(store, p, e.getAsJsonObject());
            row.addProperty("iscancelled", false);
            lines.add(row);
        }
        data.add("packageproductsData", lines);
        return Response.data(data);
    }

    /**
     * POST {warehouseid}: [sales orders] — the warehouse's orders with picked lines not yet fully
     * packed, each with its "picklist" entries and "productlist" (orderquantity = picked, packed).
     */
    static Response packSalesOrders(Request req) {
        JsonObject body = req.jsonObject();
        return Response.ok(ordersToPack(req.store(), body == null ? null : Store.str(body, "warehouseid")));
    }

    /** The sales orders of a warehouse (null: of all) with picked lines not yet fully packed. */
    static JsonArray ordersToPack(Store store, String warehouseId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : store.where("Orders", o -> warehouseId == null || warehouseId.equalsIgnoreCase(Store.str(o, "warehouseid")))) {
            JsonArray products = new JsonArray();
            JsonArray picks = new JsonArray();
            for (JsonObject l : store.where("Orders_products", l -> Store.str(o, "id").equalsIgnoreCase(Store.str(l, "orderid")))) {
                double picked = picked(store, Store.str(l, "id"), null);
                double packed = packed(store, Store.str(l, "id"));
                if (picked <= packed) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("productid", Store.str(l, "productid"));
                row.addProperty("productname", Store.str(l, "productname"));
                row.addProperty("productimage", productImage(store, Store.str(l, "productid")));
                row.add("orderproductid", l.get("id"));
                row.addProperty("orderquantity", qty(picked - packed));
                row.addProperty("packedquantity", qty(packed));
                products.add(row);
                for (JsonObject pick : store.list("Picklists")) {
                    for (JsonElement pl : array(pick, "pickedproducts")) {
                        JsonObject line = pl.getAsJsonObject();
                        if (Store.str(l, "id").equalsIgnoreCase(Store.str(line, "orderproductid"))) {
                            JsonObject entry = new JsonObject();
                            entry.add("pickId", pick.get("id"));
                            entry.addProperty("pickstatus", Store.str(line, "pickproductstatus"));
                            entry.addProperty("pickliststatus", Store.str(pick, "pickstatus"));
                            entry.addProperty("pickedquantity", qty(number(line, "pickedqty")));
                            entry.addProperty("pickorderproductid", Store.str(line, "picklistproductid"));
                            entry.addProperty("picklistproductstatus", Store.str(line, "pickproductstatusname"));
                            picks.add(entry);
                        }
                    }
                }
            }
            if (products.size() == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("orderid", o.get("id"));
            row.addProperty("ordernumber", Store.str(o, "ordernumber"));
            row.addProperty("customerid", Store.str(o, "customerid"));
            row.addProperty("customername", Store.str(o, "customername"));
            row.addProperty("warehouseid", Store.str(o, "warehouseid"));
            row.add("picklist", picks);
            row.add("productlist", products);
            out.add(row);
        }
        return out;
    }

    /** POST a package {packagenumber, packdate, packagestatus, customerid, packerid, warehouseid, packageproduct[...]}. */
    static Response savePackage(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "warehouseid") == null || array(body, "packageproduct").size() == 0) {
            return Response.error(400, "Warehouse and package products are required");
        }
        JsonObject pack = new JsonObject();
        String number = Store.str(body, "packagenumber");
        pack.addProperty("packagenumber", number == null || number.isEmpty() ? store.nextNumber("Packages", "packagenumber", "PKG-", 0, 4) : number);
        for (String key : new String[] {"packdate", "packagestatus", "customerid", "packerid", "warehouseid", "createdby"}) {
            pack.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : array(body, "packageproduct")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            for (String key : new String[] {"productid", "pickid", "orderproductid", "packedquantity", "ordernumber"}) {
                line.add(key, in.has(key) ? in.get(key) : JsonNull.INSTANCE);
            }
            lines.add(line);
        }
        pack.add("packageproduct", lines);
        JsonObject held = store.insert("Packages", pack);
        return saved("Package " + Store.str(held, "packagenumber") + " created successfully");
    }

    /** POST {packageId or id}: removes a package not yet shipped. */
    static Response deletePackage(Request req) {
        JsonObject body = req.jsonObject();
        String id = body == null ? null : Store.str(body, "packageId") != null ? Store.str(body, "packageId") : Store.str(body, "id");
        JsonObject p = id == null ? null : req.store().find("Packages", id);
        if (p == null || Store.str(p, "shipmentid") != null) {
            return Response.error(404, "Package not found or already shipped");
        }
        req.store().delete("Packages", id);
        return saved("Package deleted successfully");
    }

    // ---------------------------------------------------------------- ship

    static List<JsonObject> packagesOf(Store store, String shipmentId) {
        return store.where("Packages", p -> shipmentId.equalsIgnoreCase(String.valueOf(Store.str(p, "shipmentid"))));
    }

    /** The customer of a shipment: its own, else its order's. */
    static String customerOf(Store store, JsonObject s) {
        JsonObject order = Store.str(s, "orderid") == null ? null : store.find("Orders", Store.str(s, "orderid"));
        return Store.str(s, "customerid") != null ? Store.str(s, "customerid") : order == null ? null : Store.str(order, "customerid");
    }

    /** GET: {data: [shipment rows]} as the ship list reads them, newest first. */
    static Response shipments(Request req) {
        Store store = req.store();
        JsonArray out = new JsonArray();
        List<JsonObject> ships = store.list("Shipments");
        for (int i = ships.size() - 1; i >= 0; i--) {
            JsonObject s = ships.get(i);
            String customerId = customerOf(store, s);
            List<JsonObject> packs = packagesOf(store, Store.str(s, "id"));
            Set<String> orders = new HashSet<>();
            int products = 0;
            for (JsonObject p : packs) {
                for (JsonElement l : array(p, "packageproduct")) {
                    orders.add(String.valueOf(Store.str(l.getAsJsonObject(), "ordernumber")));
                    products++;
                }
            }
            JsonObject row = new JsonObject();
            row.add("id", s.get("id"));
            row.addProperty("shipmentnumber", Store.str(s, "shipmentnumber"));
            row.addProperty("shipmentdate", Store.str(s, "shipmentdate"));
            row.addProperty("shipstatus", Store.str(s, "shipstatus"));
            row.addProperty("shipstatustext", Store.str(s, "shipstatus"));
            row.addProperty("shipmethod", Store.str(s, "shipmethod"));
            row.addProperty("carrierid", Store.str(s, "carrierid"));
            row.addProperty("trackingnumber", Store.str(s, "trackingnumber"));
            row.addProperty("trackingurl", Store.str(s, "trackingurl"));
            row.addProperty("delivereddatetime", Store.str(s, "delivereddatetime"));
            row.addProperty("deliveredby", Store.str(s, "deliveredby"));
            row.addProperty("deliverynotes", Store.str(s, "deliverynotes"));
            row.addProperty("customer", customerName(store, customerId));
            row.addProperty("customerid", customerId);
            row.addProperty("createdon", Store.str(s, "createdon"));
            row.addProperty("modifiedon", Store.str(s, "modifiedon"));
            row.addProperty("shipmenttype", Store.str(s, "shipmethod"));
            row.addProperty("warehouse", warehouseName(store, Store.str(s, "warehouseid")));
            row.addProperty("shipordercount", orders.size());
            row.addProperty("shipproductcount", products);
            out.add(row);
        }
        return Response.data(out);
    }

    /** GET ?warehouseid=: {data: [{orderid, ordernumber, customerid}]} of orders with packages not shipped. */
    static Response shipSalesOrders(Request req) {
        Store store = req.store();
        String warehouseId = req.query("warehouseid");
        Set<String> seen = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject p : store.where("Packages", p -> Store.str(p, "shipmentid") == null
                && (warehouseId == null || warehouseId.equalsIgnoreCase(Store.str(p, "warehouseid"))))) {
            for (JsonElement e : array(p, "packageproduct")) {
                JsonObject op = store.find("Orders_products", Store.str(e.getAsJsonObject(), "orderproductid"));
                JsonObject order = op == null ? null : store.find("Orders", Store.str(op, "orderid"));
                if (order != null && seen.add(Store.str(order, "id"))) {
                    JsonObject row = new JsonObject();
                    row.add("orderid", order.get("id"));
                    row.addProperty("ordernumber", Store.str(order, "ordernumber"));
                    row.addProperty("customerid", Store.str(order, "customerid"));
                    out.add(row);
                }
            }
        }
        return Response.data(out);
    }

    /** GET ?OrderIds=: {data: [package rows]} of the unshipped packages holding lines of those orders. */
    static Response orderPackages(Request req) {
        Store store = req.store();
        Set<String> orderIds = new HashSet<>();
        for (String id : String.valueOf(req.query("OrderIds")).split(",")) {
            orderIds.add(id.trim().toLowerCase());
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : store.where("Packages", p -> Store.str(p, "shipmentid") == null)) {
            double quantity = 0;
            JsonObject order = null;
            for (JsonElement e : array(p, "packageproduct")) {
                JsonObject op = store.find("Orders_products", Store.str(e.getAsJsonObject(), "orderproductid"));
                if (op != null && orderIds.contains(String.valueOf(Store.str(op, "orderid")).toLowerCase())) {
                    order = store.find("Orders", Store.str(op, "orderid"));
                    quantity += number(e.getAsJsonObject(), "packedquantity");
                }
            }
            if (order == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("packageid", p.get("id"));
            row.addProperty("customerid", Store.str(order, "customerid"));
            row.addProperty("customername", Store.str(order, "customername"));
            row.addProperty("ordernumber", Store.str(order, "ordernumber"));
            row.addProperty("packagenumber", Store.str(p, "packagenumber"));
            row.addProperty("warehouseid", Store.str(p, "warehouseid"));
            row.add("orderid", order.get("id"));
            row.addProperty("packedquantity", qty(quantity));
            out.add(row);
        }
        return Response.data(out);
    }

    /** GET order/ship/{id}: the shipment's info dialog with its packages' lines. */
    static Response shipmentInfo(Request req) {
        Store store = req.store();
        JsonObject s = store.find("Shipments", req.wildcards.get(0));
        if (s == null) {
            return Response.error(404, "Shipment not found");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[] {"shipmentnumber", "shipmentdate", "shipmethod", "trackingnumber", "trackingurl", "delivereddatetime", "deliverynotes"}) {
            data.addProperty(key, Store.str(s, key));
        }
        data.addProperty("shipstatus", Store.str(s, "shipstatus"));
        data.addProperty("deliveredby", userName(store, Store.str(s, "deliveredby")));
        data.addProperty("warehouse", warehouseName(store, Store.str(s, "warehouseid")));
        data.addProperty("customername", customerName(store, customerOf(store, s)));
        JsonArray lines = new JsonArray();
        for (JsonObject p : packagesOf(store, Store.str(s, "id"))) {
            for (JsonElement e : array(p, "packageproduct")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject row = packageLine(store, p, l);
                row.addProperty("shippedquantity", qty(number(l, "packedquantity")));
                row.addProperty("packagenumber", Store.str(p, "packagenumber"));
                lines.add(row);
            }
        }
        data.add("shipmentproductsData", lines);
        return Response.data(data);
    }

    /** A package's line as the pack and ship screens read it, with its order line's name and quantity. */
    static JsonObject packageLine(Store store, JsonObject p, JsonObject l) {
        JsonObject op = store.find("Orders_products", Store.str(l, "orderproductid"));
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.str(l, "orderproductid"));
        row.add("packageid", p.get("id"));
        row.addProperty("orderproductid", Store.str(l, "orderproductid"));
        row.addProperty("productid", Store.str(l, "productid"));
        row.addProperty("productname", op == null ? null : Store.str(op, "productname"));
        row.addProperty("productimage", productImage(store, Store.str(l, "productid")));
        row.addProperty("customerid", Store.str(p, "customerid"));
        row.addProperty("customername", customerName(store, Store.str(p, "customerid")));
        row.addProperty("ordernumber", Store.str(l, "ordernumber"));
        row.addProperty("packedquantity", qty(number(l, "packedquantity")));
        row.addProperty("orderquantity", qty(number(op, "quantity")));
        return row;
    }

    static String shipStatusName(Store store, String id) {
        if (DELIVERED_STATUS.equalsIgnoreCase(id)) {
            return "Delivered";
        }
        String name = optionName(store, "shipstatus", id);
        return name.isEmpty() ? "Shipped" : name;
    }

    /**
     * POST a shipment {shipmentnumber, shipmentdate, shipstatus, shipdeliver, customerid,
     * warehouseid, shipmethod, tracking, delivery fields, packageshipment[{packageid, ...}],
     * UploadSign, UploadRequest}: held under Shipments, its packages marked shipped; a delivered
     * shipment's signature and proofs are kept as files.
     */
    static Response saveShipment(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "warehouseid") == null || array(body, "packageshipment").size() == 0) {
            return Response.error(400, "Warehouse and packages are required");
        }
        JsonObject ship = new JsonObject();
        String number = Store.str(body, "shipmentnumber");
        ship.addProperty("shipmentnumber", number == null || number.isEmpty() ? store.nextNumber("Shipments", "shipmentnumber", "SH-", 0, 4) : number);
        ship.addProperty("shipstatus", shipStatusName(store, Store.str(body, "shipstatus")));
        JsonObject method = option(store, "Shipmethod", Store.str(body, "shipmethod"));
        ship.addProperty("shipmethod", method == null ? Store.str(body, "shipmethod") : Store.str(method, "displayname"));
        for (String key : new String[] {"shipmentdate", "customerid", "warehouseid", "orderid", "trackingnumber", "trackingurl",
                "delivereddatetime", "deliveredby", "deliverynotes", "createdby"}) {
            ship.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        JsonObject held = store.insert("Shipments", ship);
        for (JsonElement e : array(body, "packageshipment")) {
            String packageId = Store.str(e.getAsJsonObject(), "packageid");
            JsonObject p = packageId == null ? null : store.find("Packages", packageId);
            if (p != null) {
                JsonObject shipped = new JsonObject();
                shipped.addProperty("shipmentid", Store.str(held, "id"));
                shipped.addProperty("packagestatus", "4d000000-0000-4000-8000-000000000002");
                store.update("Packages", packageId, shipped);
            }
        }
        keepFiles(store, body, Store.str(held, "id"));
        return saved("Shipment " + Store.str(held, "shipmentnumber") + " created successfully");
    }

    /** Keeps the delivery signature and proof photos of a record as "UploadedFiles" (folder Signature / Proof). */
    static void keepFiles(Store store, JsonObject body, String aggregateId) {
        JsonObject sign = body.has("UploadSign") && body.get("UploadSign").isJsonObject() ? body.getAsJsonObject("UploadSign") : null;
        if (sign != null && Store.str(sign, "data") != null) {
            JsonObject file = new JsonObject();
            file.addProperty("foldername", "Signature");
            file.addProperty("aggregateid", aggregateId);
            file.addProperty("filename", Store.str(sign, "fileName"));
            file.addProperty("imagedata", Store.str(sign, "data"));
            store.insert("UploadedFiles", file);
        }
        for (JsonElement e : array(body, "UploadRequest")) {
            JsonObject proof = e.getAsJsonObject();
            JsonObject file = new JsonObject();
            file.addProperty("foldername", "Proof");
            file.addProperty("aggregateid", aggregateId);
            file.addProperty("filename", Store.str(proof, "fileName"));
            file.addProperty("imagedata", Store.str(proof, "data"));
            store.insert("UploadedFiles", file);
        }
    }

    /** POST {Id, shipstatus, delivereddatetime, deliveredby, deliverynotes, UploadSign, UploadRequest}: the shipment is delivered. */
    static Response deliverShipment(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String id = body == null ? null : Store.str(body, "Id");
        if (id == null || store.find("Shipments", id) == null) {
            return Response.error(404, "Shipment not found");
        }
        JsonObject update = new JsonObject();
        update.addProperty("shipstatus", shipStatusName(store, Store.str(body, "shipstatus")));
        for (String key : new String[] {"delivereddatetime", "deliveredby", "deliverynotes"}) {
            update.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        store.update("Shipments", id, update);
        keepFiles(store, body, id);
        return saved("Shipment delivered successfully");
    }

    /** POST {orderid, notes, UploadSign, UploadRequest}: the order's proof of delivery is kept. */
    static Response proofOfDelivery(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String orderId = body == null ? null : Store.str(body, "orderid");
        if (orderId == null || store.find("Orders", orderId) == null) {
            return Response.error(404, "Order not found");
        }
        JsonObject sign = body.has("UploadSign") && body.get("UploadSign").isJsonObject() ? body.getAsJsonObject("UploadSign") : null;
        if (sign == null || Store.str(sign, "data") == null) {
            return Response.error(400, "Signature is required");
        }
        keepFiles(store, body, orderId);
        JsonObject notes = new JsonObject();
        notes.addProperty("deliverynote", Store.str(body, "notes"));
        store.update("Orders", orderId, notes);
        return saved("Proof of delivery saved");
    }

    // ---------------------------------------------------------------- an order's pick lists, packages and shipments

    /** The ids (lower case) of an order's lines. */
    static Set<String> orderLines(Store store, String orderId) {
        Set<String> out = new HashSet<>();
        for (JsonObject l : store.where("Orders_products", l -> orderId.equalsIgnoreCase(Store.str(l, "orderid")))) {
            out.add(Store.str(l, "id").toLowerCase());
        }
        return out;
    }

    /** Sum of one quantity over the lines (under linesField) of a record that are the order's lines; -1 when it holds none. */
    static double orderQuantity(JsonObject record, String linesField, String quantity, Set<String> lines) {
        double sum = -1;
        for (JsonElement e : array(record, linesField)) {
            if (lines.contains(String.valueOf(Store.str(e.getAsJsonObject(), "orderproductid")).toLowerCase())) {
                sum = Math.max(sum, 0) + number(e.getAsJsonObject(), quantity);
            }
        }
        return sum;
    }

    /** The shipments of an order: its own and those holding its packages. */
    static List<JsonObject> orderShipments(Store store, String orderId) {
        List<JsonObject> out = store.where("Shipments", s -> orderId.equalsIgnoreCase(Store.str(s, "orderid")));
        Set<String> lines = orderLines(store, orderId);
        for (JsonObject p : store.where("Packages", p -> Store.str(p, "shipmentid") != null)) {
            JsonObject shipment = store.find("Shipments", Store.str(p, "shipmentid"));
            if (shipment != null && !out.contains(shipment) && orderQuantity(p, "packageproduct", "packedquantity", lines) >= 0) {
                out.add(shipment);
            }
        }
        return out;
    }

    /** One row of an order's info list: {id, number, date, statusname}. */
    static JsonObject infoRow(JsonObject record, String numberField, String dateField, String statusName) {
        JsonObject row = new JsonObject();
        row.add("id", record.get("id"));
        row.addProperty("number", Store.str(record, numberField));
        row.addProperty("date", Store.str(record, dateField));
        row.addProperty("statusname", statusName);
        return row;
    }

    static Response infoAnswer(String key, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add(key, rows);
        return Response.data(data);
    }

    /**
     * GET order/pick/orderpickinfo/{orderId} and order/package/orderpackinfo/{orderId}: the pick
     * lists or packages holding the order's lines, each {id, number, date, statusname (the option of
     * its status set), assigneename, and what it holds of the order's lines under quantityKey}.
     */
    static Response holdersOf(Request req, String entity, String answerKey, String linesField, String quantity, String numberField,
                              String dateField, String statusField, String assigneeField, String quantityKey) {
        Store store = req.store();
        Set<String> lines = orderLines(store, req.wildcards.get(0));
        JsonArray rows = new JsonArray();
        for (JsonObject record : store.list(entity)) {
            double held = orderQuantity(record, linesField, quantity, lines);
            if (held >= 0) {
                JsonObject row = infoRow(record, numberField, dateField, optionName(store, statusField, Store.str(record, statusField)));
                row.addProperty("assigneename", userName(store, Store.str(record, assigneeField)));
                row.addProperty(quantityKey, qty(held));
                rows.add(row);
            }
        }
        return infoAnswer(answerKey, rows);
    }

    /** GET order/ship/ordershipinfo/{orderId}: the order's shipments with their method and tracking. */
    static Response orderShipInfo(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : orderShipments(req.store(), req.wildcards.get(0))) {
            JsonObject row = infoRow(s, "shipmentnumber", "shipmentdate", Store.str(s, "shipstatus"));
            for (String key : new String[] {"shipmethod", "trackingnumber", "trackingurl"}) {
                row.addProperty(key, Store.str(s, key));
            }
            rows.add(row);
        }
        return infoAnswer("orderShipInfoQueryResponses", rows);
    }
}

// A stand-in for the app's order service: the warehouse work endpoints (warehouses, purchase
// orders and their vendors, inventory adjustments, inventory transfers), answered from the Store
// and seeded from seed-warehouse.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Entities: "Warehouses" (the sync's, plus the fields the warehouse screen saves), "Vendors",
 * "VendorProducts" (vendorid, productid, price, vendorsku, minquantity, classname, brandname),
 * "PurchaseOrders", "InventoryAdjustments", "InventoryTransfers" and "Addresses". Numbers of new
 * records continue the highest held one (PO-5002, IA-0002, TR-0002). The purchase order list's
 * KPIs are the "Persistance" records of entity PurchaseOrders.
 */
public final class WarehouseEndpoints {
    static final String SEED = "stub/server/seed-warehouse.json";
    static final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000";

    private WarehouseEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.store().addSeed(SEED);
        server.on("GET", "order/warehouse", WarehouseEndpoints::warehouses);
        server.on("POST", "order/warehouse", WarehouseEndpoints::saveWarehouse);
        server.on("POST", "order/warehouse/filterkpi", WarehouseEndpoints::warehouseKpis);
        server.on("POST", "order/warehouse/markasprimarywarehouse", WarehouseEndpoints::markPrimary);
        server.on("POST", "order/warehouse/getprimarywarehouse", WarehouseEndpoints::primary);
        server.on("POST", "order/common/addresssave", WarehouseEndpoints::saveAddress);
        server.on("GET", "order/common/options", WarehouseEndpoints::options);
        server.on("GET", "order/orders/vendorname", WarehouseEndpoints::vendors);
        server.on("GET", "order/vendor/*", WarehouseEndpoints::vendor);
        server.on("GET", "order/vendor/vplistbyvendorid", WarehouseEndpoints::vendorProducts);
        server.on("GET", "order/terms/Termsdetail", WarehouseEndpoints::terms);
        server.on("GET", "order/purchaseorder", WarehouseEndpoints::purchaseOrders);
        server.on("POST", "order/purchaseorder", WarehouseEndpoints::savePurchaseOrder);
        server.on("POST", "order/purchaseorder/filterkpi", WarehouseEndpoints::purchaseOrderKpis);
        server.on("GET", "order/inventorytransfer/getinventoryadjustment", WarehouseEndpoints::adjustments);
        server.on("GET", "order/inventorytransfer/GetByInvAdjId/*", WarehouseEndpoints::adjustment);
        server.on("GET", "order/inventorytransfer/Warehouseproducts", WarehouseEndpoints::warehouseProducts);
        server.on("POST", "order/inventorytransfer/postinventoryadjustment", WarehouseEndpoints::saveAdjustment);
        server.on("GET", "order/inventorytransfer", WarehouseEndpoints::transfers);
        server.on("GET", "order/inventorytransfer/*", WarehouseEndpoints::transfer);
        server.on("POST", "order/inventorytransfer", WarehouseEndpoints::saveTransfer);
        server.on("POST", "order/warehouse/fulfillmentupdate", WarehouseEndpoints::fulfillmentUpdate);
    }

    // ---------------------------------------------------------------- warehouses

    /**
     * GET [?id=]: a page of warehouses as the list screen reads them; with id, that warehouse with
     * its product stock ("warehouseproductstock": productid, id, price, available, productname,
     * ...), as the transfer screen reads it.
     */
    static Response warehouses(Request req) {
        Store store = req.store();
        String id = req.query("id");
        JsonArray out = new JsonArray();
        for (JsonObject w : store.list("Warehouses")) {
            if (id != null && !id.equalsIgnoreCase(Store.str(w, "id"))) {
                continue;
            }
            JsonObject row = listRow(store, w);
            if (id != null) {
                row.add("warehouseproductstock", stock(store, Store.str(w, "id")));
            }
            out.add(row);
        }
        return SignInEndpoints.page(req, out);
    }

    static JsonObject listRow(Store store, JsonObject w) {
        JsonObject row = new JsonObject();
        row.add("id", w.get("id"));
        row.addProperty("warehousename", Store.str(w, "warehousename"));
        row.addProperty("warehousenumber", Store.str(w, "warehousenumber"));
        boolean active = w.get("isactive") == null || Store.flag(w, "isactive");
        row.addProperty("status", active ? "Active" : "Inactive");
        row.addProperty("isactive", active);
        row.addProperty("modifiedondate", Store.str(w, "modifiedon"));
        row.addProperty("creratedon", Store.str(w, "createdon"));
        row.addProperty("email", Store.str(w, "email"));
        row.addProperty("contactnumber", Store.str(w, "contactnumber"));
        row.addProperty("description", Store.str(w, "description"));
        row.addProperty("isprimarywarehouse", Store.flag(w, "isprimarywarehouse"));
        String bill = Store.str(w, "billtoaddressid");
        String delivery = Store.str(w, "deliveryaddressid");
        row.addProperty("billtoaddressid", bill == null ? EMPTY_GUID : bill);
        row.addProperty("deliveryaddressid", delivery == null ? EMPTY_GUID : delivery);
        row.add("baddress", address(store, bill));
        row.add("daddress", address(store, delivery));
        String managerId = Store.str(w, "managerid");
        row.addProperty("managerid", managerId == null ? EMPTY_GUID : managerId);
        row.addProperty("manager", userName(store, managerId));
        row.addProperty("warehousetype", Store.str(w, "warehousetypenew"));
        return row;
    }

    private static JsonElement address(Store store, String id) {
        JsonObject a = id == null ? null : store.find("Addresses", id);
        return a == null ? com.google.gson.JsonNull.INSTANCE : a;
    }

    private static String userName(Store store, String userId) {
        JsonObject u = userId == null ? null : store.findBy("Users", "userid", userId);
        return u == null ? null : Store.str(u, "firstname") + " " + Store.str(u, "lastname");
    }

    /** The product stock of a warehouse: on hand less the lines of open orders from it. */
    static JsonArray stock(Store store, String warehouseId) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.where("Products_warehousestocks", s -> warehouseId.equalsIgnoreCase(Store.str(s, "warehouseid")))) {
            JsonObject product = store.find("Products", Store.str(s, "productid"));
            if (product == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("productid", product.get("id"));
            row.add("id", s.get("id"));
            row.add("price", product.get("price"));
            row.add("available", Store.number(Store.num(s, "onhand")));
            row.addProperty("createdby", Store.str(s, "createdby"));
            row.addProperty("createdon", Store.str(s, "modifiedon"));
            row.addProperty("productname", Store.str(product, "name"));
            row.addProperty("productnumber", Store.str(product, "productnumber"));
            row.addProperty("brandname", Store.str(product, "brandname"));
            row.addProperty("typename", Store.str(product, "typename"));
            row.addProperty("classname", Store.str(product, "classname"));
            row.addProperty("vendorname", Store.str(product, "vendorname"));
            out.add(row);
        }
        return out;
    }

    /**
     * POST a warehouse: an id of the empty GUID creates one, any other id updates it. Answers
     * {succeeded, messages[first: what was done], data: id}.
     */
    static Response saveWarehouse(Request req) {
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "warehousename") == null || Store.str(body, "warehousename").isEmpty()) {
            return Response.error(400, "Warehouse name is required");
        }
        Store store = req.store();
        String id = Store.str(body, "id");
        JsonObject record = body.deepCopy();
        record.remove("sid");
        if (Store.flag(body, "isprimarywarehouse")) {
            noPrimary(store);
        }
        JsonObject held;
        String message;
        if (id == null || id.equals(EMPTY_GUID) || store.find("Warehouses", id) == null) {
            record.remove("id");
            if (record.has("creratedon")) {
                record.add("createdon", record.get("creratedon"));
            }
            held = store.insert("Warehouses", record);
            message = "Warehouse " + Store.str(held, "warehousenumber") + " created successfully";
        } else {
            record.remove("creratedon");
            record.remove("createdby");
            held = store.update("Warehouses", id, record);
            message = "Warehouse " + Store.str(held, "warehousenumber") + " updated successfully";
        }
        return Response.saved(message, Store.str(held, "id"));
    }

    private static void noPrimary(Store store) {
        for (JsonObject w : store.where("Warehouses", w -> Store.flag(w, "isprimarywarehouse"))) {
            JsonObject off = new JsonObject();
            off.addProperty("isprimarywarehouse", false);
            store.update("Warehouses", Store.str(w, "id"), off);
        }
    }

    /** POST {warehouseid, modifiedby, modifiedon}: that warehouse becomes the only primary one. */
    static Response markPrimary(Request req) {
        JsonObject body = req.jsonObject();
        JsonObject w = body == null ? null : req.store().find("Warehouses", Store.str(body, "warehouseid"));
        if (w == null) {
            return Response.error(404, "Warehouse not found.");
        }
        noPrimary(req.store());
        JsonObject on = new JsonObject();
        on.addProperty("isprimarywarehouse", true);
        on.addProperty("modifiedby", Store.str(body, "modifiedby"));
        req.store().update("Warehouses", Store.str(w, "id"), on);
        return Response.saved("Warehouse " + Store.str(w, "warehousenumber") + " marked as primary", Store.str(w, "id"));
    }

    /** POST: {data: the primary warehouse as the list reads it, or null when none is}. */
    static Response primary(Request req) {
        JsonObject w = req.store().where("Warehouses", x -> Store.flag(x, "isprimarywarehouse")).stream().findFirst().orElse(null);
        return Response.data(w == null ? com.google.gson.JsonNull.INSTANCE : listRow(req.store(), w));
    }

    /** POST: the list's three counts, [total, active, inactive] as {name, count}. */
    static Response warehouseKpis(Request req) {
        List<JsonObject> all = req.store().list("Warehouses");
        long active = all.stream().filter(w -> w.get("isactive") == null || Store.flag(w, "isactive")).count();
        JsonArray out = new JsonArray();
        out.add(kpi("Total warehouses", all.size()));
        out.add(kpi("Active", active));
        out.add(kpi("Inactive", all.size() - active));
        return Response.ok(out);
    }

    private static JsonObject kpi(String name, long count) {
        JsonObject k = new JsonObject();
        k.addProperty("name", name);
        k.addProperty("count", count);
        return k;
    }

    /** POST an address {id (empty GUID for a new one), line2, city, ...}: answers its id as data. */
    static Response saveAddress(Request req) {
        JsonObject body = req.jsonObject();
        if (body == null) {
            return Response.error(400, "Address is required");
        }
        JsonObject record = body.deepCopy();
        String id = Store.str(body, "id");
        JsonObject held;
        if (id == null || id.equals(EMPTY_GUID) || req.store().find("Addresses", id) == null) {
            record.remove("id");
            held = req.store().insert("Addresses", record);
        } else {
            held = req.store().update("Addresses", id, record);
        }
        return Response.saved("Address saved successfully", Store.str(held, "id"));
    }

    /** GET ?optionsetid=: the options [{id, displayname, value, isdefault}] of that option set. */
    static Response options(Request req) {
        JsonObject set = req.store().find("Optionsets", req.query("optionsetid", ""));
        if (set == null) {
            return Response.error(404, "Option set " + req.query("optionsetid") + " not found.");
        }
        return Response.ok(set.getAsJsonArray("options"));
    }

    // ---------------------------------------------------------------- purchase orders

    /** GET: [{vendorname, vendorid, billingaddressid, shippingaddressid}]. */
    static Response vendors(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject v : req.store().list("Vendors")) {
            JsonObject row = new JsonObject();
            row.addProperty("vendorname", Store.str(v, "vendorname"));
            row.add("vendorid", v.get("id"));
            row.addProperty("billingaddressid", Store.str(v, "billingaddressid"));
            row.addProperty("shippingaddressid", Store.str(v, "shippingaddressid"));
            out.add(row);
        }
        return Response.ok(out);
    }

    /** GET order/vendor/{id}: {data: {vendorname, contactInfo: [{billingaddress, deliveryaddress}]}}. */
    static Response vendor(Request req) {
        JsonObject v = req.store().find("Vendors", req.wildcards.get(0));
        if (v == null) {
            return Response.error(404, "Vendor not found.");
        }
        JsonObject data = v.deepCopy();
        JsonObject contact = new JsonObject();
        contact.addProperty("billingaddress", Store.str(v, "billingaddress"));
        contact.addProperty("deliveryaddress", Store.str(v, "deliveryaddress"));
        JsonArray contacts = new JsonArray();
        contacts.add(contact);
        data.add("contactInfo", contacts);
        return Response.data(data);
    }

    /** GET ?Id=vendor: the products the vendor supplies, with the product's name, image and SKU. */
    static Response vendorProducts(Request req) {
        Store store = req.store();
        String vendorId = req.query("Id", "");
        JsonObject vendor = store.find("Vendors", vendorId);
        JsonArray out = new JsonArray();
        for (JsonObject vp : store.where("VendorProducts", vp -> vendorId.equalsIgnoreCase(Store.str(vp, "vendorid")))) {
            JsonObject product = store.find("Products", Store.str(vp, "productid"));
            if (product == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("productname", Store.str(product, "name"));
            row.add("productid", product.get("id"));
            row.add("price", vp.get("price"));
            row.addProperty("vendorsku", Store.str(vp, "vendorsku"));
            row.addProperty("classname", Store.str(vp, "classname"));
            row.addProperty("brandname", Store.str(vp, "brandname"));
            row.add("minquantity", vp.get("minquantity"));
            JsonObject asset = store.findBy("Products_assets", "productid", Store.str(product, "id"));
            row.addProperty("productimage", asset == null ? null : Store.str(asset, "filepath"));
            row.addProperty("skucode", Store.str(product, "productnumber"));
            row.addProperty("vendorname", vendor == null ? null : Store.str(vendor, "vendorname"));
            out.add(row);
        }
        return Response.ok(out);
    }

    /** GET: {data: [{id, termname, days}]} of the held payment terms. */
    static Response terms(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : req.store().list("Terms")) {
            JsonObject row = t.deepCopy();
            if (!row.has("termname")) {
                row.addProperty("termname", Store.str(t, "name"));
            }
            out.add(row);
        }
        return SignInEndpoints.page(req, out);
    }

    /** GET: a page of purchase orders, newest first, with the keys the list reads. */
    static Response purchaseOrders(Request req) {
        List<JsonObject> all = req.store().list("PurchaseOrders");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject po = all.get(i);
            JsonObject row = new JsonObject();
            for (String key : new String[] {"id", "ordernumber", "createdbyname", "datefulfilled", "submitdate", "vendorname",
                    "orderstatus", "fulfillmentstatus", "due", "invoiceordernumber", "salesrep", "paymentstatus", "totalamount"}) {
                JsonElement value = po.get(key);
                row.add(key, value == null ? com.google.gson.JsonNull.INSTANCE : value);
            }
            out.add(row);
        }
        return SignInEndpoints.page(req, out);
    }

    /**
     * POST a purchase order (id the empty GUID: a new one, numbered on from the held ones). The
     * vendor's and the sales rep's names are filled in from their ids.
     */
    static Response savePurchaseOrder(Request req) {
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "vendorid") == null) {
            return Response.error(400, "Vendor is required");
        }
        Store store = req.store();
        JsonObject record = body.deepCopy();
        JsonObject vendor = store.find("Vendors", Store.str(body, "vendorid"));
        record.addProperty("vendorname", vendor == null ? null : Store.str(vendor, "vendorname"));
        String rep = userName(store, Store.str(body, "salesrepid"));
        record.addProperty("salesrep", rep);
        record.addProperty("createdbyname", userName(store, Store.str(body, "createdby")));
        record.addProperty("fulfillmentstatus", "Yet to receive");
        record.addProperty("paymentstatus", "Payment pending");
        record.add("due", body.get("totalamount"));
        String id = Store.str(body, "id");
        JsonObject held;
        if (id == null || id.equals(EMPTY_GUID) || store.find("PurchaseOrders", id) == null) {
            record.remove("id");
            record.addProperty("ordernumber", store.nextNumber("PurchaseOrders", "ordernumber", "PO-", 5000, 4));
            held = store.insert("PurchaseOrders", record);
        } else {
            held = store.update("PurchaseOrders", id, record);
        }
        return Response.saved("Purchase order " + Store.str(held, "ordernumber") + " saved successfully", Store.str(held, "id"));
    }

    /**
     * POST {todayDate, ...}: the counts of the purchase order KPIs held in "Persistance" (entity
     * PurchaseOrders; the list asks for them under another screen id than it posts here), from the
     * purchase orders held: a received one is fulfilled.
     */
    static Response purchaseOrderKpis(Request req) {
        Store store = req.store();
        String day = PickPackShipEndpoints.day(req.jsonObject());
        return PickPackShipEndpoints.kpiCounts(store.where("Persistance", k -> "PurchaseOrders".equals(Store.str(k, "entity"))), name -> switch (name) {
            case "Total orders" -> (long) store.list("PurchaseOrders").size();
            case "Fulfilled orders" -> (long) store.where("PurchaseOrders", po -> "Received".equals(Store.str(po, "fulfillmentstatus"))).size();
            case "Yet to fulfill" -> (long) store.where("PurchaseOrders", po -> !"Received".equals(Store.str(po, "fulfillmentstatus"))).size();
            case "Today's orders" -> PickPackShipEndpoints.onDay(store, "PurchaseOrders", "submitdate", day, po -> true);
            case "Delivery today" -> PickPackShipEndpoints.onDay(store, "PurchaseOrders", "datefulfilled", day, po -> true);
            default -> null;
        });
    }

    // ---------------------------------------------------------------- inventory adjustments

    /** GET: {data: {getInventoryAdjustmentResponses: [...]}}, newest first. */
    static Response adjustments(Request req) {
        List<JsonObject> all = req.store().list("InventoryAdjustments");
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).deepCopy();
            row.remove("Inventoryadjustmentproduct");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("getInventoryAdjustmentResponses", rows);
        return Response.data(data);
    }

    /** GET .../GetByInvAdjId/{id}: {data: {inventoryadjustmentnumber, ..., products: [...]}}. */
    static Response adjustment(Request req) {
        JsonObject a = req.store().find("InventoryAdjustments", req.wildcards.get(0));
        if (a == null) {
            return Response.error(404, "Inventory adjustment not found.");
        }
        JsonObject data = a.deepCopy();
        data.addProperty("inventoryadjustmentnumber", Store.str(a, "invadjustmentnumber"));
        data.addProperty("createdbyname", Store.str(a, "createdby"));
        JsonArray products = new JsonArray();
        JsonArray lines = a.getAsJsonArray("Inventoryadjustmentproduct");
        if (lines != null) {
            for (JsonElement l : lines) {
                JsonObject line = l.getAsJsonObject().deepCopy();
                JsonObject product = req.store().find("Products", Store.str(line, "productid"));
                line.addProperty("id", Store.str(line, "productid") + "-" + Store.str(a, "id"));
                line.addProperty("inventoryadjustmentid", Store.str(a, "id"));
                line.addProperty("productnumber", product == null ? null : Store.str(product, "productnumber"));
                line.add("onhand", line.get("onhandquantity"));
                products.add(line);
            }
        }
        data.add("products", products);
        return Response.data(data);
    }

    /** GET ?warehouseid=: {data: [the warehouse's products with on hand and stock ids]}. */
    static Response warehouseProducts(Request req) {
        Store store = req.store();
        String warehouseId = req.query("warehouseid", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : stock(store, warehouseId)) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("productname", Store.str(s, "productname"));
            row.addProperty("productid", Store.str(s, "productid"));
            row.addProperty("brandname", Store.str(s, "brandname"));
            row.addProperty("typename", Store.str(s, "typename"));
            row.addProperty("producttypeid", (String) null);
            row.addProperty("productclassid", (String) null);
            row.addProperty("productbrandid", (String) null);
            row.addProperty("productwarehousestockid", Store.str(s, "id"));
            row.addProperty("warehouseid", warehouseId);
            row.addProperty("onhand", (int) Store.num(s, "available"));
            row.addProperty("classname", Store.str(s, "classname"));
            out.add(row);
        }
        return Response.data(out);
    }

    /**
     * POST an adjustment {warehouseid, reason (the reason's id), comments, Inventoryadjustmentproduct:
     * [...newonhandquantity]}: held with the next IA- number, and each line's new on hand set as
     * the warehouse's stock of that product.
     */
    static Response saveAdjustment(Request req) {
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "warehouseid") == null || body.getAsJsonArray("Inventoryadjustmentproduct") == null) {
            return Response.error(400, "Warehouse and products are required");
        }
        Store store = req.store();
        JsonObject record = body.deepCopy();
        record.remove("id");
        record.addProperty("invadjustmentnumber", store.nextNumber("InventoryAdjustments", "invadjustmentnumber", "IA-", 0, 4));
        String warehouseId = Store.str(body, "warehouseid");
        JsonObject warehouse = store.find("Warehouses", warehouseId);
        record.addProperty("warehousename", warehouse == null ? null : Store.str(warehouse, "warehousename"));
        String reasonId = Store.str(body, "reason");
        record.addProperty("reasonid", reasonId);
        record.addProperty("reason", optionName(store, reasonId));
        record.addProperty("adjustmentdate", Store.str(body, "Adjustmentdate"));
        record.addProperty("createdbyid", Store.str(body, "createdby"));
        record.addProperty("createdby", userName(store, Store.str(body, "createdby")));
        record.addProperty("modifiedby", userName(store, Store.str(body, "modifiedby")));
        for (JsonElement l : body.getAsJsonArray("Inventoryadjustmentproduct")) {
            JsonObject line = l.getAsJsonObject();
            String productId = Store.str(line, "productid");
            for (JsonObject s : store.where("Products_warehousestocks", s -> warehouseId.equalsIgnoreCase(Store.str(s, "warehouseid"))
                    && productId != null && productId.equalsIgnoreCase(Store.str(s, "productid")))) {
                JsonObject onHand = new JsonObject();
                onHand.add("onhand", Store.number(Store.num(line, "newonhandquantity")));
                store.update("Products_warehousestocks", Store.str(s, "id"), onHand);
            }
        }
        JsonObject held = store.insert("InventoryAdjustments", record);
        return Response.saved("Inventory adjustment " + Store.str(held, "invadjustmentnumber") + " created successfully", Store.str(held, "id"));
    }

    private static String optionName(Store store, String optionId) {
        for (JsonObject set : store.list("Optionsets")) {
            JsonArray options = set.getAsJsonArray("options");
            if (options == null) {
                continue;
            }
            for (JsonElement o : options) {
                if (optionId != null && optionId.equalsIgnoreCase(Store.str(o.getAsJsonObject(), "id"))) {
                    return Store.str(o.getAsJsonObject(), "displayname");
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- inventory transfers

    /** GET: {data: {getInventoryTransferResponses: [...]}}, newest first. */
    static Response transfers(Request req) {
        List<JsonObject> all = req.store().list("InventoryTransfers");
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).deepCopy();
            row.remove("transferproducts");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("getInventoryTransferResponses", rows);
        return Response.data(data);
    }

    /**
     * GET .../inventorytransfer/{id}: {data: the transfer (keys it was saved without as null) with
     * "products": its lines with name, image, unit, and what the source warehouse has on hand.}
     */
    static Response transfer(Request req) {
        JsonObject t = req.store().find("InventoryTransfers", req.wildcards.get(0));
        if (t == null) {
            return Response.error(404, "Inventory transfer not found.");
        }
        JsonObject data = t.deepCopy();
        for (String key : new String[] {"requestedby", "approveby", "deliverytypeid", "comments", "memo", "awbnumber"}) {
            if (!data.has(key)) {
                data.add(key, com.google.gson.JsonNull.INSTANCE);
            }
        }
        Store store = req.store();
        String fromId = Store.str(t, "fromwarehouseid");
        JsonArray products = new JsonArray();
        JsonArray lines = t.getAsJsonArray("transferproducts");
        if (lines != null) {
            for (JsonElement l : lines) {
                JsonObject line = l.getAsJsonObject().deepCopy();
                String productId = Store.str(line, "productid");
                JsonObject product = store.find("Products", productId);
                line.addProperty("productname", product == null ? null : Store.str(product, "name"));
                line.addProperty("id", productId + "-" + Store.str(t, "id"));
                JsonObject asset = store.findBy("Products_assets", "productid", productId);
                line.addProperty("productimage", asset == null ? null : Store.str(asset, "filepath"));
                if (!line.has("uomid")) {
                    line.addProperty("uomid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
                    line.addProperty("uomname", "Each");
                }
                List<JsonObject> stock = store.where("Products_warehousestocks", s -> fromId != null && fromId.equalsIgnoreCase(Store.str(s, "warehouseid"))
                        && productId != null && productId.equalsIgnoreCase(Store.str(s, "productid")));
                line.add("available", Store.number(stock.isEmpty() ? 0 : Store.num(stock.get(0), "onhand")));
                if (!line.has("retainOldQty")) {
                    line.add("retainOldQty", line.get("quantity"));
                }
                if (!line.has("createdby")) {
                    line.addProperty("createdby", Store.str(t, "createdby"));
                    line.addProperty("createdon", Store.str(t, "createdon"));
                }
                products.add(line);
            }
        }
        data.add("products", products);
        return Response.data(data);
    }

    /**
     * POST a transfer {fromwarehouseid, towarehouseid, transferdate, transferproducts[...]}: a new
     * one (id the empty GUID) gets the next TR-/RC- numbers (also its transfer and receive numbers)
     * and the warehouses' names.
     */
    static Response saveTransfer(Request req) {
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "towarehouseid") == null || body.getAsJsonArray("transferproducts") == null) {
            return Response.error(400, "inventorytransferproducts: destination and products are required");
        }
        Store store = req.store();
        JsonObject record = body.deepCopy();
        JsonObject from = store.find("Warehouses", Store.str(body, "fromwarehouseid"));
        JsonObject to = store.find("Warehouses", Store.str(body, "towarehouseid"));
        record.addProperty("fromwarehouse", from == null ? null : Store.str(from, "warehousename"));
        record.addProperty("towarehouse", to == null ? null : Store.str(to, "warehousename"));
        record.addProperty("reason", optionName(store, Store.str(body, "reasonid")));
        String id = Store.str(body, "id");
        JsonObject held;
        if (id == null || id.equals(EMPTY_GUID) || store.find("InventoryTransfers", id) == null) {
            record.remove("id");
            record.addProperty("transferid", store.nextNumber("InventoryTransfers", "transferid", "TR-", 0, 4));
            record.addProperty("receiveid", store.nextNumber("InventoryTransfers", "receiveid", "RC-", 0, 4));
            record.add("transfernumber", record.get("transferid"));
            record.add("receivenumber", record.get("receiveid"));
            record.addProperty("isdisabled", false);
            held = store.insert("InventoryTransfers", record);
        } else {
            if (body.getAsJsonArray("transferproducts").size() == 0) {
                // A status change (a reject) carries no lines: the held ones stay.
                record.remove("transferproducts");
            }
            held = store.update("InventoryTransfers", id, record);
        }
        return Response.saved("Inventory transfer " + Store.str(held, "transferid") + " saved successfully", Store.str(held, "id"));
    }

    /** POST {inventorytransferid, status, fulfillmentstatus, ...}: marks the transfer as sent on. */
    static Response fulfillmentUpdate(Request req) {
        JsonObject body = req.jsonObject();
        if (body != null && Store.str(body, "invoiceid") != null) {
            return RouteEndpoints.orderInvoiced(req);
        }
        String id = body == null ? null : Store.str(body, "inventorytransferid");
        if (id == null || req.store().find("InventoryTransfers", id) == null) {
            return Response.error(404, "Inventory transfer not found.");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("fulfillmentstatus", Store.str(body, "fulfillmentstatus"));
        req.store().update("InventoryTransfers", id, fields);
        return Response.saved("Fulfillment updated successfully", id);
    }

    // ---------------------------------------------------------------- shared

}

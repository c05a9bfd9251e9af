// A stand-in for the app's order service: the goods received note (GRN) endpoints of the warehouse
// screens (list, view, the POs open for receiving and their lines, create/save/receive, cancel,
// mark received, delete an attachment), answered from the Store, the purchase orders of
// seed-warehouse.json and the GRNs of seed-grn.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.UUID;

/**
 * Entity "Grns": the body the app posts to order/grn/creategrn (purchaseorderid, ordernumber,
 * warehouseid, approverid, requestid, receivedid, grnstatus, grndate, Comments, grnnumber,
 * purchaseordergrn = the lines, asset) plus status (the name of grnstatus) and the stored assets
 * [{id, assetname, assettype, filepath}]. Receiving a GRN adds each line's quantityqccleared to the
 * stock of the GRN's warehouse and moves the PO's fulfillment status on.
 */
public final class GrnEndpoints {
    static final String SEED = "stub/server/seed-grn.json";
    static final String SAVED = "E5324568-774D-4C9A-919E-0B0A50A3A25F";
    static final String RECEIVED = "134753D1-98AA-4662-BE95-98B2E0D89D96";
    static final String CANCELLED = "18d9b324-d10e-4b90-8749-2694eef8546f";

    private GrnEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.store().addSeed(SEED);
        server.on("GET", "order/grn", GrnEndpoints::list);
        server.on("GET", "order/grn/viewgrn", GrnEndpoints::view);
        server.on("GET", "order/grn/ponumber", GrnEndpoints::openPurchaseOrders);
        server.on("GET", "order/grn/poproduct", GrnEndpoints::purchaseOrderLines);
        server.on("POST", "order/grn/creategrn", GrnEndpoints::save);
        server.on("POST", "order/grn/grnstatusupdate", GrnEndpoints::statusUpdate);
        server.on("POST", "order/grn/grnid", GrnEndpoints::markReceived);
        server.on("POST", "order/grn/deletefileattachment", GrnEndpoints::deleteAttachment);
    }

    /** GET [?Pagesize=]: {data: {getGRNResponse: [...]}}, newest first, as loadGrns reads it. */
    static Response list(Request req) {
        Store store = req.store();
        List<JsonObject> all = store.list("Grns");
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject g = all.get(i);
            JsonObject po = store.find("PurchaseOrders", Store.str(g, "purchaseorderid"));
            String status = Store.str(g, "status");
            JsonObject row = new JsonObject();
            row.add("id", g.get("id"));
            row.addProperty("warehouseId", Store.str(g, "warehouseid"));
            row.addProperty("grnNo", Store.str(g, "grnnumber"));
            row.addProperty("poNumber", Store.str(g, "ordernumber"));
            row.addProperty("vendorName", po == null ? null : Store.str(po, "vendorname"));
            row.addProperty("vendorid", po == null ? null : Store.str(po, "vendorid"));
            row.addProperty("status", status);
            row.addProperty("statusColourcode", colour(status));
            row.addProperty("warehosueName", warehouseName(store, Store.str(g, "warehouseid")));
            row.addProperty("grnreceiveddate", Store.str(g, "grndate"));
            row.addProperty("createdon", Store.str(g, "createdon"));
            row.addProperty("modifiedon", Store.str(g, "modifiedon"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("getGRNResponse", rows);
        return Response.data(data);
    }

    /** GET ?GrnID=: {data: the GRN's header, its lines (poProducts) and attachments (grnAssets)}. */
    static Response view(Request req) {
        Store store = req.store();
        JsonObject g = store.find("Grns", req.query("GrnID", ""));
        if (g == null) {
            return Response.error(404, "GRN not found.");
        }
        JsonObject po = store.find("PurchaseOrders", Store.str(g, "purchaseorderid"));
        JsonObject data = new JsonObject();
        data.add("id", g.get("id"));
        data.addProperty("grnnumber", Store.str(g, "grnnumber"));
        data.addProperty("purchaseorderid", Store.str(g, "purchaseorderid"));
        data.addProperty("ordernumber", Store.str(g, "ordernumber"));
        data.addProperty("warehosueID", Store.str(g, "warehouseid"));
        data.addProperty("warehosueName", warehouseName(store, Store.str(g, "warehouseid")));
        data.addProperty("approverid", Store.str(g, "approverid"));
        data.addProperty("approverby", userName(store, Store.str(g, "approverid")));
        data.addProperty("requestid", Store.str(g, "requestid"));
        data.addProperty("requestedby", userName(store, Store.str(g, "requestid")));
        data.addProperty("receivedid", Store.str(g, "receivedid"));
        data.addProperty("receivedby", userName(store, Store.str(g, "receivedid")));
        data.addProperty("billnumber", Store.str(g, "billnumber"));
        data.addProperty("confirmeddate", po == null ? null : Store.str(po, "submitdate"));
        data.addProperty("grndate", Store.str(g, "grndate"));
        data.addProperty("grnstatus", Store.str(g, "grnstatus"));
        data.addProperty("status", Store.str(g, "status"));
        data.addProperty("comments", Store.str(g, "Comments"));
        data.add("poProducts", array(g, "purchaseordergrn"));
        data.add("grnAssets", array(g, "asset"));
        return Response.data(data);
    }

    /** GET: [{id, ordernumber}] of the purchase orders with quantity still to receive. */
    static Response openPurchaseOrders(Request req) {
        Store store = req.store();
        JsonArray out = new JsonArray();
        for (JsonObject po : store.list("PurchaseOrders")) {
            if ("Cancelled".equalsIgnoreCase(Store.str(po, "orderstatus"))) {
                continue;
            }
            boolean open = false;
            for (JsonElement line : array(po, "purchaseorderproduct")) {
                open |= balance(store, po, line.getAsJsonObject()) > 0;
            }
            if (open) {
                JsonObject row = new JsonObject();
                row.add("id", po.get("id"));
                row.addProperty("ordernumber", Store.str(po, "ordernumber"));
                out.add(row);
            }
        }
        return Response.ok(out);
    }

    /**
     * GET ?Id=: {data: the PO's header and poProducts}, each line with its ordered quantity, the
     * balance not yet received by a received GRN, and that balance as the quantity to receive now.
     */
    static Response purchaseOrderLines(Request req) {
        Store store = req.store();
        JsonObject po = store.find("PurchaseOrders", req.query("Id", ""));
        if (po == null) {
            return Response.error(404, "Purchase order not found.");
        }
        String approver = Store.str(po, "salesrepid") != null ? Store.str(po, "salesrepid") : Store.str(po, "createdby");
        if (approver == null) {
            approver = userIdByName(store, Store.str(po, "salesrep"));
        }
        JsonObject data = new JsonObject();
        data.add("id", po.get("id"));
        data.addProperty("ordernumber", Store.str(po, "ordernumber"));
        data.addProperty("warehosueID", Store.str(po, "warehouseid"));
        data.addProperty("warehosueName", warehouseName(store, Store.str(po, "warehouseid")));
        data.addProperty("approverid", approver);
        data.addProperty("approverby", approver == null ? Store.str(po, "salesrep") : userName(store, approver));
        data.addProperty("confirmeddate", Store.str(po, "submitdate"));
        data.addProperty("requestid", Store.str(po, "createdby") != null ? Store.str(po, "createdby") : approver);
        data.addProperty("receivedid", Store.str(po, "createdby") != null ? Store.str(po, "createdby") : approver);
        JsonArray lines = new JsonArray();
        for (JsonElement e : array(po, "purchaseorderproduct")) {
            JsonObject l = e.getAsJsonObject();
            String balance = Store.number(balance(store, po, l)).getAsString();
            JsonObject line = new JsonObject();
            line.addProperty("id", Store.str(l, "id") != null ? Store.str(l, "id") : Store.str(l, "productid"));
            line.addProperty("vendorid", Store.str(po, "vendorid"));
            line.addProperty("purchaseorderid", Store.str(po, "id"));
            line.addProperty("productid", Store.str(l, "productid"));
            line.addProperty("productimage", productImage(store, Store.str(l, "productid")));
            line.addProperty("productname", Store.str(l, "productname"));
            line.addProperty("quantity", Store.str(l, "quantity"));
            line.addProperty("quantitybalance", balance);
            line.addProperty("quantityqccleared", balance);
            line.addProperty("allowinventorytrackbylot", false);
            line.addProperty("allowinventorytrackbyserialno", false);
            line.addProperty("allowinventorytrackbyexpdate", false);
            line.add("grndigitalAssetsinfo", JsonNull.INSTANCE);
            line.addProperty("productMaxSerialValue", 0);
            lines.add(line);
        }
        data.add("poProducts", lines);
        return Response.data(data);
    }

    /**
     * POST the create/edit dialog's GRN: a new GRN, or the held one of the same grnnumber saved
     * again (its new attachments added). Attachments come as data URLs and are kept as files.
     */
    static Response save(Request req) {
        JsonObject body = req.jsonObject();
        if (Store.str(body, "purchaseorderid") == null || Store.str(body, "grnnumber") == null) {
            return Response.error(400, "PO and GRN number are required");
        }
        Store store = req.store();
        JsonObject held = store.findBy("Grns", "grnnumber", Store.str(body, "grnnumber"));
        String id = held == null ? UUID.randomUUID().toString() : Store.str(held, "id");
        JsonArray assets = held == null ? new JsonArray() : array(held, "asset");
        for (JsonElement e : array(body, "asset")) {
            JsonObject a = e.getAsJsonObject();
            String data = Store.str(a, "assetdata");
            String path = "files/grn/" + id + "/" + Store.str(a, "assetname");
            if (data != null && data.contains(",")) {
                store.putFile(path, Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1)));
            }
            JsonObject asset = new JsonObject();
            asset.addProperty("id", UUID.randomUUID().toString());
            asset.addProperty("assetname", Store.str(a, "assetname"));
            asset.addProperty("assettype", Store.str(a, "assettype"));
            asset.addProperty("filepath", path);
            assets.add(asset);
        }
        JsonObject record = body.deepCopy();
        record.add("asset", assets);
        String grnDate = Store.str(body, "grndate");
        record.addProperty("grndate", grnDate == null || grnDate.isEmpty() ? Store.now() : grnDate);
        String status = statusName(Store.str(body, "grnstatus"));
        record.addProperty("status", status);
        boolean wasReceived = held != null && "Received".equals(Store.str(held, "status"));
        JsonObject saved;
        if (held == null) {
            record.addProperty("id", id);
            saved = store.insert("Grns", record);
        } else {
            record.remove("createdon");
            saved = store.update("Grns", id, record);
        }
        if ("Received".equals(status) && !wasReceived) {
            receive(store, saved);
        }
        return Response.saved("GRN " + Store.str(saved, "grnnumber") + ("Received".equals(status)
                ? " received successfully" : " saved successfully"), id);
    }

    /** POST {id, grnstatus, cancellationreason, cancelledby, cancelledon}: sets the GRN's status. */
    static Response statusUpdate(Request req) {
        JsonObject body = req.jsonObject();
        Store store = req.store();
        JsonObject g = store.find("Grns", Store.str(body, "id"));
        if (g == null) {
            return Response.error(404, "GRN not found.");
        }
        String status = statusName(Store.str(body, "grnstatus"));
        JsonObject fields = body.deepCopy();
        fields.remove("id");
        fields.addProperty("status", status);
        boolean wasReceived = "Received".equals(Store.str(g, "status"));
        JsonObject updated = store.update("Grns", Store.str(g, "id"), fields);
        if ("Received".equals(status) && !wasReceived) {
            receive(store, updated);
        }
        return Response.saved("GRN " + Store.str(g, "grnnumber") + " " + status.toLowerCase() + " successfully", Store.str(g, "id"));
    }

    /** POST {grnId, modifiedby, modifiedon}: marks a saved GRN received. */
    static Response markReceived(Request req) {
        JsonObject body = req.jsonObject();
        Store store = req.store();
        JsonObject g = store.find("Grns", Store.str(body, "grnId"));
        if (g == null) {
            return Response.error(404, "GRN not found.");
        }
        if (!"Saved".equals(Store.str(g, "status"))) {
            return Response.ok(failed("GRN " + Store.str(g, "grnnumber") + " is " + Store.str(g, "status")));
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("grnstatus", RECEIVED);
        fields.addProperty("status", "Received");
        fields.addProperty("modifiedby", Store.str(body, "modifiedby"));
        receive(store, store.update("Grns", Store.str(g, "id"), fields));
        return Response.saved("GRN " + Store.str(g, "grnnumber") + " received successfully", Store.str(g, "id"));
    }

    /** POST {assetId, deletedby, deletedon}: removes the attachment from the GRN holding it. */
    static Response deleteAttachment(Request req) {
        String assetId = Store.str(req.jsonObject(), "assetId");
        Store store = req.store();
        for (JsonObject g : store.list("Grns")) {
            JsonArray kept = new JsonArray();
            boolean found = false;
            for (JsonElement a : array(g, "asset")) {
                if (assetId != null && assetId.equalsIgnoreCase(Store.str(a.getAsJsonObject(), "id"))) {
                    found = true;
                } else {
                    kept.add(a);
                }
            }
            if (found) {
                JsonObject fields = new JsonObject();
                fields.add("asset", kept);
                store.update("Grns", Store.str(g, "id"), fields);
                return Response.saved("Attachment deleted successfully", assetId);
            }
        }
        return Response.ok(failed("Attachment not found"));
    }

    // ---------------------------------------------------------------- shared

    /** Adds each line's received quantity to the warehouse stock and updates the PO's fulfillment. */
    static void receive(Store store, JsonObject grn) {
        String warehouseId = Store.str(grn, "warehouseid");
        for (JsonElement e : array(grn, "purchaseordergrn")) {
            JsonObject line = e.getAsJsonObject();
            String productId = Store.str(line, "productid");
            double qty = Store.num(line, "quantityqccleared");
            JsonObject stock = null;
            for (JsonObject s : store.where("Products_warehousestocks", s -> productId != null
                    && productId.equalsIgnoreCase(Store.str(s, "productid")) && warehouseId != null
                    && warehouseId.equalsIgnoreCase(Store.str(s, "warehouseid")))) {
                stock = s;
            }
            if (stock == null) {
                JsonObject s = new JsonObject();
                s.addProperty("productid", productId);
                s.addProperty("warehouseid", warehouseId);
                s.addProperty("locationtypeid", "1");
                s.add("onhand", Store.number(qty));
                store.insert("Products_warehousestocks", s);
            } else {
                JsonObject fields = new JsonObject();
                fields.add("onhand", Store.number(Store.num(stock, "onhand") + qty));
                store.update("Products_warehousestocks", Store.str(stock, "id"), fields);
            }
        }
        JsonObject po = store.find("PurchaseOrders", Store.str(grn, "purchaseorderid"));
        if (po != null) {
            boolean all = true;
            for (JsonElement l : array(po, "purchaseorderproduct")) {
                all &= balance(store, po, l.getAsJsonObject()) <= 0;
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("fulfillmentstatus", all ? "Received" : "Partially received");
            store.update("PurchaseOrders", Store.str(po, "id"), fields);
        }
    }

    /** A PO line's ordered quantity less what received GRNs of that PO took in of its product. */
    static double balance(Store store, JsonObject po, JsonObject poLine) {
        double left = Store.num(poLine, "quantity");
        String productId = Store.str(poLine, "productid");
        for (JsonObject g : store.where("Grns", g -> "Received".equals(Store.str(g, "status"))
                && Store.str(po, "id").equalsIgnoreCase(Store.str(g, "purchaseorderid")))) {
            for (JsonElement e : array(g, "purchaseordergrn")) {
                if (productId != null && productId.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "productid"))) {
                    left -= Store.num(e.getAsJsonObject(), "quantityqccleared");
                }
            }
        }
        return Math.max(0, left);
    }

    static String statusName(String statusId) {
        if (RECEIVED.equalsIgnoreCase(statusId)) {
            return "Received";
        }
        return CANCELLED.equalsIgnoreCase(statusId) ? "Cancelled" : "Saved";
    }

    static String colour(String status) {
        if ("Received".equals(status)) {
            return "#2E7D32";
        }
        return "Cancelled".equals(status) ? "#C62828" : "#F4A100";
    }

    static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static JsonObject failed(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("succeeded", false);
        JsonArray messages = new JsonArray();
        messages.add(message);
        out.add("messages", messages);
        return out;
    }

    private static String warehouseName(Store store, String id) {
        JsonObject w = id == null ? null : store.find("Warehouses", id);
        return w == null ? null : Store.str(w, "warehousename");
    }

    private static String userName(Store store, String userId) {
        JsonObject u = userId == null ? null : store.findBy("Users", "userid", userId);
        return u == null ? null : Store.str(u, "firstname") + " " + Store.str(u, "lastname");
    }

    /** The userid of the user of that full name ("Dana Reyes"), or null. */
    private static String userIdByName(Store store, String fullName) {
        for (JsonObject u : store.list("Users")) {
            if (fullName != null && fullName.equalsIgnoreCase(Store.str(u, "firstname") + " " + Store.str(u, "lastname"))) {
                return Store.str(u, "userid");
            }
        }
        return null;
    }

    private static String productImage(Store store, String productId) {
        for (JsonObject a : store.where("Products_assets", a -> productId != null && productId.equalsIgnoreCase(Store.str(a, "productid")))) {
            return Store.str(a, "filepath");
        }
        return null;
    }
}

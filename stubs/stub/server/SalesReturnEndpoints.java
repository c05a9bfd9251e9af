// A stand-in for the app's order service: the sales return endpoints (list, one return, create and
// update, status, the orders and invoices a return may refer to, return reasons, the return's
// invoice and its e-mail), answered from the Store and seeded from seed-salesreturns.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entities: "SalesReturns" (the fields the app posts, its lines under "salesreturnproduct" and
 * "stockreturned", what its last "markasreturned" put back into stock), "SalesReturnInvoices"
 * (salesreturnid, invoicenumber, invoicedate) and "SentEmails". Names, addresses and numbers of
 * the records a return points at are looked up when it is read. New returns continue the highest
 * SR- number, new return invoices the highest invoice number. A return marked as returned puts
 * its quantities back on hand in its warehouse, so the next sync sends the products again.
 */
public final class SalesReturnEndpoints {
    static final String SEED = "stub/server/seed-salesreturns.json";
    static final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000";
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Reference type ids of a return (as the app sends them) and their names. */
    static final Map<String, String> REFERENCE_TYPES = Map.of(
            "eb636df2-1489-4084-89a7-6c0d7adbff24", "No Reference",
            "c47b8833-795c-42b6-a61b-384af8db8a6d", "Sales Order",
            "4fa2564b-5cdb-4a64-9386-94b8f5a8d9a8", "Invoice");

    private SalesReturnEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.store().addSeed(SEED);
        server.on("GET", "order/salesreturn", SalesReturnEndpoints::list);
        server.on("GET", "order/salesreturn/*", SalesReturnEndpoints::one);
        server.on("POST", "order/salesreturn", SalesReturnEndpoints::save);
        server.on("POST", "order/salesreturn/status", SalesReturnEndpoints::status);
        server.on("POST", "order/salesreturn/getsalesreturnreference", SalesReturnEndpoints::references);
        server.on("GET", "order/salesreturn/returnreason", SalesReturnEndpoints::reasons);
        server.on("POST", "order/salesreturn/invoice", SalesReturnEndpoints::saveInvoice);
        server.on("GET", "order/salesreturn/invoice/*", SalesReturnEndpoints::invoice);
        server.on("POST", "order/salesreturn/sendemail", SalesReturnEndpoints::sendEmail);
    }

    // ---------------------------------------------------------------- returns

    /** GET ?PageSize=: a page of the returns, newest first, with names looked up. */
    static Response list(Request req) {
        List<JsonObject> held = req.store().list("SalesReturns");
        held.sort((a, b) -> String.valueOf(Store.str(b, "returnnumber")).compareTo(String.valueOf(Store.str(a, "returnnumber"))));
        JsonArray rows = new JsonArray();
        for (JsonObject r : held) {
            rows.add(view(req.store(), r));
        }
        return SignInEndpoints.page(req, rows);
    }

    /** GET {id}: {data: the return with its lines, names, addresses and its invoice}. */
    static Response one(Request req) {
        JsonObject held = req.store().find("SalesReturns", req.wildcards.get(0));
        if (held == null) {
            return Response.error(404, "Sales return not found");
        }
        return Response.data(view(req.store(), held));
    }

    /**
     * POST: a new return, or the change of the return whose id the body holds. Lines without a
     * known id are new; the others replace the held ones; lines left out are dropped. Answers
     * {succeeded, messages: [text], data: id}.
     */
    static Response save(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String customerId = Store.str(body, "customerid");
        if (customerId == null || store.find("Customers", customerId) == null) {
            return Response.error(400, "Customer is required");
        }
        JsonArray lines = body.has("salesreturnproduct") && body.get("salesreturnproduct").isJsonArray()
                ? body.getAsJsonArray("salesreturnproduct") : new JsonArray();
        if (lines.isEmpty()) {
            return Response.error(400, "Sales return products are required");
        }
        String id = Store.str(body, "id");
        JsonObject old = id == null ? null : store.find("SalesReturns", id);
        JsonArray oldLines = old != null && old.has("salesreturnproduct") ? old.getAsJsonArray("salesreturnproduct") : new JsonArray();
        JsonArray saved = new JsonArray();
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject().deepCopy();
            String lineId = Store.str(line, "id");
            if (lineId == null || lineId.isEmpty() || lineId.equals("0") || find(oldLines, lineId) == null) {
                line.addProperty("id", java.util.UUID.randomUUID().toString());
            }
            String reasonId = Store.str(line, "returnreasonid");
            if (Store.str(line, "returnreason") == null || Store.str(line, "returnreason").isEmpty()) {
                line.addProperty("returnreason", reasonName(store, reasonId));
            }
            JsonObject product = store.find("Products", Store.str(line, "productid"));
            if (Store.str(line, "upccode") == null && product != null) {
                line.addProperty("upccode", Store.str(product, "upccode"));
            }
            saved.add(line);
        }
        JsonObject record = body.deepCopy();
        record.remove("deletedproductids");
        record.add("salesreturnproduct", saved);
        record.add("stockreturned", returnStock(store, old, record));
        if (old == null) {
            record.remove("id");
            record.addProperty("returnnumber", String.format("SR-%04d", nextNumber(store.list("SalesReturns"), "returnnumber") + 1));
            JsonObject held = store.insert("SalesReturns", record);
            return Response.saved("Sales return " + Store.str(held, "returnnumber") + " created successfully", Store.str(held, "id"));
        }
        record.addProperty("returnnumber", Store.str(old, "returnnumber"));
        store.update("SalesReturns", id, record);
        return Response.saved("Sales return " + Store.str(old, "returnnumber") + " updated successfully", id);
    }

    /**
     * The quantities a return marked as returned puts back on hand in its warehouse: the change
     * from what it put back before (nothing for a new one) is added to the stock rows, whose new
     * stamp makes the next sync send them and their products. Returns what is now put back.
     */
    private static JsonObject returnStock(Store store, JsonObject old, JsonObject record) {
        Map<String, Double> now = new HashMap<>();
        if (Store.flag(record, "markasreturned")) {
            for (JsonElement l : record.getAsJsonArray("salesreturnproduct")) {
                now.merge(String.valueOf(Store.str(l.getAsJsonObject(), "productid")).toLowerCase(),
                        Store.num(l.getAsJsonObject(), "returnedquantity"), Double::sum);
            }
        }
        String warehouseId = Store.str(record, "warehouseid");
        Map<String, Double> before = new HashMap<>();
        String oldWarehouse = old == null ? null : Store.str(old, "warehouseid");
        if (old != null && old.has("stockreturned") && old.get("stockreturned").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : old.getAsJsonObject("stockreturned").entrySet()) {
                before.put(e.getKey(), e.getValue().getAsDouble());
            }
        }
        for (Map.Entry<String, Double> e : before.entrySet()) {
            addOnHand(store, e.getKey(), oldWarehouse, -e.getValue());
        }
        JsonObject put = new JsonObject();
        for (Map.Entry<String, Double> e : now.entrySet()) {
            addOnHand(store, e.getKey(), warehouseId, e.getValue());
            put.add(e.getKey(), Store.number(e.getValue()));
        }
        return put;
    }

    private static void addOnHand(Store store, String productId, String warehouseId, double quantity) {
        if (quantity == 0 || warehouseId == null) {
            return;
        }
        List<JsonObject> rows = store.where("Products_warehousestocks", s -> productId.equalsIgnoreCase(Store.str(s, "productid"))
                && warehouseId.equalsIgnoreCase(Store.str(s, "warehouseid")));
        if (rows.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("productid", productId);
            row.addProperty("warehouseid", warehouseId);
            row.addProperty("locationtypeid", "1");
            row.add("onhand", Store.number(quantity));
            store.insert("Products_warehousestocks", row);
            return;
        }
        JsonObject onHand = new JsonObject();
        onHand.add("onhand", Store.number(Store.num(rows.get(0), "onhand") + quantity));
        store.update("Products_warehousestocks", Store.str(rows.get(0), "id"), onHand);
    }

    /**
     * POST {id, returnstatus, modifiedon, modifiedby}: the return's new status; "Returned" marks a
     * return not marked yet as returned, which puts its quantities back in stock.
     */
    static Response status(Request req) {
        JsonObject body = req.jsonObject();
        String id = Store.str(body, "id");
        JsonObject held = id == null ? null : req.store().find("SalesReturns", id);
        if (held == null) {
            return Response.error(404, "Sales return not found");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("returnstatus", Store.str(body, "returnstatus"));
        fields.addProperty("modifiedby", Store.str(body, "modifiedby"));
        if ("Returned".equalsIgnoreCase(Store.str(body, "returnstatus")) && !Store.flag(held, "markasreturned")) {
            JsonObject returned = held.deepCopy();
            returned.addProperty("markasreturned", true);
            fields.addProperty("markasreturned", true);
            fields.add("stockreturned", returnStock(req.store(), held, returned));
        }
        req.store().update("SalesReturns", id, fields);
        return Response.saved("Sales return " + Store.str(held, "returnnumber") + " status updated to " + Store.str(body, "returnstatus"), id);
    }

    /**
     * POST {customerid}: the customer's orders, each with its invoice ([{orderid, ordernumber,
     * invoiceid, invoicenumber}]); an order not invoiced yet has the empty id as invoiceid.
     */
    static Response references(Request req) {
        Store store = req.store();
        String customerId = Store.str(req.jsonObject(), "customerid");
        JsonArray out = new JsonArray();
        for (JsonObject order : store.where("Orders", o -> customerId != null && customerId.equalsIgnoreCase(Store.str(o, "customerid")))) {
            List<JsonObject> invoices = store.where("Invoices", i -> String.valueOf(Store.str(order, "id")).equalsIgnoreCase(Store.str(i, "orderid")));
            if (invoices.isEmpty()) {
                out.add(reference(order, null));
            }
            for (JsonObject invoice : invoices) {
                out.add(reference(order, invoice));
            }
        }
        return Response.ok(out);
    }

    private static JsonObject reference(JsonObject order, JsonObject invoice) {
        JsonObject row = new JsonObject();
        row.addProperty("orderid", Store.str(order, "id"));
        row.addProperty("ordernumber", Store.str(order, "ordernumber"));
        row.addProperty("invoiceid", invoice == null ? EMPTY_GUID : Store.str(invoice, "id"));
        row.addProperty("invoicenumber", invoice == null ? null : Store.str(invoice, "ordernumber"));
        return row;
    }

    /** GET: {lstReasonResponse: [{reason, optionid}]} from the option set "returnreason". */
    static Response reasons(Request req) {
        JsonArray out = new JsonArray();
        JsonObject set = req.store().findBy("Optionsets", "logicalname", "returnreason");
        if (set != null && set.has("options")) {
            for (JsonElement o : set.getAsJsonArray("options")) {
                JsonObject row = new JsonObject();
                row.addProperty("reason", Store.str(o.getAsJsonObject(), "displayname"));
                row.addProperty("optionid", Store.str(o.getAsJsonObject(), "id"));
                out.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.add("lstReasonResponse", out);
        return Response.ok(body);
    }

    // ---------------------------------------------------------------- the return's invoice

    /**
     * POST {salesreturnid}: (re)makes the return's invoice; a return keeps its invoice and number
     * when it is changed. Answers {succeeded, messages, data: invoice id}.
     */
    static Response saveInvoice(Request req) {
        Store store = req.store();
        String returnId = Store.str(req.jsonObject(), "salesreturnid");
        JsonObject held = returnId == null ? null : store.find("SalesReturns", returnId);
        if (held == null) {
            return Response.error(404, "Sales return not found");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("invoicedate", LocalDateTime.now().format(DAY_TIME));
        JsonObject invoice = store.findBy("SalesReturnInvoices", "salesreturnid", returnId);
        if (invoice != null) {
            store.update("SalesReturnInvoices", Store.str(invoice, "id"), fields);
        } else {
            fields.addProperty("salesreturnid", returnId);
            fields.addProperty("invoicenumber", String.valueOf(Math.max(5000, nextNumber(store.list("SalesReturnInvoices"), "invoicenumber")) + 1));
            invoice = store.insert("SalesReturnInvoices", fields);
        }
        return Response.saved("Invoice of sales return " + Store.str(held, "returnnumber") + " generated", Store.str(invoice, "id"));
    }

    /** GET {invoiceId}: the invoice as the preview reads it (top-level object). */
    static Response invoice(Request req) {
        Store store = req.store();
        JsonObject invoice = store.find("SalesReturnInvoices", req.wildcards.get(0));
        JsonObject held = invoice == null ? null : store.find("SalesReturns", Store.str(invoice, "salesreturnid"));
        if (held == null) {
            return Response.error(404, "Invoice not found");
        }
        JsonObject r = view(store, held);
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.str(invoice, "id"));
        out.addProperty("invoicenumber", Store.str(invoice, "invoicenumber"));
        out.addProperty("ordernumber", Store.str(r, "returnnumber"));
        out.addProperty("orderid", Store.str(r, "orderid"));
        out.addProperty("presaleordernumber", Store.str(r, "ordernumber"));
        out.addProperty("invoicedate", Store.str(invoice, "invoicedate"));
        out.addProperty("totalamount", Store.str(r, "totalamount"));
        out.addProperty("totallineitemamount", Store.str(r, "subtotal"));
        out.addProperty("discountpercentage", Store.str(r, "discountpercentage"));
        out.addProperty("discountamount", Store.str(r, "discountamount"));
        out.addProperty("freightamount", Store.str(r, "shippingamount"));
        out.addProperty("totaltaxbase", Store.str(r, "taxpercentage"));
        out.addProperty("totaltax", Store.str(r, "taxamount"));
        out.addProperty("salesrep", Store.str(r, "salesrep"));
        out.addProperty("termsconditions", Store.str(r, "termsandconditions"));
        out.addProperty("paymenttype", Store.str(r, "paymentmode"));
        out.addProperty("additionalamount", Store.str(r, "additionalamount"));
        out.addProperty("deductionamount", Store.str(r, "adddeductionamount"));
        JsonObject customer = new JsonObject();
        customer.addProperty("customerid", Store.str(r, "customerid"));
        customer.addProperty("customername", Store.str(r, "customername"));
        out.add("customers", customer);
        out.addProperty("billaddress", Store.str(r, "billingaddress"));
        out.addProperty("shipaddress", Store.str(r, "shippingaddress"));
        JsonArray items = new JsonArray();
        for (JsonElement l : r.getAsJsonArray("salesreturnproduct")) {
            JsonObject line = l.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(line, "id"));
            item.addProperty("productid", Store.str(line, "productid"));
            item.addProperty("productname", Store.str(line, "productname"));
            item.addProperty("description", Store.str(line, "description"));
            item.addProperty("quantity", Store.str(line, "returnedquantity"));
            item.addProperty("priceperunit", Store.str(line, "priceperunit"));
            item.addProperty("baseamount", Store.str(line, "totalamount"));
            item.addProperty("itemistaxable", Store.str(line, "isitemtaxable"));
            item.addProperty("upccode", Store.str(line, "upccode"));
            items.add(item);
        }
        out.add("invoiceproduct", items);
        return Response.ok(out);
    }

    /** POST {to, cc, subject, body, salesreturnid, filename}: kept in "SentEmails". */
    static Response sendEmail(Request req) {
        JsonObject body = req.jsonObject();
        if (Store.str(body, "to") == null || Store.str(body, "to").isEmpty()) {
            return Response.error(400, "Recipient is required");
        }
        JsonObject held = req.store().insert("SentEmails", body.deepCopy());
        return Response.saved("Email sent successfully", Store.str(held, "id"));
    }

    // ---------------------------------------------------------------- helpers

    /** The return as the app reads it: what was posted plus the names of what it points at. */
    static JsonObject view(Store store, JsonObject held) {
        JsonObject r = held.deepCopy();
        r.remove("stockreturned");
        JsonObject customer = store.find("Customers", Store.str(held, "customerid"));
        r.addProperty("customername", customer == null ? Store.str(held, "customername") : Store.str(customer, "customername"));
        r.addProperty("referencetype", REFERENCE_TYPES.getOrDefault(String.valueOf(Store.str(held, "referencetypeid")).toLowerCase(), "No Reference"));
        JsonObject order = store.find("Orders", Store.str(held, "orderid"));
        r.addProperty("ordernumber", order == null ? null : Store.str(order, "ordernumber"));
        JsonObject invoice = store.find("Invoices", Store.str(held, "invoiceid"));
        r.addProperty("invoicenumber", invoice == null ? null : Store.str(invoice, "ordernumber"));
        JsonObject warehouse = store.find("Warehouses", Store.str(held, "warehouseid"));
        r.addProperty("warehousename", warehouse == null ? null : Store.str(warehouse, "warehousename"));
        JsonObject rep = store.findBy("Users", "userid", Store.str(held, "salesrepid"));
        r.addProperty("salesrep", rep == null ? null : Store.str(rep, "firstname") + " " + Store.str(rep, "lastname"));
        double subtotal = Store.num(held, "subtotal");
        r.addProperty("discountpercentage", subtotal == 0 ? "0.00"
                : String.format("%.2f", Store.num(held, "discountamount") * 100.0 / subtotal));
        for (String[] a : new String[][]{{"billingaddressid", "baddress", "billingaddress"}, {"shippingaddressid", "saddress", "shippingaddress"}}) {
            JsonObject address = store.find("Addresses", Store.str(held, a[0]));
            JsonObject parts = new JsonObject();
            for (String f : new String[]{"line1", "line2", "city", "stateorprovince", "postalcode", "country"}) {
                parts.addProperty(f, address == null ? null : Store.str(address, f));
            }
            r.add(a[1], parts);
            r.addProperty(a[2], address == null ? null : addressText(address));
        }
        JsonObject returnInvoice = store.findBy("SalesReturnInvoices", "salesreturnid", Store.str(held, "id"));
        r.addProperty("returninvoiceid", returnInvoice == null ? null : Store.str(returnInvoice, "id"));
        r.addProperty("returninvoicenumber", returnInvoice == null ? null : Store.str(returnInvoice, "invoicenumber"));
        if (!r.has("salesreturnproduct") || !r.get("salesreturnproduct").isJsonArray()) {
            r.add("salesreturnproduct", new JsonArray());
        }
        for (String f : new String[]{"paymentmode", "returnstatus", "markasreturned", "deliverytypeid", "taxid", "memo", "shipnotes", "pickpacknotes",
                "termsandconditions", "adddeductionamount", "additionalamount", "shippingamount", "discountamount", "orderid", "invoiceid"}) {
            if (!r.has(f)) {
                r.add(f, JsonNull.INSTANCE);
            }
        }
        return r;
    }

    private static String addressText(JsonObject address) {
        StringBuilder text = new StringBuilder();
        for (String f : new String[]{"line1", "line2", "city", "stateorprovince", "country", "postalcode"}) {
            String part = Store.str(address, f);
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : ", ").append(part);
            }
        }
        return text.toString();
    }

    private static String reasonName(Store store, String reasonId) {
        JsonObject set = store.findBy("Optionsets", "logicalname", "returnreason");
        if (set != null && set.has("options") && reasonId != null) {
            for (JsonElement o : set.getAsJsonArray("options")) {
                if (reasonId.equalsIgnoreCase(Store.str(o.getAsJsonObject(), "id"))) {
                    return Store.str(o.getAsJsonObject(), "displayname");
                }
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray lines, String id) {
        for (JsonElement l : lines) {
            if (id.equalsIgnoreCase(Store.str(l.getAsJsonObject(), "id"))) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    /** The highest number in the field over the records (digits only), 0 when none. */
    private static int nextNumber(List<JsonObject> records, String field) {
        int max = 0;
        for (JsonObject r : records) {
            String digits = String.valueOf(Store.str(r, field)).replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                max = Math.max(max, Integer.parseInt(digits));
            }
        }
        return max;
    }

}

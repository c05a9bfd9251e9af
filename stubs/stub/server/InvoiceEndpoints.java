// A stand-in for the app's order service: the invoice endpoints (create, details, status,
// delivery with signature, payments, e-mail) and the order-delivery endpoint of the shipment
// screen, answered from the Store and seeded from seed-invoices.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Invoices are kept under "Invoices" and "Invoices_products" with the keys the sync sends, so a
 * posted invoice comes back to the device in its next sync; a new one gets the next number (2002 gives 2003).
 * Payments are kept under "Payments", sent mails under "SentEmails", delivery photos and
 * signatures as files with "Invoicedeliveryimages" records naming them.
 */
public final class InvoiceEndpoints {
    static final String SEED = "stub/server/seed-invoices.json";
    static final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000";
    /** The payment methods the app sends by id. */
    static final Map<String, String> PAYMENT_METHODS = Map.of(
            "4e142367-5f99-4aa7-99ed-931756978ee5", "Cash",
            "7e1c2265-33c4-4f38-a1b3-55a80662a99c", "Cheque",
            "9554c957-06f1-4eef-b3bb-b12800c845b0", "Charge");

    private InvoiceEndpoints() {
    }

    static void register(OrderServiceStub server) {
        Store store = server.store();
        JsonObject seed = store.addSeed(SEED, "Systemsettings");
        // The tenant's invoice template, with the placeholders the app fills.
        for (JsonElement r : seed.getAsJsonArray("Systemsettings")) {
            JsonObject setting = r.getAsJsonObject();
            JsonObject held = store.findBy("Systemsettings", "settingsname", Store.str(setting, "settingsname"));
            if (held != null) {
                store.update("Systemsettings", Store.str(held, "id"), setting);
            }
        }
        // An unpaid invoice carries the empty payment id, as the app writes it.
        for (JsonObject invoice : store.where("Invoices", i -> Store.str(i, "paymentid") == null)) {
            JsonObject fields = new JsonObject();
            fields.addProperty("paymentid", EMPTY_GUID);
            store.update("Invoices", Store.str(invoice, "id"), fields);
        }
        server.on("POST", "order/invoice", InvoiceEndpoints::save);
        server.on("GET", "order/invoice", InvoiceEndpoints::details);
        server.on("POST", "order/invoice/updatestatus", InvoiceEndpoints::status);
        server.on("POST", "order/invoice/invoicedelivery", InvoiceEndpoints::deliver);
        server.on("POST", "order/payment", InvoiceEndpoints::pay);
        server.on("GET", "order/payment", InvoiceEndpoints::payments);
        server.on("POST", "order/email", InvoiceEndpoints::email);
        server.on("POST", "order/ship/postorderdeliver", InvoiceEndpoints::deliverOrder);
    }

    /**
     * POST: a new invoice with its "invoiceproduct" lines, for a customer with at least one line.
     * Answers {succeeded, messages: [text, number], data: id}, as the create screens read it.
     */
    static Response save(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String customerId = body == null ? null : Store.str(body, "customerid");
        if (customerId == null || store.find("Customers", customerId) == null) {
            return Response.error(400, "Customer is required");
        }
        JsonArray lines = body.has("invoiceproduct") && body.get("invoiceproduct").isJsonArray() ? body.getAsJsonArray("invoiceproduct") : new JsonArray();
        if (lines.size() == 0) {
            return Response.error(400, "An invoice needs at least one product");
        }
        String number = store.nextNumber("Invoices", "ordernumber", "", 2000, 1);
        JsonObject invoice = new JsonObject();
        for (String key : SyncEndpoints.FIELDS.get("Invoices")) {
            invoice.add(key, body.has(key) ? body.get(key) : null);
        }
        invoice.remove("id");
        invoice.addProperty("ordernumber", number);
        invoice.addProperty("name", "Invoice " + number);
        invoice.addProperty("submitstatus", Store.str(body, "submitstatus") == null ? "Payment pending" : Store.str(body, "submitstatus"));
        invoice.addProperty("paymentid", EMPTY_GUID);
        invoice.addProperty("createdon", Store.now());
        JsonObject held = store.insert("Invoices", invoice);
        String id = Store.str(held, "id");
        int lineNumber = 1;
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject();
            JsonObject product = new JsonObject();
            for (String key : SyncEndpoints.FIELDS.get("Invoices_products")) {
                product.add(key, line.has(key) ? line.get(key) : null);
            }
            product.remove("id");
            double quantity = Store.num(line, "quantity");
            double price = Store.num(line, "priceperunit");
            product.addProperty("invoiceid", id);
            product.addProperty("productname", Store.str(line, "productname") != null ? Store.str(line, "productname") : Store.str(line, "name"));
            product.add("quantity", Store.number(quantity));
            product.add("priceperunit", Store.number(price));
            product.add("baseamount", Store.number(quantity * price));
            product.add("extendedamount", Store.number(quantity * price));
            product.addProperty("lineitemnumber", String.valueOf(lineNumber++));
            product.addProperty("isactive", true);
            store.insert("Invoices_products", product);
        }
        JsonArray messages = new JsonArray();
        messages.add("Invoice created #" + number + " successfully");
        messages.add(number);
        JsonObject answer = new JsonObject();
        answer.addProperty("succeeded", true);
        answer.add("messages", messages);
        answer.addProperty("data", id);
        return Response.ok(answer);
    }


    /**
     * GET ?invoiceid=: the invoice's details as one object: its amounts, the customer, addresses
     * (parts joined by "<br/>"), order number, sales rep, payment type, lines with their products'
     * UPC codes and descriptions, and the proof of delivery. ?orderId= answers the invoice of an
     * order the same way.
     */
    static Response details(Request req) {
        Store store = req.store();
        JsonObject invoice;
        if (req.query("invoiceid") != null) {
            invoice = store.find("Invoices", req.query("invoiceid"));
        } else {
            String orderId = req.query("orderId");
            List<JsonObject> found = store.where("Invoices", i -> orderId != null && orderId.equalsIgnoreCase(Store.str(i, "orderid")));
            invoice = found.isEmpty() ? null : found.get(0);
        }
        if (invoice == null) {
            return Response.error(404, "Invoice not found");
        }
        String id = Store.str(invoice, "id");
        JsonObject out = invoice.deepCopy();
        JsonObject customer = store.find("Customers", Store.str(invoice, "customerid"));
        JsonObject customers = new JsonObject();
        customers.addProperty("customerid", Store.str(invoice, "customerid"));
        customers.addProperty("customername", customer == null ? null : Store.str(customer, "customername"));
        out.add("customers", customers);
        out.addProperty("billaddress", address(store, Store.str(invoice, "billtoaddressid")));
        out.addProperty("shipaddress", address(store, Store.str(invoice, "shiptoaddressid")));
        JsonObject order = store.find("Orders", Store.str(invoice, "orderid"));
        out.addProperty("presaleordernumber", order == null ? null : Store.str(order, "ordernumber"));
        out.addProperty("datefulfilled", order == null ? null : Store.str(order, "datefulfilled"));
        JsonObject rep = store.findBy("Users", "userid", Store.str(invoice, "salesrepid"));
        out.addProperty("salesrep", rep == null ? null : Store.str(rep, "firstname") + " " + Store.str(rep, "lastname"));
        out.addProperty("paymenttype", Store.str(invoice, "paymentmethod"));
        out.addProperty("invoicesubmitstatus", Store.str(invoice, "submitstatus"));
        JsonArray lines = new JsonArray();
        for (JsonObject line : store.where("Invoices_products", l -> id.equals(Store.str(l, "invoiceid")))) {
            JsonObject item = line.deepCopy();
            JsonObject product = store.find("Products", Store.str(line, "productid"));
            item.addProperty("upccode", product == null ? null : Store.str(product, "upccode"));
            item.addProperty("description", product == null ? null : Store.str(product, "description"));
            item.addProperty("orderid", Store.str(invoice, "orderid"));
            lines.add(item);
        }
        out.add("invoiceproduct", lines);
        JsonArray images = new JsonArray();
        for (JsonObject image : store.where("Invoicedeliveryimages", i -> id.equals(Store.str(i, "invoiceid")))) {
            images.add(image);
        }
        out.add("deliveryimg", images);
        return Response.ok(out);
    }

    /** An address's parts joined by "<br/>", "" when there is none. */
    static String address(Store store, String addressId) {
        JsonObject address = addressId == null ? null : store.find("Addresses", addressId);
        if (address == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String key : new String[] {"line1", "line2", "city", "stateorprovince", "postalcode", "country"}) {
            String part = Store.str(address, key);
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? "<br/>" : "").append(part);
            }
        }
        return text.toString();
    }

    /** POST {invoiceid, selectedOption, modifiedon, modifiedby}: sets the invoice's status (Write off, Void, Cancelled). */
    static Response status(Request req) {
        JsonObject body = req.jsonObject();
        String id = body == null ? null : Store.str(body, "invoiceid");
        String option = body == null ? null : Store.str(body, "selectedOption");
        if (id == null || req.store().find("Invoices", id) == null) {
            return Response.error(404, "Invoice not found");
        }
        if (option == null || option.isEmpty()) {
            return Response.error(400, "Status is required");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("submitstatus", option);
        fields.add("modifiedby", body.get("modifiedby"));
        req.store().update("Invoices", id, fields);
        return Response.data(new JsonPrimitive(id));
    }

    /**
     * POST {id, deliverydatetime, notes, uploadRequest: [photos], uploadSign: signature}: records
     * the invoice as delivered (status "Sent", as the app marks it) and keeps the signature and
     * photos as files under Files/Delivery/(Signature/).
     */
    static Response deliver(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String id = body == null ? null : Store.str(body, "id");
        if (id == null || store.find("Invoices", id) == null) {
            return Response.error(404, "Invoice not found");
        }
        JsonObject signature = body.has("uploadSign") && body.get("uploadSign").isJsonObject() ? body.getAsJsonObject("uploadSign") : null;
        if (signature == null || Store.str(signature, "data") == null) {
            return Response.error(400, "Signature is required");
        }
        keepProof(store, id, body, signature);
        JsonObject fields = new JsonObject();
        fields.add("deliverydatetime", body.get("deliverydatetime"));
        fields.addProperty("submitstatus", "Sent");
        fields.add("notes", body.get("notes"));
        fields.add("modifiedby", body.get("modifiedby"));
        store.update("Invoices", id, fields);
        return Response.data(new JsonPrimitive(id));
    }

    /** Keeps the signature and each photo of the body's uploadRequest for the invoice or order. */
    static void keepProof(Store store, String id, JsonObject body, JsonObject signature) {
        keepImage(store, id, "Files/Delivery/Signature/", signature, "Deliverysignature");
        if (body.has("uploadRequest") && body.get("uploadRequest").isJsonArray()) {
            for (JsonElement photo : body.getAsJsonArray("uploadRequest")) {
                keepImage(store, id, "Files/Delivery/", photo.getAsJsonObject(), "Delivery");
            }
        }
    }

    /** Decodes an uploaded "data:...;base64," image, keeps it as a file and names it for the invoice. */
    static void keepImage(Store store, String invoiceId, String folder, JsonObject upload, String assetType) {
        String data = Store.str(upload, "data");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        JsonObject image = new JsonObject();
        image.addProperty("invoiceid", invoiceId);
        image.addProperty("assettypename", assetType);
        image.addProperty("deliveryoptionid", Store.str(upload, "deliveryoptionid"));
        JsonObject held = store.insert("Invoicedeliveryimages", image);
        String extension = Store.str(upload, "extension") == null || Store.str(upload, "extension").equals("null") ? "jpg" : Store.str(upload, "extension");
        String name = Store.str(held, "id") + "." + extension;
        JsonObject fields = new JsonObject();
        fields.addProperty("productimage", name);
        store.update("Invoicedeliveryimages", Store.str(held, "id"), fields);
        store.putFile("/ApplicationData/harborfoods/ArcOM/storage/" + folder + name, bytes);
    }

    /**
     * POST a payment {paymentdate, paymentmethodid, paid, payable, due, invoiceid, ...}: kept, and
     * the invoice it pays is marked Paid with the payment's id. The paid amount must equal the
     * payable amount.
     */
    static Response pay(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String invoiceId = body == null ? null : Store.str(body, "invoiceid");
        if (invoiceId == null || store.find("Invoices", invoiceId) == null) {
            return Response.error(404, "Invoice not found");
        }
        if (Store.num(body, "paid") <= 0 || Store.num(body, "paid") != Store.num(body, "payable")) {
            return Response.error(400, "Amount paid should be equal to payable amount.");
        }
        JsonObject payment = body.deepCopy();
        payment.remove("id");
        payment.addProperty("paymentmethod", PAYMENT_METHODS.get(String.valueOf(Store.str(body, "paymentmethodid")).toLowerCase()));
        JsonObject user = req.user();
        payment.addProperty("paymentcollectedbyname", user == null ? null : Store.str(user, "firstname") + " " + Store.str(user, "lastname"));
        JsonObject held = store.insert("Payments", payment);
        JsonObject fields = new JsonObject();
        fields.addProperty("submitstatus", "Paid");
        fields.addProperty("paymentid", Store.str(held, "id"));
        fields.addProperty("paymentmethod", Store.str(payment, "paymentmethod"));
        store.update("Invoices", invoiceId, fields);
        return Response.data(new JsonPrimitive(Store.str(held, "id")));
    }

    /** GET ?invoiceid=: the invoice's payments, as an array (payable, paid, due, date, method, collected by, the invoice's number). */
    static Response payments(Request req) {
        String invoiceId = req.query("invoiceid");
        JsonObject invoice = invoiceId == null ? null : req.store().find("Invoices", invoiceId);
        JsonArray out = new JsonArray();
        for (JsonObject payment : req.store().where("Payments", p -> invoiceId != null && invoiceId.equalsIgnoreCase(Store.str(p, "invoiceid")))) {
            JsonObject row = payment.deepCopy();
            row.addProperty("ordernumber", Store.str(invoice, "ordernumber"));
            out.add(row);
        }
        return Response.ok(out);
    }

    /** POST a mail {toemail, ccemail, emailsubject, emailbody, attachmentHTML, ...}: kept under SentEmails. */
    static Response email(Request req) {
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "toemail") == null || !Store.str(body, "toemail").contains("@")) {
            return Response.error(400, "A valid recipient is required");
        }
        JsonObject held = req.store().insert("SentEmails", body.deepCopy());
        return Response.data(new JsonPrimitive(Store.str(held, "id")));
    }

    /**
     * POST {orderid, deliveredby, delivereddatetime, deliverynotes, uploadRequest, uploadSign}: the
     * order's shipment is delivered (status "Delivered" with who, when and the notes), and the
     * signature and photos are kept.
     */
    static Response deliverOrder(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String orderId = body == null ? null : Store.str(body, "orderid");
        if (orderId == null || store.find("Orders", orderId) == null) {
            return Response.error(404, "Order not found");
        }
        JsonObject signature = body.has("uploadSign") && body.get("uploadSign").isJsonObject() ? body.getAsJsonObject("uploadSign") : null;
        if (signature == null || Store.str(signature, "data") == null) {
            return Response.error(400, "Signature is required");
        }
        keepProof(store, orderId, body, signature);
        JsonObject fields = new JsonObject();
        fields.addProperty("shipstatus", "Delivered");
        fields.add("deliveredby", body.get("deliveredby"));
        fields.add("delivereddatetime", body.get("delivereddatetime"));
        fields.add("deliverynotes", body.get("deliverynotes"));
        List<JsonObject> shipments = store.where("Shipments", s -> orderId.equals(Store.str(s, "orderid")));
        if (shipments.isEmpty()) {
            fields.addProperty("orderid", orderId);
            fields.addProperty("shipmentnumber", "SH-" + (3001 + store.list("Shipments").size()));
            fields.add("shipmentdate", body.get("delivereddatetime"));
            store.insert("Shipments", fields);
        } else {
            store.update("Shipments", Store.str(shipments.get(0), "id"), fields);
        }
        return Response.data(new JsonPrimitive(orderId));
    }
}

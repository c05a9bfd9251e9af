// A stand-in for the app's order service: the order (presale) endpoints of the create, edit,
// details and offline sync screens, answered from the Store.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

public final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.on("POST", "order/orders/updatepresale", OrderEndpoints::savePresale);
        server.on("ANY", "order/presale/*", OrderEndpoints::presale);
        server.on("POST", "order/presale/cancelsave", OrderEndpoints::cancel);
        server.on("POST", "order/common/presalestatusupdate", OrderEndpoints::statusUpdate);
        server.on("POST", "order/orders/getshippingaddress", OrderEndpoints::addresses);
        server.on("POST", "order/customer/address", OrderEndpoints::saveAddress);
        server.on("POST", "order/customerpricing/getcpbyidasync", OrderEndpoints::customerPrices);
    }

    /**
     * Creates ("isInsert" true) or replaces an order and its lines. A new order gets the next
     * SO- number; the first message names it ("Order created #SO-1004 successfully").
     */
    static Response savePresale(Request req) {
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "id") == null || Store.str(body, "customerid") == null) {
            return Response.error(400, "Order id and customer are required");
        }
        Store store = req.store();
        String id = Store.str(body, "id");
        JsonObject held = store.find("Orders", id);
        boolean insert = held == null;
        String number = insert ? store.nextNumber("Orders", "ordernumber", "SO-", 1000, 1) : Store.str(held, "ordernumber");
        JsonObject order = new JsonObject();
        for (String key : body.keySet()) {
            if (!key.equals("orderProducts") && !key.equals("deletedProducts") && !key.equals("isInsert")) {
                order.add(key, body.get(key));
            }
        }
        order.addProperty("ordernumber", number);
        order.addProperty("name", "Order " + number);
        if (Store.str(body, "termsid") != null) {
            order.addProperty("netterms", Store.str(body, "termsid"));
        }
        JsonObject customer = store.find("Customers", Store.str(body, "customerid"));
        order.addProperty("customername", customer == null ? null : Store.str(customer, "customername"));
        order.addProperty("isactive", true);
        if (insert) {
            store.insert("Orders", order);
        } else {
            store.update("Orders", id, order);
        }
        JsonArray lines = body.has("orderProducts") && body.get("orderProducts").isJsonArray() ? body.getAsJsonArray("orderProducts") : new JsonArray();
        for (JsonObject old : store.where("Orders_products", l -> id.equals(Store.str(l, "orderid")))) {
            if (!contains(lines, Store.str(old, "id"))) {
                store.delete("Orders_products", Store.str(old, "id"));
            }
        }
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            line.addProperty("orderid", id);
            if (store.find("Orders_products", Store.str(line, "id")) == null) {
                store.insert("Orders_products", line);
            } else {
                store.update("Orders_products", Store.str(line, "id"), line);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("succeeded", true);
        JsonArray messages = new JsonArray();
        messages.add((insert ? "Order created #" : "Order updated #") + number + " successfully");
        answer.add("messages", messages);
        answer.addProperty("data", id);
        return Response.ok(answer);
    }

    private static boolean contains(JsonArray lines, String id) {
        for (JsonElement element : lines) {
            if (id != null && id.equals(Store.str(element.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }


    /** One order with its lines, fulfilment state and delivery, as the details screen reads it. */
    static Response presale(Request req) {
        String id = req.wildcards.get(0);
        Store store = req.store();
        JsonObject order = store.find("Orders", id);
        if (order == null) {
            return Response.error(404, "No order " + id);
        }
        JsonObject data = order.deepCopy();
        data.addProperty("status", Store.str(order, "submitstatus"));
        data.addProperty("orderId", id);
        JsonObject tax = store.find("Tax", Store.str(order, "taxid"));
        data.add("taxperecentage", Store.number(tax == null ? 0 : Store.num(tax, "taxpercentage")));
        data.add("tax", order.get("totaltax"));
        data.addProperty("paymenttypeid", Store.str(order, "paymenttypeid"));
        data.addProperty("billaddress", InvoiceEndpoints.address(store, Store.str(order, "billtoaddressid")));
        data.addProperty("shipaddress", InvoiceEndpoints.address(store, Store.str(order, "shiptoaddressid")));
        JsonArray products = new JsonArray();
        int picked = 0;
        int packed = 0;
        List<JsonObject> shipments = PickPackShipEndpoints.orderShipments(store, id);
        for (JsonObject line : store.where("Orders_products", l -> id.equals(Store.str(l, "orderid")))) {
            JsonObject item = line.deepCopy();
            JsonObject product = store.find("Products", Store.str(line, "productid"));
            item.addProperty("upccode", product == null ? null : Store.str(product, "upccode"));
            item.addProperty("description", product == null ? null : Store.str(product, "description"));
            item.addProperty("productimage", (String) null);
            // What the pick lists, packages and shipped packages hold of this line.
            String lineId = Store.str(line, "id");
            double pick = PickPackShipEndpoints.picked(store, lineId, null);
            double pack = PickPackShipEndpoints.packed(store, lineId);
            double ship = 0;
            for (JsonObject p : store.where("Packages", p -> Store.str(p, "shipmentid") != null)) {
                for (JsonElement e : PickPackShipEndpoints.array(p, "packageproduct")) {
                    if (lineId.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "orderproductid"))) {
                        ship += PickPackShipEndpoints.number(e.getAsJsonObject(), "packedquantity");
                    }
                }
            }
            double quantity = Store.num(line, "quantity");
            picked += pick > 0 && pick >= quantity ? 1 : 0;
            packed += pack > 0 && pack >= quantity ? 1 : 0;
            item.addProperty("pickcount", PickPackShipEndpoints.qty(pick));
            item.addProperty("packcount", PickPackShipEndpoints.qty(pack));
            item.addProperty("shipcount", PickPackShipEndpoints.qty(ship));
            products.add(item);
        }
        data.add("orderProducts", products);
        List<JsonObject> invoices = store.where("Invoices", i -> id.equals(Store.str(i, "orderid")));
        data.addProperty("invoiceid", invoices.isEmpty() ? null : Store.str(invoices.get(0), "id"));
        data.addProperty("shipmentid", shipments.isEmpty() ? null : Store.str(shipments.get(0), "id"));
        data.addProperty("shipmentdeliverdatetime", shipments.isEmpty() ? null : Store.str(shipments.get(0), "delivereddatetime"));
        data.addProperty("fulfillmentstatus", shipments.isEmpty() ? null : Store.str(shipments.get(0), "shipstatus"));
        data.addProperty("picked", picked + "/" + products.size());
        data.addProperty("packed", packed + "/" + products.size());
        JsonObject shipment = null;
        if (!shipments.isEmpty()) {
            shipment = new JsonObject();
            shipment.addProperty("fulfillmentstatus", Store.str(shipments.get(0), "shipstatus"));
            shipment.addProperty("deliveryshipmenttypeid", Store.str(shipments.get(0), "deliveryshipmenttypeid"));
            shipment.addProperty("warehouseid", Store.str(shipments.get(0), "warehouseid"));
        }
        data.add("shipments", shipment);
        // The delivery of its shipment: who delivered it, the notes, and the proof kept when it was delivered.
        JsonObject delivered = shipments.isEmpty() ? null : shipments.get(0);
        data.addProperty("deliveredusername", PickPackShipEndpoints.userName(store, Store.str(delivered, "deliveredby")));
        data.addProperty("deliverednotes", Store.str(delivered, "deliverynotes"));
        JsonArray images = new JsonArray();
        for (JsonObject image : store.where("Invoicedeliveryimages", i -> id.equals(Store.str(i, "invoiceid")))) {
            images.add(image);
        }
        data.add("deliveryimg", images);
        return Response.data(data);
    }

    /** Cancels an order: status "Cancelled" with the reason and comments. */
    static Response cancel(Request req) {
        JsonObject body = req.jsonObject();
        String id = body == null ? null : Store.str(body, "id");
        if (id == null || req.store().find("Orders", id) == null) {
            return Response.error(404, "No order " + id);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("submitstatus", "Cancelled");
        fields.add("cancellationreason", body.get("cancellationreason"));
        fields.add("comments", body.get("comments"));
        fields.addProperty("cancellationDate", Store.now());
        return Response.data(new JsonPrimitive(Store.str(req.store().update("Orders", id, fields), "id")));
    }

    /** Sets an order's status (Confirmed, ...), with who confirmed it and when. */
    static Response statusUpdate(Request req) {
        JsonObject body = req.jsonObject();
        String id = body == null ? null : Store.str(body, "id");
        if (id == null || req.store().find("Orders", id) == null) {
            return Response.error(404, "No order " + id);
        }
        JsonObject fields = new JsonObject();
        fields.add("submitstatus", body.get("submitstatus"));
        fields.add("confirmedby", body.get("confirmedby"));
        fields.add("confirmeddate", body.get("confirmedDate"));
        req.store().update("Orders", id, fields);
        return Response.data(new JsonPrimitive(id));
    }

    /** The addresses of a customer. */
    static Response addresses(Request req) {
        JsonObject body = req.jsonObject();
        String customerId = body == null ? null : Store.str(body, "customerid");
        JsonArray list = new JsonArray();
        for (JsonObject address : req.store().where("Addresses", a -> customerId != null && customerId.equalsIgnoreCase(Store.str(a, "customerid")))) {
            list.add(address);
        }
        return Response.data(list);
    }

    /** Adds ("httpstatus" Add) or changes ("Update", "addressmainid") an address of a customer. */
    static Response saveAddress(Request req) {
        JsonObject body = req.jsonObject();
        if (body == null || Store.str(body, "customerid") == null) {
            return Response.error(400, "Customer is required");
        }
        JsonObject address = new JsonObject();
        for (String key : new String[]{"customerid", "line2", "country", "postalcode", "city", "addresstypecode"}) {
            address.add(key, body.get(key));
        }
        address.add("stateorprovince", body.get("state"));
        String mainId = Store.str(body, "addressmainid");
        JsonObject held;
        if ("Update".equalsIgnoreCase(Store.str(body, "httpstatus")) && mainId != null && req.store().find("Addresses", mainId) != null) {
            held = req.store().update("Addresses", mainId, address);
        } else {
            address.addProperty("isprimaryaddress", false);
            address.addProperty("isactive", true);
            held = req.store().insert("Addresses", address);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("succeeded", true);
        answer.add("messages", new JsonArray());
        answer.addProperty("data", Store.str(held, "id"));
        return Response.ok(answer);
    }

    /** The customer prices of a customer (?CId=) running on ?currentdate=. */
    static Response customerPrices(Request req) {
        String customerId = req.query("CId");
        JsonArray list = new JsonArray();
        for (JsonObject price : req.store().where("Customerprices", p -> customerId != null && customerId.equalsIgnoreCase(Store.str(p, "customerid")))) {
            list.add(price);
        }
        return Response.data(list);
    }
}

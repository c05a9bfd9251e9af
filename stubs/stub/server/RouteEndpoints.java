// A stand-in for the app's order service: the route endpoints (route list, start of day with the
// truck inspection, planning, loading answers, the live route's stops and orders, end of day).
// Answered from the Store, seeded from seed-routes.json; orders and their lines are the Orders and
// Orders_products of seed.json that a route day delivers (RouteOrders).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entities: "Routes" (a route on a day, shared with RouteLoadingEndpoints, which answers the
 * drafted orders of the loading screens: id = the routeDayID the app passes as routedayid;
 * routename, routestatus Assigned / In-Transit / Completed / Cancelled, driver, truck, origin
 * (routelocationid, locationtype, locationname, originaddress), totals), "RouteStops" (routedayid,
 * stopNameID, stopName, address, type warehouse / customer / stop, sequence as text,
 * isDestination, iscancelled, isCompleted "0"/"1", isplanned, expectedDeliveryOn, distance,
 * duration), "RouteOrders" (routedayid, orderid, type "order", status Drafted / Loaded / Delivered /
 * Cancelled),
 * "TruckInspections" (a checklist: questions with Yes/No options), and what the app sends:
 * "RouteInspectionAnswers", "RouteDaySod", "RouteDayEod", "TruckLocations". Writes answer the
 * service's wrapper {succeeded, messages, data}; a route day that does not exist answers 404.
 */
public final class RouteEndpoints {
    static final String SEED = "stub/server/seed-routes.json";

    private RouteEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.store().addSeed(SEED);
        on(server, "GET", "order/route/getalldriverroutes", RouteEndpoints::driverRoutes);
        on(server, "GET", "order/route/getalldriverplannedroute", RouteEndpoints::plannedRoutes);
        on(server, "GET", "order/route/getrouteorigin", RouteEndpoints::origin);
        on(server, "GET", "order/route/getrouteproductsummary", heldDay(RouteEndpoints::productSummary));
        on(server, "GET", "order/route/getinspectiondetails", RouteEndpoints::inspection);
        on(server, "POST", "order/route/saveinspectiondetails", RouteEndpoints::saveInspection);
        on(server, "GET", "order/route/getdraftedroutesodallstops", heldDay(RouteEndpoints::draftedStops));
        on(server, "POST", "order/route/saveplannedstops", heldDay(RouteEndpoints::savePlannedStops));
        on(server, "POST", "order/route/saveliveroutedeatilssod", heldDay(RouteEndpoints::startOfDay));
        on(server, "POST", "order/route/updatetripstatus", heldDay(RouteEndpoints::tripStatus));
        on(server, "POST", "order/route/saveliveroutedeatilseod", heldDay(RouteEndpoints::endOfDay));
        on(server, "POST", "order/route/savestopsequence", heldDay(RouteEndpoints::saveSequence));
        on(server, "POST", "order/route/updateroutelist", heldDay(RouteEndpoints::saveSequence));
        on(server, "POST", "order/route/cancelrouteorder", heldDay(RouteEndpoints::cancelOrders));
        on(server, "POST", "order/route/cancelroutestops", heldDay(RouteEndpoints::cancelOrders));
        on(server, "POST", "order/route/completestops", RouteEndpoints::completeStop);
        on(server, "POST", "order/route/removestop", RouteEndpoints::removeStop);
        on(server, "POST", "order/route/savetrucklocation", RouteEndpoints::truckLocation);
        on(server, "POST", "order/route/updatestopeta", RouteEndpoints::stopEta);
        on(server, "GET", "order/route/getallDeliveredOrdersEOD", heldDay(RouteEndpoints::deliveredEod));
        on(server, "GET", "order/route/getallundeliveredOrdersEOD", heldDay(RouteEndpoints::undeliveredEod));
        on(server, "GET", "order/route/getliveroutecustomerdeliveredproducts", RouteEndpoints::deliveredProducts);
        on(server, "GET", "order/route/GetRouteProductsList", heldDay(RouteEndpoints::truckProducts));
        on(server, "POST", "order/route/saverouteinvoice", heldDay(RouteEndpoints::saveRouteInvoice));
        on(server, "POST", "order/presale/summaryfulfillment", RouteEndpoints::invoiceShipped);
    }

    /** Registers a route unless another area already answers it. */
    static void on(OrderServiceStub server, String method, String route, Handler handler) {
        try {
            server.on(method, route, handler);
        } catch (IllegalStateException alreadyAnswered) {
            System.out.println("RouteEndpoints: " + method + " " + route + " is answered by another area");
        }
    }

    /** A handler of a request about a route day the service holds. */
    interface DayHandler {
        Response handle(Request req, String routeDayId) throws Exception;
    }

    /** The handler, answered 404 "Route not found" first when the route day named is not held. */
    static Handler heldDay(DayHandler handler) {
        return req -> {
            String id = routeDayId(req);
            if (id == null || req.store().find("Routes", id) == null) {
                return Response.error(404, "Route not found");
            }
            return handler.handle(req, id);
        };
    }

    // ---- reading ----

    static String s(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v == null ? "null" : v;
    }

    static String routeDayId(Request req) {
        for (String name : new String[]{"routedayid", "routedayidEOD", "routeDayID", "routeid"}) {
            String v = req.query(name);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        JsonElement body = req.body == null || req.body.isEmpty() ? null : req.jsonBody();
        if (body != null && body.isJsonObject()) {
            for (String name : new String[]{"routedayid", "routeDayID", "routeDayId"}) {
                String v = Store.str(body.getAsJsonObject(), name);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The user ids the driver may be known by: the account's id and its userid. */
    static boolean isDriver(Store store, JsonObject day, String userId) {
        String driver = Store.str(day, "driverid");
        if (driver == null || userId == null) {
            return false;
        }
        if (driver.equalsIgnoreCase(userId)) {
            return true;
        }
        JsonObject user = store.find("Users", userId);
        if (user == null) {
            user = store.findBy("Users", "userid", userId);
        }
        return user != null && (driver.equalsIgnoreCase(Store.str(user, "id")) || driver.equalsIgnoreCase(Store.str(user, "userid")));
    }

    static List<JsonObject> stops(Store store, String routeDayId) {
        List<JsonObject> stops = store.where("RouteStops", r -> routeDayId.equalsIgnoreCase(Store.str(r, "routedayid")));
        stops.sort(Comparator.comparingDouble(r -> parse(Store.str(r, "sequence"))));
        return stops;
    }

    static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }

    static String customerName(Store store, String customerId) {
        JsonObject c = store.find("Customers", customerId);
        return c == null ? "" : s(c, "customername");
    }

    static String productName(Store store, JsonObject line) {
        String name = Store.str(line, "productname");
        if (name == null) {
            JsonObject p = store.find("Products", Store.str(line, "productid"));
            name = p == null ? "" : s(p, "name");
        }
        return name;
    }

    static String warehouseName(Store store, String warehouseId) {
        JsonObject w = store.find("Warehouses", warehouseId);
        return w == null ? "" : s(w, "warehousename");
    }

    /** One row a line of each order of the route day, as the drafted-orders answers give them. */
    static JsonArray orderLines(Store store, String routeDayId, boolean undeliveredOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject link : store.where("RouteOrders", r -> routeDayId.equalsIgnoreCase(Store.str(r, "routedayid")))) {
            String status = s(link, "status");
            if (status.equals("Cancelled") || undeliveredOnly && status.equals("Delivered")) {
                continue;
            }
            JsonObject order = store.find("Orders", Store.str(link, "orderid"));
            if (order == null) {
                continue;
            }
            String orderId = Store.str(order, "id");
            for (JsonObject line : store.where("Orders_products", l -> orderId.equalsIgnoreCase(Store.str(l, "orderid")))) {
                double qty = Store.num(line, "quantity");
                double price = Store.num(line, "priceperunit");
                JsonObject row = new JsonObject();
                row.addProperty("routeorderid", s(link, "id"));
                row.addProperty("orderID", orderId);
                row.addProperty("orderNumber", s(order, "ordernumber"));
                row.addProperty("customerID", s(order, "customerid"));
                row.addProperty("customerName", customerName(store, Store.str(order, "customerid")));
                row.addProperty("orderStatus", status);
                row.addProperty("isLoaded", status.equals("Loaded") || status.equals("Delivered") ? "1" : "0");
                row.addProperty("orderedOn", Store.str(order, "creratedon") != null ? s(order, "creratedon") : s(order, "modifiedon"));
                row.addProperty("totalAmount", String.valueOf(Store.num(order, "totalamount")));
                row.addProperty("productID", s(line, "productid"));
                row.addProperty("productName", productName(store, line));
                row.addProperty("qty", String.valueOf((long) qty));
                row.addProperty("lineAmount", String.valueOf(qty * price));
                row.addProperty("itemtext", productName(store, line) + " x " + (long) qty);
                row.addProperty("warehouseid", Store.str(line, "warehouseid") != null ? s(line, "warehouseid") : s(order, "warehouseid"));
                row.addProperty("orderProductID", s(line, "id"));
                row.addProperty("shipmentid", s(order, "shipmentid"));
                row.addProperty("warehouseaddress", DeliveryEndpoints.warehouseAddress(store, s(row, "warehouseid")));
                row.addProperty("deliveryAddress", DeliveryEndpoints.deliveryAddress(store, order));
                out.add(row);
            }
        }
        return out;
    }

    // ---- route list and start of day ----

    /** GET ?userid=: the driver's route days with their order and stop counts. */
    static Response driverRoutes(Request req) {
        Store store = req.store();
        String userId = req.query("userid");
        JsonArray out = new JsonArray();
        for (JsonObject day : store.list("Routes")) {
            if (!isDriver(store, day, userId)) {
                continue;
            }
            String id = Store.str(day, "id");
            List<JsonObject> stops = stops(store, id);
            int completed = 0;
            for (JsonObject stop : stops) {
                if (s(stop, "isCompleted").equals("1")) {
                    completed++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("routeid", id);
            row.addProperty("routenumber", s(day, "routenumber"));
            row.addProperty("route", s(day, "routename"));
            row.addProperty("routestatus", s(day, "routestatus"));
            row.addProperty("drivername", s(day, "drivername"));
            row.addProperty("driverid", s(day, "driverid"));
            row.addProperty("truckid", s(day, "truckid"));
            row.addProperty("routedate", s(day, "routedate"));
            row.addProperty("totalrouteorders", String.valueOf(store.where("RouteOrders", r -> id.equalsIgnoreCase(Store.str(r, "routedayid"))).size()));
            row.addProperty("totalstops", stops.size());
            row.addProperty("completedstops", completed);
            out.add(row);
        }
        return Response.ok(out);
    }

    /** GET ?routedayid=: where the route starts. */
    static Response origin(Request req) {
        JsonObject day = req.store().find("Routes", routeDayId(req));
        if (day == null) {
            return Response.error(404, "Route not found");
        }
        JsonObject out = new JsonObject();
        out.addProperty("originaddress", s(day, "originaddress"));
        out.addProperty("locationtype", s(day, "locationtype"));
        out.addProperty("routelocationid", s(day, "routelocationid"));
        out.addProperty("locationname", s(day, "locationname"));
        return Response.ok(out);
    }

    /**
     * GET ?routedayid=: per product the quantity of the route's orders, how much of it is loaded
     * (lines of orders Loaded or Delivered) and still to load, and what was added at start of day
     * beyond the orders (the loaded products of RouteDaySod).
     */
    static Response productSummary(Request req, String id) {
        Store store = req.store();
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        for (JsonElement e : orderLines(store, id, false)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject row = truckRow(store, byProduct, s(line, "productID"), s(line, "warehouseid"));
            add(row, "pendingqty", parse(s(line, "qty")));
            if (s(line, "isLoaded").equals("1")) {
                add(row, "loadedqty", parse(s(line, "qty")));
                add(row, "pendingqty", -parse(s(line, "qty")));
            }
        }
        for (JsonObject p : loadedProducts(store, id)) {
            add(truckRow(store, byProduct, s(p, "productid"), s(p, "warehouseid")), "addedqty", parse(s(p, "available")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : byProduct.values()) {
            row.addProperty("warehousename", warehouseName(store, s(row, "warehouseid")));
            for (String field : new String[]{"loadedqty", "addedqty", "pendingqty"}) {
                add(row, field, 0);
            }
            out.add(row);
        }
        return Response.ok(out);
    }

    /** The products loaded at start of day beyond the orders ("loadedproducts" of RouteDaySod, isloaded). */
    static List<JsonObject> loadedProducts(Store store, String routeDayId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sod : store.where("RouteDaySod", r -> routeDayId.equalsIgnoreCase(Store.str(r, "routedayid")))) {
            if (sod.has("loadedproducts") && sod.get("loadedproducts").isJsonArray()) {
                for (JsonElement e : sod.getAsJsonArray("loadedproducts")) {
                    JsonObject p = e.getAsJsonObject();
                    if (Store.flag(p, "isloaded") && Store.str(p, "productid") != null) {
                        out.add(p);
                    }
                }
            }
        }
        return out;
    }

    /** GET: the truck inspection checklists as the four lists the app joins by id. */
    static Response inspection(Request req) {
        JsonArray inspections = new JsonArray(), links = new JsonArray(), questions = new JsonArray(), options = new JsonArray();
        for (JsonObject set : req.store().list("TruckInspections")) {
            JsonObject i = new JsonObject();
            i.addProperty("id", s(set, "id"));
            i.addProperty("title", s(set, "title"));
            inspections.add(i);
            for (JsonElement qe : set.getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                JsonObject link = new JsonObject();
                link.addProperty("inspectionid", s(set, "id"));
                link.addProperty("questionid", s(q, "id"));
                links.add(link);
                JsonObject question = new JsonObject();
                question.addProperty("id", s(q, "id"));
                question.addProperty("title", s(q, "title"));
                question.addProperty("type", s(q, "type"));
                questions.add(question);
                for (JsonElement oe : q.getAsJsonArray("options")) {
                    JsonObject o = oe.getAsJsonObject().deepCopy();
                    o.addProperty("questionid", s(q, "id"));
                    options.add(o);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("truckInspection", inspections);
        out.add("truckInspectionQuestion", links);
        out.add("truckQuestion", questions);
        out.add("truckQuestionOptions", options);
        return Response.ok(out);
    }

    /** POST {id, answeredInspectionId, ansdQuestions: [{inspectionid, questionid, optionid, value}]}. */
    static Response saveInspection(Request req) {
        JsonObject body = req.jsonObject();
        JsonArray answers = body.has("ansdQuestions") && body.get("ansdQuestions").isJsonArray() ? body.getAsJsonArray("ansdQuestions") : new JsonArray();
        if (Store.str(body, "answeredInspectionId") == null || answers.size() == 0) {
            return Response.error(400, "The inspection has no answers");
        }
        JsonObject saved = req.store().insert("RouteInspectionAnswers", body);
        return Response.data(new com.google.gson.JsonPrimitive(Store.str(saved, "id")));
    }

    // ---- planning and loading ----

    static JsonObject stopRow(JsonObject stop) {
        JsonObject row = new JsonObject();
        row.addProperty("id", s(stop, "id"));
        row.addProperty("routeDayID", s(stop, "routedayid"));
        row.addProperty("sequencedStopID", s(stop, "id"));
        row.addProperty("stopID", s(stop, "stopNameID"));
        row.addProperty("stopNameID", s(stop, "stopNameID"));
        row.addProperty("stopName", s(stop, "stopName"));
        row.addProperty("address", s(stop, "address"));
        row.addProperty("type", s(stop, "type"));
        row.addProperty("sequence", s(stop, "sequence"));
        row.addProperty("stopstatus", s(stop, "stopstatus"));
        row.addProperty("isDestination", Store.flag(stop, "isDestination"));
        row.addProperty("iscancelled", Store.flag(stop, "iscancelled"));
        row.addProperty("isCompleted", s(stop, "isCompleted"));
        row.addProperty("expectedDeliveryOn", s(stop, "expectedDeliveryOn"));
        row.addProperty("completedOn", s(stop, "completedOn"));
        row.addProperty("distance", s(stop, "distance"));
        row.addProperty("duration", s(stop, "duration"));
        row.addProperty("comments", s(stop, "comments"));
        row.addProperty("reason", s(stop, "reason"));
        row.addProperty("sequnceChangeReason", s(stop, "reason"));
        return row;
    }

    /** GET ?routedayid=: the route day's stops in sequence. */
    static Response draftedStops(Request req, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject stop : stops(req.store(), id)) {
            out.add(stopRow(stop));
        }
        return Response.ok(out);
    }

    /** POST {routeDayID, stops: [{stopID, ...}]}: the ticked stops run today, the others not. */
    static Response savePlannedStops(Request req, String id) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        JsonArray chosen = body.has("stops") && body.get("stops").isJsonArray() ? body.getAsJsonArray("stops") : new JsonArray();
        if (chosen.size() == 0) {
            return Response.error(400, "No stops chosen");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : chosen) {
            ids.add(s(e.getAsJsonObject(), "stopID").toLowerCase());
        }
        for (JsonObject stop : stops(store, id)) {
            boolean planned = ids.contains(s(stop, "id").toLowerCase()) || ids.contains(s(stop, "stopNameID").toLowerCase());
            JsonObject f = new JsonObject();
            f.addProperty("isplanned", planned);
            store.update("RouteStops", Store.str(stop, "id"), f);
        }
        JsonObject f = new JsonObject();
        f.addProperty("routestatus", "Planned");
        store.update("Routes", id, f);
        return Response.data(new com.google.gson.JsonPrimitive(id));
    }

    /**
     * POST {routedayid, loadedorders: [{orderid, ...}], loadedproducts, cashamount, ...}: the day
     * starts with the orders loaded on the truck.
     */
    static Response startOfDay(Request req, String id) {
        Store store = req.store();
        JsonObject sod = req.jsonObject().deepCopy();
        sod.addProperty("routedayid", id);
        store.insert("RouteDaySod", sod);
        List<String> loaded = new ArrayList<>();
        for (JsonElement e : sod.has("loadedorders") && sod.get("loadedorders").isJsonArray() ? sod.getAsJsonArray("loadedorders") : new JsonArray()) {
            loaded.add(s(e.getAsJsonObject(), "orderid").toLowerCase());
        }
        for (JsonObject link : store.where("RouteOrders", r -> id.equalsIgnoreCase(Store.str(r, "routedayid"))
                && loaded.contains(s(r, "orderid").toLowerCase()))) {
            JsonObject f = new JsonObject();
            f.addProperty("status", "Loaded");
            store.update("RouteOrders", Store.str(link, "id"), f);
        }
        JsonObject f = new JsonObject();
        f.addProperty("routestatus", "In-Transit");
        f.addProperty("routeactualstarton", Store.now());
        store.update("Routes", id, f);
        return Response.data(new com.google.gson.JsonPrimitive(id));
    }

    /** POST {routeDayID, routeStatus}. */
    static Response tripStatus(Request req, String id) {
        Store store = req.store();
        String status = Store.str(req.jsonObject(), "routeStatus");
        if (status == null || status.isEmpty()) {
            return Response.error(400, "No status");
        }
        JsonObject f = new JsonObject();
        f.addProperty("routestatus", status);
        store.update("Routes", id, f);
        // The app shows the message's text before "at" followed by its own clock.
        JsonObject out = new JsonObject();
        out.addProperty("succeeded", true);
        JsonArray messages = new JsonArray();
        messages.add("Route " + s(store.find("Routes", id), "routename") + " is " + status + " at " + Store.now());
        out.add("messages", messages);
        out.addProperty("data", id);
        return Response.ok(out);
    }

    /** POST {routedayid, routestatus, liveRouteUndeliveredOrderDetails, ...}: the day ends. */
    static Response endOfDay(Request req, String id) {
        Store store = req.store();
        JsonObject eod = req.jsonObject().deepCopy();
        eod.addProperty("routedayid", id);
        store.insert("RouteDayEod", eod);
        String status = Store.str(eod, "routestatus");
        JsonObject f = new JsonObject();
        f.addProperty("routestatus", status == null || status.isEmpty() ? "Completed" : status);
        store.update("Routes", id, f);
        return Response.data(new com.google.gson.JsonPrimitive(id));
    }

    // ---- the live route ----

    /**
     * GET ?userid=&Isliveroute=: the driver's route days in full (stops, orders, products); live
     * ones only (started: In-Transit or Completed) when Isliveroute is true.
     */
    static Response plannedRoutes(Request req) {
        Store store = req.store();
        String userId = req.query("userid");
        boolean liveOnly = "true".equalsIgnoreCase(req.query("Isliveroute"));
        JsonArray out = new JsonArray();
        for (JsonObject day : store.list("Routes")) {
            String status = s(day, "routestatus");
            if (!isDriver(store, day, userId) || liveOnly && !status.equals("In-Transit") && !status.equals("Completed")) {
                continue;
            }
            out.add(routeDocument(store, day));
        }
        return Response.ok(out);
    }

    static JsonObject routeDocument(Store store, JsonObject day) {
        String id = Store.str(day, "id");
        JsonObject out = new JsonObject();
        out.addProperty("routeDayID", id);
        out.addProperty("routeID", s(day, "routenumber"));
        out.addProperty("routeName", s(day, "routename"));
        out.addProperty("routeStatus", s(day, "routestatus"));
        out.addProperty("orginaddress", s(day, "originaddress"));
        out.addProperty("originPointName", s(day, "locationname"));
        out.addProperty("wareHouseAddress", s(day, "originaddress"));
        out.addProperty("totalduration", s(day, "totalduration"));
        out.addProperty("totaldistance", s(day, "totaldistance"));
        out.addProperty("routeApproach", s(day, "routeapproach"));
        out.addProperty("routeactualstarton", s(day, "routeactualstarton"));
        JsonObject destination = null;
        JsonArray stops = new JsonArray();
        for (JsonObject stop : stops(store, id)) {
            if (Store.flag(stop, "isDestination")) {
                destination = stop;
            } else if (!stop.has("isplanned") || Store.flag(stop, "isplanned")) {
                stops.add(stopRow(stop));
            }
        }
        out.addProperty("destinationName", destination == null ? "null" : s(destination, "stopName"));
        out.addProperty("destinationDistance", destination == null ? "null" : s(destination, "distance"));
        out.addProperty("destinationaddress", destination == null ? "null" : s(destination, "address"));
        out.addProperty("destinationlocationtype", destination == null ? "null" : s(destination, "type"));
        out.addProperty("destinationDuration", destination == null ? "null" : s(destination, "duration"));
        out.addProperty("destinationCompletedOn", destination == null ? "null" : s(destination, "completedOn"));
        out.addProperty("destinationStopSequenceId", destination == null ? "null" : s(destination, "id"));
        out.addProperty("destinationExpectedDeliveryon", destination == null ? "null" : s(destination, "expectedDeliveryOn"));
        out.addProperty("destinationId", destination == null ? "null" : s(destination, "stopNameID"));
        JsonObject truck = new JsonObject();
        truck.addProperty("truckid", s(day, "truckid"));
        truck.addProperty("trucknum", s(day, "trucknum"));
        out.add("truck", truck);
        JsonObject driver = new JsonObject();
        driver.addProperty("driverID", s(day, "driverid"));
        driver.addProperty("driverName", s(day, "drivername"));
        out.add("driver", driver);
        JsonArray orders = new JsonArray();
        Map<String, JsonObject> products = new LinkedHashMap<>();
        for (JsonElement e : orderLines(store, id, false)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject order = line.deepCopy();
            JsonObject link = store.find("RouteOrders", s(line, "routeorderid"));
            order.addProperty("cancelledReason", link == null ? "null" : s(link, "cancelledreason"));
            order.addProperty("invoiceID", link == null ? "null" : s(link, "invoiceid"));
            orders.add(order);
            JsonObject p = products.computeIfAbsent(s(line, "productID"), k -> {
                JsonObject r = new JsonObject();
                r.addProperty("productID", k);
                r.addProperty("productName", s(line, "productName"));
                r.addProperty("qty", "0");
                r.addProperty("requiredQty", "0");
                r.addProperty("price", s(line, "lineAmount"));
                r.addProperty("warehouseID", s(line, "warehouseid"));
                r.addProperty("isLoaded", s(line, "isLoaded").equals("1"));
                return r;
            });
            p.addProperty("qty", String.valueOf((long) (parse(s(p, "qty")) + parse(s(line, "qty")))));
            p.addProperty("requiredQty", s(p, "qty"));
        }
        out.add("orders", orders);
        JsonArray routeProducts = new JsonArray();
        products.values().forEach(routeProducts::add);
        out.add("routeProducts", routeProducts);
        out.add("invoiceOrders", invoiceOrders(store, id));
        out.add("inventoryOrders", DeliveryEndpoints.transfersOnRoute(store, id));
        out.add("salesOrderReturnProducts", returnProducts(store, id));
        out.add("returnOrders", DeliveryEndpoints.returnsOnRoute(store, day));
        out.add("stops", stops);
        return out;
    }

    /**
     * The invoices made on the route day (RouteInvoices) with their customer and the status of
     * their shipment (the invoice's status while none was shipped).
     */
    static JsonArray invoiceOrders(Store store, String routeDayId) {
        JsonArray out = new JsonArray();
        for (JsonObject link : store.where("RouteInvoices", r -> routeDayId.equalsIgnoreCase(Store.str(r, "routedayid")))) {
            String invoiceId = s(link, "invoiceid");
            JsonObject invoice = store.find("Invoices", invoiceId);
            if (invoice == null) {
                continue;
            }
            String status = s(invoice, "submitstatus");
            for (JsonObject shipment : store.where("Shipments", r -> invoiceId.equals(Store.str(r, "invoiceid")))) {
                status = s(shipment, "shipstatus");
            }
            JsonObject row = new JsonObject();
            row.addProperty("invoiceID", invoiceId);
            row.addProperty("invoiceNumber", s(invoice, "invoicenumber"));
            row.addProperty("customerID", s(invoice, "customerid"));
            row.addProperty("customerName", customerName(store, Store.str(invoice, "customerid")));
            row.addProperty("orderStatus", status);
            row.addProperty("totalAmount", String.valueOf(Store.num(invoice, "totalamount")));
            out.add(row);
        }
        return out;
    }

    /** The lines of the sales returns the route day picks up (RouteOrders of type "salesreturn"). */
    static JsonArray returnProducts(Store store, String routeDayId) {
        JsonArray out = new JsonArray();
        for (JsonObject sr : salesReturns(store, routeDayId)) {
            for (JsonElement e : DeliveryEndpoints.array(sr, "salesreturnproduct")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("salesReturnID", s(sr, "id"));
                row.addProperty("returnNumber", s(sr, "returnnumber"));
                row.addProperty("customerID", s(sr, "customerid"));
                row.addProperty("returnStatus", s(sr, "returnstatus"));
                row.addProperty("productID", s(line, "productid"));
                row.addProperty("productName", s(line, "productname"));
                row.addProperty("qty", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(line, "returnedquantity")));
                out.add(row);
            }
        }
        return out;
    }

    static List<JsonObject> salesReturns(Store store, String routeDayId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject link : store.where("RouteOrders", r -> routeDayId.equalsIgnoreCase(Store.str(r, "routedayid"))
                && "salesreturn".equalsIgnoreCase(Store.str(r, "type")) && !"Cancelled".equalsIgnoreCase(Store.str(r, "status")))) {
            JsonObject sr = store.find("SalesReturns", s(link, "orderid"));
            if (sr != null) {
                sr = sr.deepCopy();
                sr.addProperty("routeorderid", s(link, "id"));
                out.add(sr);
            }
        }
        return out;
    }

    /** POST {routeDayID, routelist: [{stopID, sequencedStopID, stopName, sequence, address, ...}]}. */
    static Response saveSequence(Request req, String id) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        JsonArray list = body.has("routelist") && body.get("routelist").isJsonArray() ? body.getAsJsonArray("routelist") : new JsonArray();
        if (list.size() == 0) {
            return Response.error(400, "No stops in the route list");
        }
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String stopId = Store.str(item, "sequencedStopID");
            JsonObject existing = stopId == null ? null : store.find("RouteStops", stopId);
            JsonObject f = new JsonObject();
            f.addProperty("sequence", s(item, "sequence"));
            f.addProperty("distance", s(item, "distance"));
            f.addProperty("duration", s(item, "duration"));
            f.addProperty("expectedDeliveryOn", s(item, "expectedDeliveryOn"));
            if (Store.str(item, "reason") != null) {
                f.addProperty("reason", s(item, "reason"));
            }
            if (existing != null && id.equalsIgnoreCase(Store.str(existing, "routedayid"))) {
                store.update("RouteStops", stopId, f);
            } else {
                f.addProperty("routedayid", id);
                f.addProperty("stopNameID", s(item, "stopID"));
                f.addProperty("stopName", s(item, "stopName"));
                f.addProperty("address", s(item, "address"));
                f.addProperty("type", s(item, "type"));
                f.addProperty("stopstatus", "in-transit");
                f.addProperty("isDestination", item.has("isDestination") && item.get("isDestination").getAsBoolean());
                f.addProperty("iscancelled", false);
                f.addProperty("isCompleted", "0");
                f.addProperty("isplanned", true);
                f.addProperty("comments", "");
                store.insert("RouteStops", f);
            }
        }
        if (Store.str(body, "totalDistance") != null) {
            JsonObject f = new JsonObject();
            f.addProperty("totaldistance", s(body, "totalDistance"));
            f.addProperty("totalduration", s(body, "totalDuration"));
            store.update("Routes", id, f);
        }
        return Response.data(new com.google.gson.JsonPrimitive(id));
    }

    /**
     * POST order/warehouse/fulfillmentupdate {Id, invoiceid, routedayid, ...}: an invoice made on
     * the route; the order it invoices (Id, or id when Id is the invoice itself) gets it on its
     * route days. The warehouse area answers the other bodies of that route.
     */
    static Response orderInvoiced(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String invoiceId = Store.str(body, "invoiceid");
        if (store.find("Invoices", invoiceId) == null) {
            return Response.error(404, "Invoice not found");
        }
        String orderId = store.find("Orders", Store.str(body, "Id")) != null ? Store.str(body, "Id") : String.valueOf(Store.str(body, "id"));
        String id = routeDayId(req);
        for (JsonObject link : store.where("RouteOrders", r -> orderId.equalsIgnoreCase(Store.str(r, "orderid"))
                && (id == null || id.equalsIgnoreCase(Store.str(r, "routedayid"))))) {
            JsonObject f = new JsonObject();
            f.addProperty("invoiceid", invoiceId);
            store.update("RouteOrders", Store.str(link, "id"), f);
        }
        return Response.saved("Fulfillment updated successfully", orderId);
    }

    /** POST {routedayid, orderids, stopids, cancellationreason, comments, ...}. */
    static Response cancelOrders(Request req, String id) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String reason = Store.str(body, "cancellationreason");
        if (reason == null || reason.isEmpty()) {
            return Response.error(400, "No cancellation reason");
        }
        int changed = 0;
        for (String orderId : ids(body.get("orderids"))) {
            for (JsonObject link : store.where("RouteOrders", r -> id.equalsIgnoreCase(Store.str(r, "routedayid")) && orderId.equalsIgnoreCase(Store.str(r, "orderid")))) {
                JsonObject f = new JsonObject();
                f.addProperty("status", "Cancelled");
                f.addProperty("cancelledreason", reason);
                store.update("RouteOrders", Store.str(link, "id"), f);
                changed++;
            }
        }
        for (String stopId : ids(body.get("stopids"))) {
            for (JsonObject stop : stops(store, id)) {
                if (stopId.equalsIgnoreCase(Store.str(stop, "id")) || stopId.equalsIgnoreCase(Store.str(stop, "stopNameID"))) {
                    JsonObject f = new JsonObject();
                    f.addProperty("iscancelled", true);
                    f.addProperty("reason", reason);
                    f.addProperty("comments", Store.str(body, "comments") == null ? "" : s(body, "comments"));
                    store.update("RouteStops", Store.str(stop, "id"), f);
                    changed++;
                }
            }
        }
        return changed == 0 ? Response.error(404, "Nothing to cancel") : Response.saved("Cancelled successfully", id);
    }

    /** Ids sent as an array or as text separated by commas or "$". */
    static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    out.add(x.getAsString());
                }
            }
            return out;
        }
        for (String part : e.getAsString().split("[,$]")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    static JsonObject findStop(Store store, String routeDayId, String stopId) {
        for (JsonObject stop : stops(store, routeDayId)) {
            if (stopId != null && (stopId.equalsIgnoreCase(Store.str(stop, "id")) || stopId.equalsIgnoreCase(Store.str(stop, "stopNameID")))) {
                return stop;
            }
        }
        return null;
    }

    /** The stop ("stopid" of the body) of the route day the request names, or null. */
    static JsonObject requestedStop(Request req) {
        String id = routeDayId(req);
        return id == null ? null : findStop(req.store(), id, Store.str(req.jsonObject(), "stopid"));
    }

    /** POST {routedayid, stopid, stoptype, destination}. */
    static Response completeStop(Request req) {
        Store store = req.store();
        JsonObject stop = requestedStop(req);
        if (stop == null) {
            return Response.error(404, "Stop not found");
        }
        JsonObject f = new JsonObject();
        f.addProperty("isCompleted", "1");
        f.addProperty("completedOn", Store.now());
        store.update("RouteStops", Store.str(stop, "id"), f);
        return Response.saved(s(stop, "stopName") + " completed successfully", Store.str(stop, "id"));
    }

    /** POST {routedayid, stopid}. */
    static Response removeStop(Request req) {
        Store store = req.store();
        JsonObject stop = requestedStop(req);
        if (stop == null) {
            return Response.error(404, "Stop not found");
        }
        store.delete("RouteStops", Store.str(stop, "id"));
        return Response.saved(s(stop, "stopName") + " removed successfully", Store.str(stop, "id"));
    }

    static Response truckLocation(Request req) {
        JsonElement body = req.jsonBody();
        JsonObject record = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject saved = req.store().insert("TruckLocations", record);
        return Response.data(new com.google.gson.JsonPrimitive(Store.str(saved, "id")));
    }

    /** POST {routedayid, stopid, expecteddeliveryon}. */
    static Response stopEta(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        JsonObject stop = requestedStop(req);
        if (stop == null) {
            return Response.error(404, "Stop not found");
        }
        JsonObject f = new JsonObject();
        f.addProperty("expectedDeliveryOn", s(body, "expecteddeliveryon"));
        store.update("RouteStops", Store.str(stop, "id"), f);
        return Response.data(new com.google.gson.JsonPrimitive(Store.str(stop, "id")));
    }

    // ---- end of day ----

    /** GET ?routedayidEOD=: the customers served and the invoices made on the route. */
    static Response deliveredEod(Request req, String id) {
        Store store = req.store();
        JsonArray customers = new JsonArray();
        for (JsonObject stop : stops(store, id)) {
            if (s(stop, "type").equals("customer") && s(stop, "isCompleted").equals("1")) {
                JsonObject c = new JsonObject();
                c.addProperty("customerID", s(stop, "stopNameID"));
                c.addProperty("customerName", s(stop, "stopName"));
                c.addProperty("deliveryAddress", s(stop, "address"));
                customers.add(c);
            }
        }
        JsonArray invoices = new JsonArray();
        for (JsonObject invoice : store.where("Invoices", r -> id.equalsIgnoreCase(Store.str(r, "routedayid")))) {
            invoices.add(invoiceRow(store, invoice));
        }
        // The invoices of the route's orders and those made at its stops that were not made on
        // the route day itself.
        JsonArray additional = new JsonArray();
        List<String> linked = new ArrayList<>();
        for (JsonObject link : store.where("RouteOrders", r -> id.equalsIgnoreCase(Store.str(r, "routedayid")))) {
            linked.add(s(link, "invoiceid"));
        }
        for (JsonObject link : store.where("RouteInvoices", r -> id.equalsIgnoreCase(Store.str(r, "routedayid")))) {
            linked.add(s(link, "invoiceid"));
        }
        for (JsonObject invoice : store.where("Invoices", r -> linked.contains(Store.str(r, "id")) && !id.equalsIgnoreCase(Store.str(r, "routedayid")))) {
            additional.add(invoiceRow(store, invoice));
        }
        JsonObject out = new JsonObject();
        out.add("customerDetails", customers);
        out.add("invoiceDetails", invoices);
        out.add("additionalInvoiceDetails", additional);
        return Response.ok(out);
    }

    static JsonObject invoiceRow(Store store, JsonObject invoice) {
        JsonObject row = new JsonObject();
        row.addProperty("invoiceID", s(invoice, "id"));
        row.addProperty("invoiceNumber", s(invoice, "invoicenumber"));
        row.addProperty("customerName", customerName(store, Store.str(invoice, "customerid")));
        String invoiceId = Store.str(invoice, "id");
        double qty = 0;
        for (JsonObject line : store.where("Invoices_products", l -> invoiceId.equalsIgnoreCase(Store.str(l, "invoiceid")))) {
            qty += Store.num(line, "quantity");
        }
        row.addProperty("totalItemQuantity", String.valueOf((long) qty));
        row.addProperty("totalAmount", String.valueOf(Store.num(invoice, "totalamount")));
        row.addProperty("invoiceDate", s(invoice, "invoicedate"));
        row.addProperty("paymentstatus", s(invoice, "paymentstatus"));
        return row;
    }

    /**
     * GET ?routedayid=: what is still on the truck: the lines of the orders and inventory transfers
     * neither delivered nor cancelled, and of the sales returns picked up.
     */
    static Response undeliveredEod(Request req, String id) {
        Store store = req.store();
        JsonArray transfers = new JsonArray();
        for (JsonObject link : store.where("RouteOrders", r -> id.equalsIgnoreCase(Store.str(r, "routedayid"))
                && "inventory".equalsIgnoreCase(Store.str(r, "type")) && !s(r, "status").equals("Delivered") && !s(r, "status").equals("Cancelled"))) {
            JsonObject transfer = store.find("InventoryTransfers", s(link, "orderid"));
            if (transfer != null) {
                JsonArray lines = new JsonArray();
                RouteLoadingEndpoints.addTransferLines(store, transfer, lines);
                for (JsonElement e : lines) {
                    e.getAsJsonObject().addProperty("routeorderid", s(link, "id"));
                    transfers.add(e);
                }
            }
        }
        JsonArray picked = new JsonArray();
        for (JsonObject sr : salesReturns(store, id)) {
            if (!s(sr, "returnstatus").equals("Picked")) {
                continue;
            }
            JsonArray lines = DeliveryEndpoints.array(sr, "salesreturnproduct");
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("orderID", s(sr, "id"));
                row.addProperty("orderNumber", s(sr, "returnnumber"));
                row.addProperty("customerID", s(sr, "customerid"));
                row.addProperty("customerName", customerName(store, Store.str(sr, "customerid")));
                row.addProperty("totalAmount", s(sr, "totalamount"));
                row.addProperty("qty", PickPackShipEndpoints.qty(PickPackShipEndpoints.number(line, "returnedquantity")));
                row.addProperty("productID", s(line, "productid"));
                row.addProperty("productName", s(line, "productname"));
                row.addProperty("warehouseid", s(sr, "warehouseid"));
                row.addProperty("routeorderid", s(sr, "routeorderid"));
                row.addProperty("itemtext", lines.size() + (lines.size() == 1 ? " Item" : " Items"));
                picked.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("getRouteUndeliveredOrdersDetails", orderLines(store, id, true));
        out.add("getRouteUndeliveredInventoryOrdersDetails", transfers);
        out.add("pickedSROrdersDetails", picked);
        return Response.ok(out);
    }

    /**
     * GET ?routedayid=: what the truck carries on the route day, one row per product (a bare array):
     * available = the lines of its loaded orders plus the products loaded at start of day
     * ("loadedproducts" of RouteDaySod, isloaded) less what was invoiced on the route (RouteInvoices);
     * planneddeliveryqty = the lines of its loaded orders, which are still to be delivered.
     */
    static Response truckProducts(Request req, String id) {
        Store store = req.store();
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : orderLines(store, id, false)) {
            JsonObject line = e.getAsJsonObject();
            if (s(line, "orderStatus").equals("Loaded")) {
                JsonObject row = truckRow(store, rows, s(line, "productID"), s(line, "warehouseid"));
                add(row, "available", parse(s(line, "qty")));
                add(row, "planneddeliveryqty", parse(s(line, "qty")));
            }
        }
        for (JsonObject p : loadedProducts(store, id)) {
            add(truckRow(store, rows, s(p, "productid"), s(p, "warehouseid")), "available", parse(s(p, "available")));
        }
        for (JsonObject link : store.where("RouteInvoices", r -> id.equalsIgnoreCase(Store.str(r, "routedayid")))) {
            String invoiceId = Store.str(link, "invoiceid");
            for (JsonObject line : store.where("Invoices_products", l -> invoiceId.equals(Store.str(l, "invoiceid")))) {
                JsonObject row = rows.get(s(line, "productid"));
                if (row != null) {
                    add(row, "available", -Store.num(line, "quantity"));
                }
            }
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return Response.ok(out);
    }

    static JsonObject truckRow(Store store, Map<String, JsonObject> rows, String productId, String warehouseId) {
        return rows.computeIfAbsent(productId, k -> {
            JsonObject product = store.find("Products", k);
            JsonObject r = new JsonObject();
            r.addProperty("productid", k);
            r.addProperty("productname", product == null ? "null" : s(product, "name"));
            r.addProperty("price", product == null ? "0" : String.valueOf(Store.num(product, "price")));
            r.addProperty("istaxable", String.valueOf(product != null && Store.flag(product, "istaxable")));
            r.addProperty("upccode", product == null ? "null" : s(product, "upccode"));
            r.addProperty("description", product == null ? "null" : s(product, "description"));
            r.addProperty("warehouseid", warehouseId);
            r.addProperty("available", "0");
            r.addProperty("planneddeliveryqty", "0");
            return r;
        });
    }

    static void add(JsonObject row, String field, double qty) {
        row.addProperty(field, String.valueOf((long) (parse(s(row, field)) + qty)));
    }

    /**
     * POST an invoice made on the route for a stop's customer (InvoiceEndpoints' invoice body with
     * routedayid): held as an invoice like any other and listed in RouteInvoices against the route
     * day, so its lines leave the truck's stock.
     */
    static Response saveRouteInvoice(Request req, String id) {
        Store store = req.store();
        Response saved = InvoiceEndpoints.save(req);
        if (saved.status != 200) {
            return saved;
        }
        String invoiceId = Store.str(JsonParser.parseString(saved.text()).getAsJsonObject(), "data");
        JsonObject link = new JsonObject();
        link.addProperty("routedayid", id);
        link.addProperty("invoiceid", invoiceId);
        link.addProperty("customerid", Store.str(req.jsonObject(), "customerid"));
        store.insert("RouteInvoices", link);
        return saved;
    }

    /**
     * POST {invoiceid, fulfillmentstatus, shipmenttypeid, ...}: the invoice's goods leave with the
     * truck; a shipment of the invoice is held with that status.
     */
    static Response invoiceShipped(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String invoiceId = body == null ? null : Store.str(body, "invoiceid");
        JsonObject invoice = invoiceId == null ? null : store.find("Invoices", invoiceId);
        if (invoice == null) {
            return Response.error(404, "Invoice not found");
        }
        JsonObject shipment = new JsonObject();
        shipment.addProperty("invoiceid", invoiceId);
        shipment.addProperty("orderid", Store.str(invoice, "orderid"));
        shipment.addProperty("shipmentnumber", "SH-" + (3000 + store.list("Shipments").size() + 1));
        shipment.addProperty("shipmentdate", Store.now());
        shipment.addProperty("shipstatus", Store.str(body, "fulfillmentstatus"));
        shipment.addProperty("shipmenttypeid", Store.str(body, "shipmenttypeid"));
        shipment.addProperty("modifiedon", Store.now());
        JsonObject held = store.insert("Shipments", shipment);
        JsonObject out = new JsonObject();
        out.addProperty("succeeded", true);
        JsonArray messages = new JsonArray();
        messages.add("Fulfillment saved successfully");
        out.add("messages", messages);
        out.addProperty("data", Store.str(held, "id"));
        return Response.ok(out);
    }

    /** GET ?customerid=&routedayid=: the lines delivered to a customer on the route. */
    static Response deliveredProducts(Request req) {
        Store store = req.store();
        String id = routeDayId(req);
        String customerId = req.query("customerid");
        JsonArray out = new JsonArray();
        if (id == null) {
            return Response.ok(out);
        }
        for (JsonObject link : store.where("RouteOrders", r -> id.equalsIgnoreCase(Store.str(r, "routedayid")) && "Delivered".equals(Store.str(r, "status")))) {
            JsonObject order = store.find("Orders", Store.str(link, "orderid"));
            if (order == null || customerId != null && !customerId.equalsIgnoreCase(Store.str(order, "customerid"))) {
                continue;
            }
            String orderId = Store.str(order, "id");
            for (JsonObject line : store.where("Orders_products", l -> orderId.equalsIgnoreCase(Store.str(l, "orderid")))) {
                JsonObject row = new JsonObject();
                row.addProperty("orderID", orderId);
                row.addProperty("productID", s(line, "productid"));
                row.addProperty("productName", productName(store, line));
                row.addProperty("qty", String.valueOf((long) Store.num(line, "quantity")));
                row.addProperty("price", String.valueOf(Store.num(line, "priceperunit")));
                out.add(row);
            }
        }
        return Response.ok(out);
    }

    static JsonElement nullable(String v) {
        return v == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(v);
    }
}

// A stand-in for the app's order service: the customer and product endpoints (lists with their
// KPI counts, one record, create and update, taxes, product masters, stock log, cost and price
// averages) and the customer price rules, answered from the Store and seeded from
// seed-custprod.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

/**
 * Customers live in "Customers" with their "Addresses" and "Contacts" (each keyed by customerid);
 * products in "Products" with "Products_warehousestocks" and "Products_assets"; price rules in
 * "CustomerPricing" (their products under "products": [{productid, customerprice}], their
 * customers under "customers": [customer ids]). A posted customer or product with the all-zero id
 * is new and gets the next C- or P- number; any other id updates that record. Everything posted is
 * written with the sync's field names, so the app's next sync brings it in.
 */
public final class CustProdEndpoints {
    static final String SEED = "stub/server/seed-custprod.json";
    static final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000";
    /** The KPI ids the customer list and the product list read: total, active, inactive. */
    static final String[] CUSTOMER_KPIS = {"cc48674d-5c1d-4244-83fc-73c1e595614b", "4b3b1660-6c01-4765-a450-9d6199c6e002", "4b3b1660-6c01-4765-a450-9d6199c6e003"};
    static final String[] PRODUCT_KPIS = {"cc9b9682-9afe-4196-ad90-1eab7ad271ad", "d6ea0d8e-5f30-42e5-b093-0c6a5f3e52d9", "c8d3b073-78b9-4d8e-a875-35d112c489c0"};
    /** The id of a discount given in money ("$"); any other is a percentage. */
    static final String OFF_BY_AMOUNT = "eb6b169c-c363-4409-93c4-c8cdde6ade2c";

    private CustProdEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.store().addSeed(SEED);
        server.on("GET", "order/customer", CustProdEndpoints::customers);
        server.on("GET", "order/customer/*", CustProdEndpoints::customer);
        server.on("POST", "order/customer", CustProdEndpoints::saveCustomer);
        server.on("POST", "order/customer/filterkpi", CustProdEndpoints::customerKpis);
        server.on("GET", "order/tax", CustProdEndpoints::taxes);
        server.on("GET", "order/customerpricing", CustProdEndpoints::priceRules);
        server.on("GET", "order/customerpricing/*", CustProdEndpoints::priceRule);
        server.on("GET", "order/product", CustProdEndpoints::products);
        server.on("GET", "order/product/*", CustProdEndpoints::product);
        server.on("POST", "order/product", CustProdEndpoints::saveProduct);
        server.on("POST", "order/product/filterkpi", CustProdEndpoints::productKpis);
        server.on("GET", "order/product/masters", CustProdEndpoints::masters);
        server.on("GET", "order/product/stocklog", CustProdEndpoints::stockLog);
        server.on("GET", "order/product/getcostpricebydaterange", CustProdEndpoints::costAndPrice);
    }

    // ---------------------------------------------------------------- customers

    /** GET ?PageSize=&PageNumber=: a page of customers in number order. */
    static Response customers(Request req) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = req.store().list("Customers");
        all.sort((a, b) -> String.valueOf(Store.str(a, "customernumber")).compareTo(String.valueOf(Store.str(b, "customernumber"))));
        for (JsonObject c : all) {
            JsonObject row = c.deepCopy();
            for (String key : new String[] {"id", "customernumber", "customername", "businessname", "status", "industry", "customertypeid", "website", "email"}) {
                if (!row.has(key)) {
                    row.add(key, JsonNull.INSTANCE);
                }
            }
            out.add(row);
        }
        return SignInEndpoints.page(req, out);
    }

    /** GET order/customer/{id}: {data: the customer with its type, tax and terms names, contactInfo and addressInfo}. */
    static Response customer(Request req) {
        Store store = req.store();
        JsonObject c = store.find("Customers", req.wildcards.get(0));
        if (c == null) {
            return Response.error(404, "Customer " + req.wildcards.get(0) + " not found.");
        }
        JsonObject data = c.deepCopy();
        for (String key : new String[] {"website", "industry", "taxid", "netterms", "customertypeid"}) {
            if (!data.has(key)) {
                data.add(key, JsonNull.INSTANCE);
            }
        }
        data.add("customertypetext", optionName(store, "customertype", Store.str(c, "customertypeid")));
        JsonObject tax = Store.str(c, "taxid") == null ? null : store.find("Tax", Store.str(c, "taxid"));
        data.add("taxcode", tax == null ? JsonNull.INSTANCE : tax.get("code"));
        JsonObject terms = Store.str(c, "netterms") == null ? null : store.find("Terms", Store.str(c, "netterms"));
        data.add("termscode", terms == null ? JsonNull.INSTANCE : terms.get("termname"));
        JsonArray contacts = new JsonArray();
        for (JsonObject k : store.where("Contacts", r -> same(Store.str(r, "customerid"), Store.str(c, "id")))) {
            JsonObject row = new JsonObject();
            row.add("id", k.get("id"));
            row.addProperty("primarycontact", Store.flag(k, "isprimarycontact"));
            row.add("firstname", orNull(k, "firstname"));
            row.add("lastname", orNull(k, "lastname"));
            row.add("jobtitle", orNull(k, "jobtitle"));
            // The summary reads email and phonenumber, the edit screen emailaddress1 and telephone1.
            row.add("email", orNull(k, "emailaddress"));
            row.add("phonenumber", orNull(k, "mobilephone"));
            row.add("emailaddress1", orNull(k, "emailaddress"));
            row.add("telephone1", orNull(k, "mobilephone"));
            contacts.add(row);
        }
        data.add("contactInfo", contacts);
        JsonArray addresses = new JsonArray();
        for (JsonObject a : store.where("Addresses", r -> same(Store.str(r, "customerid"), Store.str(c, "id")))) {
            JsonObject row = new JsonObject();
            row.add("id", a.get("id"));
            // The app keeps the street in line2; seeded addresses have it in line1.
            row.addProperty("line2", Store.str(a, "line2") != null ? Store.str(a, "line2") : Store.str(a, "line1"));
            row.add("country", orNull(a, "country"));
            row.add("city", orNull(a, "city"));
            row.add("stateorprovince", orNull(a, "stateorprovince"));
            row.add("postalcode", orNull(a, "postalcode"));
            row.addProperty("addresstypecode", String.valueOf((int) Store.num(a, "addresstypecode")));
            row.addProperty("isprimaryaddress", Store.flag(a, "isprimaryaddress"));
            addresses.add(row);
        }
        data.add("addressInfo", addresses);
        return Response.data(data);
    }

    /**
     * POST the customer form: {id, customername, customertypeid, industry, website, status,
     * netterms, taxid, istaxable, multiplecontacts: [...], MultipleAddress: [...], deletedcontacts,
     * deletedaddresses}. Answers {succeeded, data: the customer's id}.
     */
    static Response saveCustomer(Request req) {
        JsonObject body = req.jsonObject();
        Store store = req.store();
        String name = Store.str(body, "customername");
        if (name == null || name.trim().isEmpty()) {
            return Response.error(400, "Customer name is required.");
        }
        String id = Store.str(body, "id");
        boolean isNew = id == null || id.equals(EMPTY_GUID);
        JsonObject fields = new JsonObject();
        fields.addProperty("customername", name.trim());
        fields.addProperty("businessname", name.trim());
        for (String key : new String[] {"customertypeid", "industry", "website", "status", "netterms", "taxid", "modifiedby"}) {
            fields.add(key, orNull(body, key));
        }
        fields.addProperty("istaxable", Store.flag(body, "istaxable"));
        fields.addProperty("isactive", !"Inactive".equals(Store.str(body, "status")));
        JsonObject held;
        if (isNew) {
            fields.addProperty("customernumber", store.nextNumber("Customers", "customernumber", "C-", 0, 4));
            fields.add("createdby", orNull(body, "createdby"));
            fields.addProperty("isonlyallowsale", false);
            fields.add("externalid", JsonNull.INSTANCE);
            fields.add("externalupdated", JsonNull.INSTANCE);
            held = store.insert("Customers", fields);
        } else {
            held = store.update("Customers", id, fields);
            if (held == null) {
                return Response.error(404, "Customer " + id + " not found.");
            }
        }
        String customerId = Store.str(held, "id");
        for (JsonElement gone : array(body, "deletedcontacts")) {
            store.delete("Contacts", gone.getAsString());
        }
        for (JsonElement gone : array(body, "deletedaddresses")) {
            store.delete("Addresses", gone.getAsString());
        }
        for (JsonElement e : array(body, "multiplecontacts")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("customerid", customerId);
            row.add("firstname", orNull(k, "firstname"));
            row.add("lastname", orNull(k, "lastname"));
            row.addProperty("fullname", (String.valueOf(Store.str(k, "firstname")) + " " + String.valueOf(Store.str(k, "lastname"))).trim());
            row.add("jobtitle", orNull(k, "jobtitle"));
            row.add("emailaddress", orNull(k, "email"));
            row.add("mobilephone", orNull(k, "phonenumber"));
            row.addProperty("isprimarycontact", Store.flag(k, "primarycontact"));
            row.addProperty("isactive", true);
            upsert(store, "Contacts", Store.str(k, "id"), row);
        }
        String billing = null, delivery = null;
        for (JsonElement e : array(body, "MultipleAddress")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("customerid", customerId);
            row.addProperty("name", name.trim());
            row.add("line1", orNull(a, "line2"));
            row.add("line2", orNull(a, "line2"));
            row.add("line3", JsonNull.INSTANCE);
            row.add("city", orNull(a, "city"));
            row.add("stateorprovince", orNull(a, "stateorprovince"));
            row.add("postalcode", orNull(a, "postalcode"));
            row.add("country", orNull(a, "country"));
            row.add("postofficebox", JsonNull.INSTANCE);
            row.add("domainEvents", JsonNull.INSTANCE);
            row.addProperty("addresstypecode", (int) Store.num(a, "addresstypecode"));
            row.addProperty("isprimaryaddress", Store.flag(a, "isprimaryaddress"));
            row.addProperty("isactive", true);
            JsonObject address = upsert(store, "Addresses", Store.str(a, "id"), row);
            if (Store.flag(a, "isprimaryaddress")) {
                if ((int) Store.num(a, "addresstypecode") == 1) {
                    delivery = Store.str(address, "id");
                } else {
                    billing = Store.str(address, "id");
                }
            }
        }
        JsonObject links = new JsonObject();
        if (billing != null) {
            links.addProperty("billingaddressid", billing);
        }
        if (delivery != null) {
            links.addProperty("shippingaddressid", delivery);
            links.addProperty("deliveryaddressid", delivery);
        }
        if (links.size() > 0) {
            store.update("Customers", customerId, links);
        }
        return Response.data(new com.google.gson.JsonPrimitive(customerId));
    }

    /** POST {screenid, ownerid}: [{type, persistanceid, count}] of all, active and inactive customers. */
    static Response customerKpis(Request req) {
        return kpis(req.store().list("Customers"), CUSTOMER_KPIS);
    }

    /** GET ?PageSize=: {data: [{id, code, name, taxpercentage}]}. */
    static Response taxes(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : req.store().list("Tax")) {
            out.add(t);
        }
        return SignInEndpoints.page(req, out);
    }

    // ---------------------------------------------------------------- customer price rules

    /**
     * GET ?PageSize=&CustomerPricingDate=expiredDate|upcomingDate|ongoingDate&startDate=: a page of
     * rules with their counts; the date filter compares each rule's dates with startDate.
     */
    static Response priceRules(Request req) {
        String filter = req.query("CustomerPricingDate");
        String day = req.query("startDate") == null ? Store.now() : req.query("startDate");
        day = day.length() >= 19 ? day.substring(0, 19) : day;
        JsonArray out = new JsonArray();
        for (JsonObject rule : req.store().list("CustomerPricing")) {
            String start = String.valueOf(Store.str(rule, "startdatetime"));
            String end = Store.str(rule, "enddatetime");
            boolean expired = end != null && end.compareTo(day) < 0;
            boolean upcoming = start.compareTo(day) > 0;
            if ("expiredDate".equals(filter) && !expired || "upcomingDate".equals(filter) && !upcoming
                    || "ongoingDate".equals(filter) && (expired || upcoming)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[] {"id", "pricename", "pricecode", "pricetypetext", "startdatetime", "enddatetime", "isactive"}) {
                row.add(key, orNull(rule, key));
            }
            row.addProperty("productcount", array(rule, "products").size());
            row.addProperty("customercount", array(rule, "customers").size());
            out.add(row);
        }
        return SignInEndpoints.page(req, out);
    }

    /**
     * GET order/customerpricing/{id}: {data: the rule with orderProductitems (each product's
     * selling price, vendor price and cost and the rule's price) and orderCustomeritems}.
     */
    static Response priceRule(Request req) {
        Store store = req.store();
        JsonObject rule = store.find("CustomerPricing", req.wildcards.get(0));
        if (rule == null) {
            return Response.error(404, "Customer pricing " + req.wildcards.get(0) + " not found.");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[] {"id", "pricename", "pricecode", "pricetypetext", "description", "startdatetime", "enddatetime", "isactive", "offvalue", "offbyid"}) {
            data.add(key, orNull(rule, key));
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : array(rule, "products")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = store.find("Products", Store.str(line, "productid"));
            if (p == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("productid", p.get("id"));
            row.add("productname", p.get("name"));
            row.add("price", p.get("price"));
            row.add("vendorcost", orNull(p, "vendorcost"));
            row.add("vendorprice", orNull(p, "vendorcost"));
            row.add("customerprice", line.get("customerprice"));
            row.add("productimage", defaultImage(store, Store.str(p, "id")));
            products.add(row);
        }
        data.add("orderProductitems", products);
        JsonArray customers = new JsonArray();
        for (JsonElement e : array(rule, "customers")) {
            JsonObject c = store.find("Customers", e.getAsString());
            if (c != null) {
                JsonObject row = new JsonObject();
                row.add("customerid", c.get("id"));
                row.add("customername", c.get("customername"));
                customers.add(row);
            }
        }
        data.add("orderCustomeritems", customers);
        return Response.data(data);
    }

    // ---------------------------------------------------------------- products

    /** GET ?PageSize=&PageNumber=: a page of products, newest number first, with vendor and default image. */
    static Response products(Request req) {
        Store store = req.store();
        List<JsonObject> all = store.list("Products");
        all.sort((a, b) -> String.valueOf(Store.str(b, "productnumber")).compareTo(String.valueOf(Store.str(a, "productnumber"))));
        JsonArray out = new JsonArray();
        for (JsonObject p : all) {
            JsonObject row = new JsonObject();
            row.add("id", p.get("id"));
            row.add("productnumber", p.get("productnumber"));
            row.add("productname", p.get("name"));
            row.add("productimage", defaultImage(store, Store.str(p, "id")));
            row.add("price", p.get("price"));
            row.add("available", p.has("available") && !p.get("available").isJsonNull() ? p.get("available") : Store.number(onHand(store, Store.str(p, "id"))));
            row.add("quantityonhand", Store.number(onHand(store, Store.str(p, "id"))));
            row.add("status", p.get("status"));
            row.add("description", orNull(p, "description"));
            row.add("upccode", orNull(p, "upccode"));
            row.add("vendorname", masterText(store, "productvendor", Store.str(p, "vendorid")));
            row.add("createdon", orNull(p, "createdon"));
            out.add(row);
        }
        return SignInEndpoints.page(req, out);
    }

    /** GET order/product/{id}: {data: the product with its prices, master names, stock rows and images}. */
    static Response product(Request req) {
        Store store = req.store();
        JsonObject p = store.find("Products", req.wildcards.get(0));
        if (p == null) {
            return Response.error(404, "Product " + req.wildcards.get(0) + " not found.");
        }
        String id = Store.str(p, "id");
        JsonObject data = new JsonObject();
        data.add("id", p.get("id"));
        data.add("productnumber", p.get("productnumber"));
        data.add("productname", p.get("name"));
        for (String key : new String[] {"description", "upccode", "skucode", "status", "price", "producttypeid", "brandid", "classname", "vendorid", "productgroupid"}) {
            data.add(key, orNull(p, key));
        }
        data.addProperty("istaxable", Store.flag(p, "istaxable"));
        data.add("typename", masterText(store, "producttype", Store.str(p, "producttypeid")));
        data.add("brandname", masterText(store, "productbrand", Store.str(p, "brandid")));
        data.add("vendorname", masterText(store, "productvendor", Store.str(p, "vendorid")));
        data.add("productimage", defaultImage(store, id));
        JsonObject price = new JsonObject();
        double cost = Store.num(p, "vendorcost");
        double selling = Store.num(p, "price");
        price.add("vendorcost", Store.number(cost));
        price.add("price", Store.number(selling));
        price.add("profit", Store.number(selling - cost));
        price.add("margin", Store.number(selling > 0 ? (selling - cost) / selling * 100 : 0));
        price.add("pricemethodid", orNull(p, "pricemethodid"));
        data.add("productprice", new JsonArray());
        data.getAsJsonArray("productprice").add(price);
        double onHand = 0, available = 0, committed = 0;
        JsonArray stocks = new JsonArray();
        for (JsonObject s : store.where("Products_warehousestocks", r -> same(Store.str(r, "productid"), id))) {
            JsonObject warehouse = store.find("Warehouses", Store.str(s, "warehouseid"));
            double stockOnHand = Store.num(s, "onhand");
            double stockAvailable = s.has("available") && !s.get("available").isJsonNull() ? Store.num(s, "available") : stockOnHand;
            JsonObject row = new JsonObject();
            row.add("id", s.get("id"));
            row.add("onhand", Store.number(stockOnHand));
            row.add("committed", Store.number(stockOnHand - stockAvailable));
            row.add("available", Store.number(stockAvailable));
            row.add("ontruckstock", Store.number(onTruck(store, id, Store.str(s, "warehouseid"))));
            // The edit screen matches this against the warehouse type names it lists.
            row.add("locationtypeid", warehouseType(store, Store.str(s, "locationtypeid")));
            // As the edit screen's warehouse spinner lists it: "number - name".
            row.add("warehousenumber", warehouse == null ? JsonNull.INSTANCE
                    : new com.google.gson.JsonPrimitive(Store.str(warehouse, "warehousenumber") + " - " + Store.str(warehouse, "warehousename")));
            stocks.add(row);
            onHand += stockOnHand;
            available += stockAvailable;
            committed += stockOnHand - stockAvailable;
        }
        data.add("quantityonhand", Store.number(onHand));
        data.add("available", Store.number(available));
        data.add("committed", Store.number(committed));
        data.add("ontruckstock", Store.number(onTruck(store, id, null)));
        data.add("warehouseproductstock", stocks);
        JsonArray assets = new JsonArray();
        for (JsonObject a : store.where("Products_assets", r -> same(Store.str(r, "productid"), id))) {
            JsonObject row = new JsonObject();
            row.add("filepath", a.get("filepath"));
            row.add("assetname", a.get("assetname"));
            row.add("assettype", a.get("assettype"));
            row.add("productimage", a.get("filepath"));
            row.addProperty("isdefault", String.valueOf(Store.flag(a, "isdefault")));
            assets.add(row);
        }
        data.add("digitalassetsinfo", assets);
        return Response.data(data);
    }

    /**
     * POST the product form: {id, productname, description, skucode, upccode, producttypeid,
     * brandid, classname, vendorid, productgroupid, status, istaxable, price, productprice:
     * [{vendorcost, pricemethodid}], warehouseproductstock: [{id, locationtypeid, warehouseid,
     * onhand}], digitalassets: [{assetname, assettype, isdefault, filebase64}]}. Answers
     * {succeeded, data: the product's id}.
     */
    static Response saveProduct(Request req) {
        JsonObject body = req.jsonObject();
        Store store = req.store();
        String name = Store.str(body, "productname");
        if (name == null || name.trim().isEmpty()) {
            return Response.error(400, "Product name is required.");
        }
        String id = Store.str(body, "id");
        boolean isNew = id == null || id.equals(EMPTY_GUID);
        JsonObject fields = new JsonObject();
        fields.addProperty("name", name.trim());
        for (String key : new String[] {"description", "skucode", "upccode", "producttypeid", "brandid", "classname", "vendorid", "productgroupid", "status"}) {
            fields.add(key, orNull(body, key));
        }
        fields.addProperty("istaxable", Store.flag(body, "istaxable"));
        fields.add("price", Store.number(Store.num(body, "price")));
        JsonArray prices = array(body, "productprice");
        if (prices.size() > 0) {
            JsonObject price = prices.get(0).getAsJsonObject();
            fields.add("vendorcost", Store.number(Store.num(price, "vendorcost")));
            fields.add("pricemethodid", orNull(price, "pricemethodid"));
        }
        JsonObject held;
        if (isNew) {
            fields.addProperty("productnumber", store.nextNumber("Products", "productnumber", "P-", 0, 4));
            fields.addProperty("createdon", Store.now());
            held = store.insert("Products", fields);
        } else {
            held = store.update("Products", id, fields);
            if (held == null) {
                return Response.error(404, "Product " + id + " not found.");
            }
        }
        String productId = Store.str(held, "id");
        for (JsonElement e : array(body, "warehouseproductstock")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject stored = Store.str(s, "id") == null ? null : store.find("Products_warehousestocks", Store.str(s, "id"));
            if (stored != null) {
                // A stored row keeps its warehouse; only its quantity changes.
                JsonObject quantity = new JsonObject();
                quantity.add("onhand", Store.number(Store.num(s, "onhand")));
                store.update("Products_warehousestocks", Store.str(stored, "id"), quantity);
                continue;
            }
            String warehouse = Store.str(s, "warehouseid");
            if (warehouse == null || store.find("Warehouses", warehouse) == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("productid", productId);
            row.addProperty("warehouseid", warehouse);
            row.add("locationtypeid", orNull(s, "locationtypeid"));
            row.add("onhand", Store.number(Store.num(s, "onhand")));
            upsert(store, "Products_warehousestocks", Store.str(s, "id"), row);
        }
        for (JsonElement e : array(body, "digitalassets")) {
            JsonObject a = e.getAsJsonObject();
            String data = Store.str(a, "filebase64");
            if (data == null) {
                continue;
            }
            String file = "files/products/" + productId + "/" + Store.str(a, "assetname");
            store.putFile(file, Base64.getDecoder().decode(data));
            JsonObject row = new JsonObject();
            row.addProperty("productid", productId);
            row.add("assetname", a.get("assetname"));
            row.add("assettype", orNull(a, "assettype"));
            row.addProperty("filepath", file);
            row.addProperty("isdefault", Store.flag(a, "isdefault"));
            row.addProperty("isactive", true);
            store.insert("Products_assets", row);
        }
        return Response.data(new com.google.gson.JsonPrimitive(productId));
    }

    /** POST {screenid, ownerid}: [{type: "kpi", persistanceid, count}] of all, active and inactive products. */
    static Response productKpis(Request req) {
        return kpis(req.store().list("Products"), PRODUCT_KPIS);
    }

    /** GET: {data: {masters: [{keyname, keytext, keyvalue}]}} for product types, brands, classes and vendors. */
    static Response masters(Request req) {
        JsonArray masters = new JsonArray();
        for (JsonObject m : req.store().list("ProductMasters")) {
            JsonObject row = new JsonObject();
            row.add("keyname", m.get("keyname"));
            row.add("keytext", m.get("keytext"));
            row.add("keyvalue", m.get("keyvalue"));
            masters.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("masters", masters);
        return Response.data(data);
    }

    /**
     * GET ?productid=&PageSize=: {data: [{warehousename, description, stockcalculated, createdon}]},
     * the product's stock movements the service holds, newest first: the lines of received GRNs
     * and of returns marked as returned (what they put on hand) and of inventory adjustments (the
     * quantity adjusted).
     */
    static Response stockLog(Request req) {
        Store store = req.store();
        String productId = req.query("productid");
        List<JsonObject> moves = new java.util.ArrayList<>();
        for (JsonObject g : store.where("Grns", r -> "Received".equals(Store.str(r, "status")))) {
            addMoves(store, moves, productId, g, "purchaseordergrn", "quantityqccleared", "GRN " + Store.str(g, "grnnumber") + " received", "grndate");
        }
        for (JsonObject r : store.where("SalesReturns", r -> Store.flag(r, "markasreturned"))) {
            addMoves(store, moves, productId, r, "salesreturnproduct", "returnedquantity", "Sales return " + Store.str(r, "returnnumber"), "returneddate");
        }
        for (JsonObject a : store.list("InventoryAdjustments")) {
            addMoves(store, moves, productId, a, "Inventoryadjustmentproduct", "adjustedquantity",
                    "Inventory adjustment " + Store.str(a, "invadjustmentnumber") + " (" + Store.str(a, "reason") + ")", "adjustmentdate");
        }
        moves.sort((a, b) -> String.valueOf(Store.str(b, "createdon")).compareTo(String.valueOf(Store.str(a, "createdon"))));
        JsonArray out = new JsonArray();
        moves.forEach(out::add);
        return SignInEndpoints.page(req, out);
    }

    /** One stock log row for each of the record's lines of this product, in the record's warehouse, dated by its date field. */
    static void addMoves(Store store, List<JsonObject> moves, String productId, JsonObject record, String lines, String quantity, String description, String dateField) {
        JsonObject warehouse = store.find("Warehouses", Store.str(record, "warehouseid"));
        for (JsonElement e : array(record, lines)) {
            if (!same(Store.str(e.getAsJsonObject(), "productid"), productId)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("warehousename", warehouse == null ? JsonNull.INSTANCE : warehouse.get("warehousename"));
            row.addProperty("description", description);
            row.add("stockcalculated", Store.number(Store.num(e.getAsJsonObject(), quantity)));
            row.addProperty("createdon", Store.str(record, dateField) != null ? Store.str(record, dateField) : Store.str(record, "createdon"));
            moves.add(row);
        }
    }

    /**
     * What of the product is on the route days' trucks: the lines of the orders loaded on a route
     * day and not delivered yet, from this warehouse (any when null).
     */
    static double onTruck(Store store, String productId, String warehouseId) {
        double total = 0;
        for (JsonObject day : store.list("Routes")) {
            for (JsonElement e : RouteEndpoints.orderLines(store, Store.str(day, "id"), true)) {
                JsonObject line = e.getAsJsonObject();
                if ("Loaded".equals(Store.str(line, "orderStatus")) && same(Store.str(line, "productID"), productId)
                        && (warehouseId == null || same(Store.str(line, "warehouseid"), warehouseId))) {
                    total += Store.num(line, "qty");
                }
            }
        }
        return total;
    }

    /**
     * GET ?productid=&soStartDate=&soEndDate=: {data: {cost: {amount}, price: {amount}}}, the
     * product's vendor cost and its average selling price over the order lines of orders created
     * in the range (MM/dd/yyyy, both included); null when there are none.
     */
    static Response costAndPrice(Request req) {
        Store store = req.store();
        JsonObject p = store.find("Products", req.query("productid", ""));
        JsonObject data = new JsonObject();
        if (p == null) {
            return Response.error(404, "Product " + req.query("productid") + " not found.");
        }
        String from = isoDay(req.query("soStartDate")), to = isoDay(req.query("soEndDate"));
        double amount = 0, quantity = 0;
        for (JsonObject line : store.where("Orders_products", r -> same(Store.str(r, "productid"), Store.str(p, "id")))) {
            JsonObject order = store.find("Orders", Store.str(line, "orderid"));
            String day = order == null ? null : Store.str(order, "creratedon");
            if (day == null || from != null && day.substring(0, 10).compareTo(from) < 0 || to != null && day.substring(0, 10).compareTo(to) > 0) {
                continue;
            }
            amount += Store.num(line, "priceperunit") * Store.num(line, "quantity");
            quantity += Store.num(line, "quantity");
        }
        JsonObject cost = new JsonObject();
        cost.addProperty("amount", Store.num(p, "vendorcost"));
        data.add("cost", cost);
        if (quantity > 0) {
            JsonObject price = new JsonObject();
            price.addProperty("amount", amount / quantity);
            data.add("price", price);
        } else {
            data.add("price", JsonNull.INSTANCE);
        }
        return Response.data(data);
    }

    // ---------------------------------------------------------------- helpers

    static Response kpis(List<JsonObject> records, String[] ids) {
        int active = 0;
        for (JsonObject r : records) {
            if ("Active".equalsIgnoreCase(Store.str(r, "status"))) {
                active++;
            }
        }
        int[] counts = {records.size(), active, records.size() - active};
        JsonArray out = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("type", "kpi");
            row.addProperty("persistanceid", ids[i]);
            row.addProperty("count", String.valueOf(counts[i]));
            out.add(row);
        }
        return Response.ok(out);
    }

    /** Inserts, or updates the record with that id when it is a real one that exists. */
    static JsonObject upsert(Store store, String entity, String id, JsonObject fields) {
        if (id != null && !id.isEmpty() && !id.equals(EMPTY_GUID) && store.find(entity, id) != null) {
            return store.update(entity, id, fields);
        }
        return store.insert(entity, fields);
    }


    static JsonElement defaultImage(Store store, String productId) {
        JsonObject best = null;
        for (JsonObject a : store.where("Products_assets", r -> same(Store.str(r, "productid"), productId))) {
            if (best == null || Store.flag(a, "isdefault")) {
                best = a;
            }
        }
        if (best == null) {
            return JsonNull.INSTANCE;
        }
        // The app puts the image path after ".../storage/files/products/".
        String path = Store.str(best, "filepath");
        return new com.google.gson.JsonPrimitive(path.startsWith("files/products/") ? path.substring("files/products/".length()) : path);
    }

    static double onHand(Store store, String productId) {
        double total = 0;
        for (JsonObject s : store.where("Products_warehousestocks", r -> same(Store.str(r, "productid"), productId))) {
            total += Store.num(s, "onhand");
        }
        return total;
    }

    static JsonElement masterText(Store store, String keyname, String value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        for (JsonObject m : store.list("ProductMasters")) {
            if (keyname.equals(Store.str(m, "keyname")) && value.equalsIgnoreCase(String.valueOf(Store.str(m, "keyvalue")))) {
                return m.get("keytext");
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The warehouse type's name for its id or value ("1" gives "Warehouse"); the text itself when none matches. */
    static JsonElement warehouseType(Store store, String idOrValue) {
        if (idOrValue == null) {
            return JsonNull.INSTANCE;
        }
        for (JsonObject set : store.list("Optionsets")) {
            if (!"warehousetype".equalsIgnoreCase(Store.str(set, "logicalname"))) {
                continue;
            }
            for (JsonElement o : set.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (idOrValue.equalsIgnoreCase(Store.str(option, "id")) || idOrValue.equals(Store.str(option, "value"))) {
                    return option.get("displayname");
                }
            }
        }
        return new com.google.gson.JsonPrimitive(idOrValue);
    }

    static JsonElement optionName(Store store, String logicalName, String id) {
        for (JsonObject set : store.list("Optionsets")) {
            if (!logicalName.equalsIgnoreCase(Store.str(set, "logicalname"))) {
                continue;
            }
            for (JsonElement o : set.getAsJsonArray("options")) {
                if (id != null && id.equalsIgnoreCase(Store.str(o.getAsJsonObject(), "id"))) {
                    return o.getAsJsonObject().get("displayname");
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    /** "05/31/2024" gives "2024-05-31"; null stays null. */
    static String isoDay(String day) {
        if (day == null || day.length() < 10) {
            return null;
        }
        return day.substring(6, 10) + "-" + day.substring(0, 2) + "-" + day.substring(3, 5);
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonElement orNull(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? JsonNull.INSTANCE : e;
    }

    static boolean same(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }
}

// Stand-in for the app's order service: the master sync (order/mobile/lastsynceddata), answered
// from the records the stand-in server holds.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GET order/mobile/lastsynceddata: one object with an array per entity, each holding the records
 * changed since that entity's "...lastsyncon" date (the record's modifiedon, else createdon).
 * Stock "available" is computed: on hand less the quantities of open orders from that warehouse;
 * a product's "available" is the sum over its warehouses.
 */
public final class SyncEndpoints {
    /** The response's arrays in the app's order, each with the query parameter of its date. */
    static final String[][] ARRAYS = {
        {"Orders", "orderlastsyncon"},
        {"Shipments", "shipmentlastsyncon"},
        {"Addresses", "addresslastsyncon"},
        {"Orders_products", "orderproductlastsyncon"},
        {"Invoices", "invoicelastsyncon"},
        {"Invoices_products", "invoiceproductlastsyncon"},
        {"Customers", "customerlastsyncon"},
        {"Products", "productlastsyncon"},
        {"Products_assets", "productassetlastsyncon"},
        {"Terms", "termslastsyncon"},
        {"Transactioncurrency", "transactioncurrencylastsyncon"},
        {"Tax", "taxlastsyncon"},
        {"Warehouses", "warehouselastsyncon"},
        {"Systemsettings", "systemsettingslastsyncon"},
        {"Configurationvariables", "configurationvariableslastsyncon"},
        {"Products_warehousestocks", "productwarehousestocklastsyncon"},
        {"Deleted_Entities", "deletedentitieslastsyncon"},
        {"Customerguide", "customerguidelastsyncon"},
        {"Productexclude", "productexcludelastsyncon"},
        {"Group", "grouplastsyncon"},
        {"Zone", "zonelastsyncon"},
        {"Customergroup", "customergrouplastsyncon"},
        {"Customerzone", "customerzonelastsyncon"},
    };

    /**
     * The keys the app's sync reads from each array's records (MasterSyncTask, SyncWorker). The
     * app reads every one with getString and stops the whole sync at a missing key, so the answer
     * carries each of them, JSON null when the record lacks it, as the service writes its records.
     */
    static final Map<String, List<String>> FIELDS = new HashMap<>();

    static {
        FIELDS.put("Orders", List.of("additionalamount", "billtoaddressid", "cancellationDate",
                "cancellationreason", "comments", "confirmedby", "confirmeddate", "createdby", "creratedon",
                "customerid", "customeridtype", "customeristaxable", "datefulfilled", "deductionamount",
                "deliveryagentid", "deliverynote", "description", "discountamount", "discountamountbase",
                "discountid", "discountpercentage", "draftnumber", "duedate", "exchangerate",
                "freightamount", "freightamountbase", "freighttermscode", "fulfillmenttypeid", "id",
                "isactive", "ispricelocked", "lastbackofficesubmit", "memo", "modifiedon", "name",
                "netterms", "notes", "opportunityid", "ordernumber", "poreferencenum", "pricingdate",
                "quoteid", "requestdeliveryby", "salesrepid", "shipnote", "shiptoaddressid", "submitdate",
                "submitstatus", "taxid", "termsconditions", "totalamount", "totallineitemamount",
                "totaltax", "totaltaxbase", "transactioncurrencyid", "warehouseid"));
        FIELDS.put("Shipments", List.of("datafromid", "datafromtypeid", "deliveredby", "delivereddatetime",
                "deliverynotes", "id", "orderid", "shipmentdate", "shipmentnumber", "shipmethod",
                "shipstatus", "warehouseid"));
        FIELDS.put("Products_assets", List.of("assetname", "assettype", "filepath", "id", "isactive",
                "isdefault", "productid"));
        FIELDS.put("Products", List.of("available", "description", "id", "istaxable", "name", "price",
                "productnumber", "status", "upccode"));
        FIELDS.put("Customers", List.of("billingaddressid", "businessname", "createdby", "createdon",
                "customername", "customernumber", "customertypeid", "deliveryaddressid", "externalid",
                "externalupdated", "id", "industry", "isactive", "isonlyallowsale", "istaxable",
                "modifiedby", "modifiedon", "netterms", "shippingaddressid", "status", "taxid"));
        FIELDS.put("Addresses", List.of("addresstypecode", "city", "country", "domainEvents", "id",
                "isactive", "isprimaryaddress", "line1", "line2", "line3", "name", "postalcode",
                "postofficebox", "stateorprovince"));
        FIELDS.put("Orders_products", List.of("baseamount", "customerpriceid", "id", "itemistaxable",
                "orderid", "priceperunit", "productid", "productname", "quantity", "warehouseid"));
        FIELDS.put("Invoices", List.of("additionalamount", "billtoaddressid", "createdby", "createdon",
                "customerid", "customeristaxable", "deductionamount", "deliverydatetime", "deliverynote",
                "description", "discountamount", "discountamountbase", "discountpercentage", "draftnumber",
                "duedate", "exchangerate", "externalid", "externalstatus", "freightamount",
                "freightamountbase", "freighttermscode", "id", "invoicedate", "isactive", "ispricelocked",
                "memo", "modifiedbehalfof", "modifiedby", "modifiedon", "name", "netterms", "notes",
                "orderid", "ordernumber", "paymentid", "paymentmethod", "paymenttypeid", "pricingdate",
                "referenceorder", "requestdeliveryby", "salesrepid", "shipnote", "shiptoaddressid",
                "submitstatus", "submitstatusdescription", "taxid", "termsconditions", "totalamount",
                "totalamountbase", "totalamountlessfreight", "totalamountlessfreightbase",
                "totaldiscountamount", "totaldiscountamountbase", "totallineitemamount",
                "totallineitemamountbase", "totallineitemdiscountamount", "totallineitemdiscountamountbase",
                "totaltax", "totaltaxbase", "transactioncurrencyid", "vendorid", "warehouseid",
                "willcall"));
        FIELDS.put("Invoices_products", List.of("baseamount", "baseamountbase", "createdby", "createdon",
                "customerpriceid", "description", "exchangerate", "extendedamount", "extendedamountbase",
                "id", "invoiceid", "isactive", "iscopied", "ispriceoverridden", "isproductoverridden",
                "itemistaxable", "lineitemnumber", "manualdiscountamount", "manualdiscountamountbase",
                "modifiedbehalfof", "modifiedby", "modifiedon", "orderpid", "priceperunit",
                "priceperunitbase", "productdescription", "productid", "productname", "quantity",
                "quantitybackordered", "quantitycancelled", "quantitypacked", "quantitypicked",
                "quantityshipped", "requestdeliveryby", "salesorderispricelocked", "shiptoaddressid", "tax",
                "taxbase", "transactioncurrencyid", "uomid", "willcall"));
        FIELDS.put("Terms", List.of("id", "netduedays", "termname"));
        FIELDS.put("Transactioncurrency", List.of("currencysymbol", "id", "isactive", "isocurrencycode",
                "name"));
        FIELDS.put("Configurationvariables", List.of("configName", "configType", "configValue", "id"));
        FIELDS.put("Products_warehousestocks", List.of("available", "id", "locationtypeid", "onhand",
                "productid", "warehouseid"));
        FIELDS.put("Tax", List.of("code", "id", "name", "stateid", "taxpercentage"));
        FIELDS.put("Warehouses", List.of("id", "isprimarywarehouse", "warehousename", "warehousenumber"));
        FIELDS.put("Systemsettings", List.of("id", "settingsname", "settingsvalue"));
        FIELDS.put("Customerguide", List.of("createdon", "customerid", "id", "isactive", "modifiedon",
                "productid", "quantity", "statusid", "useoninvoice", "uuid"));
        FIELDS.put("Productexclude", List.of("agent", "createdbehalfof", "createdby", "createdon",
                "customerid", "datafromid", "datafromtypeid", "deletedbehalfof", "deletedby", "deletedon",
                "disabledbehalfof", "disabledby", "domainEvents", "groupid", "id", "isactive", "isdeleted",
                "isdisabled", "modifiedbehalfof", "modifiedby", "modifiedon", "productid", "tenantid",
                "uuid", "zoneid"));
        FIELDS.put("Group", List.of("agent", "createdbehalfof", "createdby", "createdon", "datafromid",
                "datafromtypeid", "deletedbehalfof", "deletedby", "deletedon", "description",
                "disabledbehalfof", "disabledby", "domainEvents", "groupname", "id", "isactive",
                "isdeleted", "isdisabled", "modifiedbehalfof", "modifiedby", "modifiedon", "tenantid",
                "uuid"));
        FIELDS.put("Zone", List.of("agent", "createdbehalfof", "createdby", "createdon", "datafromid",
                "datafromtypeid", "deletedbehalfof", "deletedby", "deletedon", "description",
                "disabledbehalfof", "disabledby", "domainEvents", "id", "isactive", "isdeleted",
                "isdisabled", "modifiedbehalfof", "modifiedby", "modifiedon", "tenantid", "uuid",
                "zonename"));
        FIELDS.put("Customergroup", List.of("agent", "createdbehalfof", "createdby", "createdon",
                "customerid", "datafromid", "datafromtypeid", "deletedbehalfof", "deletedby", "deletedon",
                "disabledbehalfof", "disabledby", "domainEvents", "groupid", "id", "isactive", "isdeleted",
                "isdisabled", "modifiedbehalfof", "modifiedby", "modifiedon", "tenantid", "uuid"));
        FIELDS.put("Customerzone", List.of("agent", "createdbehalfof", "createdby", "createdon",
                "customerid", "datafromid", "datafromtypeid", "deletedbehalfof", "deletedby", "deletedon",
                "disabledbehalfof", "disabledby", "domainEvents", "id", "isactive", "isdeleted",
                "isdisabled", "modifiedbehalfof", "modifiedby", "modifiedon", "tenantid", "uuid",
                "zoneid"));
        FIELDS.put("Deleted_Entities", List.of("aggregateid", "entity"));
    }

    /** Order statuses whose lines no longer hold stock. */
    static final Set<String> CLOSED = new HashSet<>(List.of("fulfilled", "delivered", "cancelled", "canceled", "completed", "draft"));

    private SyncEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.on("GET", "order/mobile/lastsynceddata", SyncEndpoints::lastSyncedData);
    }

    static Response lastSyncedData(Request req) {
        Store store = req.store();
        Map<String, List<JsonObject>> held = new HashMap<>();
        for (String[] a : ARRAYS) {
            held.put(a[0], store.list(a[0]));
        }
        computeAvailability(held);
        for (JsonObject order : held.get("Orders")) {
            if (!order.has("creratedon") && order.has("createdon")) {
                order.add("creratedon", order.get("createdon"));
            }
        }
        JsonObject out = new JsonObject();
        for (String[] a : ARRAYS) {
            String since = req.query(a[1]);
            if (since == null) {
                since = req.query("logindate");
            }
            JsonArray changed = changedSince(held.get(a[0]), Store.parseStamp(since));
            for (int i = 0; i < changed.size(); i++) {
                JsonObject record = changed.get(i).getAsJsonObject();
                for (String field : FIELDS.getOrDefault(a[0], List.of())) {
                    if (!record.has(field)) {
                        record.add(field, JsonNull.INSTANCE);
                    }
                }
            }
            out.add(a[0], changed);
        }
        return Response.ok(out);
    }

    /** The records stamped at or after the date (all when there is no date). */
    static JsonArray changedSince(List<JsonObject> records, LocalDateTime since) {
        JsonArray out = new JsonArray();
        for (JsonObject r : records) {
            LocalDateTime stamp = stampOf(r);
            if (since == null || stamp == null || !stamp.isBefore(since)) {
                out.add(r);
            }
        }
        return out;
    }

    static LocalDateTime stampOf(JsonObject r) {
        for (String f : new String[] {"modifiedon", "deletedon", "creratedon", "createdon"}) {
            LocalDateTime t = Store.parseStamp(Store.str(r, f));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Sets "available" on stock rows (onhand less open order lines of that product and warehouse)
     * and on products (sum over warehouses). A row whose availability an order changed takes that
     * order line's stamp, so a later sync sends it again.
     */
    static void computeAvailability(Map<String, List<JsonObject>> held) {
        Map<String, String> orderStatus = new HashMap<>();
        for (JsonObject o : held.get("Orders")) {
            String status = Store.str(o, "submitstatus");
            orderStatus.put(String.valueOf(Store.str(o, "id")).toLowerCase(), status == null ? "" : status.toLowerCase());
        }
        Map<String, Double> reserved = new HashMap<>();
        Map<String, LocalDateTime> reservedStamp = new HashMap<>();
        for (JsonObject line : held.get("Orders_products")) {
            String status = orderStatus.get(String.valueOf(Store.str(line, "orderid")).toLowerCase());
            if (status == null || CLOSED.contains(status)) {
                continue;
            }
            String key = key(Store.str(line, "productid"), Store.str(line, "warehouseid"));
            reserved.merge(key, Store.num(line, "quantity"), Double::sum);
            reservedStamp.merge(key, stampOrMin(line), (x, y) -> x.isAfter(y) ? x : y);
        }
        Map<String, Double> byProduct = new HashMap<>();
        Map<String, LocalDateTime> productStamp = new HashMap<>();
        for (JsonObject stock : held.get("Products_warehousestocks")) {
            String key = key(Store.str(stock, "productid"), Store.str(stock, "warehouseid"));
            double available = Store.num(stock, "onhand") - reserved.getOrDefault(key, 0.0);
            stock.add("available", Store.number(available));
            LocalDateTime stamp = stampOrMin(stock);
            LocalDateTime orderStamp = reservedStamp.get(key);
            if (orderStamp != null && orderStamp.isAfter(stamp)) {
                stock.addProperty("modifiedon", orderStamp.format(Store.STAMP));
                stamp = orderStamp;
            }
            String product = String.valueOf(Store.str(stock, "productid")).toLowerCase();
            byProduct.merge(product, available, Double::sum);
            productStamp.merge(product, stamp, (x, y) -> x.isAfter(y) ? x : y);
        }
        for (JsonObject p : held.get("Products")) {
            String id = String.valueOf(Store.str(p, "id")).toLowerCase();
            p.add("available", Store.number(byProduct.getOrDefault(id, 0.0)));
            LocalDateTime stamp = productStamp.get(id);
            if (stamp != null && stamp.isAfter(stampOrMin(p))) {
                p.addProperty("modifiedon", stamp.format(Store.STAMP));
            }
        }
    }

    private static LocalDateTime stampOrMin(JsonObject r) {
        LocalDateTime t = stampOf(r);
        return t == null ? LocalDateTime.MIN : t;
    }

    private static String key(String productId, String warehouseId) {
        return String.valueOf(productId).toLowerCase() + "|" + String.valueOf(warehouseId).toLowerCase();
    }
}

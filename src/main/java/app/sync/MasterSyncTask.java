/*
 * Requests the records changed since the stored login date for many entity types from the sales
 * service in one GET with a bearer token, and copies them into the local store. The request and
 * the JSON parsing run on the AsyncTask worker thread. For each row, syncData either posts a saver
 * or deleter Runnable to the UI thread through the activity, or, for warehouse stock,
 * configuration and system settings, writes to DatabaseAccess straight from the worker thread.
 * Each posted Runnable receives this task, so it can read the task's fields. syncFailed carries
 * the outcome to onPostExecute, which queues MasterSyncDone behind all posted work.
 */
package app.sync;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.database.DatabaseAccess;
import androidx.appcompat.app.AppCompatActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AsyncTask with no input, progress or result values: the outcome travels in syncFailed, and
 * the output lands in the local store. An AsyncTask instance can be executed only once, so each
 * sync pass needs a new MasterSyncTask.
 */
public final class MasterSyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * Holds the stored sync dates and the bearer token that syncData reads. The login date fills
     * every per-entity timestamp in the request, and deletedsynceddate fills the deleted-entities
     * one.
     */
    public final AppUtils syncSettings;
    /**
     * Used to post each row's save or delete to the UI thread, to build DatabaseAccess for the
     * direct writes, to save preferences and to show the failure Toast. It therefore has to stay
     * usable for the whole pass.
     */
    public final Activity activity;
    /**
     * Stored on the task, which every posted Runnable receives. The request header in syncData is
     * built from syncSettings.LiveToken, not from this field.
     */
    public final String authToken;
    /**
     * Not read by syncData. The deleted-entities parameter of the request comes from
     * syncSettings.deletedsynceddate.
     */
    public final String deletedSyncDate;
    /**
     * A dialog handed in by the caller. No method in this class touches it, but it stays reachable
     * from each Runnable that receives this task.
     */
    public final AlertDialog progressDialog;
    /**
     * Set by syncData when the request fails, the status is not a success or the response can't be
     * read; onPostExecute then tells the failure, and the completion step records no sync time.
     */
    public boolean syncFailed;

    /**
     * The activity parameter is an AppCompatActivity, stored as an Activity.
     */
    public MasterSyncTask(AppUtils syncSettings, AppCompatActivity activity,
                          String authToken, String deletedSyncDate, AlertDialog progressDialog) {
        // Stores references only. The constructor starts no work, and nothing runs until execute
        // is called on the task.
        this.syncSettings = syncSettings;
        this.activity = activity;
        this.authToken = authToken;
        this.deletedSyncDate = deletedSyncDate;
        this.progressDialog = progressDialog;
    }

    /**
     * AsyncTask calls this on the UI thread before the background work starts, so runOnUiThread
     * runs SyncStartLogger at once instead of queueing it.
     */
    @Override
    public final void onPreExecute() {
        activity.runOnUiThread(new SyncStartLogger());
    }

    /**
     * Runs on an AsyncTask worker thread. All network and JSON work in syncData happens here, off
     * the UI thread, which is why each row save is posted back through the activity.
     */
    @Override
    public final Void doInBackground(Void... voids) {
        // Every failure is caught and printed inside syncData, so doInBackground always returns
        // normally and onPostExecute always runs; a failed or partial sync sets syncFailed.
        syncData();
        return null;
    }

    /**
     * Fetches one reply and applies it section by section in a fixed order: orders and their
     * lines, customer guide, product exclusions, groups, zones and their customer links, product
     * assets, products, customers, invoices and their lines, shipments, addresses, terms,
     * currencies, warehouses, warehouse stock, configuration, system settings, tax, and last the
     * deletions. Posted Runnables run on the UI thread in the order they were posted, so every
     * deletion from this reply runs after every save posted from it.
     */
    public final void syncData() {
        // Every per-entity timestamp parameter gets the same value, syncSettings.logindate; only
        // deletedentitieslastsyncon takes deletedsynceddate. With a login date D and a deleted
        // date E, the query reads
        // islogin=false&deletedentitieslastsyncon=E&logindate=D&orderlastsyncon=D, and so on
        // through customerzonelastsyncon=D. The islogin flag is fixed to false.
        String customerBaseUrl = "https://api.sales-sync.example/serviceapi/api/v1/order/mobile/lastsynceddata?islogin=false&" +
                "deletedentitieslastsyncon=" + syncSettings.deletedsynceddate +
                "&logindate=" + syncSettings.logindate +
                "&orderlastsyncon=" + syncSettings.logindate +
                "&orderproductlastsyncon=" + syncSettings.logindate +
                "&deliveryassetlastsyncon=" + syncSettings.logindate +
                "&shipmentlastsyncon=" + syncSettings.logindate +
                "&addresslastsyncon=" + syncSettings.logindate +
                "&contactlastsyncon=" + syncSettings.logindate +
                "&invoicelastsyncon=" + syncSettings.logindate +
                "&invoiceproductlastsyncon=" + syncSettings.logindate +
                "&paymentlastsyncon=" + syncSettings.logindate +
                "&paymentassetlastsyncon=" + syncSettings.logindate +
                "&warehouselastsyncon=" + syncSettings.logindate +
                "&optionslastsyncon=" + syncSettings.logindate +
                "&systemsettingslastsyncon=" + syncSettings.logindate +
                "&taxlastsyncon=" + syncSettings.logindate +
                "&termslastsyncon=" + syncSettings.logindate +
                "&transactioncurrencylastsyncon=" + syncSettings.logindate +
                "&productlastsyncon=" + syncSettings.logindate +
                "&productassetlastsyncon=" + syncSettings.logindate +
                "&productwarehousestocklastsyncon=" + syncSettings.logindate +
                "&customerlastsyncon=" + syncSettings.logindate +
                "&customeraddresslastsyncon=" + syncSettings.logindate +
                "&customercontactlastsyncon=" + syncSettings.logindate +
                "&configurationvariableslastsyncon=" + syncSettings.logindate +
                "&persistancelastsyncon=" + syncSettings.logindate +
                "&customerguidelastsyncon=" + syncSettings.logindate +
                "&productexcludelastsyncon=" + syncSettings.logindate +
                "&grouplastsyncon=" + syncSettings.logindate +
                "&zonelastsyncon=" + syncSettings.logindate +
                "&customergrouplastsyncon=" + syncSettings.logindate +
                "&customerzonelastsyncon=" + syncSettings.logindate;

        // Each limit is 30 seconds. A connect, write or read that stalls longer makes the call
        // throw an IOException, which the outer catch turns into syncFailed.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        // A new client, with its own connection pool, is built on every call to syncData.
        OkHttpClient client = clientBuilder.build();

        MediaType.parse("application/json; charset=utf-8");

        // This try catches only IOException, from the call itself or from reading the body. JSON
        // problems are handled by the inner catch, and both paths end with syncFailed set.
        try {
            // Logs the full query, sync dates included, to standard output.
            System.out.println("URL---" + customerBaseUrl);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiUrls.resolve(customerBaseUrl));
            // The token is read from syncSettings when this line runs, so a token replaced in
            // syncSettings before this point is the one that gets sent.
            requestBuilder.addHeader("Authorization", "Bearer " + syncSettings.LiveToken);

            // execute blocks this worker thread until the response headers arrive, or until a
            // timeout or network error throws IOException. Android forbids this kind of blocking
            // network call on the UI thread, and doInBackground keeps it off that thread.
            Response response = client.newCall(requestBuilder.build()).execute();

            // On a non-success status no rows are applied, and onPostExecute tells the failure.
            syncFailed = !response.isSuccessful();
            if (response.isSuccessful()) {
                JSONObject jsonObject = null;

                JSONArray orders = null;
                JSONArray order_products;
                JSONArray shipment;
                JSONArray addresses;
                JSONArray invoices;
                JSONArray invoices_products;
                JSONArray warehouse;
                JSONArray systemsettings;
                JSONArray tax;
                JSONArray terms;
                JSONArray transaction_currencty;
                JSONArray products;
                JSONArray product_assets;
                JSONArray products_warehousestocks;
                JSONArray customers;
                JSONArray configuration_variables;
                JSONArray customerguide;
                JSONArray productexclude;
                JSONArray group;
                JSONArray zone;
                JSONArray customergroup;
                JSONArray customerzone;
                JSONArray deleted;

                // A missing key, a wrong type or a malformed body anywhere in this block throws
                // JSONException, which stops the pass at that point. Runnables already posted
                // still run, later rows are skipped, and syncFailed is set.
                try {
                    // string() reads the whole body into memory and can be consumed only once. A
                    // read failure here goes to the outer IOException catch. A body that is not a
                    // JSON object throws JSONException before any row is applied.
                    jsonObject = new JSONObject(response.body().string());

                    // All 23 arrays are fetched before the first loop. A reply that lacks any of
                    // these top-level keys, or holds a non-array under one, therefore fails the
                    // whole pass with nothing posted or written. Keys are case-sensitive, for
                    // example Orders_products and Deleted_Entities.
                    orders = jsonObject.getJSONArray("Orders");
                    shipment = jsonObject.getJSONArray("Shipments");
                    addresses = jsonObject.getJSONArray("Addresses");
                    order_products = jsonObject.getJSONArray("Orders_products");
                    invoices = jsonObject.getJSONArray("Invoices");
                    invoices_products = jsonObject.getJSONArray("Invoices_products");
                    customers = jsonObject.getJSONArray("Customers");
                    products = jsonObject.getJSONArray("Products");
                    product_assets = jsonObject.getJSONArray("Products_assets");
                    terms = jsonObject.getJSONArray("Terms");
                    tax = jsonObject.getJSONArray("Tax");
                    warehouse = jsonObject.getJSONArray("Warehouses");
                    systemsettings = jsonObject.getJSONArray("Systemsettings");
                    transaction_currencty = jsonObject.getJSONArray("Transactioncurrency");
                    configuration_variables = jsonObject.getJSONArray("Configurationvariables");
                    products_warehousestocks = jsonObject.getJSONArray("Products_warehousestocks");
                    customerguide = jsonObject.getJSONArray("Customerguide");
                    productexclude = jsonObject.getJSONArray("Productexclude");
                    group = jsonObject.getJSONArray("Group");
                    zone = jsonObject.getJSONArray("Zone");
                    customergroup = jsonObject.getJSONArray("Customergroup");
                    customerzone = jsonObject.getJSONArray("Customerzone");
                    deleted = jsonObject.getJSONArray("Deleted_Entities");

                    // Each order row is read field by field into final locals. getString throws
                    // JSONException when a key is absent, so every listed key must exist on every
                    // order, even when its value is null.
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject serv = orders.getJSONObject(i);
                        final String order_name = serv.getString("name");
                        final String billtoaddressid = serv.getString("billtoaddressid");
                        final String customerid = serv.getString("customerid");
                        final String customeridtype = serv.getString("customeridtype");
                        final String datefulfilled = serv.getString("datefulfilled");
                        final String description = serv.getString("description");
                        final String discountamount = serv.getString("discountamount");
                        final String transactioncurrencyid = serv.getString("transactioncurrencyid");
                        final String exchangerate = serv.getString("exchangerate");
                        final String discountamountbase = serv.getString("discountamountbase");
                        final String discountpercentage = serv.getString("discountpercentage");
                        final String freightamount = serv.getString("freightamount");
                        final String freightamountbase = serv.getString("freightamountbase");
                        final String freighttermscode = serv.getString("freighttermscode");
                        final String poreferencenum = serv.getString("poreferencenum");
                        final String ispricelocked = serv.getString("ispricelocked");
                        final String quoteid = serv.getString("quoteid");
                        final String shiptoaddressid = serv.getString("shiptoaddressid");
                        final String submitdate = serv.getString("submitdate");
                        final String submitstatus = serv.getString("submitstatus");
                        final String totalamount = serv.getString("totalamount");
                        final String totallineitemamount = serv.getString("totallineitemamount");
                        final String totaltax = serv.getString("totaltax");
                        final String totaltaxbase = serv.getString("totaltaxbase");
                        final String createdby = serv.getString("createdby");
                        final String creratedon = serv.getString("creratedon");
                        final String salesrepid = serv.getString("salesrepid");
                        final String pricingdate = serv.getString("pricingdate");
                        final String deliverynote = serv.getString("deliverynote");
                        final String shipnote = serv.getString("shipnote");
                        final String termsconditions = serv.getString("termsconditions");
                        final String memo = serv.getString("memo");
                        final String cancellationreason = serv.getString("cancellationreason");
                        final String comments = serv.getString("comments");
                        final String lastbackofficesubmit = serv.getString("lastbackofficesubmit");
                        final String opportunityid = serv.getString("opportunityid");
                        final String ordernumber = serv.getString("ordernumber");
                        final String cancellationDate = serv.getString("cancellationDate");
                        final String confirmedby = serv.getString("confirmedby");
                        final String confirmeddate = serv.getString("confirmeddate");
                        final String notes = serv.getString("notes");
                        final String requestdeliveryby = serv.getString("requestdeliveryby");
                        final String warehouseid = serv.getString("warehouseid");
                        final String modifiedon = serv.getString("modifiedon");
                        final String id = serv.getString("id");
                        final String isactive = serv.getString("isactive");
                        final String customeristaxable = serv.getString("customeristaxable");
                        final String draftnumber = serv.getString("draftnumber");
                        System.out.println("draftnumber---" + draftnumber);
                        final String taxid = serv.getString("taxid");
                        final String netterms = serv.getString("netterms");
                        final String duedate = serv.getString("duedate");
                        final String discountid = serv.getString("discountid");
                        final String fulfillmenttypeid = serv.getString("fulfillmenttypeid");
                        final String deliveryagentid = serv.getString("deliveryagentid");
                        // A JSON null read with getString comes back as the text "null". In that
                        // case deductionamount and additionalamount default to "0":
                        // {"deductionamount": null} gives "0", while "12.50" passes through
                        // unchanged. The other order fields keep the text "null" as it arrives.
                        String deductionAmount = "0";
                        if (!serv.getString("deductionamount").equals("null")) {
                            deductionAmount = serv.getString("deductionamount");
                        }

                        String additionalAmount = "0";
                        if (!serv.getString("additionalamount").equals("null")) {
                            additionalAmount = serv.getString("additionalamount");
                        }

                        // The fields are passed in a different order from the one they are read
                        // in, with id and draftnumber first. OrderSync's parameter list must match
                        // this call exactly, because every argument is a String and a swapped pair
                        // would still compile.
                        activity.runOnUiThread(new OrderSync(this, id, draftnumber, order_name, billtoaddressid, customerid, customeridtype,
                                datefulfilled, description, discountamount, transactioncurrencyid, exchangerate, discountamountbase,
                                discountpercentage, freightamount, freightamountbase, freighttermscode, ispricelocked, lastbackofficesubmit,
                                opportunityid, ordernumber, quoteid, requestdeliveryby, shiptoaddressid, submitdate, submitstatus, totalamount,
                                totallineitemamount, totaltax, totaltaxbase, createdby, creratedon, modifiedon, deliveryagentid, salesrepid,
                                pricingdate, isactive, deliverynote, shipnote, termsconditions, memo, cancellationreason, comments,
                                cancellationDate, poreferencenum, confirmedby, confirmeddate, notes, warehouseid, customeristaxable, fulfillmenttypeid,
                                taxid, netterms, duedate, discountid, deductionAmount, additionalAmount));
                    }

                    //Order Products
                    for (int i = 0; i < order_products.length(); i++) {
                        // Order line rows name their parent through orderid. They are posted after
                        // every order save from this reply, so on the UI queue each line runs
                        // after its parent order.
                        JSONObject objects = order_products.getJSONObject(i);

                        final String productname = objects.getString("productname");
                        final String quantity = objects.getString("quantity");
                        final String baseamount = objects.getString("baseamount");
                        final String priceperunit = objects.getString("priceperunit");
                        final String productid = objects.getString("productid");
                        final String orderid = objects.getString("orderid");
                        final String id = objects.getString("id");
                        final String itemistaxable = objects.getString("itemistaxable");
                        final String warehouseid = objects.getString("warehouseid");
                        final String customerpriceid = objects.getString("customerpriceid");

                        // The same positional rule as the order call applies: ten String values
                        // follow this task, and SyncOrderProductsTask must take them in this
                        // order.
                        activity.runOnUiThread(new SyncOrderProductsTask(this, id, orderid, productid, priceperunit, baseamount,
                                quantity, productname, itemistaxable, warehouseid, customerpriceid));
                    }

                    //Customer Guide
                    for (int i = 0; i < customerguide.length(); i++) {
                        // Customer guide rows link a customerid to a productid with a quantity,
                        // statusid and useoninvoice flag. Every value is passed on as the text
                        // read from the reply.
                        JSONObject objects = customerguide.getJSONObject(i);

                        final String customerid = objects.getString("customerid");
                        final String productid = objects.getString("productid");
                        final String useoninvoice = objects.getString("useoninvoice");
                        final String quantity = objects.getString("quantity");
                        final String statusid = objects.getString("statusid");
                        final String id = objects.getString("id");
                        final String isactive = objects.getString("isactive");
                        final String uuid = objects.getString("uuid");
                        final String createdon = objects.getString("createdon");
                        final String modifiedon = objects.getString("modifiedon");

                        activity.runOnUiThread(new SyncCustomerGuideTask(this, id, customerid, productid, useoninvoice,
                                quantity, statusid, isactive, uuid, createdon, modifiedon));
                    }

                    //Product Exclude
                    for (int i = 0; i < productexclude.length(); i++) {
                        // Product exclusion rows name a productid together with customerid,
                        // groupid and zoneid. They also carry the common disabled, deleted,
                        // created and modified fields, plus agent, datafrom ids, tenantid and
                        // domainEvents, which makes 25 text values in all.
                        JSONObject objects = productexclude.getJSONObject(i);

                        final String productid = objects.getString("productid");
                        final String customerid = objects.getString("customerid");
                        final String groupid = objects.getString("groupid");
                        final String zoneid = objects.getString("zoneid");
                        final String id = objects.getString("id");
                        final String isactive = objects.getString("isactive");
                        final String uuid = objects.getString("uuid");
                        final String isdisabled = objects.getString("isdisabled");
                        final String disabledby = objects.getString("disabledby");
                        final String disabledbehalfof = objects.getString("disabledbehalfof");
                        final String isdeleted = objects.getString("isdeleted");
                        final String deletedby = objects.getString("deletedby");
                        final String deletedbehalfof = objects.getString("deletedbehalfof");
                        final String deletedon = objects.getString("deletedon");
                        final String createdby = objects.getString("createdby");
                        final String createdbehalfof = objects.getString("createdbehalfof");
                        final String createdon = objects.getString("createdon");
                        final String modifiedby = objects.getString("modifiedby");
                        final String modifiedbehalfof = objects.getString("modifiedbehalfof");
                        final String modifiedon = objects.getString("modifiedon");
                        final String agent = objects.getString("agent");
                        final String datafromtypeid = objects.getString("datafromtypeid");
                        final String datafromid = objects.getString("datafromid");
                        final String tenantid = objects.getString("tenantid");
                        final String domainEvents = objects.getString("domainEvents");

                        // isdeleted is passed through as a value like any other. This pass removes
                        // local rows only through the Deleted_Entities loop at the end, which has
                        // no branch for exclusions.
                        activity.runOnUiThread(new ProductExcludeSync(this, id, productid, customerid, groupid, zoneid, isactive,uuid,
                                isdisabled,disabledby,disabledbehalfof,isdeleted,deletedby,deletedbehalfof,deletedon,createdby,createdbehalfof,
                                createdon,modifiedby,modifiedbehalfof,modifiedon,agent,datafromtypeid,datafromid,tenantid,domainEvents));
                    }

                    //Group
                    for (int i = 0; i < group.length(); i++) {
                        // Group, zone, customer group and customer zone rows share the same 21
                        // fields from id through domainEvents. Only the two leading fields differ;
                        // here they are groupname and description.
                        JSONObject objects = group.getJSONObject(i);

                        final String groupname = objects.getString("groupname");
                        final String description = objects.getString("description");
                        final String id = objects.getString("id");
                        final String isactive = objects.getString("isactive");
                        final String uuid = objects.getString("uuid");
                        final String isdisabled = objects.getString("isdisabled");
                        final String disabledby = objects.getString("disabledby");
                        final String disabledbehalfof = objects.getString("disabledbehalfof");
                        final String isdeleted = objects.getString("isdeleted");
                        final String deletedby = objects.getString("deletedby");
                        final String deletedbehalfof = objects.getString("deletedbehalfof");
                        final String deletedon = objects.getString("deletedon");
                        final String createdby = objects.getString("createdby");
                        final String createdbehalfof = objects.getString("createdbehalfof");
                        final String createdon = objects.getString("createdon");
                        final String modifiedby = objects.getString("modifiedby");
                        final String modifiedbehalfof = objects.getString("modifiedbehalfof");
                        final String modifiedon = objects.getString("modifiedon");
                        final String agent = objects.getString("agent");
                        final String datafromtypeid = objects.getString("datafromtypeid");
                        final String datafromid = objects.getString("datafromid");
                        final String tenantid = objects.getString("tenantid");
                        final String domainEvents = objects.getString("domainEvents");

                        // The argument order is id first, then groupname and description, then the
                        // shared fields in the order they were read.
                        activity.runOnUiThread(new GroupSync(this, id, groupname, description, isactive,uuid,
                                isdisabled,disabledby,disabledbehalfof,isdeleted,deletedby,deletedbehalfof,deletedon,createdby,createdbehalfof,
                                createdon,modifiedby,modifiedbehalfof,modifiedon,agent,datafromtypeid,datafromid,tenantid,domainEvents));
                    }

                    //Zone
                    for (int i = 0; i < zone.length(); i++) {
                        // Zone rows lead with zonename and description and are otherwise identical
                        // to group rows.
                        JSONObject objects = zone.getJSONObject(i);

                        final String zonename = objects.getString("zonename");
                        final String description = objects.getString("description");
                        final String id = objects.getString("id");
                        final String isactive = objects.getString("isactive");
                        final String uuid = objects.getString("uuid");
                        final String isdisabled = objects.getString("isdisabled");
                        final String disabledby = objects.getString("disabledby");
                        final String disabledbehalfof = objects.getString("disabledbehalfof");
                        final String isdeleted = objects.getString("isdeleted");
                        final String deletedby = objects.getString("deletedby");
                        final String deletedbehalfof = objects.getString("deletedbehalfof");
                        final String deletedon = objects.getString("deletedon");
                        final String createdby = objects.getString("createdby");
                        final String createdbehalfof = objects.getString("createdbehalfof");
                        final String createdon = objects.getString("createdon");
                        final String modifiedby = objects.getString("modifiedby");
                        final String modifiedbehalfof = objects.getString("modifiedbehalfof");
                        final String modifiedon = objects.getString("modifiedon");
                        final String agent = objects.getString("agent");
                        final String datafromtypeid = objects.getString("datafromtypeid");
                        final String datafromid = objects.getString("datafromid");
                        final String tenantid = objects.getString("tenantid");
                        final String domainEvents = objects.getString("domainEvents");

                        activity.runOnUiThread(new ZoneSync(this, id, zonename, description, isactive,uuid,
                                isdisabled,disabledby,disabledbehalfof,isdeleted,deletedby,deletedbehalfof,deletedon,createdby,createdbehalfof,
                                createdon,modifiedby,modifiedbehalfof,modifiedon,agent,datafromtypeid,datafromid,tenantid,domainEvents));

                    }

                    //Customer Group
                    for (int i = 0; i < customergroup.length(); i++) {
                        // Links a customerid to a groupid. These link rows are posted after the
                        // group and zone saves of this reply, so a group and its links that arrive
                        // together are applied group first.
                        JSONObject objects = customergroup.getJSONObject(i);

                        final String customerid = objects.getString("customerid");
                        final String groupid = objects.getString("groupid");
                        final String id = objects.getString("id");
                        final String isactive = objects.getString("isactive");
                        final String uuid = objects.getString("uuid");
                        final String isdisabled = objects.getString("isdisabled");
                        final String disabledby = objects.getString("disabledby");
                        final String disabledbehalfof = objects.getString("disabledbehalfof");
                        final String isdeleted = objects.getString("isdeleted");
                        final String deletedby = objects.getString("deletedby");
                        final String deletedbehalfof = objects.getString("deletedbehalfof");
                        final String deletedon = objects.getString("deletedon");
                        final String createdby = objects.getString("createdby");
                        final String createdbehalfof = objects.getString("createdbehalfof");
                        final String createdon = objects.getString("createdon");
                        final String modifiedby = objects.getString("modifiedby");
                        final String modifiedbehalfof = objects.getString("modifiedbehalfof");
                        final String modifiedon = objects.getString("modifiedon");
                        final String agent = objects.getString("agent");
                        final String datafromtypeid = objects.getString("datafromtypeid");
                        final String datafromid = objects.getString("datafromid");
                        final String tenantid = objects.getString("tenantid");
                        final String domainEvents = objects.getString("domainEvents");

                        // customerid is passed before groupid, the same as the read order. The
                        // customer-zone call below puts zoneid first instead.
                        activity.runOnUiThread(new CustomerGroupSync(this, id, customerid, groupid, isactive,uuid,
                                isdisabled,disabledby,disabledbehalfof,isdeleted,deletedby,deletedbehalfof,deletedon,createdby,createdbehalfof,
                                createdon,modifiedby,modifiedbehalfof,modifiedon,agent,datafromtypeid,datafromid,tenantid,domainEvents));

                    }

                    //Customer Zone
                    for (int i = 0; i < customerzone.length(); i++) {
                        // Links a customer to a zone. zoneid is read before customerid and passed
                        // in that same order.
                        JSONObject objects = customerzone.getJSONObject(i);

                        final String zoneid = objects.getString("zoneid");
                        final String customerid = objects.getString("customerid");
                        final String id = objects.getString("id");
                        final String isactive = objects.getString("isactive");
                        final String uuid = objects.getString("uuid");
                        final String isdisabled = objects.getString("isdisabled");
                        final String disabledby = objects.getString("disabledby");
                        final String disabledbehalfof = objects.getString("disabledbehalfof");
                        final String isdeleted = objects.getString("isdeleted");
                        final String deletedby = objects.getString("deletedby");
                        final String deletedbehalfof = objects.getString("deletedbehalfof");
                        final String deletedon = objects.getString("deletedon");
                        final String createdby = objects.getString("createdby");
                        final String createdbehalfof = objects.getString("createdbehalfof");
                        final String createdon = objects.getString("createdon");
                        final String modifiedby = objects.getString("modifiedby");
                        final String modifiedbehalfof = objects.getString("modifiedbehalfof");
                        final String modifiedon = objects.getString("modifiedon");
                        final String agent = objects.getString("agent");
                        final String datafromtypeid = objects.getString("datafromtypeid");
                        final String datafromid = objects.getString("datafromid");
                        final String tenantid = objects.getString("tenantid");
                        final String domainEvents = objects.getString("domainEvents");

                        activity.runOnUiThread(new CustomerZoneSync(this, id, zoneid, customerid, isactive,uuid,
                                isdisabled,disabledby,disabledbehalfof,isdeleted,deletedby,deletedbehalfof,deletedon,createdby,createdbehalfof,
                                createdon,modifiedby,modifiedbehalfof,modifiedon,agent,datafromtypeid,datafromid,tenantid,domainEvents));

                    }

                    //Product Assets
                    for (int i = 0; i < product_assets.length(); i++) {
                        // Product assets are posted before the products section, so on the UI
                        // queue an asset can be saved before a product from the same reply that it
                        // refers to through productid.
                        JSONObject objects = product_assets.getJSONObject(i);
                        final String id = objects.getString("id");
                        final String assetname = objects.getString("assetname");
                        final String productid = objects.getString("productid");
                        final String filepath = objects.getString("filepath");
                        // The JSON key is assettype, and its value is passed on as assettypeid.
                        final String assettypeid = objects.getString("assettype");
                        final String isDefault = objects.getString("isdefault");
                        final String isactive = objects.getString("isactive");
                        activity.runOnUiThread(new SyncProductAssetsTask(this, id, assetname, productid, filepath, assettypeid, isDefault, isactive));
                    }

                    //Products
                    for (int i = 0; i < products.length(); i++) {
                        System.out.println("productname---" + products.toString());
                        JSONObject objects = products.getJSONObject(i);
                        final String id = objects.getString("id");
                        final String productnumber = objects.getString("productnumber");
                        final String productname = objects.getString("name");
                        final String description = objects.getString("description");
                        // A null price becomes "0", the same default the order amounts use, so
                        // AllProductSync receives a number-like text instead of "null".
                        String price = "0";
                        if (!objects.getString("price").equals("null")) {
                            price = objects.getString("price");
                        }

                        final String status = objects.getString("status");

                        final String upccode = objects.getString("upccode");
                        final String istaxable = objects.getString("istaxable");
                        final String available = objects.getString("available");
                        System.out.println("productname---" + productname);
                        System.out.println("available---" + available);

                        // description is passed after istaxable and before available, not in read
                        // order, so AllProductSync's parameters must follow this call.
                        activity.runOnUiThread(new AllProductSync(this, id, productnumber, productname,
                                price, status, upccode, istaxable, description, available));
                    }

                    //Customer
                    for (int i = 0; i < customers.length(); i++) {
                        // Customer rows are posted after the groups, zones and their link rows
                        // from this reply.
                        JSONObject objects = customers.getJSONObject(i);
                        final String id = objects.getString("id");
                        final String customertypeid = objects.getString("customertypeid");
                        // Picks which key supplies the display name. When businessname is JSON
                        // null, customername is read instead. For {"businessname": null,
                        // "customername": "Corner Shop"} the value becomes "Corner Shop"; for
                        // {"businessname": "Main Street Store"} it is "Main Street Store". Both
                        // branches overwrite the initial value.
                        String customername = "customername";

                        if (objects.getString("businessname").equals("null")) {
                            customername = "customername";
                        } else {
                            customername = "businessname";
                        }

                        // When the customername branch is taken, that key must also exist, or
                        // getString throws and the pass stops. A null customername arrives as the
                        // text "null".
                        final String businessname = objects.getString(customername);

                        final String billingaddressid = objects.getString("billingaddressid");
                        final String shippingaddressid = objects.getString("shippingaddressid");
                        final String delivery_address = objects.getString("deliveryaddressid");
                        final String customernumber = objects.getString("customernumber");
                        final String industry = objects.getString("industry");
                        final String created_by = objects.getString("createdby");
                        final String created_on = objects.getString("createdon");
                        final String status = objects.getString("status");
                        final String modified_by = objects.getString("modifiedby");
                        final String modified_on = objects.getString("modifiedon");
                        final String externalid = objects.getString("externalid");
                        final String external_updated = objects.getString("externalupdated");
                        final String isactive = objects.getString("isactive");
                        final String istaxable = objects.getString("istaxable");
                        final String taxid = objects.getString("taxid");
                        final String netterms = objects.getString("netterms");
                        final String isonlyallowsale = objects.getString("isonlyallowsale");

                        // The chosen name is passed as the second argument. As in the other calls,
                        // every value is positional text.
                        activity.runOnUiThread(new CustomerSync(this, id, businessname,customertypeid, status,
                                billingaddressid, shippingaddressid,delivery_address,isactive,created_by,created_on,modified_by,
                                modified_on,industry,customernumber,externalid,external_updated,istaxable,taxid,netterms,isonlyallowsale));
                    }

                    //Invoice
                    for (int i = 0; i < invoices.length(); i++) {
                        // Invoice rows resemble orders and add base-currency totals, external ids,
                        // vendor and payment fields. Every listed key must be present on every
                        // invoice row.
                        JSONObject objects = invoices.getJSONObject(i);
                        final String orderid = objects.getString("orderid");
                        final String externalid = objects.getString("externalid");
                        final String externalstatus = objects.getString("externalstatus");
                        final String paymenttypeid = objects.getString("paymenttypeid");
                        final String paymentid = objects.getString("paymentid");
                        final String paymentmethod = objects.getString("paymentmethod");
                        final String inv_name = objects.getString("name");
                        final String billtoaddressid = objects.getString("billtoaddressid");
                        final String customerid = objects.getString("customerid");
                        final String vendorid = objects.getString("vendorid");
                        final String invoicedescription = objects.getString("description");
                        final String inv_discountamount = objects.getString("discountamount");
                        final String inv_transactioncurrencyid = objects.getString("transactioncurrencyid");
                        final String inv_exchangerate = objects.getString("exchangerate");
                        final String inv_discountamountbase = objects.getString("discountamountbase");
                        final String inv_discountpercentage = objects.getString("discountpercentage");
                        final String inv_freightamount = objects.getString("freightamount");
                        final String inv_freightamountbase = objects.getString("freightamountbase");
                        final String inv_freighttermscode = objects.getString("freighttermscode");
                        final String inv_ispricelocked = objects.getString("ispricelocked");
                        final String inv_ordernumber = objects.getString("ordernumber");
                        final String inv_requestdeliveryby = objects.getString("requestdeliveryby");
                        final String inv_shiptoaddressid = objects.getString("shiptoaddressid");
                        final String invoicedate = objects.getString("invoicedate");
                        final String inv_submitstatus = objects.getString("submitstatus");
                        final String inv_submitstatusdescription = objects.getString("submitstatusdescription");
                        final String inv_totalamount = objects.getString("totalamount");
                        final String inv_totalamountbase = objects.getString("totalamountbase");
                        final String inv_totalamountlessfreight = objects.getString("totalamountlessfreight");
                        final String inv_totalamountlessfreightbase = objects.getString("totalamountlessfreightbase");
                        final String inv_totaldiscountamount = objects.getString("totaldiscountamount");
                        final String inv_totaldiscountamountbase = objects.getString("totaldiscountamountbase");
                        final String inv_totallineitemamount = objects.getString("totallineitemamount");
                        final String inv_totallineitemamountbase = objects.getString("totallineitemamountbase");
                        final String inv_totallineitemdiscountamount = objects.getString("totallineitemdiscountamount");
                        final String inv_totallineitemdiscountamountbase = objects.getString("totallineitemdiscountamountbase");
                        final String inv_totaltax = objects.getString("totaltax");
                        final String inv_totaltaxbase = objects.getString("totaltaxbase");
                        final String inv_willcall = objects.getString("willcall");
                        final String inv_createdby = objects.getString("createdby");
                        final String inv_createdon = objects.getString("createdon");
                        final String inv_modifiedby = objects.getString("modifiedby");
                        final String inv_modifiledbehalfof = objects.getString("modifiedbehalfof");
                        final String inv_modifiledon = objects.getString("modifiedon");
                        final String inv_salesrepid = objects.getString("salesrepid");
                        final String inv_pricingdate = objects.getString("pricingdate");
                        final String isactive = objects.getString("isactive");
                        final String invoice_deliverynote = objects.getString("deliverynote");
                        final String invoice_shipnote = objects.getString("shipnote");
                        final String invoice_termsconditions = objects.getString("termsconditions");
                        final String invoice_memo = objects.getString("memo");
                        final String invoice_referenceorder = objects.getString("referenceorder");
                        final String id = objects.getString("id");
                        final String invoice_warehouseid = objects.getString("warehouseid");
                        final String customeristaxable = objects.getString("customeristaxable");
                        final String draftnumber = objects.getString("draftnumber");
                        final String taxid = objects.getString("taxid");
                        final String netterms = objects.getString("netterms");
                        final String duedate = objects.getString("duedate");
                        final String notes = objects.getString("notes");
                        final String deliverydatetime = objects.getString("deliverydatetime");

                        // The same null-to-"0" rule as for orders applies to the two adjustment
                        // amounts. An invoice with a null deductionamount and an additionalamount
                        // of "5" is passed "0" and "5".
                        String deductionAmount = "0";
                        if (!objects.getString("deductionamount").equals("null")) {
                            deductionAmount = objects.getString("deductionamount");
                        }

                        String additionalAmount = "0";
                        if (!objects.getString("additionalamount").equals("null")) {
                            additionalAmount = objects.getString("additionalamount");
                        }

                        // This is a long positional call. vendorid, externalid and externalstatus
                        // are read near the top but passed near the end, and deductionAmount and
                        // additionalAmount come last. Any reordering in InvoiceSyncTask must be
                        // matched here.
                        activity.runOnUiThread(new InvoiceSyncTask(this, id, draftnumber, orderid, paymenttypeid, paymentid, paymentmethod,
                                inv_name, billtoaddressid, customerid, invoicedescription, inv_discountamount, inv_transactioncurrencyid,
                                inv_exchangerate, inv_discountamountbase, inv_discountpercentage, inv_freightamount, inv_freightamountbase,
                                inv_freighttermscode, inv_ispricelocked, inv_ordernumber, inv_requestdeliveryby, inv_shiptoaddressid,
                                invoicedate, inv_submitstatus, inv_submitstatusdescription, inv_totalamount, inv_totalamountbase,
                                inv_totalamountlessfreight, inv_totalamountlessfreightbase, inv_totaldiscountamount, inv_totaldiscountamountbase,
                                inv_totallineitemamount, inv_totallineitemamountbase, inv_totallineitemdiscountamount,
                                inv_totallineitemdiscountamountbase, inv_totaltax, inv_totaltaxbase, inv_willcall, inv_createdby, inv_createdon,
                                inv_modifiedby, inv_modifiledbehalfof, inv_modifiledon, inv_salesrepid, inv_pricingdate,
                                isactive, invoice_deliverynote, invoice_shipnote, invoice_termsconditions, invoice_memo, invoice_referenceorder, vendorid,
                                externalid, externalstatus,invoice_warehouseid,customeristaxable,taxid,netterms,duedate,notes,deliverydatetime,
                                deductionAmount,additionalAmount));
                    }

                    //Invoice Products
                    for (int i = 0; i < invoices_products.length(); i++) {
                        // Invoice lines are posted after every invoice of this reply, so each
                        // parent invoice is applied first.
                        JSONObject objects = invoices_products.getJSONObject(i);
                        final String invoices_products_invoiceid = objects.getString("invoiceid");
                        final String invoices_products_transactioncurrencyid = objects.getString("transactioncurrencyid");
                        final String invoices_products_uomid = objects.getString("uomid");
                        final String invoices_products_baseamount = objects.getString("baseamount");
                        final String invoices_products_exchangerate = objects.getString("exchangerate");
                        final String invoices_products_baseamountbase = objects.getString("baseamountbase");
                        final String invoices_products_description = objects.getString("description");
                        final String invoices_products_extendedamount = objects.getString("extendedamount");
                        final String invoices_products_extendedamountbase = objects.getString("extendedamountbase");
                        final String invoices_products_iscopied = objects.getString("iscopied");
                        final String invoices_products_ispriceoverridden = objects.getString("ispriceoverridden");
                        final String invoices_products_isproductoverridden = objects.getString("isproductoverridden");
                        final String invoices_products_lineitemnumber = objects.getString("lineitemnumber");
                        final String invoices_products_manualdiscountamount = objects.getString("manualdiscountamount");
                        final String invoices_products_manualdiscountamountbase = objects.getString("manualdiscountamountbase");
                        final String invoices_products_priceperunit = objects.getString("priceperunit");
                        final String invoices_products_priceperunitbase = objects.getString("priceperunitbase");
                        final String invoices_products_productdescription = objects.getString("productdescription");
                        final String invoices_products_productname = objects.getString("productname");
                        final String invoices_products_productid = objects.getString("productid");
                        final String invoices_products_quantity = objects.getString("quantity");
                        final String invoices_products_quantitybackordered = objects.getString("quantitybackordered");
                        final String invoices_products_quantitycancelled = objects.getString("quantitycancelled");
                        final String invoices_products_quantityshipped = objects.getString("quantityshipped");
                        final String invoices_products_requestdeliveryby = objects.getString("requestdeliveryby");
                        final String invoices_products_salesorderispricelocked = objects.getString("salesorderispricelocked");
                        final String invoices_products_shiptoaddressid = objects.getString("shiptoaddressid");
                        final String invoices_products_tax = objects.getString("tax");
                        final String invoices_products_taxbase = objects.getString("taxbase");
                        final String invoices_products_willcall = objects.getString("willcall");
                        final String invoice_products_createdby = objects.getString("createdby");
                        final String invoices_products_createdon = objects.getString("createdon");
                        final String invoices_products_modifiedby = objects.getString("modifiedby");
                        final String invoices_products_modifiedbehalfof = objects.getString("modifiedbehalfof");
                        final String invoices_products_modifiedon = objects.getString("modifiedon");
                        // The reference to the order line is read from the key orderpid.
                        final String invoices_products_salesorderproductid = objects.getString("orderpid");
                        final String invoices_products_itemistaxable = objects.getString("itemistaxable");
                        final String id = objects.getString("id");
                        final String isactive = objects.getString("isactive");
                        final String customerpriceid = objects.getString("customerpriceid");
                        final String quantitypicked = objects.getString("quantitypicked");
                        final String quantitypacked = objects.getString("quantitypacked");

                        // isactive, quantitypicked and quantitypacked are passed before the order
                        // line id, itemistaxable and customerpriceid, which is not the order they
                        // were read in.
                        activity.runOnUiThread(new InvoiceProductSyncTask(this, id, invoices_products_invoiceid, invoices_products_transactioncurrencyid,
                                invoices_products_uomid, invoices_products_baseamount, invoices_products_exchangerate, invoices_products_baseamountbase,
                                invoices_products_description, invoices_products_extendedamount, invoices_products_extendedamountbase, invoices_products_iscopied,
                                invoices_products_ispriceoverridden, invoices_products_isproductoverridden, invoices_products_lineitemnumber,
                                invoices_products_manualdiscountamount, invoices_products_manualdiscountamountbase, invoices_products_priceperunit,
                                invoices_products_priceperunitbase, invoices_products_productdescription, invoices_products_productname, invoices_products_productid,
                                invoices_products_quantity, invoices_products_quantitybackordered, invoices_products_quantitycancelled,
                                invoices_products_quantityshipped, invoices_products_requestdeliveryby, invoices_products_salesorderispricelocked,
                                invoices_products_shiptoaddressid, invoices_products_tax, invoices_products_taxbase, invoices_products_willcall,
                                invoice_products_createdby, invoices_products_createdon, invoices_products_modifiedby,
                                invoices_products_modifiedbehalfof, invoices_products_modifiedon, isactive, quantitypicked, quantitypacked,
                                invoices_products_salesorderproductid, invoices_products_itemistaxable, customerpriceid));

                    }

                    //Deliveries
                    for (int i = 0; i < shipment.length(); i++) {
                        // Shipment rows reference their order through orderid and run after the
                        // order saves of this reply.
                        JSONObject strall = shipment.getJSONObject(i);

                        final String id = strall.getString("id");
                        final String orderId = strall.getString("orderid");
                        final String shipmentnumber = strall.getString("shipmentnumber");
                        final String shipmentdate = strall.getString("shipmentdate");
                        // The shipstatus and shipmethod keys are held as the ids shipstatusid and
                        // shipmethodid.
                        final String shipstatusid = strall.getString("shipstatus");
                        final String shipmethodid = strall.getString("shipmethod");
                        final String delivereddatetime = strall.getString("delivereddatetime");
                        final String deliveredby = strall.getString("deliveredby");
                        final String deliverynotes = strall.getString("deliverynotes");
                        final String warehouseid = strall.getString("warehouseid");
                        final String datafromtypeid = strall.getString("datafromtypeid");
                        final String datafromid = strall.getString("datafromid");

                        activity.runOnUiThread(new ShipmentSync(this, id, orderId, shipmentnumber,
                                shipmentdate, shipstatusid, shipmethodid,
                                delivereddatetime, deliveredby, deliverynotes, warehouseid, datafromtypeid, datafromid));
                    }

                    //Addresses
                    for (int i = 0; i < addresses.length(); i++) {
                        // Addresses are posted after the customers, orders, invoices and shipments
                        // of this reply. Those earlier rows carry address ids such as
                        // billtoaddressid, shiptoaddressid and deliveryaddressid, so they are
                        // saved before the addresses they name.
                        JSONObject strall = addresses.getJSONObject(i);
                        final String id = strall.getString("id");
                        final String line1 = strall.getString("line1");
                        final String line2 = strall.getString("line2");
                        final String line3 = strall.getString("line3");
                        final String stateorprovince = strall.getString("stateorprovince");
                        final String addresstypecode = strall.getString("addresstypecode");
                        final String country = strall.getString("country");
                        final String city = strall.getString("city");
                        final String postalcode = strall.getString("postalcode");
                        final String postofficebox = strall.getString("postofficebox");

                        final String name = strall.getString("name");
                        final String isprimaryaddress = strall.getString("isprimaryaddress");
                        final String isactive = strall.getString("isactive");
                        final String domainEvents = strall.getString("domainEvents");

                        activity.runOnUiThread(new AddressSaver(this, id, line1, line2, line3, stateorprovince, addresstypecode, country, city,
                                postalcode, postofficebox, name, isprimaryaddress, isactive, domainEvents));
                    }

                    // Terms carry only id, termname and netduedays, each passed as text.
                    for (int j = 0; j < terms.length(); j++) {
                        JSONObject term = terms.getJSONObject(j);

                        final String id = term.getString("id");
                        final String termname = term.getString("termname");
                        final String netduedays = term.getString("netduedays");

                        activity.runOnUiThread(new TermsSaver(this, id, termname, netduedays));

                    }

                    //Transaction Currency
                    for (int k = 0; k < transaction_currencty.length(); k++) {
                        // Currency rows must all carry id, name, currencysymbol, isocurrencycode
                        // and isactive, even those that end up skipped.
                        JSONObject getTransaction = transaction_currencty.getJSONObject(k);

                        final String id = getTransaction.getString("id");
                        final String name = getTransaction.getString("name");
                        final String currencysymbol = getTransaction.getString("currencysymbol");
                        final String isocurrencycode = getTransaction.getString("isocurrencycode");
                        final String isactive = getTransaction.getString("isactive");

                        // Only rows whose isactive is exactly the text "true" are posted. Rows
                        // with "false", "True" or a null ("null") are skipped, and nothing is
                        // posted for an inactive currency.
                        if (isactive.equals("true")) {
                            activity.runOnUiThread(new CurrencySaver(this, id, name, currencysymbol, isocurrencycode));
                        }
                    }

                    //Warehouse
                    for (int k = 0; k < warehouse.length(); k++) {
                        // Warehouse rows pass isprimarywarehouse on as raw text such as "true".
                        JSONObject getWarehouse = warehouse.getJSONObject(k);

                        final String id = getWarehouse.getString("id");
                        final String warehousenumber = getWarehouse.getString("warehousenumber");
                        final String warehousename = getWarehouse.getString("warehousename");
                        final String isprimarywarehouse = getWarehouse.getString("isprimarywarehouse");

                        activity.runOnUiThread(new WarehouseSaver(this, id, warehousenumber, warehousename, isprimarywarehouse));
                    }

                    //products_warehousestocks
                    for (int k = 0; k < products_warehousestocks.length(); k++) {
                        // Warehouse stock, configuration variables and system settings are written
                        // straight to the database on this worker thread instead of being posted.
                        // They can therefore land before many of the UI-queued saves above have
                        // run.
                        JSONObject getWarehouseStock = products_warehousestocks.getJSONObject(k);

                        final String productid = getWarehouseStock.getString("productid");
                        final String warehouseid = getWarehouseStock.getString("warehouseid");
                        final String locationtypeid = getWarehouseStock.getString("locationtypeid");
                        final String id = getWarehouseStock.getString("id");
                        final String onhand = getWarehouseStock.getString("onhand");

                        // A new DatabaseAccess is created, opened and closed for every stock row.
                        // openDatabase must come before any query, and the finally block closes
                        // the database even if a query or write throws.
                        DatabaseAccess db = new DatabaseAccess(activity);
                        db.openDatabase();

                        try {
                            // Existing rows with this id are removed and written again
                            Cursor cursor = db.queryByColumn("Wh_Product", "_id", id);
                            // For an id that is already present, the stored row is deleted and the
                            // values from this reply are inserted in its place.
                            if (cursor.moveToFirst()) {
                                do {
                                    db.deleteWarehouseStock(cursor.getString(cursor.getColumnIndex("_id")));
                                    db.insertWarehouseStock(id, productid, warehouseid, locationtypeid, onhand);
                                } while (cursor.moveToNext());
                            }
                            // getCount is checked after the loop. Zero matches means a new id,
                            // which is inserted once. With one match, the do-while has already
                            // inserted, so this branch is skipped.
                            if (cursor.getCount() == 0) {
                                db.insertWarehouseStock(id, productid, warehouseid, locationtypeid, onhand);
                            }
                        } finally {
                            // Closing here, before the next row, means each row's open-close pair
                            // is independent; a failure on one row leaves no database left open.
                            db.closeDatabase();
                        }

                    }

                    //Configuration Variables
                    for (int l = 0; l < configuration_variables.length(); l++) {
                        // Configuration variables use the same delete-then-insert pattern against
                        // the config table, keyed on config_id.
                        JSONObject getConfig = configuration_variables.getJSONObject(l);
                        final String id = getConfig.getString("id");
                        final String configName = getConfig.getString("configName");
                        final String configValue = getConfig.getString("configValue");
                        final String configType = getConfig.getString("configType");

                        DatabaseAccess db = new DatabaseAccess(activity);
                        db.openDatabase();

                        try {
                            Cursor cursor = db.queryByColumn("config", "config_id", id);
                            if (cursor.moveToFirst()) {
                                do {
                                    db.deleteConfig(cursor.getString(cursor.getColumnIndex("config_id")));
                                    db.insertConfig(id, configName, configValue, configType);
                                } while (cursor.moveToNext());
                            }
                            if (cursor.getCount() == 0) {
                                db.insertConfig(id, configName, configValue, configType);
                            }
                        } finally {
                            db.closeDatabase();
                        }
                    }

                    //Systemsettings
                    for (int l = 0; l < systemsettings.length(); l++) {
                        // System settings rows carry id, settingsname and settingsvalue. Each row
                        // is written to the local table, and one name also goes to preferences.
                        JSONObject getSystem = systemsettings.getJSONObject(l);
                        final String id = getSystem.getString("id");
                        final String settingsname = getSystem.getString("settingsname");
                        final String settingsvalue = getSystem.getString("settingsvalue");

                        // A setting named stopconfiguration is also saved as a preference. This
                        // happens before the table write, so it is stored even if the database
                        // step below throws.
                        if (settingsname.equals("stopconfiguration")) {

                            AppUtils.savePreference(activity, "stopconfiguration", settingsvalue);
                        }

                        DatabaseAccess db = new DatabaseAccess(activity);
                        db.openDatabase();

                        try {
                            // System settings are written to the invoiceformat table keyed on
                            // invoice_id, with the same delete-then-insert pattern.
                            Cursor cursor = db.queryByColumn("invoiceformat", "invoice_id", id);
                            if (cursor.moveToFirst()) {
                                do {
                                    db.deleteInvoiceFormat(cursor.getString(cursor.getColumnIndex("invoice_id")));
                                    db.insertInvoiceFormat(id, settingsname, settingsvalue);
                                } while (cursor.moveToNext());
                            }
                            if (cursor.getCount() == 0) {
                                db.insertInvoiceFormat(id, settingsname, settingsvalue);
                            }
                        } finally {
                            db.closeDatabase();
                        }
                    }

                    // Tax rows are read in the order id, name, code, taxpercentage, stateid.
                    // TaxSaver receives taxpercentage and stateid before name and code, so its
                    // parameters must match this call.
                    for (int k = 0; k < tax.length(); k++) {
                        JSONObject get_option = tax.getJSONObject(k);

                        final String id = get_option.getString("id");
                        final String name = get_option.getString("name");
                        final String code = get_option.getString("code");
                        final String taxpercentage = get_option.getString("taxpercentage");
                        final String stateid = get_option.getString("stateid");
                        activity.runOnUiThread(new TaxSaver(this, id, taxpercentage, stateid, name, code));
                    }

                    // Deletions come last in the pass. A record that this reply both sends as a
                    // change and lists here ends up deleted, because its save was posted earlier
                    // on the same UI queue.
                    for (int m = 0; m < deleted.length(); m++) {
                        JSONObject delete = deleted.getJSONObject(m);
                        final String entity = delete.getString("entity");
                        final String aggregateid = delete.getString("aggregateid");

                        // Entity names are compared case-sensitively and mix styles: lower-case
                        // invoice, invoiceproduct, order and orderproduct, but capitalised
                        // Shipments, Products, Customers, Addresses, Products_assets, Terms and
                        // Tax. Any other name, such as a group or currency entry, is passed over
                        // without error.
                        if (entity.equals("invoice")) {
                            activity.runOnUiThread(new InvoiceDeleter(this, aggregateid));
                        } else if (entity.equals("invoiceproduct")) {
                            activity.runOnUiThread(new InvoiceProductDeleter(this, aggregateid));
                        } else if (entity.equals("order")) {
                            activity.runOnUiThread(new OrderDeleter(this, aggregateid));
                        } else if (entity.equals("orderproduct")) {
                            activity.runOnUiThread(new OrderProductDeleter(this, aggregateid));
                        } else if (entity.equals("Shipments")) {
                            activity.runOnUiThread(new ShipmentDeleter(this, aggregateid));
                        } else if (entity.equals("Products")) {
                            activity.runOnUiThread(new ProductDeleter(this, aggregateid));
                        } else if (entity.equals("Customers")) {
                            activity.runOnUiThread(new CustomerDeleter(this, aggregateid));
                        } else if (entity.equals("Addresses")) {
                            activity.runOnUiThread(new AddressDeleter(this, aggregateid));
                        } else if (entity.equals("Products_assets")) {
                            activity.runOnUiThread(new ProductAssetDeleter(this, aggregateid));
                        } else if (entity.equals("Terms")) {
                            activity.runOnUiThread(new TermsDeleteTask(this, aggregateid));
                        } else if (entity.equals("Tax")) {
                            activity.runOnUiThread(new TaxDeleteTask(this, aggregateid));
                        }

                    }

                } catch (JSONException e) {
                    // Stops the JSON pass at the failing row and marks the run as failed. Rows
                    // posted before the failure stay queued and are still applied.
                    e.printStackTrace();
                    syncFailed = true;
                }

            }
        } catch (IOException e) {
            // Network errors, timeouts and failures while reading the body land here. These happen
            // before any row is posted, so nothing from this reply is applied.
            e.printStackTrace();
            syncFailed = true;
        }
    }

    /**
     * Runs on the UI thread once doInBackground has returned. AsyncTask makes the syncFailed value
     * written on the worker thread visible here.
     */
    @Override
    public final void onPostExecute(Void params) {
        // This runs after doInBackground returns, but the per-row saves posted earlier may still
        // be waiting in the UI queue. MasterSyncDone is queued after them, so it runs once they
        // have all been applied. A failed or partial pass shows the error first; the completion
        // step then records no sync time, so the next pass asks for the missed changes again.
        if (syncFailed) Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        activity.runOnUiThread(new MasterSyncDone(this));
    }
}

/*
 * Takes the HTTP result of a master-data download and, on a separate thread, parses the JSON body
 * and writes its record arrays into the local database through DatabaseAccess, one insert per
 * record, in a fixed order of arrays. One array, Deleted_Entities, is not inserted; each of its
 * entries queues a delete task on the UI thread instead. Progress flows back through the
 * activity's shared totalRecords and processedRecords fields and its static setProgressMessage and
 * updateProgress helpers. Every UI change is posted with runOnUiThread as a runnable built around
 * this worker. The database is prepared before the first insert and closed in a finally block, and
 * whether the walk finished, was interrupted or threw decides which closing runnables follow.
 */
package app.signin;

import android.app.Dialog;
import android.util.Log;

import androidx.appcompat.widget.SignInDialogOrClearButtonRunnable;
import androidx.appcompat.widget.SignInDialogDismissRunnable;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseAccess;
import app.sync.AppUtils;

/**
 * OkHttp calls one of its two callbacks per enqueued call, on its own background thread rather
 * than the UI thread, so every screen change made here is posted with runOnUiThread instead of
 * done directly.
 */
public final class SyncWorker implements okhttp3.Callback {
    /**
     * The sign-in screen this worker reports to. The worker thread reads its context, its progress
     * dialog and its record counters through this reference, and posts runnables to it, for as
     * long as the sync runs.
     */
    public final ActivitySignIn activity;
    /**
     * Captured at construction and handed to the completion runnable: the id of the signed-in user,
     * whose row the finishing step marks as synced (ActivitySignIn.getMasterData passes it).
     */
    public final String authToken;

    /**
     * Stores both values without checks. A null activity would fail only later, at the first
     * callback that dereferences it, not here.
     */
    public SyncWorker(ActivitySignIn activity, String authToken) {
        this.activity = activity;
        this.authToken = authToken;
    }

    /**
     * Static so that runnables holding this worker can reach the activity's dialog through it.
     * Calling it when no dialog was ever created, or after the dialog was already hidden, does
     * nothing.
     */
    public static void dismissProgressDialog(SyncWorker worker) {
        ActivitySignIn signInActivity = worker.activity;
        Dialog dialog = signInActivity.progressDialog;
        // Both guards matter: progressDialog may still be null if no dialog was built, and the
        // isShowing check makes a second call a no-op rather than a second dismiss.
        if (dialog != null && dialog.isShowing()) {
            signInActivity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // isSuccessful is true only for status codes 200 to 299. Any other status, such as 401 or
        // 500, returns here without posting anything, so the screen gets no completion, failure or
        // dismissal runnable from this callback.
        if (response.isSuccessful()) {
            // string() reads the entire body into memory and closes it, so it can be called only
            // once. It runs here on OkHttp's thread; an IOException while reading leaves through
            // the method's throws clause and the sync thread never starts.
            String bodyString = response.body().string();
            String token = authToken;
            // Parsing and every insert run on a new thread, not on OkHttp's callback thread, with
            // the body text and token captured by the lambda. No reference to the thread is kept,
            // so nothing in this class waits for it or interrupts it.
            new Thread(() -> runSync(bodyString, token)).start();
        }
    }

    /**
     * A transport failure dismisses the dialog and posts the failure runnable.
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Posts the same runnable, with the same argument 2, that runSync posts from its outer
        // catch, so a network failure and a sync that throws take the same path on screen.
        activity.runOnUiThread(new androidx.activity.DismissSyncProgressRunnable(2, this));
    }

    /**
     * Does the whole import on the thread started by onResponse. The closing posts form four
     * sequences, traced from the code: a full walk posts SyncCompleteRunnable, then
     * SignInDialogDismissRunnable; an interrupt posts SyncCompleteRunnable, then
     * ShowKeyboardOrDismissProgressRunnable; a JSON error after prepareTables posts
     * SyncCompleteRunnable, then DismissSyncProgressRunnable; a throw from the DatabaseAccess
     * constructor or prepareTables posts only DismissSyncProgressRunnable.
     */
    private void runSync(String body, String token) {
        ActivitySignIn signInActivity = activity;
        // Exactly one completion callback is posted: one on failure, one after an interruption, one otherwise.
        boolean interrupted = false;
        // The outer try catches every Throwable, including the RuntimeException that wraps a
        // JSONException below and any runtime failure from an insert, so nothing escapes and ends
        // this thread with an uncaught exception.
        try {
            // The catches on this inner try also cover the DatabaseAccess construction and
            // prepareTables, but the finally below does not: it guards only what starts after
            // prepareTables has returned.
            try {
                // A helper built for this sync alone and closed in the finally, which is entered
                // only if prepareTables returns normally.
                DatabaseAccess dbHelper = new DatabaseAccess(signInActivity);

                // Called before the inner try, so if it throws, closeDatabase is never called and
                // SyncCompleteRunnable is never posted; the outer catch posts its failure runnable
                // and nothing else.
                dbHelper.prepareTables();
                try {
                    // Posted before the body is parsed, so it is already queued on the UI thread
                    // even when parsing fails on the next lines.
                    signInActivity.runOnUiThread(new SetupMessageRunnable(this));
                    // System.out output on Android is routed to logcat, under the System.out tag
                    // rather than MasterAllTable.
                    System.out.println("succeeded--last Response");

                    // The whole body is parsed at once. Text that is not a JSON object throws
                    // JSONException here, which runs the finally (closing the database and posting
                    // SyncCompleteRunnable) and then the outer failure path.
                    JSONObject jsonObject = new JSONObject(body);

                    // getJSONArray throws JSONException when a key is absent or its value is not
                    // an array, so the payload must carry all 23 keys, even as empty arrays. One
                    // missing key stops the sync before any row is written.
                    JSONArray orders = jsonObject.getJSONArray("Orders");
                    JSONArray shipments = jsonObject.getJSONArray("Shipments");
                    JSONArray addresses = jsonObject.getJSONArray("Addresses");
                    JSONArray orderProducts = jsonObject.getJSONArray("Orders_products");
                    JSONArray invoices = jsonObject.getJSONArray("Invoices");
                    JSONArray invoiceProducts = jsonObject.getJSONArray("Invoices_products");
                    JSONArray customers = jsonObject.getJSONArray("Customers");
                    JSONArray products = jsonObject.getJSONArray("Products");
                    JSONArray productAssets = jsonObject.getJSONArray("Products_assets");
                    JSONArray terms = jsonObject.getJSONArray("Terms");
                    JSONArray transactionCurrencies = jsonObject.getJSONArray("Transactioncurrency");
                    JSONArray taxes = jsonObject.getJSONArray("Tax");
                    JSONArray warehouses = jsonObject.getJSONArray("Warehouses");
                    JSONArray systemSettings = jsonObject.getJSONArray("Systemsettings");
                    JSONArray configurationVariables = jsonObject.getJSONArray("Configurationvariables");
                    JSONArray warehouseStocks = jsonObject.getJSONArray("Products_warehousestocks");
                    JSONArray deletedEntities = jsonObject.getJSONArray("Deleted_Entities");
                    JSONArray customerGuides = jsonObject.getJSONArray("Customerguide");
                    JSONArray productExcludes = jsonObject.getJSONArray("Productexclude");
                    JSONArray groups = jsonObject.getJSONArray("Group");
                    JSONArray zones = jsonObject.getJSONArray("Zone");
                    JSONArray customerGroups = jsonObject.getJSONArray("Customergroup");
                    JSONArray customerZones = jsonObject.getJSONArray("Customerzone");

                    // Sums the lengths of 19 arrays, every one read above except Group, Zone,
                    // Customergroup and Customerzone. Example: 2 orders, 3 customers and 4 terms,
                    // with every other array empty, give totalRecords 9.
                    signInActivity.totalRecords = (orders != null ? orders.length() : 0) + (shipments != null ? shipments.length() : 0) + (addresses != null ? addresses.length() : 0) + (orderProducts != null ? orderProducts.length() : 0) + (invoices != null ? invoices.length() : 0) + (invoiceProducts != null ? invoiceProducts.length() : 0) + (customers != null ? customers.length() : 0) + (products != null ? products.length() : 0) + (productAssets != null ? productAssets.length() : 0) + (terms != null ? terms.length() : 0) + (transactionCurrencies != null ? transactionCurrencies.length() : 0) + (taxes != null ? taxes.length() : 0) + (warehouses != null ? warehouses.length() : 0) + (systemSettings != null ? systemSettings.length() : 0) + (configurationVariables != null ? configurationVariables.length() : 0) + (warehouseStocks != null ? warehouseStocks.length() : 0) + (deletedEntities != null ? deletedEntities.length() : 0) + (customerGuides != null ? customerGuides.length() : 0) + (productExcludes != null ? productExcludes.length() : 0);
                    // Reset before any progress message goes out, so a second sync on the same
                    // activity counts from zero. Each loop below adds exactly one per array entry,
                    // including currencies that are skipped and deleted entries of an unknown
                    // type.
                    signInActivity.processedRecords = 0;

                    // Both runnables are posted after the two counters are set, so a UI step that
                    // reads totalRecords when it runs already sees this payload's count.
                    signInActivity.runOnUiThread(new ShowProgressRunnable(this));
                    signInActivity.runOnUiThread(new SignInDialogOrClearButtonRunnable(3, this));

                    // Orders are written first. Each field is read with getString, which throws on
                    // an absent key; on Android a JSON null comes back as the four-letter string
                    // "null", which is why fields in this loop and later ones are compared with
                    // "null" rather than checked for null.
                    if (orders != null)
                        for (int i = 0; i < orders.length(); i++) {
                            JSONObject order = orders.getJSONObject(i);

                            // Fields are read in one order here and passed to insertOrder in
                            // another (id first, name second, poReferenceNum near the end), so a
                            // new field must be placed by parameter position, not by read
                            // position.
                            String name = order.getString("name");
                            String billToAddressId = order.getString("billtoaddressid");
                            String customerId = order.getString("customerid");
                            String customerIdType = order.getString("customeridtype");
                            String dateFulfilled = order.getString("datefulfilled");
                            String description = order.getString("description");
                            String discountAmount = order.getString("discountamount");
                            String transactionCurrencyId = order.getString("transactioncurrencyid");
                            String exchangeRate = order.getString("exchangerate");
                            String discountAmountBase = order.getString("discountamountbase");
                            String discountPercentage = order.getString("discountpercentage");
                            String freightAmount = order.getString("freightamount");
                            String freightAmountBase = order.getString("freightamountbase");
                            String freightTermsCode = order.getString("freighttermscode");
                            String poReferenceNum = order.getString("poreferencenum");
                            String isPriceLocked = order.getString("ispricelocked");
                            String quoteId = order.getString("quoteid");
                            String shipToAddressId = order.getString("shiptoaddressid");
                            String submitDate = order.getString("submitdate");
                            String submitStatus = order.getString("submitstatus");
                            String totalAmount = order.getString("totalamount");
                            String totalLineItemAmount = order.getString("totallineitemamount");
                            String totalTax = order.getString("totaltax");
                            String totalTaxBase = order.getString("totaltaxbase");
                            String createdBy = order.getString("createdby");
                            // Read from the key "creratedon", while invoices and other arrays use
                            // "createdon"; each order in the payload must carry this exact key or
                            // getString throws.
                            String createdOn = order.getString("creratedon");
                            String salesRepId = order.getString("salesrepid");
                            String pricingDate = order.getString("pricingdate");
                            String deliveryNote = order.getString("deliverynote");
                            String shipNote = order.getString("shipnote");
                            String termsConditions = order.getString("termsconditions");
                            String memo = order.getString("memo");
                            String cancellationReason = order.getString("cancellationreason");
                            String comments = order.getString("comments");
                            String lastBackOfficeSubmit = order.getString("lastbackofficesubmit");
                            String opportunityId = order.getString("opportunityid");
                            String orderNumber = order.getString("ordernumber");
                            // This key is camel-cased, and org.json key lookup is case-sensitive,
                            // so an order carrying "cancellationdate" instead would throw here.
                            String cancellationDate = order.getString("cancellationDate");
                            String confirmedBy = order.getString("confirmedby");
                            String confirmedDate = order.getString("confirmeddate");
                            String notes = order.getString("notes");
                            String requestDeliveryBy = order.getString("requestdeliveryby");
                            String warehouseId = order.getString("warehouseid");
                            String modifiedOn = order.getString("modifiedon");
                            // Read late but passed as the first argument of insertOrder.
                            String id = order.getString("id");
                            String isActive = order.getString("isactive");
                            String customerIsTaxable = order.getString("customeristaxable");
                            String draftNumber = order.getString("draftnumber");
                            String taxId = order.getString("taxid");
                            String netTerms = order.getString("netterms");
                            String dueDate = order.getString("duedate");
                            String discountId = order.getString("discountid");
                            String fulfillmentTypeId = order.getString("fulfillmenttypeid");
                            String deliveryAgentId = order.getString("deliveryagentid");
                            // A JSON null deduction or additional amount is stored as "0"; any
                            // other value, an empty string included, is stored as sent. For a
                            // non-null value getString runs twice, once to test and once to keep.
                            String deductionAmount = !order.getString("deductionamount").equals("null") ? order.getString("deductionamount") : "0";
                            String additionalAmount = !order.getString("additionalamount").equals("null") ? order.getString("additionalamount") : "0";

                            // Only the exact text "null" selects this branch, which stores the
                            // literals "Online" and "non_Sync" and empty strings in the two slots
                            // after them. Any other draft number, even "", takes the else branch:
                            // "Offline", "Sync", then submitDate and the draft number. Example:
                            // draftnumber "D-7" ends the call with ..., "Offline", "Sync",
                            // submitDate, "D-7", fulfillmentTypeId, ....
                            if (draftNumber.equals("null")) {
                                dbHelper.insertOrder(id, name, billToAddressId, customerId, customerIdType, dateFulfilled, description, discountAmount, transactionCurrencyId, exchangeRate, discountAmountBase, discountPercentage, freightAmount, freightAmountBase, freightTermsCode, isPriceLocked, lastBackOfficeSubmit, opportunityId, orderNumber, quoteId, requestDeliveryBy, shipToAddressId, submitDate, submitStatus, totalAmount, totalLineItemAmount, totalTax, totalTaxBase, createdBy, createdOn, modifiedOn, deliveryAgentId, salesRepId, pricingDate, isActive, deliveryNote, shipNote, termsConditions, memo, cancellationReason, comments, cancellationDate, poReferenceNum, confirmedBy, confirmedDate, notes, warehouseId, customerIsTaxable, "Online", "non_Sync", "", "", fulfillmentTypeId, taxId, netTerms, dueDate, discountId, deductionAmount, additionalAmount);
                            } else {
                                dbHelper.insertOrder(id, name, billToAddressId, customerId, customerIdType, dateFulfilled, description, discountAmount, transactionCurrencyId, exchangeRate, discountAmountBase, discountPercentage, freightAmount, freightAmountBase, freightTermsCode, isPriceLocked, lastBackOfficeSubmit, opportunityId, orderNumber, quoteId, requestDeliveryBy, shipToAddressId, submitDate, submitStatus, totalAmount, totalLineItemAmount, totalTax, totalTaxBase, createdBy, createdOn, modifiedOn, deliveryAgentId, salesRepId, pricingDate, isActive, deliveryNote, shipNote, termsConditions, memo, cancellationReason, comments, cancellationDate, poReferenceNum, confirmedBy, confirmedDate, notes, warehouseId, customerIsTaxable, "Offline", "Sync", submitDate, draftNumber, fulfillmentTypeId, taxId, netTerms, dueDate, discountId, deductionAmount, additionalAmount);
                            }
                            // Each record waits 10 ms before its progress update, so a payload of
                            // 1,000 records spends at least 10 seconds in sleeps alone. An
                            // interrupt during any sleep throws InterruptedException and leaves
                            // the remaining records and arrays unwritten.
                            Thread.sleep(10);
                            // The message counts within the current array: index 2 of 40 orders
                            // shows "Processing Order: 3/40". processedRecords, by contrast,
                            // counts across all arrays.
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Order: " + (i + 1) + "/" + orders.length());
                            // Incremented on this worker thread; the field lives on the activity
                            // and is read by updateProgress right after.
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Shipment values pass straight through in the order insertShipment takes
                    // them; none is defaulted or rewritten, so a JSON null is stored as the text
                    // "null".
                    if (shipments != null)
                        for (int i = 0; i < shipments.length(); i++) {
                            JSONObject shipment = shipments.getJSONObject(i);

                            String id = shipment.getString("id");
                            String orderId = shipment.getString("orderid");
                            String shipmentNumber = shipment.getString("shipmentnumber");
                            String shipmentDate = shipment.getString("shipmentdate");
                            String shipStatus = shipment.getString("shipstatus");
                            String shipMethod = shipment.getString("shipmethod");
                            String deliveredDateTime = shipment.getString("delivereddatetime");
                            String deliveredBy = shipment.getString("deliveredby");
                            String deliveryNotes = shipment.getString("deliverynotes");
                            String warehouseId = shipment.getString("warehouseid");
                            String dataFromTypeId = shipment.getString("datafromtypeid");
                            String dataFromId = shipment.getString("datafromid");

                            dbHelper.insertShipment(id, orderId, shipmentNumber, shipmentDate, shipStatus, shipMethod, deliveredDateTime, deliveredBy, deliveryNotes, warehouseId, dataFromTypeId, dataFromId);
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Shipments: " + (i + 1) + "/" + shipments.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Product assets are written before products. Every asset is inserted with an
                    // empty string as the fourth argument, between productId and filePath.
                    if (productAssets != null)
                        for (int i = 0; i < productAssets.length(); i++) {
                            JSONObject asset = productAssets.getJSONObject(i);

                            String id = asset.getString("id");
                            String assetName = asset.getString("assetname");
                            String productId = asset.getString("productid");
                            String filePath = asset.getString("filepath");
                            String assetType = asset.getString("assettype");
                            String isDefault = asset.getString("isdefault");
                            String isActive = asset.getString("isactive");

                            dbHelper.insertProductAsset(id, assetName, productId, "", filePath, assetType, isDefault, isActive);
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Products Assets: " + (i + 1) + "/" + productAssets.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // A JSON null price becomes "0". status, upccode, istaxable and available are
                    // read inside the call's argument list, so their keys must be present too, and
                    // a missing one throws before insertProduct runs.
                    if (products != null)
                        for (int i = 0; i < products.length(); i++) {
                            JSONObject product = products.getJSONObject(i);

                            String id = product.getString("id");
                            String productNumber = product.getString("productnumber");
                            String name = product.getString("name");
                            String description = product.getString("description");
                            String price = product.getString("price").equals("null")
                                    ? "0"
                                    : product.getString("price");

                            dbHelper.insertProduct(id, productNumber, name, price,
                                    product.getString("status"), product.getString("upccode"), product.getString("istaxable"),
                                    description, product.getString("available"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Products: " + (i + 1) + "/" + products.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Customers are written after products and before addresses. Java evaluates
                    // arguments left to right, so with the inline reads in insertCustomer a
                    // missing key throws before the insert runs and the customer is not written.
                    if (customers != null)
                        for (int i = 0; i < customers.length(); i++) {
                            JSONObject customer = customers.getJSONObject(i);

                            String id = customer.getString("id");
                            String customerTypeId = customer.getString("customertypeid");
                            // The business name wins; the customer name is used only when
                            // businessname is JSON null. An empty businessname "" is kept, so that
                            // customer is stored with an empty name.
                            String name = customer.getString("businessname")
                                    .equals("null")
                                    ? customer.getString("customername")
                                    : customer.getString("businessname");

                            dbHelper.insertCustomer(id, name, customerTypeId, customer.getString("status"),
                                    customer.getString("billingaddressid"),
                                    customer.getString("shippingaddressid"),
                                    customer.getString("deliveryaddressid"),
                                    customer.getString("isactive"),
                                    customer.getString("createdby"),
                                    customer.getString("createdon"),
                                    customer.getString("modifiedby"),
                                    customer.getString("modifiedon"),
                                    customer.getString("industry"),
                                    customer.getString("customernumber"),
                                    customer.getString("externalid"),
                                    customer.getString("externalupdated"),
                                    customer.getString("istaxable"),
                                    customer.getString("taxid"),
                                    customer.getString("netterms"),
                                    customer.getString("isonlyallowsale"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Customers: " + (i + 1) + "/" + customers.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Addresses are written after customers, and every field of each entry is
                    // taken as sent.
                    if (addresses != null)
                        for (int i = 0; i < addresses.length(); i++) {
                            JSONObject address = addresses.getJSONObject(i);

                            String id = address.getString("id");
                            String line1 = address.getString("line1");
                            String line2 = address.getString("line2");
                            String line3 = address.getString("line3");
                            String stateOrProvince = address.getString("stateorprovince");
                            String addressTypeCode = address.getString("addresstypecode");
                            String country = address.getString("country");
                            String city = address.getString("city");
                            String postalCode = address.getString("postalcode");
                            String postOfficeBox = address.getString("postofficebox");
                            String name = address.getString("name");
                            String isPrimaryAddress = address.getString("isprimaryaddress");
                            String isActive = address.getString("isactive");
                            // If domainEvents holds a JSON array or object, getString returns its
                            // JSON text, and that text is what gets stored.
                            String domainEvents = address.getString("domainEvents");

                            dbHelper.insertAddress(id, line1, line2, line3, stateOrProvince,
                                    addressTypeCode, country, city, postalCode, postOfficeBox,
                                    name, isPrimaryAddress, isActive, domainEvents);
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Address: " + (i + 1) + "/" + addresses.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Order products are written after orders, products and customers.
                    // insertOrderProduct takes id first and orderId second, unlike the read order
                    // below.
                    if (orderProducts != null)
                        for (int i = 0; i < orderProducts.length(); i++) {
                            JSONObject orderProduct = orderProducts.getJSONObject(i);

                            String productName = orderProduct.getString("productname");
                            String quantity = orderProduct.getString("quantity");
                            String baseAmount = orderProduct.getString("baseamount");
                            String pricePerUnit = orderProduct.getString("priceperunit");
                            String productId = orderProduct.getString("productid");
                            String orderId = orderProduct.getString("orderid");
                            String id = orderProduct.getString("id");
                            String itemIsTaxable = orderProduct.getString("itemistaxable");
                            String warehouseId = orderProduct.getString("warehouseid");
                            String customerPriceId = orderProduct.getString("customerpriceid");

                            dbHelper.insertOrderProduct(id, orderId, productId, pricePerUnit, baseAmount,
                                    quantity, productName, itemIsTaxable, warehouseId, customerPriceId);
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Order Products: " + (i + 1) + "/" + orderProducts.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Invoices read 60 fields. Several insert positions receive empty strings
                    // instead of payload values: after discountAmount, after isPriceLocked, after
                    // orderNumber and after willCall.
                    if (invoices != null)
                        for (int i = 0; i < invoices.length(); i++) {
                            JSONObject invoice = invoices.getJSONObject(i);

                            String orderId = invoice.getString("orderid");
                            String externalId = invoice.getString("externalid");
                            String externalStatus = invoice.getString("externalstatus");
                            String paymentTypeId = invoice.getString("paymenttypeid");
                            String paymentId = invoice.getString("paymentid");
                            String paymentMethod = invoice.getString("paymentmethod");
                            String name = invoice.getString("name");
                            String billToAddressId = invoice.getString("billtoaddressid");
                            String customerId = invoice.getString("customerid");
                            String vendorId = invoice.getString("vendorid");
                            String description = invoice.getString("description");
                            String discountAmount = invoice.getString("discountamount");
                            String transactionCurrencyId = invoice.getString("transactioncurrencyid");
                            String exchangeRate = invoice.getString("exchangerate");
                            String discountAmountBase = invoice.getString("discountamountbase");
                            String discountPercentage = invoice.getString("discountpercentage");
                            String freightAmount = invoice.getString("freightamount");
                            String freightAmountBase = invoice.getString("freightamountbase");
                            String freightTermsCode = invoice.getString("freighttermscode");
                            String isPriceLocked = invoice.getString("ispricelocked");
                            String orderNumber = invoice.getString("ordernumber");
                            String requestDeliveryBy = invoice.getString("requestdeliveryby");
                            String shipToAddressId = invoice.getString("shiptoaddressid");
                            String invoiceDate = invoice.getString("invoicedate");
                            String submitStatus = invoice.getString("submitstatus");
                            String submitStatusDescription = invoice.getString("submitstatusdescription");
                            String totalAmount = invoice.getString("totalamount");
                            String totalAmountBase = invoice.getString("totalamountbase");
                            String totalAmountLessFreight = invoice.getString("totalamountlessfreight");
                            String totalAmountLessFreightBase = invoice.getString("totalamountlessfreightbase");
                            String totalDiscountAmount = invoice.getString("totaldiscountamount");
                            String totalDiscountAmountBase = invoice.getString("totaldiscountamountbase");
                            String totalLineItemAmount = invoice.getString("totallineitemamount");
                            String lineItemAmountBase = invoice.getString("totallineitemamountbase");
                            String totalLineItemDiscountAmount = invoice.getString("totallineitemdiscountamount");
                            String lineItemAmountDiscountBase = invoice.getString("totallineitemdiscountamountbase");
                            String totalTax = invoice.getString("totaltax");
                            String totalTaxBase = invoice.getString("totaltaxbase");
                            String willCall = invoice.getString("willcall");
                            String salesRepId = invoice.getString("salesrepid");
                            String pricingDate = invoice.getString("pricingdate");
                            String deliveryNote = invoice.getString("deliverynote");
                            String shipNote = invoice.getString("shipnote");
                            String termsConditions = invoice.getString("termsconditions");
                            String memo = invoice.getString("memo");
                            String referenceOrder = invoice.getString("referenceorder");
                            String createdOn = invoice.getString("createdon");
                            String createdBy = invoice.getString("createdby");
                            String modifiedBy = invoice.getString("modifiedby");
                            String modifiedBehalfOf = invoice.getString("modifiedbehalfof");
                            String modifiedOn = invoice.getString("modifiedon");
                            String warehouseId = invoice.getString("warehouseid");
                            String customerIsTaxable = invoice.getString("customeristaxable");
                            String id = invoice.getString("id");
                            String isActive = invoice.getString("isactive");
                            String draftNumber = invoice.getString("draftnumber");
                            String taxId = invoice.getString("taxid");
                            String netTerms = invoice.getString("netterms");
                            String dueDate = invoice.getString("duedate");
                            String notes = invoice.getString("notes");
                            String deliveryDateTime = invoice.getString("deliverydatetime");
                            // Same rule as for orders: a JSON null amount is stored as "0", any
                            // other text as sent.
                            String deductionAmount = !invoice.getString("deductionamount")
                                    .equals("null")
                                    ? invoice.getString("deductionamount")
                                    : "0";
                            String additionalAmount = !invoice.getString("additionalamount")
                                    .equals("null")
                                    ? invoice.getString("additionalamount")
                                    : "0";

                            // Unlike orders, both "" and "null" count as no draft number here. A
                            // real draft number sends draftNumber, createdOn, "Offline", "Sync";
                            // otherwise "", "", "Online", "non_Sync". Example: draftnumber ""
                            // takes the Online branch, while an order with "" would take its
                            // Offline branch.
                            if (!draftNumber.equals("") && !draftNumber.equals("null")) {
                                // The two calls differ only in the four values after
                                // customerIsTaxable; every other argument, including the
                                // empty-string slots, is the same in both branches.
                                dbHelper.insertInvoice(id, orderId, paymentTypeId, paymentId, paymentMethod,
                                        name, billToAddressId, customerId, description, discountAmount, "",
                                        transactionCurrencyId, exchangeRate, discountAmountBase, discountPercentage, freightAmount,
                                        freightAmountBase, freightTermsCode, isPriceLocked, "", orderNumber, "",
                                        requestDeliveryBy, shipToAddressId, invoiceDate, submitStatus, submitStatusDescription,
                                        totalAmount, totalAmountBase, totalAmountLessFreight, totalAmountLessFreightBase, totalDiscountAmount,
                                        totalDiscountAmountBase, totalLineItemAmount, lineItemAmountBase, totalLineItemDiscountAmount,
                                        lineItemAmountDiscountBase, totalTax, totalTaxBase, willCall,
                                        "", createdBy, createdOn, modifiedBy, modifiedBehalfOf, modifiedOn,
                                        salesRepId, pricingDate, isActive, deliveryNote, shipNote,
                                        termsConditions, memo, referenceOrder, vendorId, externalId,
                                        externalStatus, warehouseId, customerIsTaxable, draftNumber, createdOn,
                                        "Offline", "Sync", taxId, netTerms, dueDate,
                                        notes, deliveryDateTime, deductionAmount, additionalAmount);
                            } else {
                                dbHelper.insertInvoice(id, orderId, paymentTypeId, paymentId, paymentMethod,
                                        name, billToAddressId, customerId, description, discountAmount, "",
                                        transactionCurrencyId, exchangeRate, discountAmountBase, discountPercentage, freightAmount,
                                        freightAmountBase, freightTermsCode, isPriceLocked, "", orderNumber, "",
                                        requestDeliveryBy, shipToAddressId, invoiceDate, submitStatus, submitStatusDescription,
                                        totalAmount, totalAmountBase, totalAmountLessFreight, totalAmountLessFreightBase, totalDiscountAmount,
                                        totalDiscountAmountBase, totalLineItemAmount, lineItemAmountBase, totalLineItemDiscountAmount,
                                        lineItemAmountDiscountBase, totalTax, totalTaxBase, willCall,
                                        "", createdBy, createdOn, modifiedBy, modifiedBehalfOf, modifiedOn,
                                        salesRepId, pricingDate, isActive, deliveryNote, shipNote,
                                        termsConditions, memo, referenceOrder, vendorId, externalId,
                                        externalStatus, warehouseId, customerIsTaxable, "", "", "Online",
                                        "non_Sync", taxId, netTerms, dueDate, notes,
                                        deliveryDateTime, deductionAmount, additionalAmount);
                            }
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Invoice: " + (i + 1) + "/" + invoices.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Invoice products follow invoices. id, isactive and customerpriceid are read
                    // inline in the call, and two empty strings sit just before customerpriceid.
                    if (invoiceProducts != null)
                        for (int i = 0; i < invoiceProducts.length(); i++) {
                            JSONObject invoiceProduct = invoiceProducts.getJSONObject(i);

                            String invoiceId = invoiceProduct.getString("invoiceid");
                            String transactionCurrencyId = invoiceProduct.getString("transactioncurrencyid");
                            String uomId = invoiceProduct.getString("uomid");
                            String baseAmount = invoiceProduct.getString("baseamount");
                            String exchangeRate = invoiceProduct.getString("exchangerate");
                            String baseAmountBase = invoiceProduct.getString("baseamountbase");
                            String description = invoiceProduct.getString("description");
                            String extendedAmount = invoiceProduct.getString("extendedamount");
                            String extendedAmountBase = invoiceProduct.getString("extendedamountbase");
                            String isCopied = invoiceProduct.getString("iscopied");
                            String isPriceOverridden = invoiceProduct.getString("ispriceoverridden");
                            String isProductOverridden = invoiceProduct.getString("isproductoverridden");
                            String lineItemNumber = invoiceProduct.getString("lineitemnumber");
                            String manualDiscountAmount = invoiceProduct.getString("manualdiscountamount");
                            String manualDiscountAmountBase = invoiceProduct.getString("manualdiscountamountbase");
                            String pricePerUnit = invoiceProduct.getString("priceperunit");
                            String pricePerUnitBase = invoiceProduct.getString("priceperunitbase");
                            String productDescription = invoiceProduct.getString("productdescription");
                            String productName = invoiceProduct.getString("productname");
                            String productId = invoiceProduct.getString("productid");
                            String quantity = invoiceProduct.getString("quantity");
                            String quantityBackordered = invoiceProduct.getString("quantitybackordered");
                            String quantityCancelled = invoiceProduct.getString("quantitycancelled");
                            String quantityShipped = invoiceProduct.getString("quantityshipped");
                            String quantityPicked = invoiceProduct.getString("quantitypicked");
                            String quantityPacked = invoiceProduct.getString("quantitypacked");
                            String requestDeliveryBy = invoiceProduct.getString("requestdeliveryby");
                            String salesOrderIsPriceLocked = invoiceProduct.getString("salesorderispricelocked");
                            String shipToAddressId = invoiceProduct.getString("shiptoaddressid");
                            String tax = invoiceProduct.getString("tax");
                            String taxBase = invoiceProduct.getString("taxbase");
                            String willCall = invoiceProduct.getString("willcall");
                            String createdOn = invoiceProduct.getString("createdon");
                            String createdBy = invoiceProduct.getString("createdby");
                            String modifiedBy = invoiceProduct.getString("modifiedby");
                            String modifiedBehalfOf = invoiceProduct.getString("modifiedbehalfof");
                            String modifiedOn = invoiceProduct.getString("modifiedon");
                            String orderPid = invoiceProduct.getString("orderpid");
                            String itemIsTaxable = invoiceProduct.getString("itemistaxable");

                            // Reads in the argument list happen before the call, so a missing id
                            // throws before insertInvoiceProduct runs and no partial row is
                            // attempted.
                            dbHelper.insertInvoiceProduct(invoiceProduct.getString("id"), invoiceId, transactionCurrencyId, uomId,
                                    baseAmount, exchangeRate, baseAmountBase, description, extendedAmount, extendedAmountBase,
                                    isCopied, isPriceOverridden, isProductOverridden, lineItemNumber, manualDiscountAmount, manualDiscountAmountBase,
                                    pricePerUnit, pricePerUnitBase, productDescription, productName, productId,
                                    quantity, quantityBackordered, quantityCancelled, quantityShipped, requestDeliveryBy,
                                    salesOrderIsPriceLocked, shipToAddressId, tax, taxBase, willCall,
                                    createdBy, createdOn, modifiedBy, modifiedBehalfOf, modifiedOn,
                                    invoiceProduct.getString("isactive"), quantityPicked, quantityPacked,
                                    orderPid, itemIsTaxable, "", "", invoiceProduct.getString("customerpriceid"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Invoice Product: " + (i + 1) + "/" + invoiceProducts.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Each term has three values, id, termname and netduedays, all read inline and
                    // passed in that order.
                    if (terms != null)
                        for (int i = 0; i < terms.length(); i++) {
                            JSONObject term = terms.getJSONObject(i);

                            dbHelper.insertTerm(term.getString("id"), term.getString("termname"), term.getString("netduedays"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Terms: " + (i + 1) + "/" + terms.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Currencies are read and counted whether or not they are stored.
                    if (transactionCurrencies != null)
                        for (int i = 0; i < transactionCurrencies.length(); i++) {
                            JSONObject currency = transactionCurrencies.getJSONObject(i);

                            String id = currency.getString("id");
                            String name = currency.getString("name");
                            String currencySymbol = currency.getString("currencysymbol");
                            String isoCurrencyCode = currency.getString("isocurrencycode");

                            // Only an isactive equal to the exact text "true" stores the currency;
                            // "True", "1" or a JSON null skip the insert. Skipped entries still
                            // sleep and count, so processedRecords grows by the full array length,
                            // which the total above includes.
                            if (currency.getString("isactive").equals("true"))
                                dbHelper.insertTransactionCurrency(id, name, currencySymbol, isoCurrencyCode);
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Transaction Currency: " + (i + 1) + "/" + transactionCurrencies.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    if (configurationVariables != null)
                        for (int i = 0; i < configurationVariables.length(); i++) {
                            JSONObject configVariable = configurationVariables.getJSONObject(i);

                            // Keys here are camel-cased (configName, configValue, configType) and
                            // must match that case exactly.
                            dbHelper.insertConfigurationVariable(configVariable.getString("id"),
                                    configVariable.getString("configName"),
                                    configVariable.getString("configValue"),
                                    configVariable.getString("configType"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Configuration Variables: " + (i + 1) + "/" + configurationVariables.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Warehouse stocks pass their values through unchanged, with available read
                    // inline as the last argument.
                    if (warehouseStocks != null)
                        for (int i = 0; i < warehouseStocks.length(); i++) {
                            JSONObject stock = warehouseStocks.getJSONObject(i);

                            String productId = stock.getString("productid");
                            String warehouseId = stock.getString("warehouseid");
                            String locationTypeId = stock.getString("locationtypeid");

                            dbHelper.insertWarehouseStock(stock.getString("id"), productId, warehouseId, locationTypeId,
                                    stock.getString("available"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Products Warehousestocks: " + (i + 1) + "/" + warehouseStocks.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    if (taxes != null)
                        for (int i = 0; i < taxes.length(); i++) {
                            JSONObject taxEntry = taxes.getJSONObject(i);

                            String id = taxEntry.getString("id");
                            String name = taxEntry.getString("name");
                            String code = taxEntry.getString("code");

                            // insertTax takes taxpercentage and stateid between id and name, so
                            // argument order differs from the read order above it.
                            dbHelper.insertTax(id, taxEntry.getString("taxpercentage"),
                                    taxEntry.getString("stateid"), name, code);
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Tax: " + (i + 1) + "/" + taxes.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Warehouses are inserted with a combined display name rather than with
                    // separate number and name values.
                    if (warehouses != null)
                        for (int i = 0; i < warehouses.length(); i++) {
                            JSONObject warehouse = warehouses.getJSONObject(i);

                            String id = warehouse.getString("id");
                            String warehouseNumber = warehouse.getString("warehousenumber");
                            String warehouseNameValue = warehouse.getString("warehousename");
                            String isPrimaryWarehouse = warehouse.getString("isprimarywarehouse");
                            // Built as number, hyphen, name: warehousenumber "12" and
                            // warehousename "Main" give "12-Main". A JSON null on either side
                            // appears as the text "null", as in "null-Main".
                            String warehouseName = warehouseNumber + "-" + warehouseNameValue;

                            dbHelper.insertWarehouse(id, warehouseName, isPrimaryWarehouse);
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Warehouses: " + (i + 1) + "/" + warehouses.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    if (systemSettings != null)
                        for (int i = 0; i < systemSettings.length(); i++) {
                            JSONObject setting = systemSettings.getJSONObject(i);

                            String id = setting.getString("id");
                            String settingsName = setting.getString("settingsname");
                            String settingsValue = setting.getString("settingsvalue");

                            // A setting named exactly "stopconfiguration" is also saved to
                            // preferences through AppUtils.savePreference under that same key,
                            // before its database insert. Every setting, this one included, is
                            // still inserted.
                            if (settingsName.equals("stopconfiguration"))
                                AppUtils.savePreference(signInActivity.context, "stopconfiguration", settingsValue);

                            dbHelper.insertSystemSetting(id, settingsName, settingsValue);
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing System Settings: " + (i + 1) + "/" + systemSettings.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Customer guides are passed with customerid, productid, useoninvoice,
                    // quantity and statusid before id, all read inline in the argument list.
                    if (customerGuides != null)
                        for (int i = 0; i < customerGuides.length(); i++) {
                            JSONObject guide = customerGuides.getJSONObject(i);

                            dbHelper.insertCustomerGuide(guide.getString("customerid"), guide.getString("productid"),
                                    guide.getString("useoninvoice"), guide.getString("quantity"),
                                    guide.getString("statusid"), guide.getString("id"),
                                    guide.getString("isactive"), guide.getString("uuid"),
                                    guide.getString("createdon"), guide.getString("modifiedon"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Customerguide: " + (i + 1) + "/" + customerGuides.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // All 25 values are read inline in insert order; the last, domainEvents, is
                    // stored as JSON text when it holds an array or object.
                    if (productExcludes != null)
                        for (int i = 0; i < productExcludes.length(); i++) {
                            JSONObject productExclude = productExcludes.getJSONObject(i);

                            dbHelper.insertProductExclude(productExclude.getString("productid"),
                                    productExclude.getString("customerid"),
                                    productExclude.getString("groupid"),
                                    productExclude.getString("zoneid"),
                                    productExclude.getString("id"),
                                    productExclude.getString("isactive"),
                                    productExclude.getString("uuid"),
                                    productExclude.getString("isdisabled"),
                                    productExclude.getString("disabledby"),
                                    productExclude.getString("disabledbehalfof"),
                                    productExclude.getString("isdeleted"),
                                    productExclude.getString("deletedby"),
                                    productExclude.getString("deletedbehalfof"),
                                    productExclude.getString("deletedon"),
                                    productExclude.getString("createdby"),
                                    productExclude.getString("createdbehalfof"),
                                    productExclude.getString("createdon"),
                                    productExclude.getString("modifiedby"),
                                    productExclude.getString("modifiedbehalfof"),
                                    productExclude.getString("modifiedon"),
                                    productExclude.getString("agent"),
                                    productExclude.getString("datafromtypeid"),
                                    productExclude.getString("datafromid"),
                                    productExclude.getString("tenantid"),
                                    productExclude.getString("domainEvents"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Productexclude: " + (i + 1) + "/" + productExcludes.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Groups, zones, customer groups and customer zones share one layout: two
                    // leading fields, then the same 21 fields from id to domainEvents. Only the
                    // leading pair differs, here groupname and description.
                    if (groups != null)
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject group = groups.getJSONObject(i);

                            dbHelper.insertGroup(group.getString("groupname"),
                                    group.getString("description"),
                                    group.getString("id"),
                                    group.getString("isactive"),
                                    group.getString("uuid"),
                                    group.getString("isdisabled"),
                                    group.getString("disabledby"),
                                    group.getString("disabledbehalfof"),
                                    group.getString("isdeleted"),
                                    group.getString("deletedby"),
                                    group.getString("deletedbehalfof"),
                                    group.getString("deletedon"),
                                    group.getString("createdby"),
                                    group.getString("createdbehalfof"),
                                    group.getString("createdon"),
                                    group.getString("modifiedby"),
                                    group.getString("modifiedbehalfof"),
                                    group.getString("modifiedon"),
                                    group.getString("agent"),
                                    group.getString("datafromtypeid"),
                                    group.getString("datafromid"),
                                    group.getString("tenantid"),
                                    group.getString("domainEvents"));
                            // These entries still sleep and advance processedRecords once each,
                            // like every other array.
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Group: " + (i + 1) + "/" + groups.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Zones lead with zonename and description, then the same 21 shared fields.
                    if (zones != null)
                        for (int i = 0; i < zones.length(); i++) {
                            JSONObject zone = zones.getJSONObject(i);

                            dbHelper.insertZone(zone.getString("zonename"),
                                    zone.getString("description"),
                                    zone.getString("id"),
                                    zone.getString("isactive"),
                                    zone.getString("uuid"),
                                    zone.getString("isdisabled"),
                                    zone.getString("disabledby"),
                                    zone.getString("disabledbehalfof"),
                                    zone.getString("isdeleted"),
                                    zone.getString("deletedby"),
                                    zone.getString("deletedbehalfof"),
                                    zone.getString("deletedon"),
                                    zone.getString("createdby"),
                                    zone.getString("createdbehalfof"),
                                    zone.getString("createdon"),
                                    zone.getString("modifiedby"),
                                    zone.getString("modifiedbehalfof"),
                                    zone.getString("modifiedon"),
                                    zone.getString("agent"),
                                    zone.getString("datafromtypeid"),
                                    zone.getString("datafromid"),
                                    zone.getString("tenantid"),
                                    zone.getString("domainEvents"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Zone: " + (i + 1) + "/" + zones.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Customer groups lead with customerid and groupid.
                    if (customerGroups != null)
                        for (int i = 0; i < customerGroups.length(); i++) {
                            JSONObject customerGroup = customerGroups.getJSONObject(i);

                            dbHelper.insertCustomerGroup(customerGroup.getString("customerid"),
                                    customerGroup.getString("groupid"),
                                    customerGroup.getString("id"),
                                    customerGroup.getString("isactive"),
                                    customerGroup.getString("uuid"),
                                    customerGroup.getString("isdisabled"),
                                    customerGroup.getString("disabledby"),
                                    customerGroup.getString("disabledbehalfof"),
                                    customerGroup.getString("isdeleted"),
                                    customerGroup.getString("deletedby"),
                                    customerGroup.getString("deletedbehalfof"),
                                    customerGroup.getString("deletedon"),
                                    customerGroup.getString("createdby"),
                                    customerGroup.getString("createdbehalfof"),
                                    customerGroup.getString("createdon"),
                                    customerGroup.getString("modifiedby"),
                                    customerGroup.getString("modifiedbehalfof"),
                                    customerGroup.getString("modifiedon"),
                                    customerGroup.getString("agent"),
                                    customerGroup.getString("datafromtypeid"),
                                    customerGroup.getString("datafromid"),
                                    customerGroup.getString("tenantid"),
                                    customerGroup.getString("domainEvents"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Customergroup: " + (i + 1) + "/" + customerGroups.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Customer zones lead with zoneid and then customerid, the reverse of the
                    // customerid-first order used by customer groups.
                    if (customerZones != null)
                        for (int i = 0; i < customerZones.length(); i++) {
                            JSONObject customerZone = customerZones.getJSONObject(i);

                            dbHelper.insertCustomerZone(customerZone.getString("zoneid"),
                                    customerZone.getString("customerid"),
                                    customerZone.getString("id"),
                                    customerZone.getString("isactive"),
                                    customerZone.getString("uuid"),
                                    customerZone.getString("isdisabled"),
                                    customerZone.getString("disabledby"),
                                    customerZone.getString("disabledbehalfof"),
                                    customerZone.getString("isdeleted"),
                                    customerZone.getString("deletedby"),
                                    customerZone.getString("deletedbehalfof"),
                                    customerZone.getString("deletedon"),
                                    customerZone.getString("createdby"),
                                    customerZone.getString("createdbehalfof"),
                                    customerZone.getString("createdon"),
                                    customerZone.getString("modifiedby"),
                                    customerZone.getString("modifiedbehalfof"),
                                    customerZone.getString("modifiedon"),
                                    customerZone.getString("agent"),
                                    customerZone.getString("datafromtypeid"),
                                    customerZone.getString("datafromid"),
                                    customerZone.getString("tenantid"),
                                    customerZone.getString("domainEvents"));
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Customerzone: " + (i + 1) + "/" + customerZones.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                    // Processed last, after every insert above, so an entry that is both sent in a
                    // data array and listed here is inserted first and its delete task queued
                    // afterwards.
                    if (deletedEntities != null)
                        for (int i = 0; i < deletedEntities.length(); i++) {
                            JSONObject deletedEntity = deletedEntities.getJSONObject(i);

                            String entity = deletedEntity.getString("entity");
                            String aggregateId = deletedEntity.getString("aggregateid");

                            // Removal of the local record runs on the UI thread; unknown entity types are skipped.
                            Runnable deleteTask = null;
                            // Matching is exact and case-sensitive: the first four names are
                            // lower-case ("invoice", "invoiceproduct", "order", "orderproduct"),
                            // the rest match the array keys ("Shipments", "Products", "Customers",
                            // and so on). Example: "Invoice" or "shipments" leave deleteTask null,
                            // and the entry is only counted.
                            if (entity.equals("invoice")) {
                                deleteTask = new DeleteInvoicesRunnable(this, aggregateId);
                            } else if (entity.equals("invoiceproduct")) {
                                deleteTask = new DeleteInvoiceProductsRunnable(this, aggregateId);
                            } else if (entity.equals("order")) {
                                deleteTask = new DeleteOrdersRunnable(this, aggregateId);
                            } else if (entity.equals("orderproduct")) {
                                deleteTask = new DeleteOrderProductsRunnable(this, aggregateId);
                            } else if (entity.equals("Shipments")) {
                                deleteTask = new DeleteShipmentsRunnable(this, aggregateId);
                            } else if (entity.equals("Products")) {
                                deleteTask = new DeleteAllProductsRunnable(this, aggregateId);
                            } else if (entity.equals("Customers")) {
                                deleteTask = new DeleteCustomersRunnable(this, aggregateId);
                            } else if (entity.equals("Addresses")) {
                                deleteTask = new DeleteAddressRunnable(this, aggregateId);
                            } else if (entity.equals("Products_assets")) {
                                deleteTask = new DeleteProductAssetRunnable(this, aggregateId);
                            } else if (entity.equals("Terms")) {
                                deleteTask = new DeleteTermsRunnable(this, aggregateId);
                            } else if (entity.equals("Tax")) {
                                deleteTask = new DeleteTaxRunnable(this, aggregateId);
                            }
                            // Queued, not run: each task executes later on the UI thread. Posts
                            // from this thread are handled in the order they were made, so every
                            // delete task runs before the SyncCompleteRunnable posted in the
                            // finally.
                            if (deleteTask != null)
                                signInActivity.runOnUiThread(deleteTask);

                            // Unknown entities still sleep and count, so each entry moves progress
                            // forward by one.
                            Thread.sleep(10);
                            ActivitySignIn.setProgressMessage(signInActivity,
                                    "Processing Deleted Entities: " + (i + 1) + "/" + deletedEntities.length());
                            signInActivity.processedRecords++;
                            ActivitySignIn.updateProgress(signInActivity);
                        }
                } finally {
                    // Runs however the walk ends once inside this try: completion, an interrupt, a
                    // JSONException, or any runtime failure from an insert or lookup.
                    Log.d("MasterAllTable", "Create");
                    // Closed here, rather than after the last loop, so the helper is released even
                    // when the walk stops midway.
                    dbHelper.closeDatabase();
                    // Posted on every path through this finally, with the token captured when the
                    // thread was started. It is always followed by one more runnable: the outer
                    // catch's, or one from the branch after the try blocks.
                    signInActivity.runOnUiThread(new SyncCompleteRunnable(this, token));
                }
            } catch (InterruptedException e) {
                // Swallowed after printing; only the flag records the interrupt, and it is acted
                // on after the finally has closed the database and posted SyncCompleteRunnable.
                e.printStackTrace();
                interrupted = true;
            } catch (JSONException e) {
                // Wrapping turns a bad or incomplete body into an unchecked exception. It is
                // caught by the outer handler, which posts its runnable and logs it on the
                // worker thread.
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            // Posted before the log and return, so the UI hears of the failure and the thread
            // ends without the exception. Control never reaches the branch below in this case.
            signInActivity.runOnUiThread(new androidx.activity.DismissSyncProgressRunnable(2, this));
            // Logs the throwable under the MasterAllTable tag; for a JSON failure the stack trace
            // shows the JSONException as the cause of the wrapper.
            Log.e("MasterAllTable", "Sync failed", t);
            return;
        }
        // Reached only when nothing escaped the try blocks. The finally has already posted
        // SyncCompleteRunnable, so the runnable chosen here is queued after it.
        if (interrupted) {
            // Interrupt path: the walk stopped partway, so arrays after the interrupted one were
            // never read or written.
            signInActivity.runOnUiThread(new androidx.activity.ShowKeyboardOrDismissProgressRunnable(2, this));
        } else {
            // Normal completion: every array was walked, every delete task was queued, and the
            // database is already closed.
            signInActivity.runOnUiThread(new SignInDialogDismissRunnable(3, this));
        }
    }
}

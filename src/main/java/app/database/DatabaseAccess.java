/*
 * Reads and writes the app's SQLite tables through one helper-backed connection. open() stores the
 * writable connection in database, which every read, insert and delete uses, so a call before
 * open() or after close() throws NullPointerException. Most public methods are aliases that
 * delegate to a few cores: query for single-column lookups, getProducts, firstString, insertRow,
 * deleteWhere and deleteTables. Returned cursors belong to the caller, who must close them and
 * read them before close(), because closing the helper also closes the connection beneath them.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Opens the "DSD" database of DatabaseHelper and reads and writes its tables. Each instance holds
 * its own connection: open it before use and close it after, and an instance closed by one task
 * leaves the connections of other instances open. All values are bound as parameters; the table
 * and column names passed to the generic lookups come from the callers' own constants.
 */
public class DatabaseAccess {

    /** The tables the master sync fills; prepareTables empties them before a full sync. */
    private static final String[] MASTER_TABLES = {
            "orders", "shipment", "Productsassets", "all_product", "customer", "address", "Orderproducts",
            "invoices", "invoiceproduct", "terms", "currency", "config", "Wh_Product", "cs_tax", "warehouse",
            "invoiceformat", "Customerguide", "Productexclude", "Groupp", "Zone", "Customergroup",
            "Customerzone"};

    /** The tables deleteAllData empties: every tenant table except user. */
    private static final String[] DATA_TABLES = {
            "customer", "orders", "shipment", "orderstatus", "cancelreason", "Productsassets",
            "salesrep", "deliveryrep", "Wh_Product", "config", "fulfillment", "warehouse",
            "all_product", "address", "Orderproducts", "Customerguide", "Productexclude", "Groupp",
            "Zone", "Customergroup", "Customerzone", "invoiceformat", "currency", "cs_tax", "terms",
            "discount", "invoices", "invoiceproduct", "master_sync"};

    /**
     * Owns the connection: open() and close() both go through it, and each instance builds exactly
     * one.
     */
    private final DatabaseHelper helper;

    /** The open connection; null until open() and after close(). */
    public SQLiteDatabase database;

    /**
     * Only builds the helper; no database file is opened or created until open().
     */
    public DatabaseAccess(Context context) {
        this.helper = new DatabaseHelper(context);
    }

    /** Opens the database for reading and writing, creating or upgrading the schema first. */
    public void open() {
        // If this instance is already open, SQLiteOpenHelper hands back the connection it cached
        // rather than opening a second one, so calling open() twice is harmless until close().
        database = helper.getWritableDatabase();
    }

    /**
     * Alias of open(); closeDatabase() pairs with close() in the same way.
     */
    public void openDatabase() {
        open();
    }

    public void close() {
        // Closing the helper closes its connection, so any cursor from this instance that is still
        // being read stops working.
        helper.close();
        // Cleared so that a later call fails at once with NullPointerException rather than
        // reaching a closed connection.
        database = null;
    }

    public void closeDatabase() {
        close();
    }

    /**
     * Opens the database and empties the tables the master sync fills, so a full sync writes into
     * clean tables. The user, sales rep, delivery rep, fulfillment, cancel reason, discount and
     * sync-time tables, which other requests fill, stay.
     */
    public void prepareTables() {
        // Opens on its own but never closes; the caller closes once the sync has finished writing.
        open();
        // Runs in the single transaction of deleteTables, so a full sync starts with either all of
        // these tables empty or none of them.
        deleteTables(MASTER_TABLES);
    }

    /** Empties every data table, as when another tenant signs in. The user table is kept. */
    public void deleteAllData() {
        // Unlike prepareTables, this does not open, so the instance must already be open.
        deleteTables(DATA_TABLES);
    }

    private void deleteTables(String[] tables) {
        // One transaction covers every table. They are emptied together, or, if any delete throws
        // (for example, on a table missing from the schema), every delete is rolled back. It also
        // commits once rather than once per table.
        database.beginTransaction();
        try {
            for (String table : tables) {
                // A null where clause deletes every row; the returned count is ignored.
                database.delete(table, null, null);
            }
            database.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction ends even when a delete throws; without
            // setTransactionSuccessful, ending it rolls back.
            database.endTransaction();
        }
    }

    // ---- generic lookups: every row of table whose column equals value ----

    public Cursor query(String table, String column, String value) {
        // Identifiers cannot be bound, so table and column are joined into the text and only value
        // is a parameter. For example, query("customer", "Id", "42") runs select * from customer
        // where Id = ? with 42 bound. A null value makes the binding throw
        // IllegalArgumentException.
        return database.rawQuery("select * from " + table + " where " + column + " = ?", new String[]{value});
    }

    /**
     * This method and every lookup after it up to getRecords only delegate to query, so changing
     * query changes them all.
     */
    public Cursor queryByColumn(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor selectWhere(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor selectByColumn(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor queryWhere(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor queryAssets(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor getRows(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor getRowsByColumn(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor getRowsByValue(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor getRowsWhere(String table, String column, String value) {
        return query(table, column, value);
    }

    public Cursor getRecords(String table, String column, String value) {
        return query(table, column, value);
    }

    // ---- counts ----

    /** Number of rows in all_product. */
    public long getProductCount() {
        // queryNumEntries counts every row of the table, so an empty product table gives zero.
        return DatabaseUtils.queryNumEntries(database, "all_product");
    }

    /**
     * count, rowCount and getRecordCount all report the all_product count, not the count of some
     * other table.
     */
    public long count() {
        return getProductCount();
    }

    public long rowCount() {
        return getProductCount();
    }

    public long getRecordCount() {
        return getProductCount();
    }

    /** Number of rows in user: zero until someone has signed in. */
    public long getUserCount() {
        return DatabaseUtils.queryNumEntries(database, "user");
    }

    /**
     * getRowCount and countRows both report the user count.
     */
    public long getRowCount() {
        return getUserCount();
    }

    public long countRows() {
        return getUserCount();
    }

    public long getCustomerGuideCount() {
        // Counts the guide rows of every customer together, not those of one customer.
        return DatabaseUtils.queryNumEntries(database, "Customerguide");
    }

    // ---- single-table reads ----

    public Cursor getUserData() {
        // No filter: every user row comes back, and the caller decides which row to read.
        return database.rawQuery("select * from user", null);
    }

    /**
     * getUserCursor and getUserDetails return the same unfiltered user cursor.
     */
    public Cursor getUserCursor() {
        return getUserData();
    }

    public Cursor getUserDetails() {
        return getUserData();
    }

    public Cursor getConfigCursor() {
        // Every config row; each variable sits in config_name and config_value, as
        // insertConfigurationVariable writes it.
        return database.rawQuery("select * from config", null);
    }

    /** The system settings, which the sync stores in invoiceformat (invoice_name, invoice_value). */
    public Cursor getSettingsCursor() {
        return database.rawQuery("select * from invoiceformat", null);
    }

    public Cursor getCustomerById(String customerId) {
        // The key column is Id, the name insertCustomer writes and deleteCustomer matches.
        return query("customer", "Id", customerId);
    }

    public Cursor getCustomerCursor(String customerId) {
        // Alias of getCustomerById; getAddressCursor, queryOrderItems and queryStock are aliases
        // in the same way.
        return getCustomerById(customerId);
    }

    public Cursor getAddressById(String addressId) {
        // Matches address_id, the column insertAddress fills from its id argument.
        return query("address", "address_id", addressId);
    }

    public Cursor getAddressCursor(String addressId) {
        return getAddressById(addressId);
    }

    /** The stored line items of one order. */
    public Cursor getOrderItems(String orderId) {
        // Matches orderid, the column insertOrderProduct fills from its orderId argument; the rows
        // come back in no set order.
        return query("Orderproducts", "orderid", orderId);
    }

    public Cursor queryOrderItems(String orderId) {
        return getOrderItems(orderId);
    }

    /** The stock rows of one product in one warehouse (wh_onhand holds the quantity). */
    public Cursor getWarehouseStock(String productId, String warehouseId) {
        // Both ids are bound, so either one being null makes the binding throw, unlike
        // getProducts, which maps a null warehouse to an empty string.
        return database.rawQuery("select * from Wh_Product where wh_pid = ? and wh_id = ?",
                new String[]{productId, warehouseId});
    }

    public Cursor queryStock(String productId, String warehouseId) {
        return getWarehouseStock(productId, warehouseId);
    }

    /**
     * The products to offer on an order or invoice, by name. When stockTracking is "true" only the
     * products with a stock row in warehouseId are listed. A non-empty filter keeps the products
     * whose name, number or UPC contains it.
     */
    public Cursor getProducts(String warehouseId, String stockTracking, String filter) {
        // The always-true 1 = 1 lets each optional condition below start with and, whichever of
        // them are added.
        StringBuilder sql = new StringBuilder("select * from all_product where 1 = 1");
        ArrayList<String> args = new ArrayList<>();
        // Comparing from the literal avoids a NullPointerException on a null stockTracking; any
        // other text, including True in another case, lists every product.
        if ("true".equals(stockTracking)) {
            sql.append(" and all_product_id in (select wh_pid from Wh_Product where wh_id = ?)");
            // A null warehouse becomes an empty string so the binding does not throw; then only
            // stock rows with an empty wh_id match.
            args.add(warehouseId == null ? "" : warehouseId);
        }
        // Null, the empty string and the text null all mean no filter.
        if (filter != null && !filter.isEmpty() && !filter.equals("null")) {
            sql.append(" and (all_product_name like ? or all_product_number like ? or all_upsc like ?)");
            // SQLite's like ignores case for ASCII, and any % or _ typed into the filter acts as a
            // wildcard. For example, cola becomes %cola%, which matches Diet Cola.
            String pattern = "%" + filter + "%";
            // One argument per placeholder, in placeholder order. With tracking true, warehouse W1
            // and filter ab, the args are W1, %ab%, %ab%, %ab%.
            args.add(pattern);
            args.add(pattern);
            args.add(pattern);
        }
        sql.append(" order by all_product_name asc");
        // With neither condition, the list is empty and toArray gives an empty array, which suits
        // a query with no placeholders.
        return database.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    /**
     * Alias of getProducts with the same arguments and order.
     */
    public Cursor getWarehouseProducts(String warehouseId, String stockTracking, String filter) {
        return getProducts(warehouseId, stockTracking, filter);
    }

    /**
     * The customer guide of one customer joined with the products it names: the guide columns
     * (productid, quantity, isactive, ...) and the all_product columns, by product name.
     */
    public Cursor getCustomerGuide(String customerId) {
        // The inner join drops guide rows whose product is not in all_product. Deleting a product
        // therefore hides its guide rows here without removing them.
        return database.rawQuery("select * from Customerguide inner join all_product"
                + " on all_product.all_product_id = Customerguide.productid"
                + " where Customerguide.customerid = ? order by all_product.all_product_name asc",
                new String[]{customerId});
    }

    public Cursor getCustomerGuideProducts(String customerId) {
        return getCustomerGuide(customerId);
    }

    /**
     * getCustomerGuideProducts and getCustomerProducts return this same joined cursor.
     */
    public Cursor getCustomerProducts(String customerId) {
        return getCustomerGuide(customerId);
    }

    /** The name of a sales rep, or "" when the id is not stored. */
    public String getSalesRepName(String salesRepId) {
        // When an id is stored more than once, only the first matching row's name is used.
        return firstString("select salesrep_name from salesrep where salesrep_id = ?", salesRepId);
    }

    /** The name of a payment term, or "" when the id is not stored. */
    public String getNetTermsName(String termsId) {
        // As with sales reps, an unknown id gives an empty string rather than null, so callers can
        // show the result directly.
        return firstString("select terms_name from terms where terms_id = ?", termsId);
    }

    /**
     * Reads column 0 of the first row and closes its own cursor, unlike the lookups above, which
     * hand their cursors to the caller.
     */
    private String firstString(String sql, String arg) {
        // A null id is bound as an empty string because binding null throws; it then matches only
        // a row whose key is empty.
        Cursor cursor = database.rawQuery(sql, new String[]{arg == null ? "" : arg});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            // Closed in finally so the cursor does not leak even when getString throws.
            cursor.close();
        }
    }

    // ---- order status ----

    /** Marks an order cancelled locally with its reason and comments. */
    public void updateCancelledOrder(String orderId, String reason, String comments) {
        // Only these three columns change; the rest of the order row keeps its values.
        ContentValues values = new ContentValues();
        values.put("submitstatus", "Cancelled");
        values.put("cancellationreason", reason);
        values.put("comments", comments);
        // An order_id that is not stored updates nothing, and the returned row count is ignored,
        // so callers get no sign of it.
        database.update("orders", values, "order_id = ?", new String[]{orderId});
    }

    /**
     * Alias of updateCancelledOrder with the same argument order.
     */
    public void cancelOrder(String orderId, String reason, String comments) {
        updateCancelledOrder(orderId, reason, comments);
    }

    /** Marks an order confirmed locally. */
    public void confirmOrder(String orderId) {
        ContentValues values = new ContentValues();
        values.put("submitstatus", "Confirmed");
        // Sets only submitstatus; the reason and comments from an earlier cancel stay as they
        // were.
        database.update("orders", values, "order_id = ?", new String[]{orderId});
    }

    // ---- inserts: the arguments follow the callers' order; columns they do not supply get "" ----

    /** Inserts values into the named columns and "" into every other column of the table. */
    private long insertRow(String table, String[] columns, String... values) {
        ContentValues row = new ContentValues();
        Cursor cursor = database.rawQuery("pragma table_info(" + table + ")", null);
        try {
            // Starting before the first row, moveToNext visits each column of the table exactly
            // once.
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // Key columns are left out, so they get the supplied value or else whatever SQLite
                // assigns; every other column starts as an empty string rather than null.
                if (cursor.getInt(cursor.getColumnIndex("pk")) == 0) {
                    row.put(name, "");
                }
            }
        } finally {
            cursor.close();
        }
        // Supplied values overwrite the empty strings, paired by index. values needs at least as
        // many entries as columns, or this throws ArrayIndexOutOfBoundsException, and a null value
        // is stored as null. For example, insertTerm("t1", "Net 30", "30") stores terms_id t1,
        // terms_name Net 30 and terms_days 30, with an empty string in any other non-key column.
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i]);
        }
        // Returns the new row id, or -1 when SQLite rejects the row, for example because of a
        // column name the table lacks or a duplicate unique key.
        return database.insert(table, null, row);
    }

    /** syncStatus starts at "0"; a later sign-in of the same tenant sets it to "1". */
    public long insertUser(String userId, String userName, String token, String email, String signId,
                           String userImage) {
        // The six arguments fill the named columns in order; syncStatus is always written as "0"
        // and is never taken from the caller.
        return insertRow("user",
                new String[]{"user_id", "user_name", "token", "Email", "SignID", "Userimage", "syncStatus"},
                userId, userName, token, email, signId, userImage, "0");
    }

    public long insertOrder(String id, String name, String billToAddressId, String customerId,
                            String customerIdType, String dateFulfilled, String description,
                            String discountAmount, String transactionCurrencyId, String exchangeRate,
                            String discountAmountBase, String discountPercentage, String freightAmount,
                            String freightAmountBase, String freightTermsCode, String isPriceLocked,
                            String lastBackOfficeSubmit, String opportunityId, String orderNumber,
                            String quoteId, String requestDeliveryBy, String shipToAddressId,
                            String submitDate, String submitStatus, String totalAmount,
                            String totalLineItemAmount, String totalTax, String totalTaxBase,
                            String createdBy, String createdOn, String modifiedOn, String agent,
                            String salesRepId, String pricingDate, String isActive, String deliveryNote,
                            String shipNote, String termsConditions, String memo,
                            String cancellationReason, String comments, String cancellationDate,
                            String poReferenceNum, String confirmedBy, String confirmedDate, String notes,
                            String warehouseId, String customerIsTaxable, String netStatus,
                            String syncStatus, String lastSyncOn, String draftNumber,
                            String shipmentTypeId, String taxId, String termsId, String dueDate,
                            String discountId, String deductionAmount, String additionalAmount) {
        // Column names pair with the arguments by position, so adding a parameter means adding its
        // column at the same place in the array. A name the table lacks makes the insert return
        // -1, so the spellings here must match the table exactly.
        return insertRow("orders", new String[]{"order_id", "order_name", "billtoaddressid", "customerid",
                        "customeridtype", "datefulfilled", "description", "discountamount",
                        "transactioncurrencyid", "exchangerate", "discountamountbase", "discountpercentage",
                        "freightamount", "freightamountbase", "freighttermscode", "ispricelocked",
                        "lastbackofficesubmit", "opportunityid", "ordernumber", "quoteid", "requestdeliveryby",
                        "shiptoaddressid", "submitdate", "submitstatus", "totalamount", "totallineitemamount",
                        "totaltax", "totaltaxbase", "createdby", "creratedon", "modifiedon", "agent",
                        "salesrepid", "pricingdate", "isactive", "deliverynote", "shipnote", "termsconditions",
                        "memo", "cancellationreason", "comments", "cancellationDate", "poreferencenum",
                        "confirmedby", "confirmeddate", "notes", "warehouseid", "customeristaxable",
                        "netStatus", "SyncStatus", "lastsyncon", "draftnumber", "shipmenttypeid", "or_taxId",
                        "or_termsId", "or_dueDate", "or_discountid", "deductionamount", "additionalamount"},
                id, name, billToAddressId, customerId, customerIdType, dateFulfilled, description,
                discountAmount, transactionCurrencyId, exchangeRate, discountAmountBase, discountPercentage,
                freightAmount, freightAmountBase, freightTermsCode, isPriceLocked, lastBackOfficeSubmit,
                opportunityId, orderNumber, quoteId, requestDeliveryBy, shipToAddressId, submitDate,
                submitStatus, totalAmount, totalLineItemAmount, totalTax, totalTaxBase, createdBy, createdOn,
                modifiedOn, agent, salesRepId, pricingDate, isActive, deliveryNote, shipNote, termsConditions,
                memo, cancellationReason, comments, cancellationDate, poReferenceNum, confirmedBy,
                confirmedDate, notes, warehouseId, customerIsTaxable, netStatus, syncStatus, lastSyncOn,
                draftNumber, shipmentTypeId, taxId, termsId, dueDate, discountId, deductionAmount,
                additionalAmount);
    }

    public long insertOrderProduct(String pid, String orderId, String productId, String pricePerUnit,
                                   String baseAmount, String quantity, String productName,
                                   String itemIsTaxable, String warehouseId, String customerPriceId) {
        // Each line-item row links to its order through orderid, the column getOrderItems
        // searches.
        return insertRow("Orderproducts", new String[]{"pid", "orderid", "productid", "priceperunit",
                        "baseamount", "quantity", "productname", "itemistaxable", "warehouseid", "customerpriceid"},
                pid, orderId, productId, pricePerUnit, baseAmount, quantity, productName, itemIsTaxable,
                warehouseId, customerPriceId);
    }

    public long insertShipment(String id, String orderId, String shipmentNumber, String shipmentDate,
                               String shipStatus, String shipMethod, String deliveredDateTime,
                               String deliveredBy, String deliveryNotes, String warehouseId,
                               String dataFromTypeId, String dataFromId) {
        // shipment_id holds the id argument, which deleteShipment later matches.
        return insertRow("shipment", new String[]{"shipment_id", "orderid", "shipmentnumber", "shipmentdate",
                        "shipstatus", "shipmethod", "delivereddatetime", "deliveredby", "deliverynotes",
                        "warehouseid", "datafromtypeid", "datafromid"},
                id, orderId, shipmentNumber, shipmentDate, shipStatus, shipMethod, deliveredDateTime,
                deliveredBy, deliveryNotes, warehouseId, dataFromTypeId, dataFromId);
    }

    public long insertInvoice(String id, String orderId, String paymentTypeId, String paymentId,
                              String paymentMethod, String name, String billToAddressId, String customerId,
                              String description, String discountAmount, String timestamp,
                              String transactionCurrencyId, String exchangeRate, String discountAmountBase,
                              String discountPercentage, String freightAmount, String freightAmountBase,
                              String freightTermsCode, String isPriceLocked, String opportunityId,
                              String orderNumber, String quoteId, String requestDeliveryBy,
                              String shipToAddressId, String invoiceDate, String submitStatus,
                              String submitStatusDescription, String totalAmount, String totalAmountBase,
                              String totalAmountLessFreight, String totalAmountLessFreightBase,
                              String totalDiscountAmount, String totalDiscountAmountBase,
                              String totalLineItemAmount, String totalLineItemAmountBase,
                              String totalLineItemDiscountAmount, String totalLineItemDiscountAmountBase,
                              String totalTax, String totalTaxBase, String willCall, String agent,
                              String createdBy, String createdOn, String modifiedBy, String modifiedBehalfOf,
                              String modifiedOn, String salesRepId, String pricingDate, String isActive,
                              String deliveryNote, String shipNote, String termsConditions, String memo,
                              String referenceOrder, String vendorId, String externalId,
                              String externalStatus, String warehouseId, String customerIsTaxable,
                              String draftNumber, String lastSyncOn, String netStatus, String syncStatus,
                              String taxId, String terms, String due, String notes,
                              String deliveryDateTime, String deductionAmount, String additionalAmount) {
        // The submitStatus argument is stored in Insubmitstatus; every other name pairs with its
        // argument by position, as for orders.
        return insertRow("invoices", new String[]{"id", "orderid", "paymenttypeid", "paymentid",
                        "paymentmethod", "name", "billtoaddressid", "customerid", "description", "discountamount",
                        "timestamp", "transactioncurrencyid", "exchangerate", "discountamountbase",
                        "discountpercentage", "freightamount", "freightamountbase", "freighttermscode",
                        "ispricelocked", "opportunityid", "ordernumber", "quoteid", "requestdeliveryby",
                        "shiptoaddressid", "invoicedate", "Insubmitstatus", "submitstatusdescription",
                        "totalamount", "totalamountbase", "totalamountlessfreight", "totalamountlessfreightbase",
                        "totaldiscountamount", "totaldiscountamountbase", "totallineitemamount",
                        "totallineitemamountbase", "totallineitemdiscountamount",
                        "totallineitemdiscountamountbase", "totaltax", "totaltaxbase", "willcall", "agent",
                        "createdby", "createdon", "modifiedby", "modifiedbehalfof", "modifiedon", "salesrepid",
                        "pricingdate", "isactive", "deliverynote", "shipnote", "termsconditions", "memo",
                        "referenceorder", "vendorid", "externalid", "externalstatus", "warehouseid",
                        "customeristaxable", "draftnumber", "lastsyncon", "netStatus", "SyncStatus", "in_taxid",
                        "in_terms", "in_due", "notes", "deliverydatetime", "deductionamount", "additionalamount"},
                id, orderId, paymentTypeId, paymentId, paymentMethod, name, billToAddressId, customerId,
                description, discountAmount, timestamp, transactionCurrencyId, exchangeRate,
                discountAmountBase, discountPercentage, freightAmount, freightAmountBase, freightTermsCode,
                isPriceLocked, opportunityId, orderNumber, quoteId, requestDeliveryBy, shipToAddressId,
                invoiceDate, submitStatus, submitStatusDescription, totalAmount, totalAmountBase,
                totalAmountLessFreight, totalAmountLessFreightBase, totalDiscountAmount,
                totalDiscountAmountBase, totalLineItemAmount, totalLineItemAmountBase,
                totalLineItemDiscountAmount, totalLineItemDiscountAmountBase, totalTax, totalTaxBase, willCall,
                agent, createdBy, createdOn, modifiedBy, modifiedBehalfOf, modifiedOn, salesRepId, pricingDate,
                isActive, deliveryNote, shipNote, termsConditions, memo, referenceOrder, vendorId, externalId,
                externalStatus, warehouseId, customerIsTaxable, draftNumber, lastSyncOn, netStatus, syncStatus,
                taxId, terms, due, notes, deliveryDateTime, deductionAmount, additionalAmount);
    }

    public long insertInvoiceProduct(String id, String invoiceId, String transactionCurrencyId, String uomId,
                                     String baseAmount, String exchangeRate, String baseAmountBase,
                                     String description, String extendedAmount, String extendedAmountBase,
                                     String isCopied, String isPriceOverridden, String isProductOverridden,
                                     String lineItemNumber, String manualDiscountAmount,
                                     String manualDiscountAmountBase, String pricePerUnit,
                                     String pricePerUnitBase, String productDescription, String productName,
                                     String productId, String quantity, String quantityBackordered,
                                     String quantityCancelled, String quantityShipped, String requestDeliveryBy,
                                     String salesOrderIsPriceLocked, String shipToAddressId, String tax,
                                     String taxBase, String willCall, String createdBy, String createdOn,
                                     String modifiedBy, String modifiedBehalfOf, String modifiedOn,
                                     String isActive, String quantityPicked, String quantityPacked,
                                     String orderPid, String itemIsTaxable, String itemOrderId,
                                     String itemWarehouseId, String customerPriceId) {
        // invoiceid ties the item to its invoice, while orderpid, itemorderid and itemwarehouseid
        // keep the order-side ids the caller passes.
        return insertRow("invoiceproduct", new String[]{"id", "invoiceid", "transactioncurrencyid", "uomid",
                        "baseamount", "exchangerate", "baseamountbase", "description", "extendedamount",
                        "extendedamountbase", "iscopied", "ispriceoverridden", "isproductoverridden",
                        "lineitemnumber", "manualdiscountamount", "manualdiscountamountbase", "priceperunit",
                        "priceperunitbase", "productdescription", "productname", "productid", "quantity",
                        "quantitybackordered", "quantitycancelled", "quantityshipped", "requestdeliveryby",
                        "salesorderispricelocked", "shiptoaddressid", "tax", "taxbase", "willcall", "createdby",
                        "createdon", "modifiedby", "modifiedbehalfof", "modifiedon", "isactive", "quantitypicked",
                        "quantitypacked", "orderpid", "itemistaxable", "itemorderid", "itemwarehouseid",
                        "customerpriceid"},
                id, invoiceId, transactionCurrencyId, uomId, baseAmount, exchangeRate, baseAmountBase,
                description, extendedAmount, extendedAmountBase, isCopied, isPriceOverridden,
                isProductOverridden, lineItemNumber, manualDiscountAmount, manualDiscountAmountBase,
                pricePerUnit, pricePerUnitBase, productDescription, productName, productId, quantity,
                quantityBackordered, quantityCancelled, quantityShipped, requestDeliveryBy,
                salesOrderIsPriceLocked, shipToAddressId, tax, taxBase, willCall, createdBy, createdOn,
                modifiedBy, modifiedBehalfOf, modifiedOn, isActive, quantityPicked, quantityPacked, orderPid,
                itemIsTaxable, itemOrderId, itemWarehouseId, customerPriceId);
    }

    public long insertCustomer(String id, String name, String customerTypeId, String status,
                               String billingAddressId, String shippingAddressId, String deliveryAddressId,
                               String isActive, String createdBy, String createdOn, String modifiedBy,
                               String modifiedOn, String industry, String customerNumber, String externalId,
                               String externalUpdated, String isTaxable, String taxId, String netTermsId,
                               String isOnlyAllowSale) {
        // The single name argument fills both customername and businessname, so this array has one
        // more column than the method has parameters.
        return insertRow("customer", new String[]{"Id", "customername", "businessname", "customertypeid",
                        "status", "billingaddressid", "shippingaddressid", "deliveryaddressid", "isactive",
                        "createdby", "createdon", "modifiedby", "modifiedon", "industry", "customernumber",
                        "externalid", "externalupdated", "istaxable", "taxID", "netTermsID", "isonlyallowsale"},
                id, name, name, customerTypeId, status, billingAddressId, shippingAddressId, deliveryAddressId,
                isActive, createdBy, createdOn, modifiedBy, modifiedOn, industry, customerNumber, externalId,
                externalUpdated, isTaxable, taxId, netTermsId, isOnlyAllowSale);
    }

    public long insertAddress(String id, String line1, String line2, String line3, String stateOrProvince,
                              String addressTypeCode, String country, String city, String postalCode,
                              String postOfficeBox, String name, String isPrimaryAddress, String isActive,
                              String domainEvents) {
        // address_id holds the id argument that getAddressById and deleteAddress match.
        return insertRow("address", new String[]{"address_id", "line1", "line2", "line3", "stateorprovince",
                        "addresstypecode", "country", "city", "postalcode", "postofficebox", "name",
                        "isprimaryaddress", "isactive", "domainEvents"},
                id, line1, line2, line3, stateOrProvince, addressTypeCode, country, city, postalCode,
                postOfficeBox, name, isPrimaryAddress, isActive, domainEvents);
    }

    public long insertProduct(String id, String productNumber, String name, String price, String status,
                              String upc, String isTaxable, String description, String available) {
        // upc goes into all_upsc, name into all_product_name and the number into
        // all_product_number, the three columns the getProducts filter searches.
        return insertRow("all_product", new String[]{"all_product_id", "all_product_number", "all_product_name",
                        "all_product_price", "all_product_status", "all_upsc", "all_istax", "all_description",
                        "all_available"},
                id, productNumber, name, price, status, upc, isTaxable, description, available);
    }

    public long insertProductAsset(String id, String name, String productId, String image, String file,
                                   String type, String isDefault, String isActive) {
        // Products_assets_productid links the asset to an all_product row; deleteProduct leaves
        // such rows in place.
        return insertRow("Productsassets", new String[]{"Products_assets_id", "Products_assets_name",
                        "Products_assets_productid", "Products_assets_image", "Products_assets_file",
                        "Products_assets_type", "Products_assets_default", "Products_assets_active"},
                id, name, productId, image, file, type, isDefault, isActive);
    }

    public long insertTerm(String id, String name, String days) {
        // terms_name is what getNetTermsName returns for this terms_id.
        return insertRow("terms", new String[]{"terms_id", "terms_name", "terms_days"}, id, name, days);
    }

    public long insertTerms(String id, String name, String days) {
        return insertTerm(id, name, days);
    }

    public long insertTransactionCurrency(String id, String name, String symbol, String code) {
        return insertRow("currency", new String[]{"currency_id", "currency_name", "currency_symbol",
                "currency_code"}, id, name, symbol, code);
    }

    public long insertCurrency(String id, String name, String symbol, String code) {
        return insertTransactionCurrency(id, name, symbol, code);
    }

    public long insertTax(String id, String percent, String stateId, String name, String code) {
        // The stateId argument is stored in cs_tax_stateis.
        return insertRow("cs_tax", new String[]{"cs_tax_id", "cs_tax_percent", "cs_tax_stateis", "cs_tax_name",
                "cs_tax_code"}, id, percent, stateId, name, code);
    }

    public long insertWarehouse(String id, String name, String isPrimary) {
        // isPrimary is stored as text in isprimarywarehouse, exactly as given.
        return insertRow("warehouse", new String[]{"warehouse_id", "warehouse_name", "isprimarywarehouse"},
                id, name, isPrimary);
    }

    public long insertWarehouseStock(String id, String productId, String warehouseId, String location,
                                     String onHand) {
        // wh_pid and wh_id are the columns getWarehouseStock and the stock-tracking filter of
        // getProducts match; wh_onhand holds the quantity as text.
        return insertRow("Wh_Product", new String[]{"_id", "wh_pid", "wh_id", "wh_location", "wh_onhand"},
                id, productId, warehouseId, location, onHand);
    }

    public long insertConfigurationVariable(String id, String name, String value, String type) {
        // config_name and config_value are the pair that readers of getConfigCursor get back.
        return insertRow("config", new String[]{"config_id", "config_name", "config_value", "config_type"},
                id, name, value, type);
    }

    public long insertConfig(String id, String name, String value, String type) {
        return insertConfigurationVariable(id, name, value, type);
    }

    /** System settings live in invoiceformat: invoice_name is the setting, invoice_value its value. */
    public long insertSystemSetting(String id, String name, String value) {
        return insertRow("invoiceformat", new String[]{"invoice_id", "invoice_name", "invoice_value"},
                id, name, value);
    }

    public long insertInvoiceFormat(String id, String name, String value) {
        return insertSystemSetting(id, name, value);
    }

    public long insertDiscount(String id, String name, String typeName, String startDate, String endDate,
                               String status, String typeId, String orderCost, String offValue,
                               String customerIds, String offById) {
        // customerIds is kept as one string in discount_custid rather than being split into rows.
        return insertRow("discount", new String[]{"discount_id", "discount_name", "discount_typename",
                        "discount_startdate", "discount_enddate", "discount_status", "discount_typeid",
                        "discount_ordercost", "discount_offvalue", "discount_custid", "discount_offbyid"},
                id, name, typeName, startDate, endDate, status, typeId, orderCost, offValue, customerIds, offById);
    }

    public long insertCustomerGuide(String customerId, String productId, String useOnInvoice, String quantity,
                                    String statusId, String id, String isActive, String uuid, String createdOn,
                                    String modifiedOn) {
        // Unlike most inserts, the id comes sixth; the arguments follow this column array, which
        // starts with customerid.
        return insertRow("Customerguide", new String[]{"customerid", "productid", "useoninvoice", "quantity",
                        "statusid", "id", "isactive", "uuid", "createdon", "modifiedon"},
                customerId, productId, useOnInvoice, quantity, statusId, id, isActive, uuid, createdOn,
                modifiedOn);
    }

    /** The audit columns every mapping table ends with, in table order. */
    private static final String[] AUDIT_COLUMNS = {"id", "isactive", "uuid", "isdisabled", "disabledby",
            "disabledbehalfof", "isdeleted", "deletedby", "deletedbehalfof", "deletedon", "createdby",
            "createdbehalfof", "createdon", "modifiedby", "modifiedbehalfof", "modifiedon", "agent",
            "datafromtypeid", "datafromid", "tenantid", "domainEvents"};

    private static String[] columns(String[] first, String[] rest) {
        // Places the table's own columns ahead of the shared audit ones. For Groupp that is 2 plus
        // 21 names, giving the 23 names that insertGroup's 23 arguments pair with.
        String[] all = new String[first.length + rest.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(rest, 0, all, first.length, rest.length);
        return all;
    }

    public long insertProductExclude(String productId, String customerId, String groupId, String zoneId,
                                     String id, String isActive, String uuid, String isDisabled,
                                     String disabledBy, String disabledBehalfOf, String isDeleted,
                                     String deletedBy, String deletedBehalfOf, String deletedOn,
                                     String createdBy, String createdBehalfOf, String createdOn,
                                     String modifiedBy, String modifiedBehalfOf, String modifiedOn,
                                     String agent, String dataFromTypeId, String dataFromId,
                                     String tenantId, String domainEvents) {
        // The 4 own columns plus the 21 audit columns give the 25 names for the 25 arguments.
        return insertRow("Productexclude",
                columns(new String[]{"productid", "customerid", "groupid", "zoneid"}, AUDIT_COLUMNS),
                productId, customerId, groupId, zoneId, id, isActive, uuid, isDisabled, disabledBy,
                disabledBehalfOf, isDeleted, deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf,
                createdOn, modifiedBy, modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId,
                tenantId, domainEvents);
    }

    public long insertGroup(String groupName, String description, String id, String isActive, String uuid,
                            String isDisabled, String disabledBy, String disabledBehalfOf, String isDeleted,
                            String deletedBy, String deletedBehalfOf, String deletedOn, String createdBy,
                            String createdBehalfOf, String createdOn, String modifiedBy,
                            String modifiedBehalfOf, String modifiedOn, String agent, String dataFromTypeId,
                            String dataFromId, String tenantId, String domainEvents) {
        // Groupp and Zone share one layout: a name, a description, then the audit columns.
        return insertRow("Groupp", columns(new String[]{"groupname", "description"}, AUDIT_COLUMNS),
                groupName, description, id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted,
                deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy,
                modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
    }

    public long insertZone(String zoneName, String description, String id, String isActive, String uuid,
                           String isDisabled, String disabledBy, String disabledBehalfOf, String isDeleted,
                           String deletedBy, String deletedBehalfOf, String deletedOn, String createdBy,
                           String createdBehalfOf, String createdOn, String modifiedBy,
                           String modifiedBehalfOf, String modifiedOn, String agent, String dataFromTypeId,
                           String dataFromId, String tenantId, String domainEvents) {
        return insertRow("Zone", columns(new String[]{"zonename", "description"}, AUDIT_COLUMNS),
                zoneName, description, id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted,
                deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy,
                modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
    }

    public long insertCustomerGroup(String customerId, String groupId, String id, String isActive, String uuid,
                                    String isDisabled, String disabledBy, String disabledBehalfOf,
                                    String isDeleted, String deletedBy, String deletedBehalfOf, String deletedOn,
                                    String createdBy, String createdBehalfOf, String createdOn,
                                    String modifiedBy, String modifiedBehalfOf, String modifiedOn, String agent,
                                    String dataFromTypeId, String dataFromId, String tenantId,
                                    String domainEvents) {
        // customerid comes before groupid here, matching the argument order.
        return insertRow("Customergroup", columns(new String[]{"customerid", "groupid"}, AUDIT_COLUMNS),
                customerId, groupId, id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted,
                deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy,
                modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
    }

    public long insertCustomerZone(String zoneId, String customerId, String id, String isActive, String uuid,
                                   String isDisabled, String disabledBy, String disabledBehalfOf,
                                   String isDeleted, String deletedBy, String deletedBehalfOf, String deletedOn,
                                   String createdBy, String createdBehalfOf, String createdOn,
                                   String modifiedBy, String modifiedBehalfOf, String modifiedOn, String agent,
                                   String dataFromTypeId, String dataFromId, String tenantId,
                                   String domainEvents) {
        // Here zoneid comes first, the reverse of Customergroup, and the arguments follow that
        // order.
        return insertRow("Customerzone", columns(new String[]{"zoneid", "customerid"}, AUDIT_COLUMNS),
                zoneId, customerId, id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted,
                deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy,
                modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
    }

    // ---- deletes by server id ----

    private void deleteWhere(String table, String column, String value) {
        // The column is joined into the text and the value is bound. A null value throws, and a
        // value that matches no row deletes nothing.
        database.delete(table, column + " = ?", new String[]{value});
    }

    public void deleteOrder(String orderId) {
        // Only the orders row goes; its Orderproducts, shipment and invoice rows stay.
        deleteWhere("orders", "order_id", orderId);
    }

    public void deleteShipment(String shipmentId) {
        // Removes every shipment row with this shipment_id and nothing linked to it.
        deleteWhere("shipment", "shipment_id", shipmentId);
    }

    public void deleteInvoice(String invoiceId) {
        // The invoice's invoiceproduct rows, linked by invoiceid, are left in place.
        deleteWhere("invoices", "id", invoiceId);
    }

    public void deleteCustomer(String customerId) {
        // The customer's address and guide rows are not removed.
        deleteWhere("customer", "Id", customerId);
    }

    public void deleteAddress(String addressId) {
        // Customers whose address ids point here keep them; getAddressById then returns an empty
        // cursor for this id.
        deleteWhere("address", "address_id", addressId);
    }

    public void deleteProduct(String productId) {
        // Stock, asset and guide rows naming the product stay, and getCustomerGuide's inner join
        // then leaves those guide rows out.
        deleteWhere("all_product", "all_product_id", productId);
    }

    public void deleteAllProduct(String productId) {
        deleteProduct(productId);
    }

    public void deleteProductAsset(String assetId) {
        deleteWhere("Productsassets", "Products_assets_id", assetId);
    }

    public void deleteTerms(String termsId) {
        // After this, getNetTermsName gives an empty string for the id.
        deleteWhere("terms", "terms_id", termsId);
    }

    public void deleteTax(String taxId) {
        deleteWhere("cs_tax", "cs_tax_id", taxId);
    }

    public void deleteConfig(String configId) {
        deleteWhere("config", "config_id", configId);
    }

    public void deleteInvoiceFormat(String invoiceId) {
        // Removes one system setting, since settings are stored in invoiceformat.
        deleteWhere("invoiceformat", "invoice_id", invoiceId);
    }

    public void deleteWarehouseStock(String id) {
        // Matches the _id that insertWarehouseStock stores from its id argument.
        deleteWhere("Wh_Product", "_id", id);
    }
}

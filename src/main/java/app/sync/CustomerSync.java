/*
 * Holds one customer record's twenty values as strings and, when run on its own helper, deletes
 * any stored customer with that id and inserts the new one. It follows the same order as the
 * audited row syncs (open, query, delete, insert, close) but keys on the column "Id" and calls
 * insertCustomer directly.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

/**
 * Writes one customer from a sync into "customer", replacing the row with the same id.
 */
public final class CustomerSync implements Runnable {
    /**
     * Only its activity is read here, to build the database helper.
     */
    public final MasterSyncTask task;
    public final String id;
    public final String name;
    public final String customerTypeId;
    public final String status;
    public final String billingAddressId;
    public final String shippingAddressId;
    public final String deliveryAddressId;
    public final String isActive;
    public final String createdBy;
    public final String createdOn;
    public final String modifiedBy;
    public final String modifiedOn;
    public final String industry;
    public final String customerNumber;
    public final String externalId;
    public final String externalUpdated;
    public final String isTaxable;
    public final String taxId;
    public final String netTerms;
    public final String isOnlyAllowSale;

    /**
     * All values are stored as given, with no parsing or null checks; nulls or text such as "null"
     * pass through to the insert unchanged.
     */
    public CustomerSync(MasterSyncTask task,
            String id,
            String name,
            String customerTypeId,
            String status,
            String billingAddressId,
            String shippingAddressId,
            String deliveryAddressId,
            String isActive,
            String createdBy,
            String createdOn,
            String modifiedBy,
            String modifiedOn,
            String industry,
            String customerNumber,
            String externalId,
            String externalUpdated,
            String isTaxable,
            String taxId,
            String netTerms,
            String isOnlyAllowSale) {
        this.task = task;
        this.id = id;
        this.name = name;
        this.customerTypeId = customerTypeId;
        this.status = status;
        this.billingAddressId = billingAddressId;
        this.shippingAddressId = shippingAddressId;
        this.deliveryAddressId = deliveryAddressId;
        this.isActive = isActive;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.modifiedBy = modifiedBy;
        this.modifiedOn = modifiedOn;
        this.industry = industry;
        this.customerNumber = customerNumber;
        this.externalId = externalId;
        this.externalUpdated = externalUpdated;
        this.isTaxable = isTaxable;
        this.taxId = taxId;
        this.netTerms = netTerms;
        this.isOnlyAllowSale = isOnlyAllowSale;
    }

    @Override
    public final void run() {
        // The helper is closed in the finally block, so the connection is released even when the
        // query or insert throws.
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        dbHelper.open();
        try {
            // A row already stored under this id is replaced by the incoming one.
            Cursor cursor = dbHelper.queryByColumn("customer", "Id", id);
            // moveToFirst is false on an empty cursor, so a new customer skips the delete and the
            // insert simply adds it.
            if (cursor.moveToFirst()) {
                dbHelper.database.execSQL("delete from customer where Id= ?", new Object[]{id});
            }
            cursor.close();
            // The arguments are all strings matched by position, so their order must follow
            // insertCustomer's parameters; a swap would still compile and write values into the
            // wrong columns.
            dbHelper.insertCustomer(id, name, customerTypeId, status, billingAddressId, shippingAddressId, deliveryAddressId, isActive, createdBy, createdOn, modifiedBy, modifiedOn, industry, customerNumber, externalId, externalUpdated, isTaxable, taxId, netTerms, isOnlyAllowSale);
        } finally {
            dbHelper.close();
        }
    }
}

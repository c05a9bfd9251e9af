/*
 * Holds one invoice line's values as strings, from amounts and quantities to audit fields, and
 * when run replaces the stored line with the same id. It opens its own helper from the task's
 * activity, checks "invoiceproduct" for an existing row, deletes it if found, then inserts every
 * value through insertInvoiceProduct. No value is parsed or checked here, so amounts and
 * quantities reach the table in the text form given to the constructor.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

/**
 * Writes one invoice line from a sync into "invoiceproduct", replacing the row with the same id. The line's own order and warehouse are not in the sync body and stay empty.
 */
public final class InvoiceProductSyncTask implements Runnable {
    /**
     * Supplies only the activity used to open the database helper.
     */
    public final MasterSyncTask task;
    /**
     * Key of the replace step: a stored line with this id is removed before the new one is
     * written.
     */
    public final String id;
    /**
     * The invoice this line belongs to; it is passed through unchanged and not used to look
     * anything up here.
     */
    public final String invoiceId;
    public final String transactionCurrencyId;
    public final String uomId;
    public final String baseAmount;
    public final String exchangeRate;
    public final String baseAmountBase;
    public final String description;
    public final String extendedAmount;
    public final String extendedAmountBase;
    public final String isCopied;
    public final String isPriceOverridden;
    public final String isProductOverridden;
    public final String lineItemNumber;
    public final String manualDiscountAmount;
    public final String manualDiscountAmountBase;
    public final String pricePerUnit;
    public final String pricePerUnitBase;
    public final String productDescription;
    public final String productName;
    /**
     * Stored as given; the line's product name and description are carried separately, so nothing
     * is looked up from this id here.
     */
    public final String productId;
    public final String quantity;
    public final String quantityBackordered;
    public final String quantityCancelled;
    public final String quantityShipped;
    public final String requestDeliveryBy;
    public final String salesOrderIsPriceLocked;
    public final String shipToAddressId;
    public final String tax;
    public final String taxBase;
    public final String willCall;
    public final String createdBy;
    public final String createdOn;
    public final String modifiedBy;
    public final String modifiedBehalfOf;
    public final String modifiedOn;
    public final String isActive;
    public final String quantityPicked;
    public final String quantityPacked;
    public final String orderPid;
    public final String itemIsTaxable;
    public final String customerPriceId;

    /**
     * Takes forty-two values after the task, all strings, in the order that run later passes to
     * insertInvoiceProduct. A caller can swap two neighbours such as quantity and
     * quantityBackordered without any compile error.
     */
    public InvoiceProductSyncTask(MasterSyncTask task,
            String id,
            String invoiceId,
            String transactionCurrencyId,
            String uomId,
            String baseAmount,
            String exchangeRate,
            String baseAmountBase,
            String description,
            String extendedAmount,
            String extendedAmountBase,
            String isCopied,
            String isPriceOverridden,
            String isProductOverridden,
            String lineItemNumber,
            String manualDiscountAmount,
            String manualDiscountAmountBase,
            String pricePerUnit,
            String pricePerUnitBase,
            String productDescription,
            String productName,
            String productId,
            String quantity,
            String quantityBackordered,
            String quantityCancelled,
            String quantityShipped,
            String requestDeliveryBy,
            String salesOrderIsPriceLocked,
            String shipToAddressId,
            String tax,
            String taxBase,
            String willCall,
            String createdBy,
            String createdOn,
            String modifiedBy,
            String modifiedBehalfOf,
            String modifiedOn,
            String isActive,
            String quantityPicked,
            String quantityPacked,
            String orderPid,
            String itemIsTaxable,
            String customerPriceId) {
        this.task = task;
        this.id = id;
        this.invoiceId = invoiceId;
        this.transactionCurrencyId = transactionCurrencyId;
        this.uomId = uomId;
        this.baseAmount = baseAmount;
        this.exchangeRate = exchangeRate;
        this.baseAmountBase = baseAmountBase;
        this.description = description;
        this.extendedAmount = extendedAmount;
        this.extendedAmountBase = extendedAmountBase;
        this.isCopied = isCopied;
        this.isPriceOverridden = isPriceOverridden;
        this.isProductOverridden = isProductOverridden;
        this.lineItemNumber = lineItemNumber;
        this.manualDiscountAmount = manualDiscountAmount;
        this.manualDiscountAmountBase = manualDiscountAmountBase;
        this.pricePerUnit = pricePerUnit;
        this.pricePerUnitBase = pricePerUnitBase;
        this.productDescription = productDescription;
        this.productName = productName;
        this.productId = productId;
        this.quantity = quantity;
        this.quantityBackordered = quantityBackordered;
        this.quantityCancelled = quantityCancelled;
        this.quantityShipped = quantityShipped;
        this.requestDeliveryBy = requestDeliveryBy;
        this.salesOrderIsPriceLocked = salesOrderIsPriceLocked;
        this.shipToAddressId = shipToAddressId;
        this.tax = tax;
        this.taxBase = taxBase;
        this.willCall = willCall;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.modifiedBy = modifiedBy;
        this.modifiedBehalfOf = modifiedBehalfOf;
        this.modifiedOn = modifiedOn;
        this.isActive = isActive;
        this.quantityPicked = quantityPicked;
        this.quantityPacked = quantityPacked;
        this.orderPid = orderPid;
        this.itemIsTaxable = itemIsTaxable;
        this.customerPriceId = customerPriceId;
    }

    @Override
    public final void run() {
        // Each run opens its own connection and the finally block closes it, so one failing line
        // does not leave the database open.
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        dbHelper.open();
        try {
            // A row already stored under this id is replaced by the incoming one.
            Cursor cursor = dbHelper.queryByColumn("invoiceproduct", "id", id);
            // With no stored line the cursor is empty, moveToFirst is false, and the delete is
            // skipped; either way the insert below then adds the line once.
            if (cursor.moveToFirst()) {
                dbHelper.database.execSQL("delete from invoiceproduct where id= ?", new Object[]{id});
            }
            // The cursor is closed before the insert, so it is not held open during the write.
            cursor.close();
            // Arguments are positional strings. The two empty strings between itemIsTaxable and
            // customerPriceId fill the insert's two slots that this sync has no value for. Adding
            // or removing a parameter in insertInvoiceProduct means moving these too.
            dbHelper.insertInvoiceProduct(id, invoiceId, transactionCurrencyId, uomId, baseAmount, exchangeRate, baseAmountBase, description, extendedAmount, extendedAmountBase, isCopied, isPriceOverridden, isProductOverridden, lineItemNumber, manualDiscountAmount, manualDiscountAmountBase, pricePerUnit, pricePerUnitBase, productDescription, productName, productId, quantity, quantityBackordered, quantityCancelled, quantityShipped, requestDeliveryBy, salesOrderIsPriceLocked, shipToAddressId, tax, taxBase, willCall, createdBy, createdOn, modifiedBy, modifiedBehalfOf, modifiedOn, isActive, quantityPicked, quantityPacked, orderPid, itemIsTaxable, "", "", customerPriceId);
        } finally {
            dbHelper.close();
        }
    }
}

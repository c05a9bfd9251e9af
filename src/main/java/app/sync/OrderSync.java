/*
 * Holds one order header's fifty-six values as strings and, when run, replaces the stored order
 * with the same order id in "orders". Run opens its own helper, deletes any existing row keyed on
 * "order_id", then picks one of two insert calls by the draft number. Both calls pass the same
 * order fields. They differ only in four slots after customerIsTaxable: two status texts and, for
 * device-made orders, the submit date and draft number copied into extra columns.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

/**
 * Writes one order from a sync into "orders", replacing the row with the same order id.
 */
public final class OrderSync implements Runnable {
    /**
     * Only its activity is read, to open the database helper.
     */
    public final MasterSyncTask task;
    /**
     * The server order id; it is matched against the "order_id" column, not "id", when replacing.
     */
    public final String id;
    /**
     * Chooses the insert branch in run. It must not be null, since run calls equals on it, and
     * only the exact text "null" marks a server order.
     */
    public final String draftNumber;
    public final String name;
    public final String billToAddressId;
    /**
     * Stored as given next to customerIdType; run does not check that a matching customer exists.
     */
    public final String customerId;
    public final String customerIdType;
    public final String dateFulfilled;
    public final String description;
    public final String discountAmount;
    public final String transactionCurrencyId;
    public final String exchangeRate;
    public final String discountAmountBase;
    public final String discountPercentage;
    public final String freightAmount;
    public final String freightAmountBase;
    public final String freightTermsCode;
    public final String isPriceLocked;
    public final String lastBackOfficeSubmit;
    public final String opportunityId;
    public final String orderNumber;
    public final String quoteId;
    public final String requestDeliveryBy;
    public final String shipToAddressId;
    /**
     * Written in its usual place for every order, and for device-made orders written again in the
     * extra slot after the status texts.
     */
    public final String submitDate;
    public final String submitStatus;
    /**
     * Totals and taxes are kept as the text received; nothing here recomputes them from line items
     * or discounts.
     */
    public final String totalAmount;
    public final String totalLineItemAmount;
    public final String totalTax;
    public final String totalTaxBase;
    public final String createdBy;
    public final String createdOn;
    public final String modifiedOn;
    public final String deliveryAgentId;
    public final String salesRepId;
    public final String pricingDate;
    public final String isActive;
    public final String deliveryNote;
    public final String shipNote;
    public final String termsConditions;
    public final String memo;
    public final String cancellationReason;
    public final String comments;
    public final String cancellationDate;
    public final String poReferenceNum;
    public final String confirmedBy;
    public final String confirmedDate;
    public final String notes;
    /**
     * Comes just before customerIsTaxable, after which both insert calls put their four
     * branch-specific values.
     */
    public final String warehouseId;
    public final String customerIsTaxable;
    /**
     * Passed after the four branch-specific values in both calls, so it and the fields after it
     * keep the same positions whichever branch runs.
     */
    public final String fulfillmentTypeId;
    public final String taxId;
    public final String netTerms;
    public final String dueDate;
    public final String discountId;
    public final String deductionAmount;
    public final String additionalAmount;

    /**
     * Fifty-six strings after the task, stored unchanged in the order run passes them on. Because
     * every parameter is a String, a caller that swaps two neighbours such as totalTax and
     * totalTaxBase still compiles.
     */
    public OrderSync(MasterSyncTask task,
            String id,
            String draftNumber,
            String name,
            String billToAddressId,
            String customerId,
            String customerIdType,
            String dateFulfilled,
            String description,
            String discountAmount,
            String transactionCurrencyId,
            String exchangeRate,
            String discountAmountBase,
            String discountPercentage,
            String freightAmount,
            String freightAmountBase,
            String freightTermsCode,
            String isPriceLocked,
            String lastBackOfficeSubmit,
            String opportunityId,
            String orderNumber,
            String quoteId,
            String requestDeliveryBy,
            String shipToAddressId,
            String submitDate,
            String submitStatus,
            String totalAmount,
            String totalLineItemAmount,
            String totalTax,
            String totalTaxBase,
            String createdBy,
            String createdOn,
            String modifiedOn,
            String deliveryAgentId,
            String salesRepId,
            String pricingDate,
            String isActive,
            String deliveryNote,
            String shipNote,
            String termsConditions,
            String memo,
            String cancellationReason,
            String comments,
            String cancellationDate,
            String poReferenceNum,
            String confirmedBy,
            String confirmedDate,
            String notes,
            String warehouseId,
            String customerIsTaxable,
            String fulfillmentTypeId,
            String taxId,
            String netTerms,
            String dueDate,
            String discountId,
            String deductionAmount,
            String additionalAmount) {
        this.task = task;
        this.id = id;
        this.draftNumber = draftNumber;
        this.name = name;
        this.billToAddressId = billToAddressId;
        this.customerId = customerId;
        this.customerIdType = customerIdType;
        this.dateFulfilled = dateFulfilled;
        this.description = description;
        this.discountAmount = discountAmount;
        this.transactionCurrencyId = transactionCurrencyId;
        this.exchangeRate = exchangeRate;
        this.discountAmountBase = discountAmountBase;
        this.discountPercentage = discountPercentage;
        this.freightAmount = freightAmount;
        this.freightAmountBase = freightAmountBase;
        this.freightTermsCode = freightTermsCode;
        this.isPriceLocked = isPriceLocked;
        this.lastBackOfficeSubmit = lastBackOfficeSubmit;
        this.opportunityId = opportunityId;
        this.orderNumber = orderNumber;
        this.quoteId = quoteId;
        this.requestDeliveryBy = requestDeliveryBy;
        this.shipToAddressId = shipToAddressId;
        this.submitDate = submitDate;
        this.submitStatus = submitStatus;
        this.totalAmount = totalAmount;
        this.totalLineItemAmount = totalLineItemAmount;
        this.totalTax = totalTax;
        this.totalTaxBase = totalTaxBase;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
        this.deliveryAgentId = deliveryAgentId;
        this.salesRepId = salesRepId;
        this.pricingDate = pricingDate;
        this.isActive = isActive;
        this.deliveryNote = deliveryNote;
        this.shipNote = shipNote;
        this.termsConditions = termsConditions;
        this.memo = memo;
        this.cancellationReason = cancellationReason;
        this.comments = comments;
        this.cancellationDate = cancellationDate;
        this.poReferenceNum = poReferenceNum;
        this.confirmedBy = confirmedBy;
        this.confirmedDate = confirmedDate;
        this.notes = notes;
        this.warehouseId = warehouseId;
        this.customerIsTaxable = customerIsTaxable;
        this.fulfillmentTypeId = fulfillmentTypeId;
        this.taxId = taxId;
        this.netTerms = netTerms;
        this.dueDate = dueDate;
        this.discountId = discountId;
        this.deductionAmount = deductionAmount;
        this.additionalAmount = additionalAmount;
    }

    @Override
    public final void run() {
        // The helper is opened here and closed in finally, so the connection is released even if
        // the delete or an insert throws.
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        dbHelper.open();
        try {
            // A row already stored under this id is replaced by the incoming one.
            Cursor cursor = dbHelper.queryByColumn("orders", "order_id", id);
            // moveToFirst is false when no order has this id, so a new order skips the delete; a
            // match is deleted, so the table keeps one row per order id.
            if (cursor.moveToFirst()) {
                dbHelper.database.execSQL("delete from orders where order_id= ?", new Object[]{id});
            }
            // The cursor is closed before the insert so it is not held open across the write.
            cursor.close();
            // An order with a draft number was made on a device ("Offline", "Sync"); the others came
            // from the server ("Online", "non_Sync"), as in the first master sync.
            if (draftNumber.equals("null")) {
                // Example: a draftNumber of "null" lands here, so the extra submit-date and
                // draft-number slots receive "" and the "null" text is not copied into them. Every
                // order field before them is the same as in the other branch.
                dbHelper.insertOrder(id, name, billToAddressId, customerId, customerIdType, dateFulfilled, description,
                        discountAmount, transactionCurrencyId, exchangeRate, discountAmountBase,
                        discountPercentage, freightAmount, freightAmountBase, freightTermsCode,
                        isPriceLocked, lastBackOfficeSubmit, opportunityId, orderNumber,
                        quoteId, requestDeliveryBy, shipToAddressId, submitDate, submitStatus,
                        totalAmount, totalLineItemAmount, totalTax, totalTaxBase, createdBy,
                        createdOn, modifiedOn, deliveryAgentId, salesRepId, pricingDate,
                        isActive, deliveryNote, shipNote, termsConditions, memo,
                        cancellationReason, comments, cancellationDate, poReferenceNum,
                        confirmedBy, confirmedDate, notes, warehouseId, customerIsTaxable,
                        "Online", "non_Sync", "", "", fulfillmentTypeId, taxId, netTerms, dueDate, discountId, deductionAmount, additionalAmount);
            } else {
                // Example: a draftNumber of "D-17", or even "", lands here, since only the exact
                // text "null" goes to the other branch. submitDate is then written twice, once
                // among the order fields and once in the slot before draftNumber, and the draft
                // number is kept alongside the server id.
                dbHelper.insertOrder(id, name, billToAddressId, customerId, customerIdType, dateFulfilled, description,
                        discountAmount, transactionCurrencyId, exchangeRate, discountAmountBase,
                        discountPercentage, freightAmount, freightAmountBase, freightTermsCode,
                        isPriceLocked, lastBackOfficeSubmit, opportunityId, orderNumber,
                        quoteId, requestDeliveryBy, shipToAddressId, submitDate, submitStatus,
                        totalAmount, totalLineItemAmount, totalTax, totalTaxBase, createdBy,
                        createdOn, modifiedOn, deliveryAgentId, salesRepId, pricingDate,
                        isActive, deliveryNote, shipNote, termsConditions, memo,
                        cancellationReason, comments, cancellationDate, poReferenceNum,
                        confirmedBy, confirmedDate, notes, warehouseId, customerIsTaxable,
                        "Offline", "Sync", submitDate, draftNumber, fulfillmentTypeId, taxId, netTerms, dueDate, discountId, deductionAmount, additionalAmount);
            }
        } finally {
            // Runs after either branch or an exception, so every run ends with the helper closed.
            dbHelper.close();
        }
    }
}

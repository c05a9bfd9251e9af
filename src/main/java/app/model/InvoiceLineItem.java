/*
 * An immutable invoice, purchase order or return line for display and printing. Eight constructor
 * values fill fourteen fields, and the extra six are copied from the product name, price, UPC and
 * description.
 */
package app.model;

/**
 * One product line of an invoice, purchase order or sales return as shown or printed: product
 * name, image path ("null" when none), quantity, line amount, price per unit, taxable flag, UPC
 * and description. itemName and itemId repeat the product name, unitPrice the price, upsc the
 * UPC, and subName and shortDescription the description, for the views that read them so.
 */
public final class InvoiceLineItem {
    public final String productName;
    public final String itemName;
    public final String itemId;
    public final String imageUrl;
    public final String quantity;
    public final String amount;
    public final String price;
    public final String unitPrice;
    public final String taxable;
    public final String upcCode;
    public final String upsc;
    public final String description;
    public final String subName;
    public final String shortDescription;

    public InvoiceLineItem(String productName, String imageUrl, String quantity, String amount, String price,
                           String taxable, String upcCode, String description) {
        this.productName = productName;
        this.itemName = productName;
        // itemId is set from the product name, not from an id, so two lines of the same product
        // share it.
        this.itemId = productName;
        this.imageUrl = imageUrl;
        // Quantity, amount and price are text stored as passed, and amount is not computed from
        // the other two here.
        this.quantity = quantity;
        this.amount = amount;
        this.price = price;
        this.unitPrice = price;
        this.taxable = taxable;
        this.upcCode = upcCode;
        this.upsc = upcCode;
        this.description = description;
        this.subName = description;
        this.shortDescription = description;
    }
}

/*
 * An immutable line of an order's invoice list. All eight values are text stored as passed, so
 * nothing checks that amount and perPrice match qty.
 */
package app.model;

/**
 * One line of an order's invoice list: product name, quantity, line amount, image path, price per
 * unit, taxable flag, UPC and description.
 */
public final class InvoiceItem {
    public final String name;
    public final String qty;
    public final String amount;
    /**
     * The image path is kept as given, and nothing checks that it points anywhere.
     */
    public final String imagePath;
    public final String perPrice;
    public final String taxable;
    public final String upc;
    public final String subName;

    public InvoiceItem(String name, String qty, String amount, String imagePath, String perPrice, String taxable,
                       String upc, String subName) {
        this.name = name;
        this.qty = qty;
        this.amount = amount;
        this.imagePath = imagePath;
        this.perPrice = perPrice;
        this.taxable = taxable;
        this.upc = upc;
        this.subName = subName;
    }
}

/*
 * An immutable row of the customer price picker. Every value is text stored as passed, and three
 * pairs of fields are each filled from a single argument so the different dialogs read the same
 * value.
 */
package app.model;

/**
 * One customer price offered for a product line: price list name, customer price (formatted),
 * product name, price code, list price, difference, product image path, the price's id (cpId)
 * and the customer price id the line has now. customerPriceValue repeats customerPrice,
 * sellingPrice repeats price and selectedCustomerPriceId repeats customerPriceId for the dialogs
 * that read them so.
 */
public final class CustomerPriceItem {
    public final String priceName;
    public final String customerPrice;
    public final String customerPriceValue;
    public final String productName;
    public final String priceCode;
    public final String price;
    public final String sellingPrice;
    public final String differencePrice;
    public final String imageUrl;
    /**
     * cpId names this row's price and customerPriceId names the line's current one. Comparing the
     * two shows whether this row matches what the line already uses.
     */
    public final String cpId;
    public final String customerPriceId;
    public final String selectedCustomerPriceId;

    /**
     * It takes nine values and sets twelve fields, and the three extra fields are never set on
     * their own.
     */
    public CustomerPriceItem(String priceName, String customerPrice, String productName, String priceCode,
                             String price, String differencePrice, String imageUrl, String cpId,
                             String customerPriceId) {
        this.priceName = priceName;
        this.customerPrice = customerPrice;
        this.customerPriceValue = customerPrice;
        this.productName = productName;
        this.priceCode = priceCode;
        this.price = price;
        this.sellingPrice = price;
        this.differencePrice = differencePrice;
        this.imageUrl = imageUrl;
        this.cpId = cpId;
        this.customerPriceId = customerPriceId;
        this.selectedCustomerPriceId = customerPriceId;
    }
}

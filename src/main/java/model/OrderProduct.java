/*
 * Immutable holder for one order line, with every value kept as the text it was given.
 */
package model;

/**
 * One product line of an order as its document shows it: name and description, UPC code, unit
 * price, quantity, whether it is taxable ("true"/"false") and the line amount.
 */
public final class OrderProduct {
    public final String name;
    public final String description;
    public final String upcCode;
    public final String price;
    public final String quantity;
    public final String taxable;
    public final String amount;

    /**
     * Arguments follow the field order and are stored as given; nothing is parsed or checked, so
     * null or empty strings stay as they are, and price, quantity and amount remain text.
     */
    public OrderProduct(String name, String description, String upcCode, String price, String quantity, String taxable,
                        String amount) {
        this.name = name;
        this.description = description;
        this.upcCode = upcCode;
        this.price = price;
        this.quantity = quantity;
        this.taxable = taxable;
        this.amount = amount;
    }
}

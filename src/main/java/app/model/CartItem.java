/*
 * Holds one return line's state as text. Quantity, price, selection and the reason fields change
 * as the user edits, while the product's identity, stock limit and descriptions stay fixed.
 */
package app.model;

/**
 * One line of a sales return: a product picked for return, with the quantity returned, the unit
 * price credited and the most that may be returned (the quantity sold on the source order or
 * invoice, or the stock available when the return has no source). Texts are kept as the screens
 * show and post them; "null" marks a missing value.
 */
public final class CartItem {
    /** The line's id on the server; "null" for a line not posted yet. */
    public final String itemId;
    public final String name;
    public final String image;
    /**
     * Quantity and price stay text, so a caller must parse them before doing arithmetic. The
     * caller must also compare quantity with availableQuantity itself, because nothing here
     * enforces the limit.
     */
    public String quantity;
    public String price;
    public final String productId;
    public final String taxable;
    public final String upc;
    public final String description;
    public final String availableQuantity;
    /** "true" while the line is ticked for return; only ticked lines count in the totals. */
    public String selected = "true";
    /** The return reason chosen for the line (option id and text). */
    public String reasonId = "0";
    public String reason = "";
    /**
     * These three fields start null, unlike the defaulted fields above.
     */
    public String checkedValue;
    public String lineFlag;
    public String lineOption;

    public CartItem(String itemId, String name, String image, String quantity, String price, String productId,
                    String taxable, String upc, String description, String availableQuantity) {
        this.itemId = itemId;
        this.name = name;
        this.image = image;
        this.quantity = quantity;
        this.price = price;
        this.productId = productId;
        this.taxable = taxable;
        this.upc = upc;
        this.description = description;
        this.availableQuantity = availableQuantity;
    }
}

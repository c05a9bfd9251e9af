/*
 * Holds two strings that are set once in the constructor and can't be reassigned; the price is
 * kept as text, not as a number.
 */
package app.cart;

/**
 * A product id and the price to use for it.
 */
public final class ItemRecord {
    public final String productId;
    public final String price;

    public ItemRecord(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }
}

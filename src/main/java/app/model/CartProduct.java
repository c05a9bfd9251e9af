/*
 * An immutable price row whose strings are stored as given. The constructor takes no name, so name
 * always equals productId.
 */
package app.model;

/**
 * One product price of a customer: product id, price as formatted text, creation date, list price
 * and customer price id. name repeats the first value for the sorts that order by it.
 */
public final class CartProduct {
    public final String productId;
    public final String name;
    /**
     * price is formatted text and basePrice is kept as given, so comparing the two needs parsing
     * first.
     */
    public final String price;
    public final String createdOn;
    public final String basePrice;
    public final String customerPriceId;

    public CartProduct(String productId, String price, String createdOn, String basePrice, String customerPriceId) {
        this.productId = productId;
        this.name = productId;
        this.price = price;
        this.createdOn = createdOn;
        this.basePrice = basePrice;
        this.customerPriceId = customerPriceId;
    }
}

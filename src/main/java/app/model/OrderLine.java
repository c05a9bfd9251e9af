/*
 * Immutable holder for one product line of a package. The packed and ordered quantities are kept
 * as text, so comparing them requires parsing first.
 */
package app.model;

/**
 * One product line of a package: product name, order number, packed quantity, ordered quantity
 * and product image path.
 */
public final class OrderLine {
    public final String productName;
    public final String orderNumber;
    public final String packQty;
    public final String orderQty;
    public final String imagePath;

    /**
     * All five arguments are strings stored in the same order as the fields, so argument order
     * alone decides which value lands where.
     */
    public OrderLine(String productName, String orderNumber, String packQty, String orderQty, String imagePath) {
        this.productName = productName;
        this.orderNumber = orderNumber;
        this.packQty = packQty;
        this.orderQty = orderQty;
        this.imagePath = imagePath;
    }
}

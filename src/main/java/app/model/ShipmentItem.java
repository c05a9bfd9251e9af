/*
 * Immutable holder for one product line of a shipment. The ordered and shipped quantities are kept
 * as text, so any comparison of them needs parsing first.
 */
package app.model;

/**
 * One product line of a shipment: product, package number, order number, ordered and shipped
 * quantities, and product image path.
 */
public final class ShipmentItem {
    public final String productName;
    public final String packageNumber;
    public final String orderNumber;
    public final String orderedQty;
    public final String shippedQty;
    public final String productImage;

    /**
     * Six strings stored in argument order.
     */
    public ShipmentItem(String productName, String packageNumber, String orderNumber, String orderedQty,
                      String shippedQty, String productImage) {
        this.productName = productName;
        this.packageNumber = packageNumber;
        this.orderNumber = orderNumber;
        this.orderedQty = orderedQty;
        this.shippedQty = shippedQty;
        this.productImage = productImage;
    }
}

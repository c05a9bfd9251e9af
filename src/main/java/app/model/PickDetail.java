/*
 * Immutable holder for one product line of a pick list. The ordered, to-pick and picked quantities
 * are kept as text, so any comparison between them needs parsing first.
 */
package app.model;

/**
 * One product line of a pick list: product, order number, customer, ordered quantity, quantity to
 * pick, picked quantity, pick status and product image path.
 */
public final class PickDetail {
    public final String productName;
    public final String orderNumber;
    public final String customer;
    public final String ordered;
    public final String pickQty;
    public final String picked;
    public final String pickStatus;
    public final String imagePath;

    /**
     * The eight strings are stored in argument order. Swapping any two compiles silently and
     * misplaces the value.
     */
    public PickDetail(String productName, String orderNumber, String customer, String ordered, String pickQty,
                      String picked, String pickStatus, String imagePath) {
        this.productName = productName;
        this.orderNumber = orderNumber;
        this.customer = customer;
        this.ordered = ordered;
        this.pickQty = pickQty;
        this.picked = picked;
        this.pickStatus = pickStatus;
        this.imagePath = imagePath;
    }
}

/*
 * Holds one route order row as text. Only the quantity can change after construction; the other
 * values stay as passed.
 */
package app.model;

/**
 * One order on a route: id, display name ("SO " and the number), item quantity (whole-number
 * text, summed when an order repeats), total amount and order date.
 */
public final class Order {
    public final String orderId;
    public final String name;
    /**
     * Not final, so a repeated order can have its quantity replaced by the sum, for example "2"
     * and "3" becoming "5", without building a new row.
     */
    public String quantity;
    public final String total;
    public final String orderedOn;

    public Order(String orderId, String name, String quantity, String total, String orderedOn) {
        this.orderId = orderId;
        this.name = name;
        this.quantity = quantity;
        this.total = total;
        this.orderedOn = orderedOn;
    }
}

/*
 * An immutable pair of strings, one for each customer served in the end-of-day summary, stored as
 * passed.
 */
package app.model;

/**
 * A customer served on the route's day, as the end-of-day summary lists it: name and delivery
 * address.
 */
public final class CustomerServiced {
    public final String customerName;
    public final String deliveryAddress;

    public CustomerServiced(String customerName, String deliveryAddress) {
        this.customerName = customerName;
        this.deliveryAddress = deliveryAddress;
    }
}

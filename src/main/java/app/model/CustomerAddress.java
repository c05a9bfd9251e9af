/*
 * An immutable address row for the customer details view. All seven values, including the type
 * code and primary flag, are text stored as passed.
 */
package app.model;

/**
 * One address shown on a customer's details: street, country, city, state, postal code, type
 * code ("1" delivery, else billing) and whether it is the primary one ("true").
 */
public final class CustomerAddress {
    public final String street;
    public final String country;
    public final String city;
    public final String state;
    public final String postalCode;
    public final String addressType;
    /**
     * selected holds the primary flag, not a pick the user makes.
     */
    public final String selected;

    public CustomerAddress(String street, String country, String city, String state, String postalCode,
                    String addressType, String selected) {
        this.street = street;
        this.country = country;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.addressType = addressType;
        this.selected = selected;
    }
}

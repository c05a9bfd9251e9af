/*
 * A mutable address row of a customer form. All eight fields are public and non-final, so screens
 * edit them in place, and the flag and type stay as text.
 */
package app.model;

/**
 * One address of a customer being created or edited: id ("" for a new one), primary flag
 * ("true"/"false"), street (line2), country, state, city, postal code and type ("Billing
 * Address" or "Delivery Address").
 */
public final class AddressItem {
    public String id;
    public String primary;
    public String line2;
    public String country;
    public String state;
    public String city;
    public String postalCode;
    /**
     * The type is the full label text, unlike AddressEntry's numeric code.
     */
    public String addressType;

    public AddressItem(String id, String primary, String line2, String country, String state, String city,
                       String postalCode, String addressType) {
        this.id = id;
        this.primary = primary;
        this.line2 = line2;
        this.country = country;
        this.state = state;
        this.city = city;
        this.postalCode = postalCode;
        this.addressType = addressType;
    }
}

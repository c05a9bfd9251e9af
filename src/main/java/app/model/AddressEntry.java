/*
 * Holds one address choice. Every value is kept as received text, and flags are "true"/"false"
 * strings rather than booleans. Only selected, contactName and phone can change after
 * construction, and everything else is fixed.
 */
package app.model;

/**
 * One address offered when choosing the billing or delivery address of an order, invoice or
 * sales return: id, street, country, state, city, postal code, type code ("1" delivery, "2"
 * billing), primary flag and whether it is the chosen one ("true"/"false").
 */
public final class AddressEntry {
    public final String id;
    public final String street;
    public final String country;
    public final String state;
    public final String city;
    public final String postalCode;
    public final String addressType;
    public final String primary;
    /**
     * This field is not final, so the chosen mark can be changed on an existing entry.
     */
    public String selected;
    /** The id and postal code under the names the invoice screens read them. */
    public final String addressId;
    public final String zipCode;
    /** Contact and phone of the address; the address service does not send them. */
    public String contactName = "";
    public String phone = "";

    public AddressEntry(String id, String street, String country, String state, String city, String postalCode,
                        String addressType, String primary, String selected) {
        this.id = id;
        this.street = street;
        this.country = country;
        this.state = state;
        this.city = city;
        this.postalCode = postalCode;
        this.addressType = addressType;
        this.primary = primary;
        this.selected = selected;
        // addressId and zipCode come from the same arguments as id and postalCode, so each pair
        // always holds the same value.
        this.addressId = id;
        this.zipCode = postalCode;
    }
}

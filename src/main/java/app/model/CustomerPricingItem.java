/*
 * An immutable product row of a price rule, with all six values stored as given and no parsing.
 * Callers must check vendorPrice and vendorCost for the text "null", and imagePath for a real
 * null, before using them.
 */
package app.model;

/**
 * One product of a customer price rule: name, selling price, vendor price and cost ("null" when
 * unknown), the price the rule gives the customer, and the product's image path (null for none).
 */
public final class CustomerPricingItem {
    public final String name;
    public final String sellingPrice;
    public final String vendorPrice;
    public final String vendorCost;
    public final String customerPrice;
    public final String imagePath;

    /**
     * No value is checked or converted here.
     */
    public CustomerPricingItem(String name, String sellingPrice, String vendorPrice, String vendorCost, String customerPrice,
                          String imagePath) {
        this.name = name;
        this.sellingPrice = sellingPrice;
        this.vendorPrice = vendorPrice;
        this.vendorCost = vendorCost;
        this.customerPrice = customerPrice;
        this.imagePath = imagePath;
    }
}

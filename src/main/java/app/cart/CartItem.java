/*
 * Holds one cart line with every value kept as a String, including flags such as selected and
 * priceTag, which are compared against the text "true", and placeholders written as the text
 * "null". CartAdapter reads these fields directly and through the getters, and PriceFocusListener
 * clears customerPriceId. The two constructors differ in what they leave unset.
 */
package app.cart;

public final class CartItem {
    public String customerPriceId;
    public String minQty;
    public String minQtyText;
    public String note;
    public final String productId;

    public final String name;
    public final String imageUrl;
    public String unitPrice;
    public String quantity;
    public final String status;
    public String selected;
    public final String taxLabel;
    public final String code;
    public final String priceTag;

    /**
     * productId is set to the text "null", while minQty, minQtyText, note and customerPriceId stay
     * null.
     */
    public CartItem(String name, String imageUrl, String unitPrice, String quantity, String status, String selected, String taxLabel, String code, String priceTag) {
        this.productId = "null";
        this.name = name;
        this.imageUrl = imageUrl;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
        this.status = status;
        this.selected = selected;
        this.taxLabel = taxLabel;
        this.code = code;
        this.priceTag = priceTag;
    }

    public CartItem(String productId, String name, String imageUrl, String unitPrice, String quantity, String status, String selected, String taxLabel, String note, String code, String priceTag, String minQty) {
        this.productId = productId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
        this.status = status;
        this.selected = selected;
        this.taxLabel = taxLabel;
        this.code = code;
        this.priceTag = priceTag;
        // Empty strings make CartAdapter treat the item as having no customer price (white card)
        // and a minimum of 0.
        this.minQtyText = "";
        this.customerPriceId = "";
        this.note = note;
        this.minQty = minQty;
    }

    public final String getSelected() {
        return this.selected;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnitPrice() {
        return this.unitPrice;
    }
}

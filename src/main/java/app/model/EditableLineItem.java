/*
 * A mutable product line of an order or invoice editor. Identity, descriptions and stock are
 * fixed. Quantity, price, the price-tag and customer-price choices, the tick, the stock alert, the
 * edited quantity and priceFlag change as the user edits. Everything is text, so callers must
 * compare the "true"/"false" flags and parse the numbers themselves.
 */
package app.model;

/**
 * One product line of an order or invoice being edited. The invoice and payment screens pass the
 * line id first and the product id sixth; the order screens pass the product id first and the
 * line id (pid, "" for a new line) sixth. itemId, itemName, imagePath, itemSubName,
 * availableQty, onHand and baseQuantity repeat id, name, imageUrl, subName and stockQty for the
 * views that read them so.
 */
public final class EditableLineItem {
    public final String id;
    public final String itemId;
    public final String name;
    public final String itemName;
    public final String imageUrl;
    public final String imagePath;
    public String quantity;
    public String price;
    public final String productId;
    public final String taxable;
    public final String upcCode;
    public final String subName;
    public final String itemSubName;
    /** "true" when the product has a customer price; shows the price tag. */
    public String priceTag;
    public final String stockQty;
    public final String availableQty;
    public final String onHand;
    public final String baseQuantity;
    public String customerPriceId;
    /** "true" when the line's check box is ticked. */
    public String selected = "false";
    /** "true" until the over-stock warning has been shown for this line. */
    public String stockAlert = "true";
    /**
     * editedQty starts empty, and priceFlag starts as "true", like stockAlert.
     */
    public String editedQty = "";
    /** The stock, and the over-stock alert flag, under the names the generate-invoice screen reads. */
    public final String availableQuantity;
    public String priceFlag = "true";

    /**
     * Nothing here tells the two argument orders apart. A caller that mixes them stores the
     * product id under id and the line id under productId.
     */
    public EditableLineItem(String id, String name, String imageUrl, String quantity, String price, String productId,
                      String taxable, String upcCode, String subName, String priceTag, String stockQty,
                      String customerPriceId) {
        this.id = id;
        this.itemId = id;
        this.name = name;
        this.itemName = name;
        this.imageUrl = imageUrl;
        this.imagePath = imageUrl;
        this.quantity = quantity;
        this.price = price;
        this.productId = productId;
        this.taxable = taxable;
        this.upcCode = upcCode;
        this.subName = subName;
        this.itemSubName = subName;
        this.priceTag = priceTag;
        // One stock value fills six fields, so they never disagree. A change in stock means
        // building a new line.
        this.stockQty = stockQty;
        this.availableQty = stockQty;
        this.onHand = stockQty;
        this.baseQuantity = stockQty;
        this.availableQuantity = stockQty;
        this.customerPriceId = customerPriceId;
    }
}

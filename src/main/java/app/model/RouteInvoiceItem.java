/*
 * Holds one invoice line being generated on a route. Two constructors exist: the short one for
 * lines without an order, and the long one, which first runs the short one and then adds the
 * warehouse and order id. Quantity, price, taxable and the check state stay mutable so a line can
 * be edited while the invoice is built.
 */
package app.model;

/**
 * One line of an invoice being generated on a route: order line id ("null" for a new line),
 * product name, image path, quantity, price per unit, product id, taxable flag and UPC; lines
 * taken from an order also carry the warehouse and order id. productName repeats name and
 * orderProductId repeats id for the code that reads them so.
 */
public final class RouteInvoiceItem {
    public final String id;
    public final String orderProductId;
    public final String name;
    public final String productName;
    public final String imageUrl;
    /**
     * Quantity, price and taxable are mutable so the line can be edited before the invoice is
     * sent.
     */
    public String quantity;
    public String price;
    public final String productId;
    public String taxable;
    public final String upscCode;
    /**
     * These two stay null when the eight-argument constructor is used; only the ten-argument one
     * sets them.
     */
    public String warehouseId;
    public String orderId;
    /** "true" when the line's check box is ticked. */
    public String selected = "false";

    public RouteInvoiceItem(String id, String name, String imageUrl, String quantity, String price, String productId,
                     String taxable, String upscCode) {
        this.id = id;
        this.orderProductId = id;
        this.name = name;
        this.productName = name;
        this.imageUrl = imageUrl;
        this.quantity = quantity;
        this.price = price;
        this.productId = productId;
        this.taxable = taxable;
        this.upscCode = upscCode;
    }

    /**
     * Runs the eight-argument constructor first so both alias pairs are set, then fills in the
     * warehouse and order id.
     */
    public RouteInvoiceItem(String id, String name, String imageUrl, String quantity, String price, String productId,
                     String taxable, String upscCode, String warehouseId, String orderId) {
        this(id, name, imageUrl, quantity, price, productId, taxable, upscCode);
        this.warehouseId = warehouseId;
        this.orderId = orderId;
    }
}

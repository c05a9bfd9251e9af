/*
 * Holds one product line to load on or unload from a truck. The constructor fills twelve fields
 * from seven values by copying some of them into alias fields. Only the load status can change
 * afterwards, so a row's status is updated in place.
 */
package app.model;

/**
 * One product line to load on or unload from a truck: product name, quantity, product id, load
 * status ("NotLoaded"/"Loaded"), warehouse location, order id and route code. productName,
 * warehouse, routeId, lineId and stopKey repeat name, warehouseLocation, orderId and routeCode
 * for the screens that read them so.
 */
public final class OrderProduct {
    public final String name;
    public final String productName;
    public final String quantity;
    public final String productId;
    /**
     * The only mutable value, so a row can move from "NotLoaded" to "Loaded" without being
     * rebuilt.
     */
    public String loadStatus;
    public final String warehouseLocation;
    public final String warehouse;
    public final String orderId;
    public final String routeId;
    public final String routeCode;
    public final String lineId;
    public final String stopKey;

    public OrderProduct(String name, String quantity, String productId, String loadStatus, String warehouseLocation,
                        String orderId, String routeCode) {
        this.name = name;
        this.productName = name;
        this.quantity = quantity;
        this.productId = productId;
        this.loadStatus = loadStatus;
        this.warehouseLocation = warehouseLocation;
        this.warehouse = warehouseLocation;
        this.orderId = orderId;
        // routeId receives the order id, not the route code, while lineId and stopKey both receive
        // the route code. Code that reads routeId therefore gets the order id.
        this.routeId = orderId;
        this.routeCode = routeCode;
        this.lineId = routeCode;
        this.stopKey = routeCode;
    }
}

/*
 * Holds one order line still on the truck at the end of a route. The constructor copies the order
 * id and quantity into alias fields. The load status, two counters and two check flags change
 * while the truck is unloaded.
 */
package app.model;

/**
 * One order line still on the truck at the end of a route: order id, quantity, amount, customer
 * name and id, warehouse, product name, route order product id and product id. orderName repeats
 * the order id, requiredQty and onTruckQty the quantity, for the views that read them so.
 * loadStatus ("NotLoaded", "Partially Loaded", "Loaded") and the counters change as the truck is
 * unloaded.
 */
public final class RouteOrderItem {
    public final String orderId;
    public final String orderName;
    public final String quantity;
    public final String requiredQty;
    public final String onTruckQty;
    public final String amount;
    public final String customerName;
    public final String customerId;
    public final String warehouseId;
    public final String productName;
    public final String roProductId;
    public final String productId;
    /**
     * Every row starts as "NotLoaded" with both counters at "0", whatever quantity it carries.
     */
    public String loadStatus = "NotLoaded";
    public String loadedCount = "0";
    public String onTruckCount = "0";
    /**
     * Both flags start false because the constructor does not set them.
     */
    public boolean selected;
    public boolean unloadChecked;

    /**
     * quantity is written to quantity, requiredQty and onTruckQty, so all three start equal.
     */
    public RouteOrderItem(String orderId, String quantity, String amount, String customerName, String customerId,
                          String warehouseId, String productName, String roProductId, String productId) {
        this.orderId = orderId;
        this.orderName = orderId;
        this.quantity = quantity;
        this.requiredQty = quantity;
        this.onTruckQty = quantity;
        this.amount = amount;
        this.customerName = customerName;
        this.customerId = customerId;
        this.warehouseId = warehouseId;
        this.productName = productName;
        this.roProductId = roProductId;
        this.productId = productId;
    }
}

/*
 * Holds one order or invoice row for a list or a route. The ten constructor values are fixed,
 * while the four product-view quantities are open fields filled in afterwards. isInvoice is the
 * only non-text value and tells the two kinds of row apart.
 */
package app.model;

/**
 * One order (or invoice) in an order list or on a route: number, date, customer name, amount,
 * status, cancellation reason, invoice id, order id, customer id, and whether the row is an
 * invoice. Rows of a route's product view carry the product name and its on-truck, delivered and
 * required quantities.
 */
public final class OrderItem {
    public final String orderNumber;
    public final String orderDate;
    public final String customerName;
    public final String price;
    public final String status;
    public final String cancelReason;
    public final String invoiceId;
    public final String orderId;
    public final String customerId;
    public final boolean isInvoice;
    /**
     * These four are not set by the constructor and stay null until a caller assigns them, so
     * plain order-list rows leave them empty.
     */
    public String productName;
    public String onTruck;
    public String delivered;
    public String required;

    public OrderItem(String orderNumber, String orderDate, String customerName, String price, String status,
                     String cancelReason, String invoiceId, String orderId, String customerId, boolean isInvoice) {
        this.orderNumber = orderNumber;
        this.orderDate = orderDate;
        this.customerName = customerName;
        this.price = price;
        this.status = status;
        this.cancelReason = cancelReason;
        this.invoiceId = invoiceId;
        this.orderId = orderId;
        this.customerId = customerId;
        this.isInvoice = isInvoice;
    }
}

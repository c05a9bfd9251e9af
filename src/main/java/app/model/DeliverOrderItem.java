/*
 * An order row for route deliveries and returns. Fourteen constructor values fill seventeen fixed
 * fields, and only modifiedBy and isSelected change later. Amounts, percentages and the product
 * list stay as text, so callers must parse them before computing anything.
 */
package app.model;

/**
 * One order to deliver or return on a route stop: order id and number, order date, customer,
 * total amount, payment status, the order's products as JSON text, subtotal, discount percent,
 * shipping charges, tax percent, discount amount, tax amount and item text. amount and
 * payableAmount repeat the total and status the payment status, for the views that read them so.
 * isSelected is "true" while the order is ticked.
 */
public final class DeliverOrderItem {
    public final String orderId;
    public final String orderNumber;
    public final String date;
    public final String customer;
    public final String totalAmount;
    public final String amount;
    public final String payableAmount;
    public final String paymentStatus;
    public final String status;
    /**
     * The products are one JSON string that is not parsed here. Invalid JSON therefore shows up
     * only where a caller parses it.
     */
    public final String productsJson;
    public final String subTotal;
    public final String discountPercent;
    public final String shipmentAmount;
    public final String taxPercent;
    public final String discount;
    public final String taxAmount;
    public final String itemText;
    /**
     * modifiedBy starts null, and the constructor does not set it.
     */
    public String modifiedBy;
    /**
     * It starts as "false", so orders arrive unticked. Because it is a string, it must be compared
     * as text, not as a boolean.
     */
    public String isSelected = "false";

    public DeliverOrderItem(String orderId, String orderNumber, String date, String customer, String totalAmount,
                            String paymentStatus, String productsJson, String subTotal, String discountPercent,
                            String shipmentAmount, String taxPercent, String discount, String taxAmount,
                            String itemText) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.date = date;
        this.customer = customer;
        this.totalAmount = totalAmount;
        this.amount = totalAmount;
        this.payableAmount = totalAmount;
        this.paymentStatus = paymentStatus;
        // status is the payment status, not a delivery status.
        this.status = paymentStatus;
        this.productsJson = productsJson;
        this.subTotal = subTotal;
        this.discountPercent = discountPercent;
        this.shipmentAmount = shipmentAmount;
        this.taxPercent = taxPercent;
        this.discount = discount;
        this.taxAmount = taxAmount;
        this.itemText = itemText;
    }
}

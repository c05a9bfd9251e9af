/*
 * Immutable holder for one row of the sales report. Amounts such as discount, shipping, total and
 * grand total are kept as text exactly as given, so any arithmetic on them needs parsing first.
 */
package app.model;

/**
 * One row of the sales report: order number, customer, date, amount, status (the fifth value),
 * and the discount, shipping, payment method, total and grand total as given.
 */
public final class SalesOrderRecord {
    public final String salesNum;
    public final String customerName;
    public final String date;
    public final String amount;
    public final String status;
    public final String discount;
    public final String shipping;
    public final String paymentMethod;
    public final String total;
    public final String grandTotal;

    /**
     * The status is the fifth argument; all ten strings are stored in argument order.
     */
    public SalesOrderRecord(String salesNum, String customerName, String date, String amount, String status,
                            String discount, String shipping, String paymentMethod, String total, String grandTotal) {
        this.salesNum = salesNum;
        this.customerName = customerName;
        this.date = date;
        this.amount = amount;
        this.status = status;
        this.discount = discount;
        this.shipping = shipping;
        this.paymentMethod = paymentMethod;
        this.total = total;
        this.grandTotal = grandTotal;
    }
}

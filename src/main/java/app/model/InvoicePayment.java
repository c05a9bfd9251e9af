/*
 * Immutable holder for one invoice row of a route's payment summary. Every value, the quantity and
 * amount included, is kept as text exactly as passed to the constructor, so whoever reads it must
 * parse numbers and must check the date against the text "null" rather than a null reference.
 */
package app.model;

/**
 * One invoice in a route's payment summary: id, number, total item quantity, total amount, date
 * ("null" when unknown) and payment status.
 */
public final class InvoicePayment {
    public final String invoiceId;
    public final String invoiceNumber;
    public final String quantity;
    public final String amount;
    public final String date;
    public final String status;

    public InvoicePayment(String invoiceId, String invoiceNumber, String quantity, String amount, String date,
                          String status) {
        this.invoiceId = invoiceId;
        this.invoiceNumber = invoiceNumber;
        this.quantity = quantity;
        this.amount = amount;
        this.date = date;
        this.status = status;
    }
}

/*
 * Immutable pairing of a product name and its quantity text for one report line.
 */
package app.model;

/**
 * One line of a report's item list: product name and quantity, as text.
 */
public final class ReportItem {
    public final String productName;
    public final String qty;

    public ReportItem(String productName, String qty) {
        this.productName = productName;
        this.qty = qty;
    }
}

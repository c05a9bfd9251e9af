/*
 * Immutable holder for one stock summary row. The status field holds the description text.
 */
package app.model;

/**
 * One row of a product's stock summary: warehouse name, calculated stock and description.
 */
public final class StockItem {
    public final String warehouse;
    public final String stock;
    public final String status;

    public StockItem(String warehouse, String stock, String status) {
        this.warehouse = warehouse;
        this.stock = stock;
        this.status = status;
    }
}

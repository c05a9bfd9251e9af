/*
 * Immutable holder for one warehouse stock row. Each value is stored by argument position under
 * field names such as price and stock, so the type comment, not the names, tells what each holds.
 */
package app.model;

/**
 * One row of a product's warehouse stock: location type, warehouse number, and the on-hand,
 * committed, available and on-truck quantities as text ("null" when the server sent none).
 */
public final class WarehouseItem {
    public final String unit;
    public final String name;
    public final String price;
    public final String stock;
    public final String statusQty;
    public final String truckQty;

    public WarehouseItem(String unit, String name, String price, String stock, String statusQty, String truckQty) {
        this.unit = unit;
        this.name = name;
        this.price = price;
        this.stock = stock;
        this.statusQty = statusQty;
        this.truckQty = truckQty;
    }
}

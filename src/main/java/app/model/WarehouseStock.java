/*
 * Holds one warehouse stock row of a product being created or edited. Most quantities and the
 * location are mutable so the row can be edited in place. The on-truck quantity stays fixed, and
 * the three spinner values start empty and are filled in later.
 */
package app.model;

/**
 * One warehouse stock row of a product being created or edited: row id (all zeros for a new row),
 * location type, warehouse, on-hand, committed, on-truck and available quantities, and the stock
 * quantity ("0" for a new row). The location code, delivery option and stock type are filled in
 * from the row's spinners.
 */
public final class WarehouseStock {
    public final String id;
    public String locationType;
    public String warehouseId;
    public String onHand;
    public String committed;
    /**
     * The only quantity fixed after construction; the others can be edited.
     */
    public final String truckStock;
    public String available;
    public String stock;
    /**
     * These three start as empty text and are set from the row's spinners, never by the
     * constructor.
     */
    public String locationCode = "";
    public String deliveryOption = "";
    public String stockValue = "";

    public WarehouseStock(String id, String locationType, String warehouseId, String onHand, String committed,
                          String truckStock, String available, String stock) {
        this.id = id;
        this.locationType = locationType;
        this.warehouseId = warehouseId;
        this.onHand = onHand;
        this.committed = committed;
        this.truckStock = truckStock;
        this.available = available;
        this.stock = stock;
    }
}

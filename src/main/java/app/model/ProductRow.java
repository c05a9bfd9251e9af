/*
 * Holds one product row for loading a truck or moving stock between locations. The constructor
 * copies several arguments into alias fields for other screens. quantity, warehouseQty, details
 * and flag can change afterwards, while the available quantity stays fixed.
 */
package app.model;

/**
 * One product to load on a truck or move between locations: warehouse id, product id, product
 * name, warehouse name, available quantity and price (kept as details). quantity is the amount
 * chosen ("0" until set). availQty and warehouseQty both start from the available quantity,
 * productCode from the warehouse name, code from the product id and description from the
 * product name, for the screens that read them so; flag turns "0" when the product has no row
 * left.
 */
public final class ProductRow {
    public final String warehouseId;
    public final String productId;
    public final String productName;
    public final String warehouseName;
    public final String productCode;
    public final String code;
    public final String description;
    public final String availQty;
    /**
     * Starts equal to availQty but can be changed later, while availQty keeps the original figure.
     */
    public String warehouseQty;
    public String details;
    /**
     * The chosen amount starts at "0" until a caller sets it.
     */
    public String quantity = "0";
    /**
     * Starts at "1" and turns "0" when the product has no row left.
     */
    public String flag = "1";

    public ProductRow(String warehouseId, String productId, String productName, String warehouseName,
                      String availQty, String details) {
        this.warehouseId = warehouseId;
        this.productId = productId;
        this.productName = productName;
        this.warehouseName = warehouseName;
        this.productCode = warehouseName;
        this.code = productId;
        this.description = productName;
        this.availQty = availQty;
        this.warehouseQty = availQty;
        this.details = details;
    }
}

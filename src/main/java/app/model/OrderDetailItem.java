/*
 * Immutable holder for one line of an order's summary tab. All eleven values are text stored
 * exactly as passed, so amounts, prices and the picked, packed and shipped counts must be parsed
 * by whoever reads them.
 */
package app.model;

/**
 * One line of an order's summary tab: product name, image path, quantity, line amount, price per
 * unit, taxable flag, UPC, description, and the picked, packed and shipped counts.
 */
public final class OrderDetailItem {
    public final String itemName;
    public final String imagePath;
    public final String summaryQty;
    public final String orderAmount;
    public final String perPriceAmount;
    public final String taxable;
    public final String upsc;
    public final String itemSubName;
    public final String pickCount;
    public final String packCount;
    public final String shipCount;

    /**
     * Arguments map one-to-one onto the fields in the same order. Because all eleven are strings,
     * swapping two of them still compiles and silently puts a value in the wrong field.
     */
    public OrderDetailItem(String itemName, String imagePath, String summaryQty, String orderAmount,
                           String perPriceAmount, String taxable, String upsc, String itemSubName,
                           String pickCount, String packCount, String shipCount) {
        this.itemName = itemName;
        this.imagePath = imagePath;
        this.summaryQty = summaryQty;
        this.orderAmount = orderAmount;
        this.perPriceAmount = perPriceAmount;
        this.taxable = taxable;
        this.upsc = upsc;
        this.itemSubName = itemSubName;
        this.pickCount = pickCount;
        this.packCount = packCount;
        this.shipCount = shipCount;
    }
}

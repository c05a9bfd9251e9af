/*
 * Serializable record of an order or product line. Three constructors fill different subsets of
 * fields, and any field not assigned stays null, 0 or false. Several values that look numeric or
 * boolean, such as price, version and inStock, are kept as Strings.
 */
package app.cart;

import java.io.Serializable;

public final class OrderLine implements Serializable {
    public String title;
    public final String code;
    public String version;
    public String region;
    public String unit;
    public String size;
    public String barcode;
    public String url;
    public String description;
    public final String id;
    public String price;
    public String discount;
    public String tax;
    public String total;
    public String shipping;
    public String status;
    public String supplier;
    public String note;
    public String category;
    public String inStock;
    public int count;
    public int counter;

    public String brand;
    public String color;
    public String weight;
    public String comment;
    public boolean enabled;

    /**
     * Pricing form: it fills the amounts, note, count and status, and sets counter to 0; enabled
     * keeps its default of false.
     */
    public OrderLine(String id, String code, String price, String discount, String tax, String total, String shipping, String note, int count, String status) {
        this.id = id;
        this.code = code;
        this.price = price;
        this.discount = discount;
        this.tax = tax;
        this.total = total;
        this.shipping = shipping;
        this.note = note;
        this.count = count;
        this.status = status;
        this.counter = 0;
    }

    /**
     * The fourth and fifth arguments are not stored. version and inStock are set to the text "0"
     * and "false", not to numbers or booleans.
     */
    public OrderLine(String code, String id, String title, String unusedFourth, String unusedFifth, String category, String brand, String weight, String supplier, String color, String size, String comment) {
        this.enabled = false;
        this.code = code;
        this.id = id;
        this.title = title;
        this.version = "0";
        this.category = category;
        this.inStock = "false";
        this.brand = brand;
        this.color = color;
        this.size = size;
        this.weight = weight;
        this.supplier = supplier;
        this.comment = comment;
    }

    /**
     * Catalogue form: it fills the descriptive and pricing text fields and sets enabled to false;
     * count and counter stay 0.
     */
    public OrderLine(String title, String code, String version, String region, String unit, String size, String barcode, String url, String description, String id, String price, String discount, String status, String supplier) {
        this.title = title;
        this.code = code;
        this.version = version;
        this.region = region;
        this.unit = unit;
        this.size = size;
        this.barcode = barcode;
        this.url = url;
        this.description = description;
        this.price = price;
        this.discount = discount;
        this.status = status;
        this.supplier = supplier;
        this.enabled = false;
        this.id = id;
    }
}

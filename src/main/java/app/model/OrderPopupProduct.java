/*
 * Immutable holder for one product in a delivery order's products popup. Price, tax rate and
 * quantity stay as the text the order's product JSON gave, with no parsing or checking.
 */
package app.model;

/**
 * One product of a delivery order as shown in the order's products popup: name, price, tax rate,
 * image path and ordered quantity, as the order's product JSON gives them.
 */
public final class OrderPopupProduct {
    public final String productName;
    public final String price;
    public final String taxRate;
    public final String imagePath;
    public final String quantity;

    public OrderPopupProduct(String productName, String price, String taxRate, String imagePath, String quantity) {
        this.productName = productName;
        this.price = price;
        this.taxRate = taxRate;
        this.imagePath = imagePath;
        this.quantity = quantity;
    }
}

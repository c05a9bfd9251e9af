/*
 * Immutable holder for one product row of the product list. All values are text stored as passed,
 * and name is filled from productName so that sorting by name can read it.
 */
package app.model;

/**
 * One product in the product list: id, name, price, status, image path, UPC, description, vendor
 * and creation date. name repeats the product name for the sort by name.
 */
public final class ProductHistoryItem {
    public final String productId;
    public final String productName;
    public final String name;
    public final String price;
    public final String status;
    public final String imageUrl;
    public final String upc;
    public final String description;
    public final String vendorName;
    public final String date;

    /**
     * Nine strings stored in argument order; productName is written to both productName and name.
     */
    public ProductHistoryItem(String productId, String productName, String price, String status, String imageUrl,
                              String upc, String description, String vendorName, String date) {
        this.productId = productId;
        this.productName = productName;
        // Copies productName, so name always equals productName for the life of the object.
        this.name = productName;
        this.price = price;
        this.status = status;
        this.imageUrl = imageUrl;
        this.upc = upc;
        this.description = description;
        this.vendorName = vendorName;
        this.date = date;
    }
}

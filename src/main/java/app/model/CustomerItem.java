/*
 * One entry type shared by many pick lists. The three-value constructor fills every alias field
 * from name, id and the third value, and the six-value constructor adds the truck-loading
 * quantities on top. Only details, the quantities, the two tick flags and json can change after
 * construction.
 */
package app.model;

import org.json.JSONObject;

/**
 * One entry of a multi-select or drop-down list: a customer, order, sales rep or product, shown by
 * name and picked by id, with a third value that is the customer id or name of an order, or the
 * warehouse of a product ("" when unused). The truck-loading lists also carry the product's
 * details, warehouse quantity and quantity. productName and displayName repeat name, productId
 * repeats id, and customerId and customerName repeat the third value, for the lists that read
 * them so. The pick, pack and ship lists tick entries with checked, the route and pick-creation
 * lists with selected.
 */
public final class CustomerItem {
    public final String name;
    public final String productName;
    public final String displayName;
    public final String id;
    public final String productId;
    public final String warehouseId;
    public final String customerId;
    public final String customerName;
    public String details;
    public String warehouseQty;
    public String quantity;
    public boolean checked;
    public boolean selected;
    /** The entry as sent back to the server when it is ticked. */
    public JSONObject json;

    public CustomerItem(String name, String id, String extra) {
        this.name = name;
        this.productName = name;
        this.displayName = name;
        this.id = id;
        this.productId = id;
        // A single argument feeds warehouseId, customerId and customerName, so an entry carries
        // only one of these meanings; which one depends on the list that built it.
        this.warehouseId = extra;
        this.customerId = extra;
        this.customerName = extra;
    }

    public CustomerItem(String name, String id, String warehouseId, String details, String warehouseQty,
                        String quantity) {
        // It delegates first, so both forms set the alias fields the same way.
        this(name, id, warehouseId);
        this.details = details;
        this.warehouseQty = warehouseQty;
        this.quantity = quantity;
    }
}

/*
 * Uses one mutable class for several row kinds, and the chosen constructor decides which fields
 * are filled. Any field a constructor does not set keeps its default: null for strings, 0 for ints
 * and false for booleans, except warehouseId, itemCount and imagePath, which start as "". The
 * overloads differ only in parameter types and count; for example, four strings select the product
 * line and five the adjustment, so a new kind needs a signature not already taken. Alias fields
 * are copied only at construction, so a later write to one does not update its twin.
 */
package app.cart;

/**
 * One row of a warehouse list: a shipment, pick list, package, inventory adjustment, van transfer,
 * or a product line of a transfer. Each kind has its own constructor and fields; a field another
 * screen reads under a second name repeats the same value (shown beside it).
 */
public final class OrderItem {
    /**
     * id is set by every constructor except the product-line one, where it stays null.
     */
    public String id;

    // shipment
    public String shipmentNumber;
    /** = shipmentNumber */
    public String picklistNumber;
    /** = shipmentNumber */
    public String pickListNumber;
    public String shipmentDate;
    /** = shipmentDate */
    public String orderDate;
    public String shipStatusText;
    /** = shipStatusText */
    public String status;
    /** = shipStatusText */
    public String statusDetail;
    /** = shipStatusText */
    public String description;
    public String customer;
    public String shipmentType;
    public String warehouse;
    /**
     * orderCount and productCount are set by both the shipment and the package constructors.
     */
    public int orderCount;
    /** = orderCount */
    public int picked;
    public int productCount;
    /** = productCount */
    public int total;

    // pick list
    public String pickId;
    public String pickNumber;
    public String pickDate;
    /**
     * warehouseName is filled by the pick-list and package constructors.
     */
    public String warehouseName;
    public String pickStatusName;
    public String assigneeName;

    // package
    public String packageNumber;
    public String packDate;
    public String packerName;
    public String customerName;
    /**
     * isShipment is true only when the package constructor is given true; every other kind leaves
     * it false.
     */
    public boolean isShipment;

    // inventory adjustment
    public String adjustmentId;
    public String adjustmentNumber;
    /**
     * reason is filled by both the adjustment and the van-transfer constructors.
     */
    public String reason;
    public String adjustmentDate;
    public String createdBy;
    /** Not sent with the adjustment list; "" */
    public String warehouseId = "";
    /** Not sent with the adjustment list; "" */
    public String itemCount = "";

    // van transfer
    public String transferId;
    /** = transferId */
    public String requestNumber;
    public String receiveId;
    /** = receiveId */
    public String transferNumber;
    public String transferStatus;
    public String fromWarehouse;
    /** = fromWarehouse */
    public String source;
    public String toWarehouse;
    /** = toWarehouse */
    public String destination;
    public String transferDate;
    /** = transferDate */
    public String requestDate;

    // transfer product line
    public String productName;
    public String packaging;
    public String quantity;
    public String price;
    /**
     * No constructor sets imagePath, so it stays "" unless assigned later.
     */
    public String imagePath = "";

    /** A shipment. */
    public OrderItem(String id, String shipmentNumber, String shipmentDate, String shipStatusText, String customer,
                     String shipmentType, String warehouse, int orderCount, int productCount) {
        this.id = id;
        this.shipmentNumber = shipmentNumber;
        this.picklistNumber = shipmentNumber;
        this.pickListNumber = shipmentNumber;
        this.shipmentDate = shipmentDate;
        this.orderDate = shipmentDate;
        this.shipStatusText = shipStatusText;
        this.status = shipStatusText;
        this.statusDetail = shipStatusText;
        this.description = shipStatusText;
        this.customer = customer;
        this.shipmentType = shipmentType;
        this.warehouse = warehouse;
        this.orderCount = orderCount;
        this.picked = orderCount;
        this.productCount = productCount;
        this.total = productCount;
    }

    /** A pick list. */
    public OrderItem(String pickId, String pickNumber, String pickDate, String warehouseName, String pickStatusName,
                     String assigneeName) {
        // In a pick list, id and pickId hold the same value.
        this.id = pickId;
        this.pickId = pickId;
        this.pickNumber = pickNumber;
        this.pickDate = pickDate;
        this.warehouseName = warehouseName;
        this.pickStatusName = pickStatusName;
        this.status = pickStatusName;
        this.assigneeName = assigneeName;
    }

    /** A package. */
    public OrderItem(String id, String packageNumber, String packDate, String warehouseName, String status,
                     String packerName, String customerName, boolean isShipment, int orderCount, int productCount) {
        this.id = id;
        this.packageNumber = packageNumber;
        this.packDate = packDate;
        this.warehouseName = warehouseName;
        this.status = status;
        this.packerName = packerName;
        this.customerName = customerName;
        this.isShipment = isShipment;
        // A package sets orderCount and productCount but not picked or total. For example, counts
        // of 3 and 7 leave picked and total at 0.
        this.orderCount = orderCount;
        this.productCount = productCount;
    }

    /** An inventory adjustment. */
    public OrderItem(String id, String adjustmentNumber, String reason, String adjustmentDate, String createdBy) {
        this.id = id;
        // In an adjustment, id and adjustmentId hold the same value.
        this.adjustmentId = id;
        this.adjustmentNumber = adjustmentNumber;
        this.reason = reason;
        this.adjustmentDate = adjustmentDate;
        this.createdBy = createdBy;
    }

    /** A van transfer. */
    public OrderItem(String id, String transferId, String receiveId, String transferStatus, String fromWarehouse,
                     String toWarehouse, String transferDate, String reason) {
        this.id = id;
        // Unlike the other kinds, id and transferId come from separate arguments and may differ.
        this.transferId = transferId;
        this.requestNumber = transferId;
        this.receiveId = receiveId;
        this.transferNumber = receiveId;
        this.transferStatus = transferStatus;
        this.status = transferStatus;
        this.fromWarehouse = fromWarehouse;
        this.source = fromWarehouse;
        this.toWarehouse = toWarehouse;
        this.destination = toWarehouse;
        this.transferDate = transferDate;
        this.requestDate = transferDate;
        this.reason = reason;
    }

    /** A product line of a van transfer. */
    public OrderItem(String productName, String packaging, String quantity, String price) {
        // No id is set for a product line, so any code keyed on id sees null.
        this.productName = productName;
        this.packaging = packaging;
        this.quantity = quantity;
        this.price = price;
    }
}

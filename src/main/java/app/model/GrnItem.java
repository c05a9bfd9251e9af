/*
 * One class for three kinds of record, chosen by constructor: the seven-value note form, the
 * five-value line form, and the attachment form with two booleans. Each constructor sets only its
 * own group, and the other groups keep Java defaults (null strings and false flags). A reader
 * therefore has to know which kind of record it holds.
 */
package app.model;

/**
 * A goods received note, one of its product lines, or one of its attachments. A note has id,
 * number, purchase order number, vendor, status, warehouse and received date (grnNo, orderStatus,
 * warehouse and grnDate repeat number, status, warehouse name and date for the list view). A line
 * has product name, delivered, balance and received quantities and image path. An attachment has
 * file name, whether it may be deleted, whether it is uploaded, and its stored path and id.
 */
public final class GrnItem {
    public String id;
    public String grnNumber;
    public String grnNo;
    public String poNumber;
    public String vendorName;
    public String status;
    public String orderStatus;
    public String warehouseName;
    public String warehouse;
    public String receivedDate;
    public String grnDate;

    public String productName;
    public String deliveredQty;
    public String balanceQty;
    public String receivedQty;
    public String imageUrl;

    public String attachmentName;
    public boolean deletable;
    public boolean uploaded;
    public String fileUrl;
    public String fileId;

    public GrnItem(String id, String grnNumber, String poNumber, String vendorName, String status,
                   String warehouseName, String receivedDate) {
        this.id = id;
        this.grnNumber = grnNumber;
        // The list-view aliases are copied once here. Since all fields are public and mutable,
        // changing one later does not change its pair.
        this.grnNo = grnNumber;
        this.poNumber = poNumber;
        this.vendorName = vendorName;
        this.status = status;
        this.orderStatus = status;
        this.warehouseName = warehouseName;
        this.warehouse = warehouseName;
        this.receivedDate = receivedDate;
        this.grnDate = receivedDate;
    }

    /**
     * The quantities stay text, as sent, and nothing checks that delivered, balance and received
     * add up.
     */
    public GrnItem(String productName, String deliveredQty, String balanceQty, String receivedQty, String imageUrl) {
        this.productName = productName;
        this.deliveredQty = deliveredQty;
        this.balanceQty = balanceQty;
        this.receivedQty = receivedQty;
        this.imageUrl = imageUrl;
    }

    /**
     * The two flags are independent, so an attachment can be uploaded yet not deletable.
     */
    public GrnItem(String attachmentName, boolean deletable, boolean uploaded, String fileUrl, String fileId) {
        this.attachmentName = attachmentName;
        this.deletable = deletable;
        this.uploaded = uploaded;
        this.fileUrl = fileUrl;
        this.fileId = fileId;
    }
}

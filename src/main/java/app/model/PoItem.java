/*
 * Holds one purchase order row as text. The constructor takes eleven values and copies three of
 * them into alias fields so that different readers find the same value under their own names.
 * Because the aliases are final and set only here, they always match their source field.
 */
package app.model;

/**
 * One purchase order in the list: id, number, creator, submit date, fulfilled date, vendor,
 * status, fulfillment (bill) status, amount due, sales rep and payment status. code, number and
 * poNo repeat the order number, manager the creator, poDate the submit date and delDate the
 * fulfilled date, for the code that reads them so.
 */
public final class PoItem {
    public final String id;
    public final String orderNumber;
    public final String code;
    public final String number;
    public final String poNo;
    public final String createdByName;
    public final String manager;
    public final String submitDate;
    public final String poDate;
    public final String dateFulfilled;
    public final String delDate;
    public final String vendorName;
    public final String orderStatus;
    public final String billStatus;
    public final String amount;
    public final String salesRep;
    public final String paymentStatus;

    /**
     * Aliases are filled from the same argument: orderNumber feeds code, number and poNo;
     * createdByName feeds manager; submitDate feeds poDate; dateFulfilled feeds delDate.
     */
    public PoItem(String id, String orderNumber, String createdByName, String submitDate, String dateFulfilled,
                  String vendorName, String orderStatus, String billStatus, String amount, String salesRep,
                  String paymentStatus) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.code = orderNumber;
        this.number = orderNumber;
        this.poNo = orderNumber;
        this.createdByName = createdByName;
        this.manager = createdByName;
        this.submitDate = submitDate;
        this.poDate = submitDate;
        this.dateFulfilled = dateFulfilled;
        this.delDate = dateFulfilled;
        this.vendorName = vendorName;
        this.orderStatus = orderStatus;
        this.billStatus = billStatus;
        this.amount = amount;
        this.salesRep = salesRep;
        this.paymentStatus = paymentStatus;
    }
}

/*
 * Immutable holder for one sales return row of the history list. All nine values, the amount and
 * date included, are text stored exactly as passed, so reading them as numbers or dates needs
 * parsing.
 */
package app.model;

/**
 * One sales return in the history list: id, number, customer name, date, amount, reference type
 * and its id, warehouse and status.
 */
public final class SalesHistoryItem {
    public final String id;
    public final String number;
    public final String name;
    public final String date;
    public final String amount;
    public final String referenceType;
    public final String referenceTypeId;
    public final String warehouse;
    public final String status;

    /**
     * Nine strings in argument order. Swapping two of them compiles silently and misplaces the
     * value.
     */
    public SalesHistoryItem(String id, String number, String name, String date, String amount, String referenceType,
                            String referenceTypeId, String warehouse, String status) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.date = date;
        this.amount = amount;
        this.referenceType = referenceType;
        this.referenceTypeId = referenceTypeId;
        this.warehouse = warehouse;
        this.status = status;
    }
}

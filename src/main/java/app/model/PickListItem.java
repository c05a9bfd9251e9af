/*
 * Immutable holder for one pick list row. The date and picked quantity are kept as the text passed
 * in, with no parsing or checking of the format.
 */
package app.model;

/**
 * One pick list in a list: number, date (MM/dd/yyyy), assignee, status, picked quantity and id.
 */
public final class PickListItem {
    public final String number;
    public final String date;
    public final String assignee;
    public final String status;
    public final String pickedQty;
    public final String id;

    public PickListItem(String number, String date, String assignee, String status, String pickedQty, String id) {
        this.number = number;
        this.date = date;
        this.assignee = assignee;
        this.status = status;
        this.pickedQty = pickedQty;
        this.id = id;
    }
}

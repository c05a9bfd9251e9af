/*
 * One row of the offline sync list, where everything except the check state is fixed at
 * construction.
 */
package app.model;

/**
 * One order or invoice of the offline sync list: its id, number, last sync time, status ("0" not
 * sent yet, "1" sent), draft number and type ("Presale" or "Invoice"); selected follows the row's
 * check box.
 */
public final class CheckableItem {
    public final String id;
    public final String number;
    public final String lastSyncOn;
    /**
     * The status is the text "0" or "1", not a number.
     */
    public final String status;
    public final String draftNumber;
    public final String type;
    public final String extra;
    /**
     * It starts true, so a newly built list has every row ticked until the user clears one.
     */
    public boolean selected = true;

    public CheckableItem(String id, String number, String lastSyncOn, String status, String draftNumber, String type, String extra) {
        this.id = id;
        this.number = number;
        this.lastSyncOn = lastSyncOn;
        this.status = status;
        this.draftNumber = draftNumber;
        this.type = type;
        this.extra = extra;
    }
}

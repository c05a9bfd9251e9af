/*
 * An immutable value object filled once by its constructor; it holds no logic. Several fields are
 * aliases that receive the same argument, so both names always agree. The date comes in as
 * modifiedOn and is stored only under orderDate.
 */
package app.order.adapter;

/**
 * One warehouse in the warehouse list: id, name, number, status, last change date, billing
 * address as one line, manager name, warehouse type, billing and delivery address as JSON text,
 * email, contact number, description, manager id and whether it is the primary warehouse. The
 * list rows and dialogs read some of these under a second name (shown beside each).
 */
public final class Warehouse {
    public final String id;
    public final String warehousename;
    /** = warehousename */
    public final String name;
    /** = warehousename */
    public final String orderName;
    public final String warehousenumber;
    /** = warehousenumber */
    public final String orderNum;
    public final String status;
    /** The last change date. */
    public final String orderDate;
    /** The billing address as one line. */
    public final String address;
    public final String manager;
    /** = manager */
    public final String managerName;
    public final String warehousetype;
    /** = warehousetype */
    public final String warehouseType;
    /** = warehousetype */
    public final String type;
    /**
     * baddress and daddress are kept as given; nothing here parses them.
     */
    public final String baddress;
    public final String daddress;
    public final String email;
    public final String contactnumber;
    public final String description;
    public final String managerid;
    public final boolean isprimary;
    /** = isprimary */
    public final boolean isDefault;
    /** = isprimary */
    public final boolean active;

    /**
     * The arguments are positional and mostly String, so swapping two of them still compiles. The
     * order is id, name, number, status, modifiedOn, address, manager, type, billing, delivery,
     * email, contact number, description, manager id and the primary flag.
     */
    public Warehouse(String id, String warehousename, String warehousenumber, String status, String modifiedOn,
                     String address, String manager, String warehousetype, String baddress, String daddress,
                     String email, String contactnumber, String description, String managerid, boolean isprimary) {
        // Each argument is stored as given, with no null check or trimming, so a null reaches
        // every alias.
        this.id = id;
        this.warehousename = warehousename;
        this.name = warehousename;
        this.orderName = warehousename;
        this.warehousenumber = warehousenumber;
        this.orderNum = warehousenumber;
        this.status = status;
        this.orderDate = modifiedOn;
        this.address = address;
        this.manager = manager;
        this.managerName = manager;
        this.warehousetype = warehousetype;
        this.warehouseType = warehousetype;
        this.type = warehousetype;
        this.baddress = baddress;
        this.daddress = daddress;
        this.email = email;
        this.contactnumber = contactnumber;
        this.description = description;
        this.managerid = managerid;
        this.isprimary = isprimary;
        this.isDefault = isprimary;
        this.active = isprimary;
    }
}

/*
 * Carries one incoming row as strings and, when run, swaps it into a local table by id. Each
 * subclass constructor fixes the table name and passes the shared audit values up. Subclasses
 * cannot override run; it opens the database from the task's activity, removes any stored row with
 * the same id, then calls the subclass's insert with that same open helper before closing it.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

/**
 * Writes one row of a master-sync table that ends with the audit columns (Productexclude, Groupp,
 * Zone), replacing the row with the same id. Subclasses hold the table's own columns and insert
 * the row.
 */
public abstract class AuditedRowSync implements Runnable {
    public final MasterSyncTask task;
    public final String id;
    public final String isActive;
    public final String uuid;
    public final String isDisabled;
    public final String disabledBy;
    public final String disabledBehalfOf;
    public final String isDeleted;
    public final String deletedBy;
    public final String deletedBehalfOf;
    public final String deletedOn;
    public final String createdBy;
    public final String createdBehalfOf;
    public final String createdOn;
    public final String modifiedBy;
    public final String modifiedBehalfOf;
    public final String modifiedOn;
    public final String agent;
    public final String dataFromTypeId;
    public final String dataFromId;
    public final String tenantId;
    public final String domainEvents;
    /**
     * Set once by the subclass constructor to a fixed table name. It is joined straight into the
     * delete statement, so it must be a plain table name; the id goes in as a bound argument.
     */
    private final String table;

    AuditedRowSync(MasterSyncTask task, String table, String id, String isActive, String uuid,
            String isDisabled, String disabledBy, String disabledBehalfOf, String isDeleted, String deletedBy,
            String deletedBehalfOf, String deletedOn, String createdBy, String createdBehalfOf, String createdOn,
            String modifiedBy, String modifiedBehalfOf, String modifiedOn, String agent, String dataFromTypeId,
            String dataFromId, String tenantId, String domainEvents) {
        this.task = task;
        this.table = table;
        this.id = id;
        this.isActive = isActive;
        this.uuid = uuid;
        this.isDisabled = isDisabled;
        this.disabledBy = disabledBy;
        this.disabledBehalfOf = disabledBehalfOf;
        this.isDeleted = isDeleted;
        this.deletedBy = deletedBy;
        this.deletedBehalfOf = deletedBehalfOf;
        this.deletedOn = deletedOn;
        this.createdBy = createdBy;
        this.createdBehalfOf = createdBehalfOf;
        this.createdOn = createdOn;
        this.modifiedBy = modifiedBy;
        this.modifiedBehalfOf = modifiedBehalfOf;
        this.modifiedOn = modifiedOn;
        this.agent = agent;
        this.dataFromTypeId = dataFromTypeId;
        this.dataFromId = dataFromId;
        this.tenantId = tenantId;
        this.domainEvents = domainEvents;
    }

    /** Inserts the incoming row into the table. */
    abstract void insert(DatabaseAccess dbHelper);

    @Override
    public final void run() {
        // A fresh helper is opened for each row, so every runnable owns its own connection from
        // open until the close in finally.
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        dbHelper.open();
        try {
            // A row already stored under this id is replaced by the incoming one.
            Cursor cursor = dbHelper.queryByColumn(table, "id", id);
            // An empty result means the id is new, so the insert adds a row; with a match the
            // delete runs first, so the table keeps one row per id.
            if (cursor.moveToFirst()) {
                dbHelper.database.execSQL("delete from " + table + " where id= ?", new Object[]{id});
            }
            cursor.close();
            insert(dbHelper);
        } finally {
            dbHelper.close();
        }
    }
}

/*
 * Adds a zone's name and description to the shared audit values and gives "Zone" as the table, so
 * AuditedRowSync.run replaces the stored zone with the same id.
 */
package app.sync;

import app.database.DatabaseAccess;

/**
 * Writes one zone from a sync into "Zone", replacing the row with the same id.
 */
public final class ZoneSync extends AuditedRowSync {
    public final String zoneName;
    public final String description;

    public ZoneSync(MasterSyncTask task, String id, String zoneName, String description, String isActive,
            String uuid, String isDisabled, String disabledBy, String disabledBehalfOf, String isDeleted,
            String deletedBy, String deletedBehalfOf, String deletedOn, String createdBy, String createdBehalfOf,
            String createdOn, String modifiedBy, String modifiedBehalfOf, String modifiedOn, String agent,
            String dataFromTypeId, String dataFromId, String tenantId, String domainEvents) {
        // The fixed table name means every ZoneSync touches only "Zone".
        super(task, "Zone", id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted, deletedBy,
                deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy, modifiedBehalfOf,
                modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
        this.zoneName = zoneName;
        this.description = description;
    }

    @Override
    void insert(DatabaseAccess dbHelper) {
        // Runs once any old row with this id is gone; name and description precede the id, in
        // insertZone's positional order.
        dbHelper.insertZone(zoneName, description, id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted, deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy, modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
    }
}

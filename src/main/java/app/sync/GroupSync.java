/*
 * Adds a group's name and description to the shared audit values and gives "Groupp" as the table,
 * leaving the replace-by-id steps to AuditedRowSync.run.
 */
package app.sync;

import app.database.DatabaseAccess;

/**
 * Writes one customer group definition from a sync into "Groupp", replacing the row with the same id.
 */
public final class GroupSync extends AuditedRowSync {
    public final String groupName;
    public final String description;

    public GroupSync(MasterSyncTask task, String id, String groupName, String description, String isActive,
            String uuid, String isDisabled, String disabledBy, String disabledBehalfOf, String isDeleted,
            String deletedBy, String deletedBehalfOf, String deletedOn, String createdBy, String createdBehalfOf,
            String createdOn, String modifiedBy, String modifiedBehalfOf, String modifiedOn, String agent,
            String dataFromTypeId, String dataFromId, String tenantId, String domainEvents) {
        // The table name is fixed here, so every GroupSync deletes and inserts by id in "Groupp"
        // only.
        super(task, "Groupp", id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted, deletedBy,
                deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy, modifiedBehalfOf,
                modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
        this.groupName = groupName;
        this.description = description;
    }

    @Override
    void insert(DatabaseAccess dbHelper) {
        // Runs after any old row with this id is gone; the name and description come first, ahead
        // of the id, in insertGroup's positional order.
        dbHelper.insertGroup(groupName, description, id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted, deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy, modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
    }
}

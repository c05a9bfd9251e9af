/*
 * Adds the product, customer, group and zone ids of an exclusion to the shared audit values and
 * names "Productexclude" as the table, so AuditedRowSync.run does the delete-then-insert by id.
 */
package app.sync;

import app.database.DatabaseAccess;

/**
 * Writes one product exclusion from a sync into "Productexclude", replacing the row with the same id.
 */
public final class ProductExcludeSync extends AuditedRowSync {
    /**
     * The four ids are stored as given; none is checked against its own table here.
     */
    public final String productId;
    public final String customerId;
    public final String groupId;
    public final String zoneId;

    public ProductExcludeSync(MasterSyncTask task, String id, String productId, String customerId, String groupId,
            String zoneId, String isActive, String uuid, String isDisabled, String disabledBy,
            String disabledBehalfOf, String isDeleted, String deletedBy, String deletedBehalfOf, String deletedOn,
            String createdBy, String createdBehalfOf, String createdOn, String modifiedBy, String modifiedBehalfOf,
            String modifiedOn, String agent, String dataFromTypeId, String dataFromId, String tenantId,
            String domainEvents) {
        // Fixes the table name, so this sync only ever deletes and inserts in "Productexclude".
        super(task, "Productexclude", id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted,
                deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy,
                modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
        this.productId = productId;
        this.customerId = customerId;
        this.groupId = groupId;
        this.zoneId = zoneId;
    }

    @Override
    void insert(DatabaseAccess dbHelper) {
        // Called by run after any old row with this id is gone. The four ids come first and the
        // row id follows them, matching insertProductExclude's positional parameters.
        dbHelper.insertProductExclude(productId, customerId, groupId, zoneId, id, isActive, uuid, isDisabled, disabledBy, disabledBehalfOf, isDeleted, deletedBy, deletedBehalfOf, deletedOn, createdBy, createdBehalfOf, createdOn, modifiedBy, modifiedBehalfOf, modifiedOn, agent, dataFromTypeId, dataFromId, tenantId, domainEvents);
    }
}

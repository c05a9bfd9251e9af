/*
 * Abstract ResponseCallback base that only fixes the Activity_PickList it reports to; subclasses
 * implement the response methods and reach the screen through the final activity field.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import http.ResponseCallback;

/**
 * The answer handler of the pick list request of Activity_PickList; the screen writes the parsing
 * itself. Its tasks (DismissProgressDialogTask, EmptyTask, NotesFragment, LoadShipListTask,
 * WarehouseSpinnerSetup) reach the screen through activity.
 */
public abstract class PickListAsyncCallback implements ResponseCallback {
    public final Activity_PickList activity;

    public PickListAsyncCallback(Activity_PickList activity) {
        this.activity = activity;
    }
}

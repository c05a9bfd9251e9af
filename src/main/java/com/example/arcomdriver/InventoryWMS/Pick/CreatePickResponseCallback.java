/*
 * Holds the three references that the product search answer handler of the pick-list creation
 * screen needs. The class is abstract, so a subclass supplies the ResponseCallback methods and
 * reads these final fields, which are fixed when it is built.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import http.ResponseCallback;

/**
 * The answer handler of the product search in the add-items dialog of CreatePickList; the screen
 * writes the parsing itself. Its tasks reach the screen, the dialog's result list and its
 * select-all box through these fields.
 */
public abstract class CreatePickResponseCallback implements ResponseCallback {
    /**
     * Final references set once in the constructor; a subclass reads the screen, the result list
     * and the select-all box through them while handling a reply.
     */
    public final CreatePickList pickList;
    public final RecyclerView recyclerView;
    public final CheckBox selectAll;

    public CreatePickResponseCallback(CreatePickList pickList, RecyclerView recyclerView, CheckBox selectAll) {
        this.pickList = pickList;
        this.recyclerView = recyclerView;
        this.selectAll = selectAll;
    }
}

/*
 * Redraws the ship list by telling shipAdapter that its whole data set changed; it must run on the
 * UI thread.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

public final class NotesFragment implements Runnable {

    public final Activity_ShipList.ResponseHandler handler;

    public NotesFragment(Activity_ShipList.ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.shipAdapter.notifyDataSetChanged();
    }
}

/*
 * Tells the pack list's adapterPO that its data changed so all rows are rebound; post it to the UI
 * thread after changing the backing list.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

public final class PackListRefreshTask implements Runnable {

    public final Activity_PackList.PackListLoadTask owner;

    public PackListRefreshTask(Activity_PackList.PackListLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        Activity_PackList.PackListLoadTask owner = this.owner;

        {
            owner.activity.adapterPO.notifyDataSetChanged();
        }

    }

}

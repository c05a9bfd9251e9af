/*
 * Shows a short toast with the given message on the pick-list activity held by the warehouse
 * callback. After 2000 ms it starts Activity_PickList as the root of a fresh task and finishes the
 * current activity.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import app.pick.CreateWarehouseCallback;

public final class RedirectToPickListRunnable implements Runnable {
    public final CreateWarehouseCallback holder;
    public final String message;

    @Override
    public final void run() {
        Toast.makeText(holder.pickList, message, Toast.LENGTH_SHORT).show();
        // A Handler built without a Looper binds to the calling thread's looper, so run must be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(holder.pickList, Activity_PickList.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task first, so Back cannot
                // return to the screens below it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                holder.pickList.startActivity(intent);
                holder.pickList.finish();
            }
        }, 2000);
    }

    public RedirectToPickListRunnable(CreateWarehouseCallback createWarehouseCallback, String str) {
        this.holder = createWarehouseCallback;
        this.message = str;
    }
}

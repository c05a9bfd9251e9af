/*
 * Shows the given message as a short toast on the GRN list screen, then after two seconds
 * relaunches Activity_GRNList in a cleared task and finishes the current instance.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import app.grn.WarehouseCreateCallback;

// Show message and restart GRN list activity after a short delay
public final class DelayedRestartRunnable implements Runnable {
    public final WarehouseCreateCallback activity;
    public final String message;

    public DelayedRestartRunnable(WarehouseCreateCallback activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.grnList, message, Toast.LENGTH_SHORT).show();
        // new Handler() binds to the calling thread's looper, so run must be called on a looper
        // thread such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(activity.grnList, Activity_GRNList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.grnList.startActivity(intent);
                activity.grnList.finish();
            }
        }, 2000L);
    }
}

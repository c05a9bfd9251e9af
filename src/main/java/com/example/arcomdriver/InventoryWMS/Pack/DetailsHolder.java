/*
 * Shows a short toast with the given message on the callback's packList activity. After 2000 ms it
 * opens Activity_PackList and finishes that activity. new Handler() binds to the calling thread's
 * looper, so run has to execute on a looper thread such as the UI thread. The intent flags clear
 * the existing task, so the pack list becomes the new root and back does not return here.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import app.pack.callback.CreateWarehouseCallback;

public final class DetailsHolder implements Runnable {
    public final CreateWarehouseCallback activity;
    public final String message;

    @Override
    public final void run() {
        Toast.makeText(this.activity.packList, this.message, Toast.LENGTH_SHORT).show();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(DetailsHolder.this.activity.packList, Activity_PackList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DetailsHolder.this.activity.packList.startActivity(intent);
                DetailsHolder.this.activity.packList.finish();
            }
        }, 2000L);
    }

    public DetailsHolder(CreateWarehouseCallback activity, String message) {
        this.activity = activity;
        this.message = message;
    }

}

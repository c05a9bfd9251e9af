/*
 * Shows a toast with the given message, then after two seconds restarts the ship list screen as a
 * fresh task and finishes the current activity.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import app.network.callbacks.CreateShipCallback;

/**
 * Shows the message toast and navigates back to the ship list after a short delay.
 */
public final class ShipSavedNavigator implements Runnable {

    public final CreateShipCallback host;
    public final String message;

    public ShipSavedNavigator(CreateShipCallback host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(host.activity, message, Toast.LENGTH_SHORT).show();
        // The 2000 ms delay gives the short toast time to appear before navigation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent goToInventory = new Intent(host.activity, Activity_ShipList.class);
                // CLEAR_TASK with NEW_TASK makes Activity_ShipList the only activity in the task,
                // so Back cannot return to this screen.
                goToInventory.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                host.activity.startActivity(goToInventory);
                host.activity.finish();
            }
        }, 2000);
    }
}

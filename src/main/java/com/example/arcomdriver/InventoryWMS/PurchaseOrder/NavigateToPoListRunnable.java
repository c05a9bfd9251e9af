package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

/**
 * Runnable that shows a Toast and schedules a delayed navigation back to Activity_PoList.
 * The anonymous {@code new Runnable()} inside {@link #run()} is a local Runnable object passed to
 * {@code Handler.postDelayed()} with a 2000ms delay.
 */
public final class NavigateToPoListRunnable implements Runnable {
    public final SubmitCallback holder;
    public final String message;

    @Override
    public void run() {
        //PRINT TOAST
        Toast.makeText(holder.activity, message, Toast.LENGTH_SHORT)
                .show();

        // The navigation is delayed 2000 ms so the toast stays visible. The flags clear the task
        // so the list becomes the only screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //REDIRECT TO PO LIST PAGE
                Intent intent = new Intent(holder.activity, Activity_PoList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                holder.activity.startActivity(intent);
                holder.activity.finish();
            }
        }, 2000);
    }

    public NavigateToPoListRunnable(SubmitCallback submitCallback, String str) {
        holder = submitCallback;
        message = str;
    }
}

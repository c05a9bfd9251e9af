package com.example.arcomdriver.InventoryWMS.Pick;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import app.pick.EditPickListSaveHandler;

/**
 * Runnable that shows a Toast and schedules a delayed navigation back to Activity_PickList.
 * The anonymous {@code new Runnable()} inside {@link #run()} is a local Runnable object passed to
 * {@code Handler.postDelayed()} with a 2000ms delay.
 */
public final class NavigateToPickListRunnable implements Runnable {
    public final EditPickListSaveHandler context;
    public final String message;


    @Override
    public void run() {

        //PRINT TOAST
        Toast.makeText(context.activity, message, Toast.LENGTH_SHORT)
                .show();

        //REDIRECT TO PICKLIST PAGE
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //REDIRECT TO PICKLIST PAGE
                Intent intent = new Intent(context.activity, Activity_PickList.class);
                // CLEAR_TASK together with NEW_TASK starts the pick list in a fresh task, so back
                // navigation cannot return to the edit screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.activity.startActivity(intent);
                context.activity.finish();
            }
        }, 2000);
    }

    public NavigateToPickListRunnable(EditPickListSaveHandler context1, String message1) {
        context = context1;
        message = message1;
    }
}

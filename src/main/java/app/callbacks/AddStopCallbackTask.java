/*
 * Runnable that hides the soft keyboard on the add stop activity, which it reaches through its
 * geocode callback owner.
 */
package app.callbacks;

import app.sync.AppUtils;

import com.example.arcomdriver.route.Activity_AddStopBK;

/** Hides the keyboard of the add stop screen. */
public final class AddStopCallbackTask implements Runnable {
    public final AddStopGeocodeCallback owner;

    public AddStopCallbackTask(AddStopGeocodeCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        AppUtils appUtils = AppUtils.getInstance();
        // The activity is read from the owner each time the task runs, not when the task is built.
        Activity_AddStopBK activity_addstops = owner.activity;
        appUtils.getClass();
        AppUtils.hideKeyboard(activity_addstops);
    }
}

/*
 * Runnable that hides the soft keyboard on the add stop planning activity, which it reaches
 * through its geocode callback owner.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;

import app.sync.AppUtils;

/** Hides the keyboard of the add stop planning screen. */
public final class AddStopPlanningTask implements Runnable {
    public final AddStopPlanningGeocodeCallback owner;

    public AddStopPlanningTask(AddStopPlanningGeocodeCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        AppUtils appUtils = AppUtils.getInstance();
        // The activity is looked up through the owner each time run is called, not stored when the
        // task is built.
        Activity_AddStopPlanningBK activity_addstopplanning = owner.activity;
        appUtils.getClass();
        AppUtils.hideKeyboard(activity_addstopplanning);
    }
}

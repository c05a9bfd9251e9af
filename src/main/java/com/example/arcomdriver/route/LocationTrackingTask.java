/*
 * Periodically reports the truck's position for the current route while the route screen is
 * active. Each timer tick posts work to the given Handler, which reads the activity's coordinates,
 * sends them with saveTruckLocation and refreshes the current stop. Once the activity is no longer
 * active, the same tick cancels the timer instead.
 */
package com.example.arcomdriver.route;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationTrackingTask extends TimerTask
{
    public final Activity_Route360 activity; public final Handler handler; public final Timer timer;
    public LocationTrackingTask(Activity_Route360 activity , Handler handler, Timer timer)
    {
        this.activity = activity;
        this.handler = handler;
        this.timer = timer;
    }
    @Override public final void run()
    {
        // The Timer runs ticks on its own thread, so the activity fields are read on the handler's
        // thread instead.
        Runnable updateLocation = new Runnable()
        {
            @Override public void run()
            {
                Activity_Route360 activity = LocationTrackingTask.this.activity;
                if (activity.isActive)
                {
                    try
                    {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("routedayid", activity.routeId);
                        jSONObject.put("latitude", String.valueOf(activity.currentLatitude));
                        jSONObject.put("longitude", String.valueOf(activity.currentLongitude));
                        jSONObject.put("createdby", activity.userId);
                        Activity_Route360.saveTruckLocation(activity,jSONObject.toString());
                    }
                    catch (JSONException e)
                    {
                        throw new RuntimeException(e);
                    }
                    activity.selectCurrentStop();
                    return;
                }
                // Cancel followed by purge stops all further ticks, so no location is sent after
                // the screen goes inactive.
                LocationTrackingTask.this.timer.cancel();
                LocationTrackingTask.this.timer.purge();
            }
        };
        handler.post(updateLocation);
    }
}

/*
 * Turns a geocode HTTP response into a bias location for Activity_AddStopPlanningBK. A successful
 * status has its JSON body parsed and the latitude and longitude written into the activity's
 * biasLocation as text. Every branch posts its follow-up work to the activity's UI thread. A parse
 * error posts AddStopPlanningTask, a non-success status posts AddStopPlanningNotFoundRunnable, and
 * a transport failure posts ConnectionFailureLogRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP response handling for the geocode request of Activity_AddStopPlanningBK:
 * stores the first item's position as "lat,lng".
 */
public final class AddStopPlanningGeocodeCallback implements okhttp3.Callback {

    public final Activity_AddStopPlanningBK activity;

    public AddStopPlanningGeocodeCallback(Activity_AddStopPlanningBK activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Activity_AddStopPlanningBK a = activity;
        if (response.isSuccessful()) {
            // Read once and kept, since the response body cannot be consumed a second time.
            String responseBody = response.body().string();
            System.out.println("Map code---" + response.code());
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                System.out.println("Map Success---" + jsonObject);
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                // When "items" is empty this throws, so the no-result case goes to the catch
                // branch with the other parse errors.
                JSONObject responseArray = jsonArray.getJSONObject(0);
                // Result unused; it only rejects an item that lacks an "address" object before any
                // state changes.
                responseArray.getJSONObject("address");
                JSONObject position = responseArray.getJSONObject("position");
                double latitude = position.getDouble("lat");
                double longitude = position.getDouble("lng");
                // Example: 40.7 and -74.0 give "40.7,-74.0".
                a.biasLocation = latitude + "," + longitude;
                a.runOnUiThread(new NoOpTaskTwo());
            } catch (JSONException e) {
                e.printStackTrace();
                a.runOnUiThread(new AddStopPlanningTask(this));
            }
            // Runs after the try/catch, so it is posted whether parsing succeeded or failed.
            a.runOnUiThread(new NoOpTaskFour());
        } else {
            a.runOnUiThread(new AddStopPlanningNotFoundRunnable());
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new ConnectionFailureLogRunnable(e));
    }
}

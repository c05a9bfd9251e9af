/*
 * Handles the reply carrying the ship list KPI data. A successful reply posts EmptyRunnable22,
 * prints the body and, when it parses as a JSON array, posts KpiParseRunnable with it. A refused
 * reply posts ShipListErrorRunnable and a failed call posts ShipListFailureRunnable, each through
 * runOnUiThread.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;
import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;

import okhttp3.Call;
import okhttp3.Response;

public final class ShipListCallback implements okhttp3.Callback {
    public final Activity_ShipList activity;

    public ShipListCallback(Activity_ShipList activity_ShipList) {

        this.activity = activity_ShipList;
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) throws IOException {
        StringBuilder stringBuilder;
        PrintStream printStream;
        boolean booleanValue = Boolean.valueOf(httpResponse.isSuccessful()).booleanValue();
        JSONArray jSONArray;
        if (booleanValue) {
            this.activity.runOnUiThread(new EmptyRunnable22());
            String d = httpResponse.body().string();
            stringBuilder = new StringBuilder();
            stringBuilder.append("Getpersistance:");
            stringBuilder.append(d);
            printStream = System.out;
            printStream.println(stringBuilder.toString());
            try {
                // The body must be a top-level array; an object or other text throws
                // JSONException, which is only printed, so nothing further is posted for this
                // reply.
                jSONArray = new JSONArray(d);
                this.activity.runOnUiThread(new KpiParseRunnable(this, jSONArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new ShipListErrorRunnable(this, httpResponse));
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.activity.runOnUiThread(new ShipListFailureRunnable(this));
    }
}

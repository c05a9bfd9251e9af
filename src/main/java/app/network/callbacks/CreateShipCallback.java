/*
 * Handles the reply to a create-ship request. A successful HTTP reply first closes the progress
 * dialog, then its body is printed and parsed. A true "succeeded" flag posts ShipSavedNavigator
 * with the first entry of "messages", while false shows an "Unable to Update" toast. A refused
 * reply and a failed call each post their own runnable, and each of these UI steps goes through
 * runOnUiThread.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;
import com.example.arcomdriver.InventoryWMS.Ship.ShipSavedNavigator;

import java.io.IOException;
import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.FancyToast;

import okhttp3.Call;
import okhttp3.Response;

public final class CreateShipCallback implements okhttp3.Callback {
    public final CreateShipList activity;

    public CreateShipCallback(CreateShipList createShipList) {

        this.activity = createShipList;
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) throws IOException {
        StringBuilder stringBuilder;
        PrintStream printStream;
        boolean booleanValue = Boolean.valueOf(httpResponse.isSuccessful()).booleanValue();
        JSONObject jSONObject;
        String string;
        if (booleanValue) {
            // The dialog is closed before the body is read, so it is gone even if the parse below
            // fails.
            this.activity.runOnUiThread(new CreateShipDismissRunnableAlt(this));
            String d = httpResponse.body().string();
            stringBuilder = new StringBuilder();
            stringBuilder.append("Create warehouse response:");
            stringBuilder.append(d);
            printStream = System.out;
            printStream.println(stringBuilder.toString());
            try {
                jSONObject = new JSONObject(d);
                if (Boolean.valueOf(jSONObject.getBoolean("succeeded")).booleanValue()) {
                    // An empty or absent "messages" array throws JSONException here, which is only
                    // printed, so neither navigation nor a toast follows.
                    string = jSONObject.getJSONArray("messages").getString(0);
                    this.activity.runOnUiThread(new ShipSavedNavigator(this, string));
                } else {
                    this.activity.runOnUiThread(() -> FancyToast.makeFancyToast(this.activity, "Unable to Update", 3).show());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new CreateShipFailureRunnable(this, httpResponse));
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.activity.runOnUiThread(new CreateShipDismissRunnable(this));
    }
}

/*
 * Runs on the UI thread with a successful update body. It hides the loader first, then reads the
 * JSON and, when succeeded is true, reopens the GRN list and toasts the first server message.
 */
package app.grn;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import org.json.JSONException;
import org.json.JSONObject;

//runnable-process update response
public final class GrnUpdateResultTask implements Runnable {
    public final GrnUpdateCallback owner;
    public final String responseBody;

    public GrnUpdateResultTask(GrnUpdateCallback grnUpdateCallback, String str) {
        this.owner = grnUpdateCallback;
        this.responseBody = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Hiding comes before parsing, so the loader closes even when the body is malformed or
        // reports failure.
        app.sync.AppUtils.getInstance().hideProgress();
        try {
            System.out.println("grn update status:" + this.responseBody);
            JSONObject jSONObject = new JSONObject(this.responseBody);
            if (jSONObject.getBoolean("succeeded")) {
                // An empty messages array throws JSONException here, so neither the restart nor
                // the toast happens.
                String string = jSONObject.getJSONArray("messages").getString(0);
                Intent intent = new Intent(this.owner.grnList, (Class<?>) Activity_GRNList.class);
                this.owner.grnList.startActivity(intent);
                Toast.makeText(this.owner.grnList, string, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

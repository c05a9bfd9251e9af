/*
 * Shows the outcome of the request handled by PrimaryWarehouseCallback on the UI thread. When
 * succeeded is true it toasts the first server message, restarts the GRN list in a fresh task and
 * finishes the current screen. Otherwise it shows an "Unable to Update" fancy toast.
 */
package app.grn;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MarkPrimaryResultTask implements Runnable {
    public final PrimaryWarehouseCallback owner;
    public final Boolean succeeded;
    public final JSONObject response;

    public MarkPrimaryResultTask(PrimaryWarehouseCallback primaryWarehouseCallback, Boolean bool, JSONObject jSONObject) {
        this.owner = primaryWarehouseCallback;
        this.succeeded = bool;
        this.response = jSONObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // succeeded comes from Boolean.valueOf in PrimaryWarehouseCallback, so the unboxing
            // never meets null on that path.
            if (this.succeeded.booleanValue()) {
                JSONArray jSONArray = this.response.getJSONArray("messages");
                Toast.makeText(this.owner.grnList, jSONArray.getString(0), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.owner.grnList, (Class<?>) Activity_GRNList.class);
                // CLEAR_TASK together with NEW_TASK removes the task's existing activities, so the
                // new list screen becomes its root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.owner.grnList.startActivity(intent);
                this.owner.grnList.finish();
            } else {
                app.sync.FancyToast.makeFancyToast(this.owner.grnList, "Unable to Update", 3).show();
            }
        } catch (JSONException e) {
            // Unlike the other tasks here, a JSON error is rethrown unchecked rather than only
            // logged.
            throw new RuntimeException(e);
        }
    }
}

package app.dorrivan.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the fulfillment update that follows an approved transfer: closes the loading dialog,
 * shows the server's first message and reopens the transfer list on a fresh back stack.
 */
public final class ResponseUpdateRunnable implements Runnable {
    public final ResponsePoster poster;
    public final String response;

    public ResponseUpdateRunnable(ResponsePoster poster, String response) {
        this.poster = poster;
        this.response = response;
    }

    @Override
    public final void run() {
        Activity_DorriVanList activity = this.poster.activity;
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        try {
            Toast.makeText(activity, new JSONObject(this.response).getJSONArray("messages").getString(0), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, Activity_DorriVanList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

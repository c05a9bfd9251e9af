/*
 * UI-thread runnable that takes a response string from a SaveTransferCallback and dismisses the
 * activity's loading dialog. It then shows a toast chosen from the string's first message,
 * restarts Activity_DorriVanList on a fresh task and finishes the current screen.
 */
package app.dorrivan.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowTransferCreatedToast implements Runnable {
    public final SaveTransferCallback callback;
    public final String message;

    public ShowTransferCreatedToast(SaveTransferCallback fulfillmentContext, String str) {
        this.callback = fulfillmentContext;
        this.message = str;
    }

    @Override
    public final void run() {
        Toast makeText;
        String str = this.message;
        SaveTransferCallback fulfillmentContext = this.callback;
        if (fulfillmentContext.activity.loadingDialog != null && fulfillmentContext.activity.loadingDialog.isShowing()) {
            fulfillmentContext.activity.loadingDialog.dismiss();
        }
        try {
            System.out.println("isSuccessfulfalse:" + str);
            // The success text is shown only when the first entry of "messages" contains
            // "inventorytransferproducts"; any other first message gives the 500 text. A string
            // that is not JSON, or that lacks a non-empty "messages" array, throws before
            // navigation.
            if (new JSONObject(str).getJSONArray("messages").getString(0).contains("inventorytransferproducts")) {
                makeText = Toast.makeText(fulfillmentContext.activity, "Inventory transfer is created successfully", Toast.LENGTH_SHORT);
            } else {
                makeText = Toast.makeText(fulfillmentContext.activity, "500 Internal Server Error", Toast.LENGTH_SHORT);
            }
            makeText.show();
            Intent intent = new Intent(fulfillmentContext.activity, Activity_DorriVanList.class);
            // new task, clear task and clear top: restart the list screen on a fresh back stack
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fulfillmentContext.activity.startActivity(intent);
            fulfillmentContext.activity.finish();
        } catch (JSONException e) {
            // That JSONException is rethrown unchecked on the UI thread, so the list screen is not
            // restarted.
            throw new RuntimeException(e);
        }
    }
}

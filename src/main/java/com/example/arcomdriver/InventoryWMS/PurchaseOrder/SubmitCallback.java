/*
 * Receives the purchase order submit response on OkHttp's background thread and posts every UI
 * action to the activity's main thread. A transport failure, a non-2xx reply, a body with
 * succeeded false, and a body with succeeded true each lead to a different runnable or toast.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.FancyToast;

public final class SubmitCallback implements okhttp3.Callback
{
    public final Activity_CreatePO activity;

    public SubmitCallback(Activity_CreatePO activity)
    {
        this.activity=activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only posts a dialog-dismiss runnable; no message is built from the
        // exception.
        DismissCreatePoDialogRunnable r=new DismissCreatePoDialogRunnable(this);
        activity.runOnUiThread(r);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // HTTP success is checked first; the body's own succeeded flag decides what follows.
        if (response.isSuccessful()) {
            activity.runOnUiThread(new DismissCreatePoProgressRunnable(this));
            // body().string() consumes the stream, so it is read once and kept in responseBody.
            String responseBody = response.body().string();
            System.out.println("Create warehouse response:" + responseBody);
            try {
                JSONObject object=new JSONObject(responseBody);
                // getBoolean and getJSONArray throw when the key is missing; the JSONException is
                // only printed, and no runnable is posted.
                Boolean succeeded = object.getBoolean("succeeded");
                if (succeeded) {
                    JSONArray messages = object.getJSONArray("messages");
                    // The first entry of messages is handed to the navigation runnable.
                    String message = messages.getString(0);
                    NavigateToPoListRunnable r= new NavigateToPoListRunnable(this,message);
                    activity.runOnUiThread(r);
                }
                else {
                    // Posted to the UI thread like the other UI work here.
                    activity.runOnUiThread(() -> FancyToast.makeFancyToast(activity, "Unable to Update", 3).show());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // The raw response goes to the runnable for a non-2xx status.
            ServerErrorCreatePoRunnable r= new ServerErrorCreatePoRunnable(this,response);
            activity.runOnUiThread(r);
        }
    }


}

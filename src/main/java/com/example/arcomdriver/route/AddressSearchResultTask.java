/*
 * Handles a JSON address search reply. It hides the shared progress indicator, takes the first
 * entry of "items", puts its "title" into the add-stop address field on the UI thread and then
 * calls Activity_AddStopBK.fetchZipcode. Any JSON problem closes the activity instead, whether the
 * body is malformed or "items", "address", "position" or "title" is missing.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopAddressSearchCallback;
import app.sync.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddressSearchResultTask implements Runnable {
    public final AddStopAddressSearchCallback activityHolder;
    public final String responseBody;

    public AddressSearchResultTask(AddStopAddressSearchCallback callback, String responseBody) {
        this.activityHolder = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        AddStopAddressSearchCallback callback = activityHolder;
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject jsonObject = new JSONObject(responseBody);
            System.out.println("Success---"+jsonObject);

            JSONArray itemArray = jsonObject.getJSONArray("items");
            // The first (top) item is used; an empty "items"
            // array throws JSONException from getJSONObject(0) and closes the activity.
            JSONObject itemObject = itemArray.getJSONObject(0);
            // Both "address" and "position" must be present; if either key is missing a
            // JSONException is thrown before the title is read.
            JSONObject address = itemObject.getJSONObject("address");
            JSONObject position = itemObject.getJSONObject("position");
            String title = itemObject.getString("title");
            System.out.println("address:"+title);

            // Both steps run in one runnable on the UI thread: the text is set first, then
            // fetchZipcode is called with the activity.
            callback.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.activity.addressField.setText(title);
                    Activity_AddStopBK.fetchZipcode(callback.activity);
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
            callback.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.getInstance().closeActivity(callback.activity);
                }
            });
        }
    }
}

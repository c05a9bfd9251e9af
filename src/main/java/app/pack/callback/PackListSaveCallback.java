/*
 * Reads the "options" array of a successful response and stores the first option's id in
 * CreatePackList.packStatus; unsuccessful responses and IOExceptions are ignored, and JSON errors
 * are only printed.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Reads the status options list and stores the id of the first option in
 * {@link CreatePackList#pickStatusId}.
 */
public final class PackListSaveCallback implements ResponseCallback {

    public final CreatePackList packList;

    public PackListSaveCallback(CreatePackList packList) {
        this.packList = packList;
    }

    /**
     * A failed request leaves packStatus unchanged.
     */
    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String data = response.body.string();
            try {
                JSONObject jsonResponse = new JSONObject(data);
                JSONArray jsonArray = jsonResponse.getJSONArray("options");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each pass reads index 0, so packStatus ends as the first option's id however
                    // many options there are; an empty array leaves it unchanged.
                    JSONObject eachjson = jsonArray.getJSONObject(0);
                    packList.packStatus = eachjson.getString("id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

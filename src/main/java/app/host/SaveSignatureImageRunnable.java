/*
 * Stores the user's signature image from a file-properties JSON reply. It takes the image data
 * from the first array entry and builds a PNG data URI from it. The URI is kept in signatureImage
 * and saved in "OhPreferences" under the activity's signatureKey.
 */
package app.host;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveSignatureImageRunnable implements Runnable {
    public final SignatureCallback callback;
    public final String json;
    public SaveSignatureImageRunnable(SignatureCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray fileProperties = jsonObject.getJSONArray("fileproperties");

            // With an empty array nothing is stored, and any earlier saved signature remains.
            if (fileProperties.length() > 0) {
                JSONObject fileProperty = fileProperties.getJSONObject(0);
                String imageData = fileProperty.getString("imagedata");
                // The result has the form "data:image/png;base64,<imagedata>".
                callback.activity.signatureImage = "data:image/png;base64," + imageData;
                callback.activity.prefs = callback.activity.getSharedPreferences("OhPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = callback.activity.prefs.edit();
                // The key comes from the activity, so signatureKey must be set before this runs.
                editor.putString(callback.activity.signatureKey, String.valueOf(callback.activity.signatureImage));
                editor.apply();
            }
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked and leave run.
            throw new RuntimeException(e);
        }
    }
}

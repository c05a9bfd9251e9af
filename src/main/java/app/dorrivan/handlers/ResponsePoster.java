/*
 * Posts a successful response's body text to the UI thread as a ResponseUpdateRunnable;
 * unsuccessful statuses and transport failures produce no UI action, so no dialog is closed on
 * those paths.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

import java.io.IOException;

public final class ResponsePoster implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    public ResponsePoster(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            activity.runOnUiThread(new ResponseUpdateRunnable(this, response.body().string()));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
    }
}

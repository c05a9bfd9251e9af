/*
 * Receives the filter-kpi response for CreatePackList. On success it queues dismissal of the
 * loading dialog, reads the body on the calling thread, and queues SetEndNumberRunnable, which
 * parses it and shows the end number; an unsuccessful status queues FilterErrorToastRunnable and
 * an IOException queues DismissProgressRunnable. JSON parsing therefore happens on the UI thread,
 * not here.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Handles the filter-kpi response of {@link CreatePackList}; the end number is
 * read from it by {@link SetEndNumberRunnable} on the UI thread.
 */
public final class FilterKpiCallback implements ResponseCallback {
    public final CreatePackList packList;

    public FilterKpiCallback(CreatePackList p) {
        packList = p;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        boolean getPurchasefilterkpi = response.isSuccessful();
        if (getPurchasefilterkpi) {
            packList.runOnUiThread(new ShowFilterProgressRunnable(this));
            // Read here and passed on as a string, so the UI-thread runnable does not touch the
            // response.
            String returnedJson = response.body.string();
            System.out.println("GetPurchasefilterkpi Orders:" + returnedJson);
            packList.runOnUiThread(new SetEndNumberRunnable(this, returnedJson));
        } else {
            packList.runOnUiThread(new FilterErrorToastRunnable(this, response));
        }
    }

    @Override
    public void onFailure(IOException e) {
        packList.runOnUiThread(new DismissProgressRunnable(this));
    }
}

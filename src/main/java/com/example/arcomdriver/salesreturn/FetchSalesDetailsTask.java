/*
 * Fetches a sales return by ActivitySalesDetails.salesId and token through ApiRequests and reports
 * back on the fragment's UI thread. A successful body goes as a string to ShowSalesDetailsTask,
 * while a failed response or transport error only runs DismissProgressTask. Each UI post is
 * skipped when the fragment has no activity.
 */
package com.example.arcomdriver.salesreturn;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;

public final class FetchSalesDetailsTask implements Runnable {
    public final ActivitySalesDetails.SummaryFragment parent;

    public FetchSalesDetailsTask(ActivitySalesDetails.SummaryFragment summaryFragment) {
        parent = summaryFragment;
    }

    @Override
    public final void run() {
        try {
            ApiRequests.getInstance().getSalesReturn(ActivitySalesDetails.salesId, ActivitySalesDetails.token, new ResponseCallback() {
                @Override
                public final void onResponse(HttpResponse response) throws IOException {
                    // An unsuccessful response is closed and only dismisses the progress
                    // indicator.
                    if (response.isSuccessful()) {
                        // The body is read before the activity check, so it is consumed even when
                        // there is no activity to show it.
                        String responseBody = response.body.string();
                        // getActivity is checked first because requireActivity throws when the
                        // fragment is detached.
                        if (parent.getActivity() != null)
                            parent.requireActivity().runOnUiThread(new ShowSalesDetailsTask(FetchSalesDetailsTask.this, responseBody));
                    } else {
                        response.body.close();
                        if (parent.getActivity() != null)
                            parent.getActivity().runOnUiThread(new DismissProgressTask());
                    }
                }

                @Override
                public final void onFailure(IOException e) {
                    if (parent.getActivity() != null)
                        parent.getActivity().runOnUiThread(new DismissProgressTask());
                }
            });
        } catch (IOException e) {
            // Only an IOException raised while issuing the request lands here; it is printed and
            // the progress indicator is not dismissed.
            e.printStackTrace();
        }
    }
}

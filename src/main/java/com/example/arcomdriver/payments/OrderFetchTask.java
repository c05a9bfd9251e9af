package com.example.arcomdriver.payments;

import android.widget.Toast;

import java.io.IOException;

import app.sync.ApiRequests;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Requests a presale order for the given request data using the activity's token.
 */
public final class OrderFetchTask implements Runnable {
    public final Activity_ShipmentDeliver activity;
    public final String requestData;

    public OrderFetchTask(Activity_ShipmentDeliver activity, String requestData) {
        this.activity = activity;
        this.requestData = requestData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The result arrives asynchronously through PresaleCallback, not on return from this
            // call.
            ApiRequests.getInstance().getPresale(requestData, this.activity.token, new PresaleCallback(this));
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Receives the presale order response and hands it to the UI thread.
    public static final class PresaleCallback implements Callback {
        public final OrderFetchTask fetchTask;

        PresaleCallback(OrderFetchTask fetchTask) {
            this.fetchTask = fetchTask;
        }

        @Override
        public final void onResponse(Call httpCall, Response response) throws IOException {
            // Responses failing this check are closed, dismiss the loading dialog and tell the
            // user, so the activity's items are not changed.
            if (response.isSuccessful()) {
                String jsonResponse = response.body().string();
                fetchTask.activity.runOnUiThread(new OrderResponseTask(this, jsonResponse));
            } else {
                response.close();
                fetchTask.activity.runOnUiThread(fetchTask.activity.loadingDialog::dismiss);
                fetchTask.activity.runOnUiThread(() -> Toast.makeText(fetchTask.activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
            }
        }

        @Override
        public final void onFailure(Call httpCall, IOException e) {
            // The failure path prints the same text as the success path, then closes the loading
            // dialog and tells the user, on the UI thread.
            System.out.println("------Order Getting Success----");
            fetchTask.activity.runOnUiThread(() -> {
                fetchTask.activity.loadingDialog.dismiss();
                Toast.makeText(fetchTask.activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
            });
        }
    }
}

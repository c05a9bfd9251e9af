package com.example.arcomdriver.InventoryWMS.GRN;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;

// Hide the progress dialog, print the response body and show a server error toast
public final class ErrorResponseRunnable implements Runnable {
    public final Activity_GRNList.GrnListCallback owner;
    public final Response response;

    public ErrorResponseRunnable(Activity_GRNList.GrnListCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    /**
     * Intended for error replies, so the toast always says 500 whatever the real status.
     */
    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
		try {
		// The response body can be read only once; a read failure is only printed, and the toast
		// still appears.
		System.out.println("response:" + response.body().string());
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
		Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
	}
}

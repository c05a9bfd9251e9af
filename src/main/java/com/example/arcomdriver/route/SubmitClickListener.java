package com.example.arcomdriver.route;

import android.view.View;

import app.sync.AppUtils;

import java.util.Date;

/**
 * Validates network, signature and images before posting the payment.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final Activity_RoutePaymentEOD activity;

    // Public constructor that accepts and assigns the activity
    public SubmitClickListener(Activity_RoutePaymentEOD activity) {
        this.activity = activity;
    }

    // Override the onClick method to handle click events
    @Override
    public void onClick(View v) {
        // Format the modified date using the specified format
        String modifiedOn = androidx.activity.ScreenUtils.formatDate(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                new Date());

        AppUtils.getInstance().hideKeyboard(activity);

        // Check network availability and signature requirements
        if (androidx.activity.DeviceChecks.isNetworkConnected(activity)
                && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
            // Checks run in order: signature, then images, then canSubmit; the last message is
            // shown whenever canSubmit is false.
            if (activity.signatureFile == null && !activity.signatureRequested) {
                AppUtils.getInstance().showMessage(v, "Please save signature!");
            } else if (activity.imageUris.size() == 0) {
                AppUtils.getInstance().showMessage(v, "Please upload image to complete!");
            } else if (activity.canSubmit) {
                // Run the PostPaymentsRunnable on the UI thread
                activity.runOnUiThread(new PostPaymentsRunnable(this, modifiedOn));
            } else {
                AppUtils.getInstance().showMessage(v, "Please capture signature!");
            }
        } else {
            AppUtils.getInstance().showMessage(v, "No Network Connection! Please check internet Connection and try again later.");
        }
    }
}

package com.example.arcomdriver.invoice;

import android.widget.Toast;

import java.io.IOException;

import app.sync.ApiRequests;
import app.sync.AppUtils;

// Requests the order details and opens the payment screen with the result
public final class FetchInvoiceDetailsRunnable implements Runnable {

    public final ActivityInvoiceDetails.InvoiceDetailsHost fragment;

    /**
     * Constructor to initialize FetchInvoiceDetailsRunnable.
     *
     * param fragment Instance of the fragment to handle UI updates on success
     */
    public FetchInvoiceDetailsRunnable(ActivityInvoiceDetails.InvoiceDetailsHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // The progress indicator is hidden on any response and on a failure; an unsuccessful
        // response or a failure also shows the error toast.
        AppUtils.getInstance().showProgress(fragment.getActivity());

        try {
            // Uses the static order and presale ids, so they must be set before this runs.
            ApiRequests.getInstance().getPresale(ActivityInvoiceDetails.orderId, ActivityInvoiceDetails.presaleId, new okhttp3.Callback() {
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    if (response.isSuccessful()) {
                        AppUtils.getInstance().hideProgress();

                        // Extract response data
                        String responseBody = response.body().string();

                        // Continue on the UI thread
                        if (fragment.getActivity() != null) {
                            fragment.requireActivity().runOnUiThread(new OrderSubmitResultRunnable(FetchInvoiceDetailsRunnable.this, responseBody));
                        }
                    } else {
                        response.close();
                        if (fragment.getActivity() != null) {
                            fragment.requireActivity().runOnUiThread(new ClearCacheRunnable());
                            fragment.requireActivity().runOnUiThread(() -> Toast.makeText(fragment.getActivity(), "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
                        }
                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    if (fragment.getActivity() != null) {
                        fragment.requireActivity().runOnUiThread(() -> {
                            AppUtils.getInstance().hideProgress();
                            Toast.makeText(fragment.getActivity(), "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            });
        } catch (IOException e) {
            // A synchronous failure in starting the request hides the progress indicator.
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }
}

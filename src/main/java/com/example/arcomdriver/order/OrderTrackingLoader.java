/*
 * Starts the presale request for the static ActivityOrdersDetails.orderId and token. Its inner
 * callback routes the reply back to the fragment's UI thread: the body text goes to
 * LoadOrderDetailsRunnable on success, and RefreshTask runs otherwise. Each UI post is skipped
 * when the fragment no longer has an activity.
 */
package com.example.arcomdriver.order;

import app.sync.ApiRequests;
import app.sync.AppUtils;
import java.io.IOException;
import http.HttpResponse;
import http.ResponseCallback;

/**
 * Runnable that asks for the presale order named by the static orderId and token, shows a progress
 * indicator while waiting, and passes the reply to OrderDetailsCallback.
 */
public final class OrderTrackingLoader implements Runnable {
    public final ActivityOrdersDetails.OrderDetailsFragment fragment;

    public OrderTrackingLoader(ActivityOrdersDetails.OrderDetailsFragment orderDetailsFragment) {
        this.fragment = orderDetailsFragment;
    }

    @Override
    public void run() {
        // Progress is shown before the call and is hidden in the success branch and in the
        // IOException branch.
        AppUtils.getInstance().showProgress(fragment.getActivity());
        try {
            ApiRequests.getInstance().getPresale(ActivityOrdersDetails.orderId, ActivityOrdersDetails.token, new OrderDetailsCallback(this));
        } catch (IOException e) {
            // Hides the progress shown above when starting the request throws.
            AppUtils.getInstance().hideProgress();
            e.printStackTrace();
        }
    }

    public final class OrderDetailsCallback implements ResponseCallback {
        /**
         * Gives the callback access to the fragment through the loader.
         */
        public final OrderTrackingLoader outer;

        public OrderDetailsCallback(OrderTrackingLoader orderTrackingLoader) {
            outer = orderTrackingLoader;
        }

        @Override
        public void onResponse(HttpResponse httpResponse) throws IOException {
            // An unsuccessful reply is closed and only hides the progress indicator.
            if (httpResponse.isSuccessful()) {
                AppUtils.getInstance().hideProgress();
                // The body is read on the network thread before posting, so the runnable receives
                // a plain string.
                String responseString = httpResponse.body.string();

                // The fragment can be detached by the time the reply arrives; posting to the UI
                // thread is only done while i() is still non-null.
                if(outer.fragment.getActivity() != null){
                    outer.fragment.requireActivity().runOnUiThread(new LoadOrderDetailsRunnable(this, responseString));
                }


            } else {
                // On the non-success path the body is closed without being read.
                httpResponse.body.close();
                if(outer.fragment.getActivity() != null){
                    outer.fragment.requireActivity().runOnUiThread(new RefreshTask());
                }
            }
        }

        @Override
        public void onFailure(IOException e) {
            e.printStackTrace();
            // A transport failure gets the same RefreshTask as a non-success status, under the
            // same activity check.
            if(outer.fragment.getActivity() != null){
                outer.fragment.requireActivity().runOnUiThread(new RefreshTask());
            }
        }
    }
}

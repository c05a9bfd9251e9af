package com.example.arcomdriver.customer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

/**
 * Requests the customer's event log and fills the fragment's timeline from the response.
 */
public final class FetchHistoryRunnable implements Runnable {

    /**
     * The fragment whose timeline list and empty view are updated.
     */
    public final ActivityCustomerDetails.TimelineFragment details;

    public FetchHistoryRunnable(ActivityCustomerDetails.TimelineFragment details) {
        this.details = details;
    }

    /** Handles the event log response and fills the timeline. */
    final class HistoryFetchCallback implements okhttp3.Callback {
        /**
         * Runs on the HTTP callback thread, so every view change is posted to the UI thread.
         */
        @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // Responses that fail this check are ignored, and the timeline keeps its old contents.
            if (response.isSuccessful()) {
                // Cập nhật giao diện UI trên luồng chính
                if (details.getActivity() != null) {
                    // The null check skips UI work when the fragment is not attached, which avoids
                    // posting to a missing activity.
                    details.requireActivity().runOnUiThread(new HideHistoryProgressRunnable(this));
                }
                // Chuyển đổi phản hồi thành chuỗi JSON
                String responseBody = response.body().string();

                // Xử lý mảng `data`
                try {
                    // A body without a data array raises JSONException and leaves the timeline
                    // unchanged.
                    JSONArray jsonArray = new JSONObject(responseBody).getJSONArray("data");
                    // Xóa dữ liệu cũ nếu đã tồn tại
                    if (details.getActivity() != null) {
                        // The list is cleared on the UI thread, before the entries that are
                        // added later through UI-thread posts.
                        details.requireActivity().runOnUiThread(() -> {
                            if (details.timelineItems.size() > 0) {
                                details.timelineItems.clear();
                            }
                        });
                    }

                    // An empty data array shows the empty view, and no entries are added.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Trích xuất dữ liệu
                            jsonObject.getString("id");
                            String displayName = jsonObject.getString("displayname");
                            String timestamp = jsonObject.getString("timestamp");
                            String eventDescription = jsonObject.getString("eventDescription");
                            String data = jsonObject.getString("data");

                            // Cập nhật giao diện UI trên luồng chính
                            if (details.getActivity() != null) {
                                // Each event is posted on its own, so entries appear in response
                                // order, one refresh per entry.
                                details.requireActivity().runOnUiThread(new AddHistoryEntryRunnable(this, data, displayName, eventDescription, timestamp));
                            }
                        }
                    } else {
                        // Cập nhật giao diện UI trên luồng chính
                        if (details.getActivity() != null) {
                            // Reached only when the data array is empty.
                            details.requireActivity().runOnUiThread(new ShowHistoryProgressRunnable(this));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * Network failures are ignored, and the timeline keeps what it had.
         */
        @Override public void onFailure(okhttp3.Call call, IOException e) {}

        /**
         * Lets the posted runnables reach the fragment.
         */
        public final FetchHistoryRunnable fetchHistoryRunnable;

        public HistoryFetchCallback(FetchHistoryRunnable fetchHistoryRunnable) {
            this.fetchHistoryRunnable = fetchHistoryRunnable;
        }
    }

    @Override
    public void run() {
        try {
            // Gọi hàm getEventLogs() để lấy dữ liệu
            ApiRequests.getInstance().getEventLogs(ActivityCustomerDetails.userId, ActivityCustomerDetails.customerId, ActivityCustomerDetails.token, new FetchHistoryRunnable.HistoryFetchCallback(this));
        } catch (IOException e) {
            // Failures are logged only; the timeline is not updated.
            e.printStackTrace();
        }
    }
}

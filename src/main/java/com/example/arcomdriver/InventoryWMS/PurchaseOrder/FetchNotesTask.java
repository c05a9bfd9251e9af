/*
 * Starts the notes download for one order. run sends an authorized GET to the event-log URL with
 * the order id appended, and hands the reply to a NotesListCallback that holds this task.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import androidx.recyclerview.widget.RecyclerView;

import app.sync.ApiRequests;
import app.sync.ApiUrls;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;

public final class FetchNotesTask implements Runnable {

    public final Activity_PoList activity;
    public final String orderId;
    /**
     * run never touches these views; the callback's UI tasks reach them through callback.task.
     */
    public final RecyclerView recyclerView;
    public final LottieAnimationView progressView;

    public FetchNotesTask(Activity_PoList activity, String orderId, RecyclerView recyclerView, LottieAnimationView progressView) {
        this.activity = activity;
        this.orderId = orderId;
        this.recyclerView = recyclerView;
        this.progressView = progressView;
    }

    @Override
    public void run() {
        try {
            ApiRequests.getInstance().getWithToken(ApiUrls.eventLogsMessageTypeUrl + orderId,
                    Activity_PoList.authToken, new NotesListCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

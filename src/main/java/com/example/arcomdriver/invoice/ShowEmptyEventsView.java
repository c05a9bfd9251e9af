/*
 * Makes the holder's empty-events view visible. ListAdapterHolder posts it to the main thread when
 * the event-log reply has an empty data array.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

    public final class ShowEmptyEventsView implements Runnable {
        public final FetchEventLogsTask.ListAdapterHolder callback;

        public ShowEmptyEventsView(FetchEventLogsTask.ListAdapterHolder callback) {
            this.callback = callback;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void run() {
            callback.task.holder.emptyEventsView.setVisibility(View.VISIBLE);
        }
    }

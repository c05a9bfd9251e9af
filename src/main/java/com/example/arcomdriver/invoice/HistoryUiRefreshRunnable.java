/*
 * Writes the five invoice counts held by Activity_InvoiceHistory into their five labels. It does
 * this only when both device connectivity checks pass; otherwise every label keeps the text it
 * already had.
 */
package com.example.arcomdriver.invoice;

public final class HistoryUiRefreshRunnable implements Runnable {

    public final HistoryRefreshTask refreshTask;

    public HistoryUiRefreshRunnable(HistoryRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public final void run() {
        Activity_InvoiceHistory history = refreshTask.history;

        // Both checks must return true. A network that reports connected but fails the internet
        // check skips all five updates.
        if (androidx.activity.DeviceChecks.isNetworkConnected(history)
                && androidx.activity.DeviceChecks.isInternetAvailable(history)) {

            // String.valueOf turns each count into its decimal text, so a count of 12 shows as
            // "12".
            history.firstCountView.setText(
                    String.valueOf(history.firstCount)
            );

            history.secondCountView.setText(
                    String.valueOf(history.secondCount)
            );

            history.thirdCountView.setText(
                    String.valueOf(history.thirdCount)
            );

            history.fourthCountView.setText(
                    String.valueOf(history.fourthCount)
            );

            history.fifthCountView.setText(
                    String.valueOf(history.fifthCount)
            );
        }
    }
}

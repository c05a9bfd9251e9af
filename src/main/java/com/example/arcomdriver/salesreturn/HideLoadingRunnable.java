package com.example.arcomdriver.salesreturn;

/**
 * Hides both progress indicators used by the history screen.
 */
public final class HideLoadingRunnable implements Runnable {
    public final HistoryHolder holder;

    public HideLoadingRunnable(HistoryHolder history) {
        this.holder = history;
    }

    @Override
    public void run() {
        holder.owner.progressView.hide();

        // The progress dialog may never have been created, hence the null check.
        if (holder.owner.progressDialog != null) {
            if (holder.owner.progressDialog.isShowing()) {
                holder.owner.progressDialog.dismiss();
            }
        }
    }
}

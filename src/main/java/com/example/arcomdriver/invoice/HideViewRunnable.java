/*
 * Hides the summary progress indicator on the PaymentSummaryCallback's owner, setting
 * summaryProgress to GONE so it takes no layout space.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final PaymentSummaryCallback host;

    public HideViewRunnable(PaymentSummaryCallback hostActivity) {
        this.host = hostActivity;
    }

    @Override
    public final void run() {
        this.host.owner.summaryProgress.setVisibility(View.GONE);
    }
}

/*
 * Hides the details progress indicator on the PaymentSummaryCallback's owner by setting
 * detailsProgress to GONE, which also frees its layout space.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class HideSecondViewRunnable implements Runnable {
    public final PaymentSummaryCallback host;

    public HideSecondViewRunnable(PaymentSummaryCallback hostActivity) {
        this.host = hostActivity;
    }

    @Override
    public final void run() {
        this.host.owner.detailsProgress.setVisibility(View.GONE);
    }
}

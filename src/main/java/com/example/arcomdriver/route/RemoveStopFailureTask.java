package com.example.arcomdriver.route;

/**
 * Closes the owner activity's loading dialog if it exists and is showing.
 */
public final class RemoveStopFailureTask implements Runnable {
    public final ProductTypeSpinnerRunnable.DialogRefOwner holder;

    public RemoveStopFailureTask(ProductTypeSpinnerRunnable.DialogRefOwner holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ProductTypeSpinnerRunnable.DialogRefOwner h = this.holder;
        // Guards both null and not-shown states, so running this more than once is harmless.
        if (h.owner.this$0.loadingDialog != null && h.owner.this$0.loadingDialog.isShowing()) {
            h.owner.this$0.loadingDialog.dismiss();
        }
    }
}

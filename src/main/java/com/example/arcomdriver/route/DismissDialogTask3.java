package com.example.arcomdriver.route;

/**
 * Closes the owner activity's loading dialog if it exists and is showing.
 */
public final class DismissDialogTask3 implements Runnable {
    public final LoadingDialogRequest.DialogRefOwner holder;

    public DismissDialogTask3(LoadingDialogRequest.DialogRefOwner holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadingDialogRequest.DialogRefOwner h = this.holder;
        // Guards both null and not-shown states, so running this more than once is harmless.
        if (h.owner.activity.loadingDialog != null && h.owner.activity.loadingDialog.isShowing()) {
            h.owner.activity.loadingDialog.dismiss();
        }
    }
}

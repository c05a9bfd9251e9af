package com.example.arcomdriver.route;

public final class DismissDialogRunnable implements Runnable {

    public final DialogHolder dialogHolder;

    public DismissDialogRunnable(DialogHolder dialogContext) {
        this.dialogHolder = dialogContext;
    }

    @Override
    public final void run() {

        // A null or already hidden dialog is left alone, so running this twice does nothing.
        if(dialogHolder.owner.binding.dialog != null && dialogHolder.owner.binding.dialog.isShowing()) {
            dialogHolder.owner.binding.dialog.dismiss();

        }

    }
}

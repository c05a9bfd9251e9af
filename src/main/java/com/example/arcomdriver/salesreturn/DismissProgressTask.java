package com.example.arcomdriver.salesreturn;

/** Dismisses the shared loading dialog of the sales details screen if it is showing. */
public final class DismissProgressTask implements Runnable {
    @Override
    public final void run() {
        // Static dialog shared by the screen; the null check covers the case where it was never
        // created.
        if (ActivitySalesDetails.mProgressDialog != null && ActivitySalesDetails.mProgressDialog.isShowing()) {
            ActivitySalesDetails.mProgressDialog.dismiss();
        }
    }
}

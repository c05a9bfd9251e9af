/*
 * Hides the shared static progress dialog of ActivityInvoiceDetails, but only when it exists and
 * is showing, so it can be posted more than once without harm.
 */
package com.example.arcomdriver.invoice;

public final class DismissProgressDialog implements Runnable {
    @Override
    public void run() {
        if(ActivityInvoiceDetails.progressDialog != null) {
            if (ActivityInvoiceDetails.progressDialog.isShowing()) {
                ActivityInvoiceDetails.progressDialog.dismiss();
            }
        }
    }
}

/*
 * Hides the order details screen's shared progress dialog, checking for null and visibility first,
 * so repeated runs do nothing.
 */
package com.example.arcomdriver.order;

public final class DialogDismisser implements Runnable {
    @Override
    public void run() {
        if (ActivityOrdersDetails.progressDialog != null && ActivityOrdersDetails.progressDialog.isShowing()) {
            ActivityOrdersDetails.progressDialog.dismiss();
        }
    }
}

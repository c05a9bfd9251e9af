/*
 * Hides the empty-contacts view of the screen held by the details callback, using GONE so it frees
 * its layout space.
 */
package app.customer.callbacks;

import android.view.View;

public final class HideViewTask implements Runnable {


    public final CustomerDetailsCallback view;


    public HideViewTask(CustomerDetailsCallback callback) {
        view = callback;
    }


    public final void run() {
        view.activity.emptyContactsView.setVisibility(View.GONE);
    }
}

/*
 * Posted after a network failure of IndexedCallback; it closes the list screen's progress dialog
 * only if one exists and is still showing.
 */
package app.grn;

//runnable-dismiss progress dialog
public final class IndexedErrorDismissTask implements Runnable {
    public final IndexedCallback owner;

    public IndexedErrorDismissTask(IndexedCallback indexedCallback) {
        this.owner = indexedCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

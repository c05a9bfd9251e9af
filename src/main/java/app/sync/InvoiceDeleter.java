/*
 * Deletes the stored invoice rows for one id. It selects from invoices on id, passes each returned
 * row's id to deleteInvoice, and closes the database in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class InvoiceDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String invoiceId;

    public InvoiceDeleter(MasterSyncTask orderSummary, String invoiceId) {
        this.orderSummary = orderSummary;
        this.invoiceId = invoiceId;
    }

    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("invoices", "id", invoiceId);
            // No rows means moveToFirst is false and deleteInvoice is never called.
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String id = allswmsuploadh3.getString(allswmsuploadh3
                            .getColumnIndex("id"));
                    mDbHelper3.deleteInvoice(id);

                } while (allswmsuploadh3.moveToNext());
            }
        } finally {
            // The database is closed even if the query or a delete throws.
            mDbHelper3.closeDatabase();
        }
    }
}

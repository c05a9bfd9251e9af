package app.signin;

import android.database.Cursor;

import app.database.DatabaseHelper2;

public final class DeleteInvoicesRunnable implements Runnable {
    public final SyncWorker holder;
    public final String recordId;

    public DeleteInvoicesRunnable(SyncWorker holder, String recordId) {
        this.holder = holder;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        DatabaseHelper2 dbHelper = new DatabaseHelper2(holder.activity);
        dbHelper.openDatabase();

        try {
            Cursor c = dbHelper.queryByColumn("invoices", "id", recordId);
            if (c.moveToFirst()) {
                do {
                    String id = c.getString(c.getColumnIndex("id"));
                    dbHelper.deleteInvoice(id);
                } while (c.moveToNext());
            }
        } finally {
            dbHelper.closeDatabase();
        }
    }
}

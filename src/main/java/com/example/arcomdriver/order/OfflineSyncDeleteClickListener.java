/*
 * Deletes one offline-saved record, picked by list position, from local SQLite and from the
 * on-screen list. For the "Presale" order type it removes the orders row and its Orderproducts
 * rows. Any other type removes the invoices row and its invoiceproduct rows. Both use the item's
 * id. The list item is then removed, the adapter refreshed and a toast shown.
 */
package com.example.arcomdriver.order;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.database.DatabaseHelper;

public final class OfflineSyncDeleteClickListener implements View.OnClickListener {

    public final OfflineSyncItemListener itemListener;
    /**
     * Fixed when the listener is attached; at click time it must still index the intended item, or
     * items.get throws or another record is deleted.
     */
    public final int position;

    public OfflineSyncDeleteClickListener(OfflineSyncItemListener listener, int position) {
        super();
        itemListener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OfflineSyncItemListener listener = itemListener;
        if (listener.activity.orderType.equals("Presale")) {
            Activity_OfflineSync sync = listener.activity;
            DatabaseHelper db = new DatabaseHelper(sync);
            // Opening for writing first means the readable call returns the same writable
            // database, which the delete statements need.
            db.getWritableDatabase();
            SQLiteDatabase database = db.getReadableDatabase();
            try {
                database.execSQL("delete from orders where order_id= ?",
                        new Object[]{listener.activity.items.get(position).id});
                database.execSQL("delete from Orderproducts where orderid= ?",
                        new Object[]{listener.activity.items.get(position).id});
            } finally {
                // The helper is closed even if a delete throws; in that case the exception skips
                // the list update below.
                db.close();
            }
        } else {
            Activity_OfflineSync sync = listener.activity;
            DatabaseHelper db = new DatabaseHelper(sync);
            db.getWritableDatabase();
            SQLiteDatabase database = db.getReadableDatabase();
            try {
                database.execSQL("delete from invoices where id= ?",
                        new Object[]{listener.activity.items.get(position).id});
                database.execSQL("delete from invoiceproduct where invoiceid= ?",
                        new Object[]{listener.activity.items.get(position).id});
            } finally {
                db.close();
            }
        }
        // The record is removed from the list only after both deletes finish, so the screen
        // follows the database.
        listener.activity.items.remove(position);
        listener.activity.adapter.notifyDataSetChanged();
        Toast.makeText(listener.activity, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Stores one customer in the local "customer" table, keyed by Id. Each stored row whose Id matches
 * customerId is deleted and the record is inserted again, and when no row matches, the record is
 * inserted once. The nineteen values reach insertCustomer in the order they were given to the
 * constructor, so that order must match insertCustomer's parameters. The database is opened on the
 * owning task's activity and is closed in a finally block, even when a query or an insert throws.
 */
package app.customer.callbacks;

import android.database.Cursor;

import app.database.DatabaseAccess;

import com.example.arcomdriver.customer.SyncLastSyncedDataTask;

public final class SaveCustomerRunnable implements Runnable {
    /**
     * Task whose activity supplies the context for opening the database.
     */
    public final SyncLastSyncedDataTask owner;
    public final String customerId;
    public final String customerValue1;
    public final String customerValue2;
    public final String customerValue3;
    public final String customerValue4;
    public final String customerValue5;
    public final String customerValue6;
    public final String customerValue7;
    public final String customerValue8;
    public final String customerValue9;
    public final String customerValue10;
    public final String customerValue11;
    public final String customerValue12;
    public final String customerValue13;
    public final String customerValue14;
    public final String customerValue15;
    public final String customerValue16;
    public final String customerValue17;
    public final String customerValue18;
    public final String customerValue19;

    /**
     * id becomes the Id used for the lookup; value1 to value19 are kept as given and passed on to
     * insertCustomer.
     */
    public SaveCustomerRunnable(SyncLastSyncedDataTask owner, String id, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19) {
        this.owner = owner;
        this.customerId = id;
        this.customerValue1 = value1;
        this.customerValue2 = value2;
        this.customerValue3 = value3;
        this.customerValue4 = value4;
        this.customerValue5 = value5;
        this.customerValue6 = value6;
        this.customerValue7 = value7;
        this.customerValue8 = value8;
        this.customerValue9 = value9;
        this.customerValue10 = value10;
        this.customerValue11 = value11;
        this.customerValue12 = value12;
        this.customerValue13 = value13;
        this.customerValue14 = value14;
        this.customerValue15 = value15;
        this.customerValue16 = value16;
        this.customerValue17 = value17;
        this.customerValue18 = value18;
        this.customerValue19 = value19;
    }

    @Override
    public void run() {
        DatabaseAccess database = new DatabaseAccess(owner.activity);
        database.openDatabase();
        try {
            // replace every stored row of this customer, or insert it when none exists
            Cursor cursor = database.getRowsByColumn("customer", "Id", this.customerId);
            // Example: if the query returns two rows, the loop runs twice, and each pass calls
            // deleteCustomer with that row's Id and then insertCustomer with the same values.
            if (cursor.moveToFirst()) {
                do {
                    database.deleteCustomer(cursor.getString(cursor.getColumnIndex("Id")));
                    database.insertCustomer(customerId, customerValue1, customerValue2, customerValue3, customerValue4,
                            customerValue5, customerValue6, customerValue7, customerValue8, customerValue9, customerValue10
                            , customerValue11, customerValue12, customerValue13, customerValue14,
                            customerValue15, customerValue16, customerValue17, customerValue18, customerValue19);
                } while (cursor.moveToNext());
            }
            // When the query found rows, the loop above has already written the record, so this
            // insert covers the case of no match, where moveToFirst returned false.
            if (cursor.getCount() == 0) {
                database.insertCustomer(customerId, customerValue1, customerValue2, customerValue3, customerValue4,
                        customerValue5, customerValue6, customerValue7, customerValue8, customerValue9, customerValue10, customerValue11,
                        customerValue12, customerValue13, customerValue14, customerValue15, customerValue16, customerValue17, customerValue18, customerValue19);

            }
        } finally {
            // Closing here runs after either branch and after any exception from the query or the
            // inserts.
            database.closeDatabase();
        }
    }
}

/*
 * Upserts one address record. The constructor captures every column value. run looks up the stored
 * rows for addressId and, for each one, deletes it and inserts the captured values; when nothing
 * matched, it inserts once. The database is closed in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class AddressSaver implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String addressLine1;
    public final String addressLine2;
    public final String addressId;
    public final String city;
    public final String state;
    public final String postcode;
    public final String createdAt;
    public final String fax;
    public final String updatedAt;
    public final String country;
    public final String contactName;
    public final String notes;
    public final String phone;
    public final String email;

    /**
     * The argument order differs from the field order. The id comes second, then the two address
     * lines, city, state, postcode, country, phone, fax, email, contact name, notes and the two
     * timestamps. insertAddress receives the values in that same order.
     */
    public AddressSaver(MasterSyncTask orderSummary, String address_id2, String addressLine1, String addressLine2, String city,
                 String state, String postcode, String country, String phone, String fax,
                 String email, String contactName, String notes, String createdAt,
                 String updatedAt) {
        this.orderSummary = orderSummary;
        addressId = address_id2;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.postcode = postcode;
        this.country = country;
        this.phone = phone;
        this.fax = fax;
        this.email = email;
        this.contactName = contactName;
        this.notes = notes;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public void run() {

        // A new helper is built on every run from the activity of the given MasterSyncTask.
        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("address", "address_id", addressId);
            // replace every stored row for this id with the new values
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String address_id2 = allswmsuploadh3.getString(allswmsuploadh3
                            .getColumnIndex("address_id"));
                    // The delete uses the id read back from the stored row, while the insert that
                    // follows uses addressId from the constructor.
                    mDbHelper3.deleteAddress(address_id2);

                    mDbHelper3.insertAddress(addressId, addressLine1, addressLine2, city, state, postcode,
                            country, phone, fax, email, contactName, notes, createdAt, updatedAt);

                } while (allswmsuploadh3.moveToNext());
            }
            // This covers the case the loop skips. For example, an id with no stored row gives a
            // count of zero, the loop body never runs, and this single insert adds the record.
            if (allswmsuploadh3.getCount() == 0) {
                mDbHelper3.insertAddress(addressId, addressLine1, addressLine2, city, state, postcode,
                        country, phone, fax, email, contactName, notes, createdAt, updatedAt);
            }
        } finally {
            // The database is closed even if the lookup, a delete or an insert throws.
            mDbHelper3.closeDatabase();
        }
    }
}

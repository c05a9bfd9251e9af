/*
 * Writes one address row to the local database under a given address id. Any row already stored
 * with that id is deleted and the captured values are inserted in its place; when no row has that
 * id, the values are inserted once. The run opens a database helper on the screen held by the
 * captured sync task and queries the address table by id. It closes the helper in a finally block,
 * so the helper is released even if a query or write throws.
 */
package app.customer.callbacks;

import android.database.Cursor;

import app.database.DatabaseAccess;
import com.example.arcomdriver.customer.SyncLastSyncedDataTask;

public final class AddressSaveTask implements Runnable {


    public final SyncLastSyncedDataTask activity;
    public final String addressId;
    public final String line1;
    public final String line2;
    public final String line3;
    public final String city;
    public final String state;
    public final String postcode;
    public final String country;
    public final String phone;
    public final String fax;
    public final String email;
    public final String website;
    public final String contact;
    public final String notes;


    public AddressSaveTask(
            SyncLastSyncedDataTask activity,
            String addressId,
            String line1,
            String line2,
            String line3,
            String city,
            String state,
            String postcode,
            String country,
            String phone,
            String fax,
            String email,
            String website,
            String contact,
            String notes
    )
    {
        this.activity = activity;
        this.addressId = addressId;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.city = city;
        this.state = state;
        this.postcode = postcode;
        this.country = country;
        this.phone = phone;
        this.fax = fax;
        this.email = email;
        this.website = website;
        this.contact = contact;
        this.notes = notes;
    }


    public final void run() {
        final SyncLastSyncedDataTask task = activity;
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        dbHelper.open();

        try
        {
            // The cursor holds every stored row whose address_id equals this task's id.
            Cursor cursor = dbHelper.getRecords("address", "address_id", this.addressId);

            // Each matching row triggers one delete by its stored id, followed by one insert of
            // the captured values.
            if(cursor.moveToFirst())
                while(true)
                {
                    String existingId = cursor.getString(cursor.getColumnIndex("address_id"));
                    dbHelper.deleteAddress(existingId);
                    dbHelper.insertAddress(addressId, line1, line2, line3, city, state, postcode, country, phone, fax, email, website, contact, notes);

                    if(!cursor.moveToNext()) {
                        break;
                    }
                }

            // An empty cursor means no row had this id, so the values are inserted here. When rows
            // were found, the loop above has already done the inserting.
            if(cursor.getCount() == 0) {
                dbHelper.insertAddress(addressId, line1, line2, line3, city, state, postcode, country, phone, fax, email, website, contact, notes);
            }
        }
        finally
        {
            // Being in finally, the close runs on a normal return and on an exception alike.
            dbHelper.close();
        }
    }
}

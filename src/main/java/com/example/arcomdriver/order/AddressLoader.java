/*
 * Reads the local address table and writes a formatted address into the billing and shipping text
 * views of the order details screen. Rows are matched against the static billingAddressId and
 * shippingAddressId held on ActivityOrdersDetails. run first counts the rows, scans them only when
 * the count is above zero, and closes the helper in a finally block. The view text is set directly
 * from inside run.
 */
package com.example.arcomdriver.order;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.database.DatabaseHelper;

public final class AddressLoader implements Runnable {
    public final ActivityOrdersDetails.DetailsViews owner;

    public AddressLoader(ActivityOrdersDetails.DetailsViews owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Database reference
        ActivityOrdersDetails.DetailsViews views = owner;
        // A new helper is built from the owner's activity on each run, and the finally block
        // closes it even when a query or view update throws.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(views.getActivity());
        databaseHelper.getWritableDatabase();
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        // database open
        try {
            SQLiteStatement statement = database.compileStatement("SELECT COUNT(*) FROM address");
            long count = statement.simpleQueryForLong();
            // An empty table skips the scan, so both views keep whatever text they already showed.
            if (count > 0) {
                Cursor cursor = database.rawQuery("select * from address ;", null);
                if (cursor.moveToFirst()) {
                    do {
                        String address_id = cursor.getString(cursor.getColumnIndex("address_id"));
                        String line2 = cursor.getString(cursor.getColumnIndex("line2"));
                        String stateOrProvince = cursor.getString(cursor.getColumnIndex("stateorprovince"));
                        String city = cursor.getString(cursor.getColumnIndex("city"));
                        String postalcode = cursor.getString(cursor.getColumnIndex("postalcode"));
                        String country = cursor.getString(cursor.getColumnIndex("country"));
                        // One row can match both ids, and then both views get the same text. An id
                        // that matches no row leaves its view unchanged.
                        if (ActivityOrdersDetails.billingAddressId.equals(address_id)) {
                            // An empty country marks the row as unusable and shows the fallback
                            // message instead of the address.
                            if (country.isEmpty()) {
                                views.billingAddressView.setText("No address found!");
                            } else {
                                // Example: line2 "12 Main St", state "ON", city "Ottawa", postal
                                // "K1A", country "CA" gives "12 Main St, ON, " then a newline,
                                // then "Ottawa, K1A, CA".
                                views.billingAddressView.setText(line2 + ", " + stateOrProvince + ", \n" + city + ", " + postalcode + ", " + country);
                            }
                        }
                        if (ActivityOrdersDetails.shippingAddressId.equals(address_id)) {
                            if (country.isEmpty()) {
                                views.shippingAddressView.setText("No address found!");
                            } else {
                                views.shippingAddressView.setText(line2 + ", " + stateOrProvince + ", \n" + city + ", " + postalcode + ", " + country);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            databaseHelper.close();
        }
    }
}

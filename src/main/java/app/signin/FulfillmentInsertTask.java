/*
 * Writes one fulfillment option into the fulfillment table on the thread that runs it, which
 * FulfillmentCallback arranges to be the UI thread. The helper is opened for this single insert
 * and closed in the finally block, so it is released and the completion line is logged even when
 * the insert throws.
 */
package app.signin;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;

import com.example.arcomdriver.driver.ActivitySignIn;

public final class FulfillmentInsertTask implements Runnable {
    public final FulfillmentCallback owner;
    public final String fulfillmentId;
    public final String fulfillmentName;
    public final String isDefault;

    public FulfillmentInsertTask(FulfillmentCallback fulfillmentCallback, String fulfillmentId, String fulfillmentName, String isDefault) {
        this.owner = fulfillmentCallback;
        this.fulfillmentId = fulfillmentId;
        this.fulfillmentName = fulfillmentName;
        this.isDefault = isDefault;
    }

    @Override
    public final void run() {
        ActivitySignIn activity = this.owner.activity;
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // Opening the writable database first means the following getReadableDatabase call returns
        // that same connection, so the insert below writes through it.
        databaseHelper.getWritableDatabase();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        try {
            String fulfillmentId = this.fulfillmentId;
            String fulfillmentName = this.fulfillmentName;
            String isDefault = this.isDefault;
            ContentValues contentValues = new ContentValues();
            contentValues.put("fulfillment_id", fulfillmentId);
            contentValues.put("fulfillment_name", fulfillmentName);
            contentValues.put("Full_isdefault", isDefault);
            readableDatabase.insert("fulfillment", null, contentValues);
        } finally {
            System.out.println("Fulfilment Completed: ---");
            databaseHelper.close();
        }
    }
}

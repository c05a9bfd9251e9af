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

    public FulfillmentInsertTask(FulfillmentCallback fulfillmentCallback, String str, String str2, String str3) {
        this.owner = fulfillmentCallback;
        this.fulfillmentId = str;
        this.fulfillmentName = str2;
        this.isDefault = str3;
    }

    /**
     * Inserts one fulfillment option, running on the UI thread.
     */
    @Override
    public final void run() {
        ActivitySignIn activity = this.owner.activity;
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        try {
            String str = this.fulfillmentId;
            String str2 = this.fulfillmentName;
            String str3 = this.isDefault;
            ContentValues contentValues = new ContentValues();
            contentValues.put("fulfillment_id", str);
            contentValues.put("fulfillment_name", str2);
            contentValues.put("Full_isdefault", str3);
            readableDatabase.insert("fulfillment", null, contentValues);
        } finally {
            System.out.println("Fulfilment Completed: ---");
            databaseHelper.close();
        }
    }
}

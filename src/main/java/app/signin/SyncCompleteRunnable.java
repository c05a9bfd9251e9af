/*
 * Finishes sign-in once SyncWorker's sync is done. It dismisses the progress dialog, records an
 * Orders entry in master_sync, marks the user as synced, sets the activity's route and order flags
 * from the stored AddinList setting, and shows a success dialog. It touches views and the
 * activity's flags, so it is meant to run on the UI thread. Navigation to the history screen is
 * scheduled three seconds later whether or not the dialog button is pressed.
 */
package app.signin;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import app.database.DatabaseHelper;

import com.bmobile.order.R;
import com.example.arcomdriver.driver.ActivitySignIn;

import java.util.Date;

public final class SyncCompleteRunnable implements Runnable {
    public final SyncWorker owner;
    public final String userId;

    public SyncCompleteRunnable(SyncWorker syncWorker, String str) {
        this.owner = syncWorker;
        this.userId = str;
    }

    @Override
    public final void run() {
        SyncWorker syncWorker = this.owner;
        if (syncWorker.activity.progressDialog != null && syncWorker.activity.progressDialog.isShowing()) {
            syncWorker.activity.progressDialog.dismiss();
        }
        String formatDate = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        DatabaseHelper databaseHelper = new DatabaseHelper(this.owner.activity);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("master_sync_id", "0");
            contentValues.put("master_sync_name", "Orders");
            contentValues.put("master_sync_time", formatDate);
            readableDatabase.insert("master_sync", null, contentValues);
            String str = this.userId;
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("syncStatus", "1");
            // Sets syncStatus to 1 only on the user row whose user_id equals userId; if no row
            // matches, nothing is updated.
            readableDatabase.update("user", contentValues2, "user_id=?", new String[]{String.valueOf(str)});
        } finally {
            // The finally block logs and closes the helper even if the insert or update throws,
            // before the flag checks open a second helper.
            Log.d("MasterSyncDate", "Create");
            databaseHelper.close();
        }
        ActivitySignIn activitySignIn = this.owner.activity;
        DatabaseHelper databaseHelper2 = new DatabaseHelper(activitySignIn);
        databaseHelper2.getWritableDatabase();
        SQLiteDatabase readableDatabase2 = databaseHelper2.getReadableDatabase();
        try {
            // With at least one user row the flags come from invoiceformat; with none, the else
            // branch sets route off and order on.
            if (readableDatabase2.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong() > 0) {
                String invoiceName;
                String string;
                Cursor rawQuery = readableDatabase2.rawQuery("select * from " + "invoiceformat" + " ;", null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(rawQuery));
                if (rawQuery.moveToFirst()) {
                    do {
                        invoiceName = rawQuery.getString(rawQuery.getColumnIndex("invoice_name"));
                        // Only the AddinList row matters; if no such row exists, both flags keep
                        // whatever values the activity already had.
                        if (invoiceName.equals("AddinList")) {
                            string = rawQuery.getString(rawQuery.getColumnIndex("invoice_value"));
                            System.out.println("settingsvalue--" + string);
                            // A null or empty value is treated as no add-ins: routes disabled,
                            // orders enabled.
                            if (string == null || string.equals("")) {
                                activitySignIn.isRouteEnabled = false;
                                activitySignIn.isOrderEnabled = true;
                            } else {
                                // These are substring checks that only turn flags on: a value of
                                // Route,Order enables both, while Route alone leaves
                                // isOrderEnabled unchanged.
                                if (string.contains("Route")) {
                                    activitySignIn.isRouteEnabled = true;
                                }
                                if (string.contains("Order")) {
                                    activitySignIn.isOrderEnabled = true;
                                }
                            }
                        }
                    } while (rawQuery.moveToNext());
                }
            } else {
                activitySignIn.isRouteEnabled = false;
                activitySignIn.isOrderEnabled = true;
            }
        } finally {
            databaseHelper2.close();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activitySignIn);
        View inflate = activitySignIn.getLayoutInflater().inflate(R.layout.activity_successalert, null);
        builder.setView(inflate);
        AlertDialog create = builder.create();
        create.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        // The OK button is taken from the inflated alert layout and reused as a visible Continue
        // button.
        AppCompatButton appCompatButton = (AppCompatButton) WidgetUtils.showAndFind(create, false, false, inflate, R.id.btn_Okalrt);
        ((AppCompatTextView) inflate.findViewById(R.id.tittleAlert_tv)).setText("Welcome Login Successfully");
        appCompatButton.setVisibility(View.VISIBLE);
        appCompatButton.setText("Continue");
        appCompatButton.setOnClickListener(new HistoryChoiceClickListener(activitySignIn, create));
        // The no-argument Handler posts to the calling thread's Looper, so after 3000 ms
        // NavigateToHistoryRunnable runs there even if Continue was never pressed.
        new Handler().postDelayed(new NavigateToHistoryRunnable(activitySignIn), 3000L);
    }
}

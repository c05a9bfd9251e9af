/*
 * Scans the local cs_tax table for the row whose cs_tax_id equals the activity's taxId. When mode
 * is "1", it selects that tax in the spinner, shows its percent and recomputes the totals. The
 * database helper is closed in finally whatever happens.
 */
package app.salesreturn.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.DatabaseHelper;
import app.sync.AppUtils;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

public final class TaxLoadRunnable implements Runnable {
    public final Activity_UpdateSalesReturn activity;
    public final String mode = "0";

    public TaxLoadRunnable(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SQLiteOpenHelper dbh = new DatabaseHelper(this.activity);
        // Opening the database writable first lets the helper create or upgrade the schema before
        // the read handle is taken.
        dbh.getWritableDatabase();
        SQLiteDatabase database = dbh.getReadableDatabase();

        try {
            // The count check skips the select when the table is empty.
            if (database.compileStatement("SELECT COUNT(*) FROM cs_tax").simpleQueryForLong() > 0) {

                String query = "select * from cs_tax ;";
                Cursor curs = database.rawQuery(query, null);
                if (curs.moveToFirst()) {
                    do {

                        String txid = curs.getString(curs.getColumnIndex("cs_tax_id"));

                        if (txid.equals(activity.taxId)) {
                            String txpercent = curs.getString(curs.getColumnIndex("cs_tax_percent"));
                            if (mode.equals("1")) {
                                activity.taxSpinner.setSelection(activity.taxIdList.indexOf(txid));
                                // A cs_tax_percent that is not numeric throws
                                // NumberFormatException out of run, after finally has closed the
                                // helper.
                                activity.taxPercentageView.setText(AppUtils.formatAmount(Double.parseDouble(txpercent)) + "%");
                                activity.taxPercentage = AppUtils.formatAmount(Double.parseDouble(txpercent));

                                this.activity.updateTotals();
                            }
                        }
                    } while (curs.moveToNext());
                }
            }
        } finally {
            dbh.close();
        }
    }
}

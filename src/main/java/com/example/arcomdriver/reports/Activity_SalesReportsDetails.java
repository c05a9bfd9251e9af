/*
 * load starts SalesReportsLoadTask, which reads the matching orders off the UI thread and posts
 * each one as its own SalesItemAddRunnable. It then posts the summary and, when nothing matched,
 * SalesEmptyNotifier. The amount and money helpers turn stored texts into numbers and display
 * amounts; the delivery items report reuses amount.
 */
package com.example.arcomdriver.reports;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.SalesReportAdapter;
import app.database.DatabaseHelper;
import app.model.SalesOrderRecord;
import app.sync.AppUtils;

/**
 * Sales report: the orders held in the app (from the last sync) that were created between the two
 * dates typed (yyyy-MM-dd, both included), one row each, with their count and the sum of their
 * totals.
 */
public class Activity_SalesReportsDetails extends ReportActivity {
    /**
     * Rows of the list. The load task posts its clear before any row of the new load, so old rows
     * never mix with new ones.
     */
    public final ArrayList<SalesOrderRecord> reportList = new ArrayList<>();
    public SalesReportAdapter reportAdapter;

    public Activity_SalesReportsDetails() {
        super("Sales Report");
    }

    @Override
    RecyclerView.Adapter<?> createAdapter() {
        reportAdapter = new SalesReportAdapter(reportList);
        return reportAdapter;
    }

    @Override
    void load(AlertDialog dialog, String fromDate, String toDate) {
        new SalesReportsLoadTask(this, dialog, fromDate, toDate).execute();
    }

    /**
     * Reads the orders of the date range from the app's database and posts one row per order;
     * the summary gives their count and total.
     */
    public static final class SalesReportsLoadTask extends LoadTask<Activity_SalesReportsDetails> {
        public SalesReportsLoadTask(Activity_SalesReportsDetails activity, AlertDialog dialog, String fromDate, String toDate) {
            super(activity, dialog, fromDate, toDate);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            activity.runOnUiThread(() -> activity.reportList.clear());
            DatabaseHelper helper = new DatabaseHelper(activity);
            SQLiteDatabase db = helper.getReadableDatabase();
            int count = 0;
            double sum = 0;
            try {
                // The dates are stored as "yyyy-MM-ddTHH:mm:ss.SSSZ", so their first ten characters
                // compare as dates.
                Cursor orders = db.rawQuery("select o.ordernumber, ifnull(c.customername, ''), substr(o.creratedon, 1, 10), o.totallineitemamount, "
                        + "o.submitstatus, o.totaldiscountamount, o.freightamount, o.paymenttermscode_display, o.totalamountlessfreight, o.totalamount "
                        + "from orders o left join customer c on c.Id = o.customerid "
                        + "where substr(o.creratedon, 1, 10) between ? and ? order by o.creratedon, o.ordernumber", new String[]{fromDate, toDate});
                while (orders.moveToNext()) {
                    count++;
                    // The total sums column 9, totalamount, and an unreadable value adds 0.
                    // Example: "12.5", "null" and "7.5" give a count of 3 and a total of 20.
                    sum += amount(orders.getString(9));
                    // Each order becomes its own UI-thread runnable. "SO-" is removed wherever it
                    // occurs in the order number, amounts are formatted through money, and a
                    // payment terms text of "null" becomes "N/A".
                    activity.runOnUiThread(new SalesItemAddRunnable(this, orders.getString(0).replace("SO-", ""), orders.getString(1), orders.getString(2),
                            money(orders.getString(3)), orders.getString(4), money(orders.getString(5)), money(orders.getString(6)),
                            orders.getString(7).equals("null") ? "N/A" : orders.getString(7), money(orders.getString(8)), money(orders.getString(9))));
                }
                orders.close();
            } finally {
                helper.close();
            }
            final String summary = count + " order(s) | Total : $" + AppUtils.formatAmount(sum);
            activity.runOnUiThread(() -> activity.summaryText.setText(summary));
            // With no orders the summary still reads 0 order(s) with a formatted 0 total, and it
            // is posted before the empty notice.
            if (count == 0) {
                activity.runOnUiThread(new SalesEmptyNotifier(this));
            }
            return null;
        }

        /**
         * A stored amount as a number; "null" or an empty text counts as 0.
         */
        static double amount(String stored) {
            // parseDouble throws NullPointerException on null and NumberFormatException on text
            // such as "" or "null"; both become 0. Text such as "NaN" or "1e3" parses and passes
            // through.
            try {
                return Double.parseDouble(stored);
            } catch (NumberFormatException | NullPointerException e) {
                return 0;
            }
        }

        /**
         * Unreadable text comes out as a formatted 0.
         */
        static String money(String stored) {
            return AppUtils.formatAmount(amount(stored));
        }
    }
}

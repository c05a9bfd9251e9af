package com.example.arcomdriver.reports;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.adapter.SalesReportAdapter;
import app.database.DatabaseHelper;
import app.model.SalesOrderRecord;
import app.signin.BaseActivity;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;

/**
 * Sales report: the orders held in the app (from the last sync) that were created between the two
 * dates typed (yyyy-MM-dd, both included), one row each, with their count and the sum of their
 * totals.
 */
public class Activity_SalesReportsDetails extends BaseActivity {
    public AppCompatEditText fromDateInput, toDateInput;
    public AppCompatTextView summaryText;
    public RecyclerView reportRecycler;
    public View noRecordsView;
    public final ArrayList<SalesOrderRecord> reportList = new ArrayList<>();
    public SalesReportAdapter reportAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentLayout.addView(inflater.inflate(R.layout.activity_salesreports, null, false), 0);
        titleText.setText("Sales Report");
        backButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fromDateInput = findViewById(R.id.et_fromDate);
        toDateInput = findViewById(R.id.et_toDate);
        summaryText = findViewById(R.id.rp_summary_tv);
        reportRecycler = findViewById(R.id.rc_reportList);
        noRecordsView = findViewById(R.id.txt_no_record);
        reportAdapter = new SalesReportAdapter(reportList);
        reportRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        reportRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        reportRecycler.setAdapter(reportAdapter);
        findViewById(R.id.btn_showReport).setOnClickListener(view -> {
            AppUtils.hideKeyboard(this);
            String problem = ReportDates.check(fromDateInput, toDateInput);
            if (problem != null) {
                AppUtils.showMessage(view, problem);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
            builder.setCancelable(false);
            builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
            AlertDialog dialog = builder.create();
            dialog.show();
            new SalesReportsLoadTask(this, dialog, fromDateInput.getText().toString().trim(), toDateInput.getText().toString().trim()).execute();
        });
    }

    /**
     * Reads the orders of the date range from the app's database and posts one row per order;
     * the summary gives their count and total.
     */
    public static final class SalesReportsLoadTask extends AsyncTask<Void, Void, Void> {
        public final Activity_SalesReportsDetails activity;
        public final AlertDialog dialog;
        public final String fromDate;
        public final String toDate;

        public SalesReportsLoadTask(Activity_SalesReportsDetails activity, AlertDialog dialog, String fromDate, String toDate) {
            this.activity = activity;
            this.dialog = dialog;
            this.fromDate = fromDate;
            this.toDate = toDate;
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
                    sum += amount(orders.getString(9));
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
            if (count == 0) {
                activity.runOnUiThread(new SalesEmptyNotifier(this));
            }
            return null;
        }

        /**
         * A stored amount as a number; "null" or an empty text counts as 0.
         */
        static double amount(String stored) {
            try {
                return Double.parseDouble(stored);
            } catch (NumberFormatException | NullPointerException e) {
                return 0;
            }
        }

        static String money(String stored) {
            return AppUtils.formatAmount(amount(stored));
        }
    }
}

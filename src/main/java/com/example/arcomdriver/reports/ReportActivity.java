/*
 * onCreate inflates the report layout into the base activity's content, finds the inputs, summary,
 * list and empty view, and installs the subclass's adapter. The Show button checks the dates with
 * ReportDates, shows a loading dialog and calls the subclass's load with the trimmed dates.
 * LoadTask is the base of the background loaders and holds the activity, dialog and dates they
 * use.
 */
package com.example.arcomdriver.reports;

import android.content.Context;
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

import app.signin.BaseActivity;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;

/**
 * A report over the two dates typed (yyyy-MM-dd, both included): the sales and the delivery items
 * reports share this screen. Each names its title and adapter and loads its rows while the
 * loading dialog shows.
 */
public abstract class ReportActivity extends BaseActivity {
    public AppCompatEditText fromDateInput, toDateInput;
    public AppCompatTextView summaryText;
    public RecyclerView reportRecycler;
    public View noRecordsView;
    private final String title;

    ReportActivity(String title) {
        this.title = title;
    }

    /** Makes the adapter of the report's rows. */
    abstract RecyclerView.Adapter<?> createAdapter();

    /** Loads the rows of the date range; dialog is showing until they are in. */
    abstract void load(AlertDialog dialog, String fromDate, String toDate);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Added at index 0, ahead of anything contentLayout already holds.
        contentLayout.addView(inflater.inflate(R.layout.activity_salesreports, null, false), 0);
        titleText.setText(title);
        backButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fromDateInput = findViewById(R.id.et_fromDate);
        toDateInput = findViewById(R.id.et_toDate);
        summaryText = findViewById(R.id.rp_summary_tv);
        reportRecycler = findViewById(R.id.rc_reportList);
        noRecordsView = findViewById(R.id.txt_no_record);
        // Called after the views are found. Subclasses keep the adapter in their own field and
        // fill its list later.
        RecyclerView.Adapter<?> adapter = createAdapter();
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        reportRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        reportRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        reportRecycler.setAdapter(adapter);
        findViewById(R.id.btn_showReport).setOnClickListener(view -> {
            AppUtils.hideKeyboard(this);
            // A non-null message ends the click here, so load never gets an empty, malformed or
            // reversed range.
            String problem = ReportDates.check(fromDateInput, toDateInput);
            if (problem != null) {
                AppUtils.showMessage(view, problem);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
            // The user cannot dismiss the dialog; it stays until code dismisses it.
            builder.setCancelable(false);
            builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
            AlertDialog dialog = builder.create();
            dialog.show();
            // These are the same trimmed texts ReportDates accepted, so both are valid yyyy-MM-dd
            // dates with from not after to.
            load(dialog, fromDateInput.getText().toString().trim(), toDateInput.getText().toString().trim());
        });
    }

    /** Reads a report's rows of the date range in the background while dialog shows. */
    abstract static class LoadTask<A extends ReportActivity> extends AsyncTask<Void, Void, Void> {
        /**
         * activity has the concrete report's type, so a subclass task reaches its own lists and
         * adapter without casts.
         */
        public final A activity;
        public final AlertDialog dialog;
        public final String fromDate;
        public final String toDate;

        LoadTask(A activity, AlertDialog dialog, String fromDate, String toDate) {
            this.activity = activity;
            this.dialog = dialog;
            this.fromDate = fromDate;
            this.toDate = toDate;
        }
    }
}

/*
 * Collects a payment for a live-route delivery and, once the received amount equals the payable
 * amount, forwards a JSON payment request to the proof-of-delivery screen. onCreate reads the
 * delivery order id array and the total from the launching intent's extras, and takes the user id
 * from the local user table. It then prefills today's date and both amount fields with the total,
 * and wires the listeners. A text watcher keeps the due field at the gap between payable and
 * received. The payment-type radio group sets paymentStatus, which goes into the request built on
 * Proceed with the order ids, the user id and the current time.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;


import app.sync.AppUtils;

import app.database.DatabaseHelper;

import app.signin.BaseActivity;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_AddPayment extends BaseActivity {

    /**
     * Initial year, zero-based month and day for the date picker dialog, set to today in onCreate
     * and read in onCreateDialog.
     */
    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;
    public AppCompatTextView paymentDateView;
    public RadioGroup radioPaymentType;
    public RadioGroup radioPaymentMethod;
    public RadioButton radioCash;
    public RadioButton radioCheque;
    public AppCompatEditText etPayableAmt;
    public AppCompatEditText etReceivedAmt;
    public AppCompatEditText etDueAmt;
    public LinearLayout paymentdetails;
    public String deliveryOrderId;
    /**
     * Sent as "paymentstatus" in the request; the payment-type radio listener replaces it with
     * "full" or "unpaid", so it keeps this value only until a type is chosen.
     */
    public String paymentStatus = "Full";
    /**
     * Delivery total from the "totalAmountDeliver" extra; Bundle.getDouble gives 0 when the extra
     * is absent, so both amount fields then show 0.0.
     */
    public double totalAmount = 0;
    public String userId;
    /**
     * Set only to empty in this class, so onCreate always checks the cash radio at start.
     */
    public String paymentMode = "";

    public final DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(android.widget.DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // DatePicker months run from 0, so 1 is added; the text is not zero-padded, e.g. month
            // 0 and day 5 give "1/5/" followed by the year.
            paymentDateView.setText((selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear);
        }
    };



    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and added at index 0 of the inherited contentLayout, so the
        // payment form sits before any views already in it.
        View contentView = inflater.inflate(R.layout.activity_route_deliver, null, false);
        contentLayout.addView(contentView, 0);


        titleText.setText("Payment");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_AddPayment.this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        builder.create();

        // Default when no extras arrive; Proceed parses this text as a JSON array, and an empty
        // string fails that parse, leaving the request empty.
        deliveryOrderId = ("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String customeNumberId = bundle.getString("InvoiceID");
            String paymentAmount = bundle.getString("TotalPaymentAmt");
            totalAmount = bundle.getDouble("totalAmountDeliver");
            paymentMode = "";
            // Must hold JSON array text such as ["a","b"], because Proceed sends it as a parsed
            // array.
            deliveryOrderId = bundle.getString("liveRouteCustomerDeliveryOrderId");
            System.out.println("liveroute:" + deliveryOrderId);
        }

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase db;
        db = databaseHelper.getWritableDatabase();
        db = databaseHelper.getReadableDatabase();
        String masterInvoiceDate = null;

        // The finally block closes the helper even if a query throws.
        try {
            SQLiteStatement s;
            String sql = "SELECT COUNT(*) FROM user";
            s = db.compileStatement(sql);
            long count = s.simpleQueryForLong();
            // With no user rows both reads are skipped and userId stays null; JSONObject.put later
            // drops the "modifiedby" key, since org.json removes a key whose value is null.
            if (count > 0) {

                Cursor curs = db.rawQuery("select * from user ;", null);

                if (curs != null) {
                    // Only the first user row is read, and userId is the value kept in a field for
                    // the request's "modifiedby".
                    if (curs.moveToFirst()) {
                        curs.getString(curs.getColumnIndex("user_name"));
                        userId = curs.getString(curs.getColumnIndex("user_id"));
                        curs.getString(curs.getColumnIndex("token"));
                        curs.getString(curs.getColumnIndex("Email"));
                    }
                }
                Cursor masterSync = db.rawQuery("select * from master_sync ;", null);
                // Walks every master_sync row; if several are named "Invoices", the last one's
                // time wins.
                if (masterSync.moveToFirst()) {
                    do {
                        String masterSyncType = masterSync.getString(masterSync.getColumnIndex("master_sync_name"));
                        String masterSyncDate = masterSync.getString(masterSync.getColumnIndex("master_sync_time"));
                        System.out.println("master_sync_name----" + masterSyncType);
                        System.out.println("master_sync_time----" + masterSyncDate);
                        if (masterSyncType.equals("Invoices")) {
                            masterInvoiceDate = masterSync.getString(masterSync.getColumnIndex("master_sync_time"));
                        }
                    } while (masterSync.moveToNext());
                }

            }
        } finally {
            databaseHelper.close();
        }

        final Calendar c = Calendar.getInstance();
        pickerYear = c.get(Calendar.YEAR);
        pickerMonth = c.get(Calendar.MONTH);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);

        paymentDateView = findViewById(R.id.et_paymentDate);
        // Today's date is prefilled, so the placeholder check on Proceed only fails if the text
        // equals "MM/DD/YYYY".
        CharSequence todaysDate = ScreenUtils.formatDate("MM/dd/yyyy",
                new Date());
        paymentDateView.setText(todaysDate);
        // Taps on the date field do nothing, so the prefilled date is the one used.
        findViewById(R.id.et_paymentDate).setOnClickListener(new NoOpClickListener());

        radioPaymentType = findViewById(R.id.radioGroup_PayMethod);
        radioPaymentMethod = findViewById(R.id.radioGroupPayMethod);
        RadioButton radioFull = findViewById(R.id.radioFull);
        RadioButton radioPartial = findViewById(R.id.radioPartial);
        radioCash = findViewById(R.id.radioCash);
        radioCheque = findViewById(R.id.radioCheque);
        etPayableAmt = findViewById(R.id.et_payableAmt);
        etReceivedAmt = findViewById(R.id.et_ReceivedAmt);
        etDueAmt = findViewById(R.id.et_dueAmt);
        AppCompatButton btnProceed = findViewById(R.id.btn_proceedNxt);
        paymentdetails = findViewById(R.id.paymentdetails);


        // Both fields start at the total and are set before the watcher is attached, so no due
        // value is computed for them. A total of 125.5 shows as "125.5", and the equality check on
        // Proceed passes unless an amount is edited.
        etPayableAmt.setText(String.valueOf(totalAmount));
        etReceivedAmt.setText(String.valueOf(totalAmount));


        // Recomputes the due field on each edit of the received amount only; editing the payable
        // field does not update it.
        etReceivedAmt.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // An empty received field shows a 0.0 hint and zero due.
                if (TextUtils.isEmpty(s)) {
                    etReceivedAmt.setHint("0.0");
                    etDueAmt.setText("0.00");
                } else if (TextUtils.isEmpty(etPayableAmt.getText().toString())) {
                    // With no payable amount there is nothing to compare, so the due field keeps
                    // its last value.
                    return;
                } else if (Activity_CreateOrder.amount(etPayableAmt) != Activity_CreateOrder.amount(etReceivedAmt)) {

                    // A field that holds no number yet, such as a lone ".", counts as 0.
                    double l2 = Activity_CreateOrder.amount(etReceivedAmt);
                    // Due is the absolute gap, so it is positive for both under- and over-payment:
                    // payable 100 with received 60 or 140 both give 40, formatted by
                    // AppUtils.formatAmount.
                    double out = Math.abs(Activity_CreateOrder.amount(etPayableAmt) - l2);
                    etDueAmt.setText(AppUtils.formatAmount(out));
                } else {
                    etDueAmt.setText("0.00");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (s.equals("")) {
                    etDueAmt.setText("0.00");
                }
            }

        });

        // Checks run in order: network, placeholder date, then empty payable, received and due
        // fields. The first failure shows its message and stops.
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.getInstance().hideKeyboard(Activity_AddPayment.this);
                String p = null;
                if (DeviceChecks.isNetworkConnected(Activity_AddPayment.this) == false || DeviceChecks.isInternetAvailable(Activity_AddPayment.this) == false) {
                    p = "No Network Connection! Please check internet Connection and try again later.";
                    AppUtils.getInstance().showMessage(v, p);
                } else if (ViewHelper.showsText(paymentDateView, "MM/DD/YYYY")) {
                    p = "Choose Payment Date!";
                    AppUtils.getInstance().showMessage(v, p);
                } else if (AppUtils.getInstance().isEmpty(etPayableAmt)) {
                    p = "Enter the Payable Amount!";
                    AppUtils.getInstance().showMessage(v, p);
                } else if (AppUtils.getInstance().isEmpty(etReceivedAmt)) {
                    p = "Enter the Received Amount!";
                    AppUtils.getInstance().showMessage(v, p);
                } else if (AppUtils.getInstance().isEmpty(etDueAmt)) {
                    p = "Enter the Due Amount!";
                    AppUtils.getInstance().showMessage(v, p);
                } else {
                    // Only an exact match of the two parsed amounts goes on; payable 100 with
                    // received 99.5 shows the toast instead, so a partial amount cannot proceed
                    // from here.
                    if (Activity_CreateOrder.amount(etPayableAmt) == Activity_CreateOrder.amount(etReceivedAmt)) {

                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                        Date date = null;
                        try {
                            date = formatter.parse(paymentDateView.getText().toString());
                            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            String finalDate = newFormat.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // modifiedon is stamped with the current time, not the chosen payment
                        // date.
                        String paramFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                        String modifiedon = ScreenUtils.formatDate(paramFormat, new Date());

                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        JSONObject req1 = new JSONObject();

                        try {
                            // The parse is the first step, so if it throws, the catch prints the
                            // error and req1 is forwarded as an empty object.
                            JSONArray liveRouteCustomerDeliveryOrderIdJsonArray = new JSONArray(deliveryOrderId);
                            req1.put("liveRouteCustomerDeliveryOrderId", liveRouteCustomerDeliveryOrderIdJsonArray);
                            req1.put("paymentstatus", paymentStatus);
                            req1.put("modifiedon", modifiedon);
                            req1.put("modifiedby", userId);
                            System.out.println("CreatePayment--+" + req1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The request travels as a JSON string under "params" along with the
                        // total; this screen is not finished, so Back returns here.
                        Intent intentProceedDelivery = new Intent(Activity_AddPayment.this, Activity_Route_ProofDelivery.class);
                        Bundle bundleProceedDelivery = new Bundle();
                        bundleProceedDelivery.putString("params", req1.toString());
                        bundleProceedDelivery.putDouble("totalAmountDeliver", totalAmount);
                        intentProceedDelivery.putExtras(bundleProceedDelivery);
                        startActivity(intentProceedDelivery);

                    } else {
                        Toast.makeText(Activity_AddPayment.this, "Amount paid should be equal to payable amount.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        paymentTypeGroup(radioPaymentType);

        // The method radios are set before PaymentMethodGroup attaches its listener, so this
        // initial choice raises no callback.
        if (paymentMode.equals("")) {
            radioCash.setChecked(true);
            radioCheque.setChecked(false);

        } else {
            radioCash.setChecked(false);
            radioCheque.setChecked(true);

        }

        PaymentMethodGroup(radioPaymentMethod);


        // Cancel goes through onBackPressed, which just calls the default back handling and closes
        // this screen.
        findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Bottom bar shortcuts: ll_order opens order history, ll_home opens customer history and
        // ll_route opens invoice history, each started on top of this screen.
        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_AddPayment.this, Activity_OrdersHistory.class));
            }
        });
        findViewById(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_AddPayment.this, Activity_CustomerHistory.class));
            }
        });

        findViewById(R.id.ll_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_AddPayment.this, Activity_InvoiceHistory.class));

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void paymentTypeGroup(RadioGroup radioGroup) {

        // Full shows the payment details and sets "full"; Partial hides them and sets "unpaid".
        // runOnUiThread runs these at once because the callback already arrives on the UI thread.
        radioPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.radioFull) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paymentStatus = "full";
                            paymentdetails.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (i == R.id.radioPartial) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paymentStatus = "unpaid";
                            paymentdetails.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });
    }


    protected void PaymentMethodGroup(RadioGroup radioGroup) {

        radioPaymentMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.radioCash) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else if (i == R.id.radioCheque) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
            }
        });
    }


    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(int id) {
        // Only id 1 builds a dialog, seeded from pickerYear, pickerMonth and pickerDay, with
        // pickerListener writing the result; other ids return null.
        switch (id) {
            case 1:
                final Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, 2);
                return new DatePickerDialog(this, pickerListener, pickerYear,
                        pickerMonth, pickerDay);
        }
        return null;
    }
}

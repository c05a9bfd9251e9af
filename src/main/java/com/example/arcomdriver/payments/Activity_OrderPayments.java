/*
 * Lets a driver record a payment against an invoice and submit it to a remote API. onCreate reads
 * the signed-in user from the local SQLite database and takes invoice id, payable amount, order id
 * and order date from the launching intent. It pre-fills the form and wires listeners: a watcher
 * keeps the due field equal to the gap between payable and received, and radio buttons set the
 * payment method id. Submit checks the network, the date and the three amounts, turns the date
 * into ISO form, and posts a JSON body with the user's token, with OrderPaymentRequestCallback
 * receiving the result. The date field opens dialog 1 from onCreateDialog; its picker can't go
 * before the order date, and its listener writes back the text that submit parses.
 */
package com.example.arcomdriver.payments;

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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;


import app.sync.AppUtils;
import app.sync.ApiRequests;
import app.database.DatabaseHelper;
import app.signin.BaseActivity;
import app.deliver.OrderPaymentRequestCallback;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_OrderPayments extends BaseActivity {
    /**
     * Its checked button decides paymentMethodId through the listener set in onCreate.
     */
    public RadioGroup payMethodGroup;
    public AppCompatTextView paymentDateView;
    /**
     * Set to today in onCreate and used only as the picker's starting date; choosing a date does
     * not update them, so the picker reopens on today.
     */
    public int pickerYear, pickerMonth, pickerDay;
    public AppCompatEditText payableAmountInput, receivedAmountInput, dueAmountInput;
    public String userId, userEmail, userToken;
    /**
     * currentDateTime is taken once in onCreate and sent as both created and modified time for any
     * submit from this screen. paymentDateIso is filled only at submit. orderDate comes from the
     * intent and is expected as MM/dd/yyyy text.
     */
    public String currentDateTime, paymentDateIso, orderDate;
    /**
     * The starting value equals the one the cash button sets, so a payment submitted without
     * touching the radio group goes out with that method id.
     */
    public String paymentMethodId = "4E142367-5F99-4AA7-99ED-931756978EE5", totalPaymentAmount, orderId, invoiceId;
    /**
     * Shown just before the request is posted; the only dismiss in this class is on the
     * IOException path.
     */
    public AlertDialog loadingDialog;

    /**
     * Range is suppressed because getColumnIndex can return -1 and lint flags passing that to
     * getString.
     */
    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The screen is inflated into contentLayout from BaseActivity at index 0, ahead of
        // whatever that layout already holds.
        View contentView = inflater.inflate(R.layout.activity_deliver, null, false);
        contentLayout.addView(contentView, 0);
        titleText.setText("Add Payment");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Non-cancelable with the loading style, so back or an outside tap can't hide it while a
        // request runs.
        AlertDialog.Builder builder2 = new AlertDialog.Builder(Activity_OrderPayments.this, R.style.LoadingStyle);
        AlertDialog.Builder params = builder2;
        params.setCancelable(false);
        View v3 = getLayoutInflater().inflate(R.layout.layout_avi, null);
        params.setView(v3);
        loadingDialog = builder2.create();
        currentDateTime = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());

        DatabaseHelper sqlitedb = new DatabaseHelper(this);
        sqlitedb.getWritableDatabase();
        SQLiteDatabase db = sqlitedb.getReadableDatabase();
        try {

            // Counting first means an empty user table skips the cursor read and leaves userId,
            // userToken and userEmail null.
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();

            if (count > 0) {
                // Only the first row is read; any further users in the table are ignored.
                Cursor cursor = db.rawQuery("select * from user ;", null);
                if ((cursor != null) && (cursor.moveToFirst())) {
                    String userName = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    userToken = cursor.getString(cursor.getColumnIndex("token"));
                    String companyName = cursor.getString(cursor.getColumnIndex("Email"));
                    userEmail = cursor.getString(cursor.getColumnIndex("Email"));
                }
            }
        } finally {
            // Closing in finally releases the helper even if a query throws.
            sqlitedb.close();
        }

        // A missing extra leaves its field null; without extras, none of the amounts or ids are
        // set and the payable field starts empty.
        Bundle extras1 = getIntent().getExtras();
        if (extras1 != null) {
            invoiceId = extras1.getString("Newinvoiceid");
            totalPaymentAmount = extras1.getString("TotalPaymentAmt");
            orderId = extras1.getString("OrderID");
            orderDate = extras1.getString("Orderdate");

            System.out.println("Orderdate------" + orderDate);
        }
        // Today's date, used as the picker's opening position.
        final Calendar c = Calendar.getInstance();
        pickerYear = c.get(Calendar.YEAR);
        pickerMonth = c.get(Calendar.MONTH);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);
        paymentDateView = (AppCompatTextView) findViewById(R.id.et_paymentDate);
        AppCompatButton btNext = (AppCompatButton) findViewById(R.id.btn_proceedNxt);
        btNext.setText("Submit");
        // Showing the order date lets a driver submit without opening the picker, as long as that
        // text parses as MM/dd/yyyy.
        paymentDateView.setText(orderDate);
        //Payment Date Picker
        paymentDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().getClass();
                // The keyboard is hidden first so it doesn't cover the date dialog.
                AppUtils.hideKeyboard(Activity_OrderPayments.this);
                // Id 1 is the only id onCreateDialog builds; as a managed dialog it is created on
                // first use and then reused, so its lower bound is fixed at that moment.
                showDialog(1);
            }
        });

        payMethodGroup = (RadioGroup) findViewById(R.id.radioGroupPayMethod);
        final RadioButton payMethodCash = (RadioButton) findViewById(R.id.radioCash);
        final RadioButton payMethodCheque = (RadioButton) findViewById(R.id.radioCheque);
        final RadioButton payMethodCharge = (RadioButton) findViewById(R.id.radiCharge);
        payableAmountInput = (AppCompatEditText) findViewById(R.id.et_payableAmt);
        receivedAmountInput = (AppCompatEditText) findViewById(R.id.et_ReceivedAmt);
        dueAmountInput = (AppCompatEditText) findViewById(R.id.et_dueAmt);
        AppCompatEditText referenceNameInput = (AppCompatEditText) findViewById(R.id.et_reference);

        // Keeps dueAmountInput in step with the two amounts on every edit of the received field,
        // whether typed or set in code.
        receivedAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field writes "0" back, which runs this method again with "0" and so
                // recomputes the due amount.
                if (!TextUtils.isEmpty(s)) {
                    // With no payable amount there is nothing to compare, so the due field is left
                    // as it is.
                    if (TextUtils.isEmpty(String.valueOf(payableAmountInput.getText().toString()))) {

                        return;
                    }
                    // Exact equality of the two values from Activity_CreateOrder.amount; any
                    // difference, however small, takes the else branch.
                    if (Activity_CreateOrder.amount(payableAmountInput) == Activity_CreateOrder.amount(receivedAmountInput)) {

                        dueAmountInput.setText("0.00");
                    } else {
                        Toast.makeText(Activity_OrderPayments.this, "Amount paid should be equal to payable amount.", Toast.LENGTH_SHORT).show();

                        // Absolute difference, so overpaying and underpaying give the same due
                        // value: payable 100.00 with received 60 or 140 both yield 40.
                        double diffamt = Math.abs(Activity_CreateOrder.amount(payableAmountInput) - Activity_CreateOrder.amount(receivedAmountInput));

                        dueAmountInput.setText(AppUtils.formatAmount(diffamt));
                    }
                } else {
                    // TextView is empty
                    receivedAmountInput.setText("0");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //set payable amount
        if (totalPaymentAmount != null) {
            payableAmountInput.setText(totalPaymentAmount);
            // Payable must be set before received: setting received fires the watcher, which sees
            // equal amounts and writes "0.00" to due. In the reverse order the watcher would
            // return early and leave due empty, failing submit's due check.
            receivedAmountInput.setText(totalPaymentAmount);
        }
        //bottom cancel button
        findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens order history on top of this screen without finishing it.
                Intent intent = new Intent(Activity_OrderPayments.this, Activity_OrdersHistory.class);
                startActivity(intent);
            }
        });

        //bottom nav
        LinearLayout orders = (LinearLayout) findViewById(R.id.ll_order);
        orders.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Activity_OrderPayments.this, Activity_OrdersHistory.class);
                startActivity(intent);
            }
        });
        LinearLayout home = (LinearLayout) findViewById(R.id.ll_home);
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Activity_OrderPayments.this, Activity_CustomerHistory.class);
                startActivity(intent);
            }
        });
        LinearLayout routes = (LinearLayout) findViewById(R.id.ll_route);
        routes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Activity_OrderPayments.this, Activity_InvoiceHistory.class);
                startActivity(intent);
            }
        });
        // Maps each radio button to the method id sent in the request; any other checked id leaves
        // the current value.
        payMethodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radioCash) {
                    // onCheckedChanged already runs on the UI thread, so runOnUiThread runs the
                    // assignment at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paymentMethodId = "4E142367-5F99-4AA7-99ED-931756978EE5";

                        }
                    });
                } else if (checkedId == R.id.radioCheque) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paymentMethodId = "7E1C2265-33C4-4F38-A1B3-55A80662A99C";
                        }
                    });
                } else if (checkedId == R.id.radiCharge) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paymentMethodId = "9554c957-06f1-4eef-b3bb-b12800c845b0";
                        }
                    });
                }
            }
        });

        // Validates in a fixed order and stops at the first failure, putting its message in str,
        // which is shown at the end of the handler.
        findViewById(R.id.btn_proceedNxt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils appUtils = AppUtils.getInstance();
                appUtils.getClass();
                AppUtils.hideKeyboard(Activity_OrderPayments.this);
                String str = "";
                // Both the connection state and actual internet reachability must pass; otherwise
                // only the network message is shown.
                if (DeviceChecks.isNetworkConnected(Activity_OrderPayments.this) && DeviceChecks.isInternetAvailable(Activity_OrderPayments.this)) {
                    boolean isActive = true;
                    // The date field still showing the placeholder text means no date has been
                    // chosen.
                    if (ViewHelper.showsText(paymentDateView, "MM/DD/YYYY")) {
                        str = "Choose Payment Date!";
                    } else {
                        AppUtils appUtils2 = AppUtils.getInstance();
                        AppCompatEditText appCompatEditText = payableAmountInput;
                        appUtils2.getClass();
                        if (AppUtils.isEmpty(appCompatEditText)) {
                            str = "Enter the Payable Amount!";
                        } else {
                            AppUtils appUtils3 = AppUtils.getInstance();
                            AppCompatEditText appCompatEditText2 = receivedAmountInput;
                            appUtils3.getClass();
                            if (AppUtils.isEmpty(appCompatEditText2)) {
                                str = "Enter the Received Amount!";
                            } else {
                                AppUtils appUtils4 = AppUtils.getInstance();
                                AppCompatEditText appCompatEditText3 = dueAmountInput;
                                appUtils4.getClass();
                                if (AppUtils.isEmpty(appCompatEditText3)) {
                                    str = "Enter the Due Amount!";
                                } else {
                                    // Equal amounts are required again here, since the watcher
                                    // only warns and does not block submit.
                                    if (Activity_CreateOrder.amount(payableAmountInput) == Activity_CreateOrder.amount(receivedAmountInput)) {
                                        // Parses both zero-padded and unpadded forms, so the
                                        // M/d/yyyy text from dateSetListener and an MM/dd/yyyy
                                        // order date both work.
                                        DateFormat startDate = new SimpleDateFormat("MM/dd/yyyy");
                                        Date date = null;
                                        // If parsing fails, the driver is asked to choose a
                                        // payment date and no request is sent.
                                        try {
                                            date = startDate.parse(paymentDateView.getText().toString());
                                            SimpleDateFormat Deliverdates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                            // The result is midnight of the chosen day in the
                                            // device's default time zone, with Z written as a
                                            // literal character.
                                            paymentDateIso = Deliverdates.format(date);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                            AppUtils.showMessage(v, "Choose Payment Date!");
                                            return;
                                        }
                                        try {
                                            // Amounts go in as the trimmed text of their fields,
                                            // not as numbers; isactive is always true here and the
                                            // current user is both creator and modifier.
                                            JSONObject collectPayObject = new JSONObject();
                                            collectPayObject.put("paymentdate", paymentDateIso);
                                            collectPayObject.put("paymentmethodid", paymentMethodId);
                                            collectPayObject.put("paid", receivedAmountInput.getText().toString().trim());
                                            collectPayObject.put("referencenumber", "");
                                            collectPayObject.put("paymentmemo", "");
                                            collectPayObject.put("OpenImgUpload", "");
                                            collectPayObject.put("id", "00000000-0000-0000-0000-000000000000");
                                            collectPayObject.put("invoiceid", invoiceId);
                                            collectPayObject.put("payable", payableAmountInput.getText().toString().trim());
                                            collectPayObject.put("due", "" + dueAmountInput.getText().toString().trim());
                                            collectPayObject.put("isactive", isActive);
                                            collectPayObject.put("createdby", userId);
                                            collectPayObject.put("creratedon", currentDateTime);
                                            collectPayObject.put("modifiedon", currentDateTime);
                                            collectPayObject.put("modifiedby", userId);

                                            System.out.println("CollectPayment--+" + collectPayObject);
                                            // Shown before posting so the driver can't submit
                                            // twice while the request is in flight.
                                            loadingDialog.show();
                                            String requestBody = collectPayObject.toString().trim();
                                            try {
                                                ApiRequests apiRequests = ApiRequests.getInstance();
                                                String token = userToken;
                                                OrderPaymentRequestCallback paymentRequestCallback = new OrderPaymentRequestCallback(Activity_OrderPayments.this);
                                                apiRequests.getClass();
                                                // The user's token authorizes the post, and the
                                                // callback holds this activity for handling the
                                                // reply.
                                                ApiRequests.postJsonWithToken("https://api.deliveryroute.example/driverapi/api/v1/order/payment", requestBody, token, paymentRequestCallback);
                                            } catch (IOException e2) {
                                                e2.printStackTrace();
                                                // A failed post dismisses the dialog here so the
                                                // screen is usable again for a retry.
                                                loadingDialog.dismiss();
                                                Toast.makeText(Activity_OrderPayments.this, "Unable to submit payment. Please try again.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e3) {
                                            e3.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(Activity_OrderPayments.this, "Amount paid should be equal to payable amount.", Toast.LENGTH_SHORT).show();
                                    }
                                    // Returning here skips the shared showMessage below, so no
                                    // empty message appears after a send or a mismatch toast.
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    str = "No Network Connection! Please check internet Connection and try again later.";
                }
                AppUtils appUtils5 = AppUtils.getInstance();
                appUtils5.getClass();
                // Shows the first failed check's text, or the network message.
                AppUtils.showMessage(v, str);
            }
        });

    }

    @Override
    public final void onBackPressed() {
        // Defers entirely to the default back behaviour.
        super.onBackPressed();
    }

    //Payment Date Selection
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so 1 is added: month index 2 and day 5 give "3/5/"
            // followed by the year, with no zero padding.
            paymentDateView.setText(new StringBuilder().append(monthOfYear + 1).append("/").append(dayOfMonth).append("/").append(year));
        }
    };

    // Date picker that starts no earlier than the order date
    @Override
    public final Dialog onCreateDialog(int paramInt) {
        // Any id but 1 returns null, so no other managed dialog exists here.
        if (paramInt != 1) {
            return null;
        }
        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps digit parsing independent of the device's language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myFormat, Locale.US);

        Date mydate = null;
        try {
            // orderDate must be in MM/dd/yyyy form. If it is null or in any other format, the
            // lower bound falls back to now.
            mydate = orderDate != null ? simpleDateFormat.parse(orderDate) : new Date();
        } catch (ParseException e) {
            mydate = new Date();
            e.printStackTrace();
        }

        // Epoch milliseconds of the order date at midnight, or of the current moment on fallback,
        // used as the picker's earliest selectable date.
        long milis = mydate.getTime();

        // Opens on today's date from the pickerYear, pickerMonth and pickerDay fields, while
        // setMinDate below blocks days before the order date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, pickerYear, pickerMonth, pickerDay);
        final DatePicker datePicker = datePickerDialog.getDatePicker();

        datePicker.setMinDate(milis);
        return datePickerDialog;

    }

}

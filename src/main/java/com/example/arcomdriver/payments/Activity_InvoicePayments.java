/*
 * Runs the Add Payment screen for one invoice: it reads the signed-in user and token from the
 * first row of the local user table, takes the invoice ID, total and payment method from the
 * launching intent, and fills the form with them. A text watcher keeps the due amount in step with
 * payable versus received, and a radio group maps the chosen method to a method ID. Submit checks
 * network, date and amounts in order, builds a JSON payment record and posts it with the token,
 * handing the response to PaymentRequestCallback. showPaymentSuccessAlert builds a confirmation
 * dialog for a given instance.
 */
package com.example.arcomdriver.payments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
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
import androidx.emoji2.text.WidgetUtils;

import app.deliver.PaymentDialogHistoryClickListener;
import app.deliver.PaymentDialogHistoryClickListenerAlt;
import app.deliver.PaymentRequestCallback;
import app.database.DatabaseHelper;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;


import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_InvoicePayments extends BaseActivity {

    /**
     * UserID, Token and userEmail come from the local user table, while InvoiceID, TotalPaymentAmt
     * and paymeentMethod come from intent extras. Any of them stays null when its source is empty
     * or missing.
     */
    public String UserID,InvoiceID,Token,userEmail,TotalPaymentAmt,paymeentMethod;
    /** The same user, invoice, loading dialog and time under the names PaymentSuccessTask reads. */
    public String userId, invoiceId, token, email, currentTimestamp;
    /**
     * Points at the same loading dialog object as dialog once onCreate has run.
     */
    public AlertDialog loadingDialog;
    public AppCompatEditText  payableAmount, receivedAmount, dueAmount;
    public AppCompatTextView paymentDate;
    /**
     * Starts as the cash method ID. onCreate then sets it from the intent's method, and the radio
     * listener updates it. Submit sends whatever value it holds at that moment.
     */
    public String timestamp, formattedPaymentDate,paymentMethodId="4E142367-5F99-4AA7-99ED-931756978EE5";
    /**
     * Seeded from the current calendar in onCreate and used only as the date picker's initial
     * selection. month is zero-based, as Calendar returns it.
     */
    public int year, month, day;
    /**
     * A non-cancelable loading dialog built in onCreate, shown just before the payment request is
     * posted.
     */
    public AlertDialog dialog;
    public RadioGroup paymentMethodGroup;
    public RadioButton cashButton,chequeButton,chargeButton;

    public final android.app.DatePickerDialog.OnDateSetListener onDateSetListener = new android.app.DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            // The picker's month is zero-based, so 1 is added: month index 0 and day 7 show as
            // "1/7/" plus the year. Month and day are not zero-padded, but the MM/dd/yyyy parser
            // used on submit still accepts them.
            Activity_InvoicePayments.this.paymentDate.setText((selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear);
        }
    };
    @Override
    public void onBackPressed() {
        // Defers to the default back behavior, with no extra cleanup.
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_deliver, null, false);
        contentLayout.addView(contentView, 0);
        BaseActivity.titleText.setText("Add Payment");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        dialog = builder.create();
        // Captured once when the screen is created. Submit sends it as both the created and
        // modified time, so it does not reflect when Submit is pressed.
        timestamp = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        SQLiteOpenHelper dbHelper = new DatabaseHelper(this);
        dbHelper.getWritableDatabase();
        SQLiteDatabase read = dbHelper.getReadableDatabase();
        try {
            // The row count is checked first so rawQuery runs only when at least one user row
            // exists. Only the first row is read, and an empty table leaves UserID, Token and
            // userEmail null.
            if (read.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong() > 0) {
                Cursor userDetails = read.rawQuery("select * from user ;", null);
                if (userDetails != null && userDetails.moveToFirst()) {
                    userDetails.getString(userDetails.getColumnIndex("user_name"));
                    this.UserID = userDetails.getString(userDetails.getColumnIndex("user_id"));
                    this.Token = userDetails.getString(userDetails.getColumnIndex("token"));
                    this.userEmail = userDetails.getString(userDetails.getColumnIndex("Email"));
                    userDetails.getString(userDetails.getColumnIndex("Email"));
                }
            }
        } finally {
            // The helper is closed even if a column lookup throws, which releases the database
            // this method opened.
            dbHelper.close();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.InvoiceID = extras.getString("InvoiceID");
            this.TotalPaymentAmt = extras.getString("TotalPaymentAmt");
            this.paymeentMethod = extras.getString("paymentMethod");
        }
        // One-time copies under the names read elsewhere. Later reassignment of UserID, InvoiceID,
        // Token, userEmail or timestamp does not update them.
        userId = UserID;
        invoiceId = InvoiceID;
        token = Token;
        email = userEmail;
        currentTimestamp = timestamp;
        loadingDialog = dialog;
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today.
        this.year = calendar.get(1);
        this.month = calendar.get(2);
        this.day = calendar.get(5);

        ((AppCompatButton) findViewById(R.id.btn_proceedNxt)).setText("Submit");
        this.paymentDate = (AppCompatTextView) findViewById(R.id.et_paymentDate);
        String formattedDate = ScreenUtils.formatDate("MM/dd/yyyy", new Date());
        // The field starts at today in MM/dd/yyyy form, so it normally holds a real date and not
        // the placeholder that Submit rejects.
        this.paymentDate.setText(formattedDate);
        findViewById(R.id.et_paymentDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.getInstance().getClass();
                AppUtils.hideKeyboard(Activity_InvoicePayments.this);
                // Dialog id 1 is the only id onCreateDialog answers, with the date picker.
                Activity_InvoicePayments.this.showDialog(1);
            }
        });
        this.paymentMethodGroup = (RadioGroup) findViewById(R.id.radioGroupPayMethod);
        this.cashButton = (RadioButton) findViewById(R.id.radioCash);
        this.chequeButton = (RadioButton) findViewById(R.id.radioCheque);
        this.chargeButton = (RadioButton) findViewById(R.id.radiCharge);
        this.payableAmount = (AppCompatEditText) findViewById(R.id.et_payableAmt);
        this.receivedAmount = (AppCompatEditText) findViewById(R.id.et_ReceivedAmt);
        this.dueAmount = (AppCompatEditText) findViewById(R.id.et_dueAmt);
        AppCompatEditText reference = (AppCompatEditText) findViewById(R.id.et_reference);
        this.receivedAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An emptied received field is reset to "0". That change fires this watcher again
                // with a non-empty value, which then recomputes the due amount.
                if (!TextUtils.isEmpty(charSequence)) {
                    if (!TextUtils.isEmpty(String.valueOf(Activity_InvoicePayments.this.payableAmount.getText().toString()))) {
                        // Only an exact match gives a zero due. Any other value warns and shows
                        // the absolute gap: payable 100 and received 60 give a due of 40,
                        // formatted by AppUtils.formatAmount.
                        if (Activity_CreateOrder.amount(Activity_InvoicePayments.this.payableAmount) == Activity_CreateOrder.amount(Activity_InvoicePayments.this.receivedAmount)) {
                            Activity_InvoicePayments.this.dueAmount.setText("0.00");
                        } else {
                            Toast.makeText(Activity_InvoicePayments.this, "Amount paid should be equal to payable amount.", Toast.LENGTH_SHORT).show();
                            Activity_InvoicePayments.this.dueAmount.setText(AppUtils.formatAmount(Math.abs(Activity_CreateOrder.amount(Activity_InvoicePayments.this.payableAmount) - Activity_CreateOrder.amount(Activity_InvoicePayments.this.receivedAmount))));
                        }
                    }
                } else {
                    Activity_InvoicePayments.this.receivedAmount.setText("0");
                }
            }
        });

        // Payable is set before received because the received-field watcher only computes due when
        // payable is non-empty. With equal text the watcher then sets due to "0.00".
        if (TotalPaymentAmt != null) {
            payableAmount.setText(TotalPaymentAmt);
            receivedAmount.setText(TotalPaymentAmt);
        }

        findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and the route tab both open the invoice history. This activity is not
                // finished, so it stays on the back stack.
                Activity_InvoicePayments.this.startActivity(new Intent(Activity_InvoicePayments.this, Activity_InvoiceHistory.class));
            }
        });

        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_InvoicePayments.this.startActivity(new Intent(Activity_InvoicePayments.this, Activity_OrdersHistory.class));
            }
        });

        findViewById(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_InvoicePayments.this.startActivity(new Intent(Activity_InvoicePayments.this, Activity_CustomerHistory.class));
            }
        });

        findViewById(R.id.ll_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_InvoicePayments.this.startActivity(new Intent(Activity_InvoicePayments.this,Activity_InvoiceHistory.class));
            }
        });

        // Matching is exact and case-sensitive: "Cash" and "Charge" select their buttons, and any
        // other value, including a null or missing extra, selects cheque.
        String paymentMethodLowerCase = paymeentMethod;

        if ("Cash".equals(paymentMethodLowerCase)) {
            // These setChecked calls run before the group listener is attached, so they do not
            // fire it. For that reason paymentMethodId is assigned directly in each branch.
            cashButton.setChecked(true);
            chequeButton.setChecked(false);
            chargeButton.setChecked(false);
            paymentMethodId = "4E142367-5F99-4AA7-99ED-931756978EE5";
        } else if ("Charge".equals(paymentMethodLowerCase)) {
            chargeButton.setChecked(true);
            cashButton.setChecked(false);
            chequeButton.setChecked(false);
            paymentMethodId = "9554c957-06f1-4eef-b3bb-b12800c845b0";
        } else {
            chequeButton.setChecked(true);
            cashButton.setChecked(false);
            chargeButton.setChecked(false);
            paymentMethodId = "7E1C2265-33C4-4F38-A1B3-55A80662A99C";
        }

        this.paymentMethodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                Activity_InvoicePayments.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A checked id that matches none of the three buttons leaves
                        // paymentMethodId unchanged.
                        if (checkedId == R.id.radioCash) {
                            paymentMethodId = "4E142367-5F99-4AA7-99ED-931756978EE5";
                        } else if (checkedId == R.id.radioCheque) {
                            paymentMethodId = "7E1C2265-33C4-4F38-A1B3-55A80662A99C";
                        } else if (checkedId == R.id.radiCharge) {
                            paymentMethodId = "9554c957-06f1-4eef-b3bb-b12800c845b0";
                        }
                    }
                });
            }
        });

        findViewById(R.id.btn_proceedNxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str;
                AppUtils.getInstance().getClass();
                AppUtils.hideKeyboard(Activity_InvoicePayments.this);
                // No network ends the handler here with its own message. Every later validation
                // failure instead sets str and falls through to the shared showMessage at the end.
                if (!DeviceChecks.isNetworkConnected(Activity_InvoicePayments.this) || !DeviceChecks.isInternetAvailable(Activity_InvoicePayments.this)) {
                    AppUtils.getInstance().getClass();
                    AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
                    return;
                } else if (ViewHelper.showsText(Activity_InvoicePayments.this.paymentDate, "MM/DD/YYYY")) {
                    str = "Choose Payment Date!";
                } else {
                    AppUtils appUtils = AppUtils.getInstance();
                    AppCompatEditText payableAmount = Activity_InvoicePayments.this.payableAmount;
                    appUtils.getClass();
                    if (AppUtils.isEmpty(payableAmount)) {
                        str = "Enter the Payable Amount!";
                    } else {
                        AppUtils appUtils2 = AppUtils.getInstance();
                        AppCompatEditText receivedAmount = Activity_InvoicePayments.this.receivedAmount;
                        appUtils2.getClass();
                        if (AppUtils.isEmpty(receivedAmount)) {
                            str = "Enter the Received Amount!";
                        } else {
                            AppUtils appUtils3 = AppUtils.getInstance();
                            AppCompatEditText dueAmount = Activity_InvoicePayments.this.dueAmount;
                            appUtils3.getClass();
                            if (AppUtils.isEmpty(dueAmount)) {
                                str = "Enter the Due Amount!";
                            } else if (Activity_CreateOrder.amount(Activity_InvoicePayments.this.payableAmount) == Activity_CreateOrder.amount(Activity_InvoicePayments.this.receivedAmount)) {
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                                try {
                                    // The picked date is parsed as local midnight, and the output
                                    // pattern's 'Z' is a literal, so no timezone conversion
                                    // happens. A field showing 3/5 of a year becomes that year
                                    // followed by -03-05T00:00:00.000Z.
                                    Activity_InvoicePayments.this.formattedPaymentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(sdf.parse(Activity_InvoicePayments.this.paymentDate.getText().toString()));
                                } catch (ParseException e2) {
                                    e2.printStackTrace();
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("paymentdate", Activity_InvoicePayments.this.formattedPaymentDate);
                                    jsonObject.put("paymentmethodid", Activity_InvoicePayments.this.paymentMethodId);
                                    // Amounts are sent as the trimmed text of the fields, not as
                                    // parsed numbers.
                                    jsonObject.put("paid", Activity_InvoicePayments.this.receivedAmount.getText().toString().trim());
                                    jsonObject.put("referencenumber", "");
                                    jsonObject.put("paymentmemo", "");
                                    jsonObject.put("OpenImgUpload", "");
                                    jsonObject.put("id", "00000000-0000-0000-0000-000000000000");
                                    jsonObject.put("invoiceid", Activity_InvoicePayments.this.InvoiceID);
                                    jsonObject.put("payable", Activity_InvoicePayments.this.payableAmount.getText().toString().trim());
                                    jsonObject.put("due", Activity_InvoicePayments.this.dueAmount.getText().toString().trim());
                                    jsonObject.put("isactive", true);
                                    jsonObject.put("createdby", Activity_InvoicePayments.this.UserID);
                                    jsonObject.put("creratedon", Activity_InvoicePayments.this.timestamp);
                                    jsonObject.put("modifiedon", Activity_InvoicePayments.this.timestamp);
                                    jsonObject.put("modifiedby", Activity_InvoicePayments.this.UserID);
                                    System.out.println("CollectPayment--+" + jsonObject);
                                    // The loading dialog is shown before the request starts.
                                    // An IOException dismisses it and shows a message before
                                    // returning.
                                    Activity_InvoicePayments.this.dialog.show();
                                    String json = jsonObject.toString().trim();
                                    try {
                                        ApiRequests apiRequests = ApiRequests.getInstance();
                                        String token = Activity_InvoicePayments.this.Token;
                                        PaymentRequestCallback paymentRequestCallback = new PaymentRequestCallback(Activity_InvoicePayments.this);
                                         apiRequests.getClass();
                                         // The request goes out with the stored token, and
                                         // PaymentRequestCallback receives this activity to handle
                                         // the response. The return just below skips the shared
                                         // message at the end of the handler.
                                         ApiRequests.postJsonWithToken("https://api.fleetorders.example/serviceapi/api/v1/order/payment",json, token, paymentRequestCallback);

                                        return;
                                    } catch (IOException e3) {
                                        e3.printStackTrace();
                                        Activity_InvoicePayments.this.dialog.dismiss();
                                        Toast.makeText(Activity_InvoicePayments.this, "Unable to submit payment. Please try again.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (JSONException e4) {
                                    // All put calls run before the loading dialog is shown, so
                                    // this path leaves no dialog open and sends nothing.
                                    e4.printStackTrace();
                                    return;
                                }
                            } else {
                                Toast.makeText(Activity_InvoicePayments.this, "Amount paid should be equal to payable amount.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
                AppUtils.getInstance().getClass();
                // Shows whichever validation message was set above: missing date, payable,
                // received or due amount.
                AppUtils.showMessage(view, str);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(int i) {
        // Only id 1, requested by the date field's click handler, creates a dialog. Any other id
        // returns null.
        if (i != 1) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date d = new Date();
        try {
            // When parsing fails, the exception is caught and d keeps the current moment. In that
            // case the picker's earliest selectable date is now, which blocks dates before today.
            d = sdf.parse(null);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        long time = d.getTime();
        // Opens on the year, month and day captured in onCreate, and reports the choice through
        // onDateSetListener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this.onDateSetListener, this.year, this.month, this.day);
        datePickerDialog.getDatePicker().setMinDate(time);
        return datePickerDialog;
    }

    /**
     * Builds the success dialog from the given activity's inflater. It sets the window's open
     * animation on the window attributes, hides the OK button, relabels the invoice button "Close"
     * and sets the title.
     */
    public static void showPaymentSuccessAlert(Activity_InvoicePayments activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_successalert_payment, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.AnimateDialog_In;
        // WidgetUtils.showAndFind receives the dialog, two false flags and the inflated view, and
        // its result is used as the OK button.
        AppCompatButton alertOk = (AppCompatButton) WidgetUtils.showAndFind(alertDialog, false, false, dialogView, R.id.btn_Okalrt);
        alertOk.setVisibility(View.GONE);
        AppCompatButton aleertInvoice = (AppCompatButton) dialogView.findViewById(R.id.btn_AlertInvoice);
        aleertInvoice.setText("Close");
        AppCompatTextView title = (AppCompatTextView) dialogView.findViewById(R.id.tittleAlert_tv);
        title.setText("Payment Captured Successfully");
        // Both buttons get listeners built from the activity and this dialog. The OK listener is
        // attached even though that button was set to GONE above.
        alertOk.setOnClickListener(new PaymentDialogHistoryClickListener(activity, alertDialog));
        aleertInvoice.setOnClickListener(new PaymentDialogHistoryClickListenerAlt(activity, alertDialog));
    }
}

/*
 * Opens a full-screen, non-cancelable dialog over the create-product screen for trying out a new
 * selling price. It fills in a date range that defaults to the last 30 days, and each end can be
 * changed with a DatePickerDialog. For "Standard" products it also shows the current vendor cost,
 * price, profit and margin, updates margin and profit live as a new price is typed, and on
 * Calculate copies the new price and its figures back to the activity. Cancel and the navigation
 * icon close the dialog, and parseOrZero turns unreadable amounts into zero.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import util.MessageUtils;
import app.product.callbacks.SimpleDatePickerListener;
import app.sync.AppUtils;
import util.LogUtil;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ShowAveragePriceCalculator implements Runnable {
    /**
     * Create-product screen whose inputs feed the calculator and whose price, profit, margin and
     * label Calculate overwrites.
     */
    public final Activity_CreateProduct activity;

    public ShowAveragePriceCalculator(Activity_CreateProduct product) {
        this.activity = product;
    }

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void run() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater inflaterCancelOrder = this.activity.getLayoutInflater();
        View dialogView = inflaterCancelOrder.inflate(R.layout.average_price_calculator, null);
        alertDialogBuilder.setView(dialogView);
        // Back presses and outside taps don't close the dialog; only Cancel, the navigation icon
        // or a non-empty Calculate dismiss it.
        alertDialogBuilder.setCancelable(false);
        AlertDialog dlg = androidx.activity.ScreenUtils.showDialog(alertDialogBuilder, false);
        final TextView vendorCost = (AppCompatTextView) dialogView.findViewById(R.id.vendorcost);
        final TextView price = (AppCompatTextView) dialogView.findViewById(R.id.price);
        final TextView margin = (AppCompatTextView) dialogView.findViewById(R.id.margin);
        final TextView profit = (AppCompatTextView) dialogView.findViewById(R.id.profit);
        final TextView avgCost = (AppCompatTextView) dialogView.findViewById(R.id.avg_cost);
        final TextView avgPrice = (AppCompatTextView) dialogView.findViewById(R.id.avg_price);
        final TextView mvcP = (AppCompatTextView) dialogView.findViewById(R.id.SetPricePercent_tv);
        final TextView apP = (AppCompatTextView) dialogView.findViewById(R.id.AvgPricePercent_tv);
        final AppCompatEditText newPrice = (AppCompatEditText) dialogView.findViewById(R.id.et_setprice);
        final AppCompatTextView startDate = (AppCompatTextView) dialogView.findViewById(R.id.et_startdate);
        final AppCompatTextView endDate = (AppCompatTextView) dialogView.findViewById(R.id.et_enddate);
        final Toolbar mToolbar = (Toolbar) dialogView.findViewById(R.id.toolbar);
        // Default range: the last 30 days up to today
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        Date date2 = cal.getTime();
        cal.add(Calendar.DATE, -30);
        Date date = cal.getTime();
        // Locale.US keeps the digits and separators the same whatever the device language.
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String strDate2 = format.format(date2);
        String strDate = format.format(date);
        startDate.setText(strDate);
        endDate.setText(strDate2);
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShowAveragePriceCalculator.this.showDatePicker(startDate);
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShowAveragePriceCalculator.this.showDatePicker(endDate);
            }
        });
        // Any other product type leaves the figures at their layout defaults and attaches neither
        // the live watcher nor the Calculate handler.
        if (this.activity.productType.equals("Standard")) {
            // The create screen's typed amounts go through parseOrZero, so an empty or non-numeric
            // field shows as zero.
            vendorCost.setText(Activity_OrdersHistory.currencySymbol + (
                    AppUtils.formatAmount(parseOrZero(this.activity.vendorCostInput.getText().toString()))));
            price.setText(Activity_OrdersHistory.currencySymbol + (
                    AppUtils.formatAmount(parseOrZero(this.activity.priceInput.getText().toString()))));
            profit.setText(Activity_OrdersHistory.currencySymbol + (
                    AppUtils.formatAmount(Double.valueOf(this.activity.profitAmount))));
            margin.setText((
                    AppUtils.formatAmount(Double.valueOf(this.activity.marginPercent))) + " %");
            newPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field zeroes the activity's new-price profit and margin, then
                    // falls through to the zero summary at the end.
                    if (TextUtils.isEmpty(s)) {
                        ShowAveragePriceCalculator.this.activity.newPriceProfit = 0.0D;
                        ShowAveragePriceCalculator.this.activity.newPriceMargin = 0.0D;
                    } else {
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        AppCompatEditText edt = newPrice;
                        // A leading space or dot clears the input
                        if (LogUtil.startsWith(edt, " ") || LogUtil.startsWith(edt, ".")) {
                            edt.setText("");
                            return;
                        }
                        // Text rejected by MessageUtils.isInvalid leaves both the summary and the
                        // stored figures as they were.
                        if (MessageUtils.isInvalid(edt))
                            return;
                        // Example: a new price of 120 with a vendor cost of 90 gives a profit of
                        // 30 and a margin of 30 / 120 × 100 = 25; with no vendor cost the margin
                        // is 100. A price of 0 or less shows the zero summary but keeps the stored
                        // figures.
                        if (androidx.emoji2.text.WidgetUtils.readDouble(edt) > 0) {
                            ShowAveragePriceCalculator.this.activity.newPriceProfit = androidx.emoji2.text.WidgetUtils.readDouble(edt) - parseOrZero(ShowAveragePriceCalculator.this.activity.vendorCostInput.getText().toString());
                            double value = ShowAveragePriceCalculator.this.activity.newPriceProfit / Double.parseDouble(edt.getText().toString());
                            ShowAveragePriceCalculator.this.activity.newPriceMargin = value * 100;
                            mvcP.setText("Margin : " + (
                                    AppUtils.formatAmount(ShowAveragePriceCalculator.this.activity.newPriceMargin)) + "% | Profit : $" + (
                                    AppUtils.formatAmount(ShowAveragePriceCalculator.this.activity.newPriceProfit)));
                            return;
                        }
                    }
                    mvcP.setText("Margin : " + "0.00" + "% | Profit : $" + "0.00");
                }
            });
            // Calculate writes the activity's own profitAmount and marginPercent, not the live
            // newPrice figures, and updates its margin/profit label.
            dialogView.findViewById(R.id.btn_calculate).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // An empty price zeroes the stored profit and margin, shows a message and
                    // keeps the dialog open.
                    if (AppUtils.getInstance().isEmpty(newPrice)) {
                        activity.profitAmount = 0;
                        activity.marginPercent = 0;
                        app.sync.AppUtils.showMessage(view, "Price required!");
                    } else {
                        if (AppUtils.getInstance().isEmpty(newPrice)) {
                            return;
                        }
                        // A leading space or dot only clears the field, and the dialog still
                        // closes below without changing the activity.
                        if (LogUtil.startsWith(newPrice, " ") || LogUtil.startsWith(newPrice, "."))
                            newPrice.setText("");
                        else if (!MessageUtils.isInvalid(newPrice)) {
                            // The vendor cost must parse to a positive number before the direct
                            // parseDouble below can run; otherwise the label is reset to zero and
                            // the stored profit and margin stay as they were.
                            if (parseOrZero(activity.vendorCostInput.getText().toString()) > 0) {
                                if (androidx.emoji2.text.WidgetUtils.readDouble(newPrice) > 0) {
                                    activity.profitAmount = androidx.emoji2.text.WidgetUtils.readDouble(newPrice)
                                            - Double.parseDouble(activity.vendorCostInput.getText().toString());
                                    activity.marginPercent = (activity.profitAmount / Double.parseDouble(newPrice.getText().toString())) * 100;
                                    // Only this path copies the new price into the activity's
                                    // price field.
                                    activity.priceInput.setText(newPrice.getText().toString());
                                    activity.marginProfitText.setText("Margin : " + (AppUtils.formatAmount(activity.marginPercent)) + "% | Profit : $" + (
                                            AppUtils.formatAmount(activity.profitAmount)));
                                } else
                                    activity.marginProfitText.setText("Margin : " + "0.00" + "% | Profit : $" + "0.00");
                            } else
                                activity.marginProfitText.setText("Margin : " + "0.00" + "% | Profit : $" + "0.00");
                        }
                        // Reached for any non-empty price, so an entry rejected by isInvalid
                        // closes the dialog with nothing changed.
                        dlg.dismiss();
                    }
                }
            });
        }
        // Cancel and the navigation icon only dismiss; whatever the watcher stored in
        // newPriceProfit and newPriceMargin stays on the activity.
        dialogView.findViewById(R.id.btn_Cancel).setOnClickListener(new CancelDialogListener(dlg));
        mToolbar.setNavigationOnClickListener(new NavigationDismissListener(dlg));
    }

    /**
     * The picker opens on today's date, not on the field's current text. The listener is built
     * with the tapped field, so the same method serves both the start and the end of the range.
     */
    private void showDatePicker(AppCompatTextView endDate) {
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(activity, new SimpleDatePickerListener(endDate), year, month, day);
        dialog.show();
    }

    /**
     * Parses an amount, treating empty or non-numeric text as zero.
     */
    static double parseOrZero(String text) {
        try {
            // Examples: "12.5" gives 12.5, while "" and "abc" give 0.0; null text throws
            // NullPointerException, which this catch does not handle.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }
}

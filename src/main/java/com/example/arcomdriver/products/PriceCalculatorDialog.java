/*
 * Builds and shows a full-screen average price calculator for the product open in
 * Activity_UpdateProduct. run() inflates the layout, sets the date range to the last 30 days,
 * requests cost and price for that range, and wires the date pickers and buttons. For "Standard"
 * products it also shows current cost, price, profit and margin. As the set price is typed, it
 * previews the new profit and margin; Calculate writes the price and its results back to the
 * activity. PriceLoadCallback takes the server reply off the UI thread and hands the averages to
 * PriceUpdateRunnable on it.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.product.callbacks.DatePickerListener;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import util.MessageUtils;
import util.LogUtil;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PriceCalculatorDialog implements Runnable {

    /**
     * Results reach the activity through its shared fields (profit, margin, setPriceProfit,
     * setPriceMargin, priceField and others), not through return values.
     */
    public final Activity_UpdateProduct updateProduct;
    /**
     * These view fields are null until run() assigns them; loadPriceData and the date pickers read
     * them, so they only work after run().
     */
    public AppCompatTextView vendorCostView;
    public AppCompatTextView priceView;
    public AppCompatTextView marginView;
    public AppCompatTextView profitView;
    public AppCompatTextView avgCostView;
    public AppCompatTextView avgPriceView;
    public AppCompatTextView setPricePercentView;
    public AppCompatTextView avgPricePercentView;
    public AppCompatEditText priceInput;
    public AppCompatTextView startDateView;
    public AppCompatTextView endDateView;
    public Toolbar toolbar;

    public PriceCalculatorDialog(Activity_UpdateProduct activity_UpdateProduct) {
        this.updateProduct = activity_UpdateProduct;
    }

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.updateProduct, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View inflate = this.updateProduct.getLayoutInflater().inflate(R.layout.average_price_calculator, null);
        builder.setView(inflate);
        // Not cancelable, so back and outside taps do not close it; only Cancel, the toolbar
        // navigation or Calculate with a price entered dismiss it.
        builder.setCancelable(false);
        final AlertDialog alertDialog = androidx.activity.ScreenUtils.showDialog(builder, false);

        vendorCostView = inflate.findViewById(R.id.vendorcost);
        priceView = inflate.findViewById(R.id.price);
        marginView = inflate.findViewById(R.id.margin);
        profitView = inflate.findViewById(R.id.profit);
        avgCostView = inflate.findViewById(R.id.avg_cost);
        avgPriceView = inflate.findViewById(R.id.avg_price);
        setPricePercentView = inflate.findViewById(R.id.SetPricePercent_tv);
        avgPricePercentView = inflate.findViewById(R.id.AvgPricePercent_tv);
        priceInput = inflate.findViewById(R.id.et_setprice);
        startDateView = inflate.findViewById(R.id.et_startdate);
        endDateView = inflate.findViewById(R.id.et_enddate);
        toolbar = inflate.findViewById(R.id.toolbar);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date endDateObj = calendar.getTime();
        // Calendar.add handles month and year rollover, so the start is always 30 days before
        // today.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        Date startDateObj = calendar.getTime();
        // Locale.US keeps the digits and separators fixed; these strings are also the range sent
        // in the request.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String endDateStr = dateFormat.format(endDateObj);
        String startDateStr = dateFormat.format(startDateObj);
        
        startDateView.setText(startDateStr);
        endDateView.setText(endDateStr);
        // Called only after both date views hold text, since the request reads them.
        loadPriceData();

        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each date field opens its own picker; the chosen view is passed to
                // DatePickerListener along with this dialog.
                PriceCalculatorDialog.showDatePicker(PriceCalculatorDialog.this, startDateView);
            }
        });
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PriceCalculatorDialog.showDatePicker(PriceCalculatorDialog.this, endDateView);
            }
        });

        // Only "Standard" products get the current figures, the live preview and a Calculate
        // handler; for other types Calculate has no listener set here.
        if (this.updateProduct.productType.equals("Standard")) {
            this.vendorCostView.setText(Activity_OrdersHistory.currencySymbol + 
                    AppUtils.formatAmount(ShowAveragePriceCalculator.parseOrZero(this.updateProduct.costField.getText().toString())));
            this.priceView.setText(Activity_OrdersHistory.currencySymbol + 
                    AppUtils.formatAmount(ShowAveragePriceCalculator.parseOrZero(this.updateProduct.priceField.getText().toString())));
            this.profitView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(this.updateProduct.profit).doubleValue()));
            this.marginView.setText(AppUtils.formatAmount(Double.valueOf(this.updateProduct.margin).doubleValue()) + " " + "%");
            
            this.priceInput.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @SuppressLint("SetTextI18n")
                @Override
                public final void afterTextChanged(Editable editable) {
                    // An empty field resets the preview profit and margin to zero.
                    if (TextUtils.isEmpty(editable)) {
                        updateProduct.setPriceProfit = 0.0d;
                        updateProduct.setPriceMargin = 0.0d;
                        setPricePercentView.setText("Margin : 0.00%" + " " + "|" + " " + "Profit :" + " " + "$0.00");
                    } else if (!TextUtils.isEmpty(editable)) {
                        if (LogUtil.containsText(priceInput, " ")
                                || LogUtil.containsText(priceInput, ".")) {
                            priceInput.setText("");
                        } else if (!MessageUtils.isInvalid(priceInput)) {
                            // Example: price 120 and cost 90 give profit 30 and margin 30 / 120 *
                            // 100 = 25.00%. The price > 0 check keeps the division from being by
                            // zero.
                            if (androidx.emoji2.text.WidgetUtils.readDouble(priceInput) > 0.0d) {
                                updateProduct.setPriceProfit = androidx.emoji2.text.WidgetUtils.readDouble(priceInput) - ShowAveragePriceCalculator.parseOrZero(updateProduct.costField.getText().toString());
                                double d = updateProduct.setPriceProfit / Double.parseDouble(priceInput.getText().toString());
                                updateProduct.setPriceMargin = d * 100.0d;
                                setPricePercentView.setText("Margin : " + AppUtils.formatAmount(updateProduct.setPriceMargin) + "%"
                                        + " " + "|" + " " + "Profit : $" + AppUtils.formatAmount(updateProduct.setPriceProfit));
                            } else {
                                setPricePercentView.setText("Margin : 0.00%" + " " + "|" + " " + "Profit :" + " " + "$0.00");
                            }
                        }
                    }
                }
            });
            
            inflate.findViewById(R.id.btn_calculate).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (AppUtils.getInstance().isEmpty(priceInput)) {
                        // With no price, the activity's profit and margin are zeroed, a message is
                        // shown, and the dialog stays open.
                        updateProduct.profit = 0.0d;
                        updateProduct.margin = 0.0d;
                        app.sync.AppUtils.showMessage(view, "Price required!");
                    } else if (!AppUtils.getInstance().isEmpty(priceInput)) {
                        if (LogUtil.containsText(priceInput, " ")
                                || LogUtil.containsText(priceInput, ".")) {
                            priceInput.setText("");
                        } else if (!MessageUtils.isInvalid(priceInput)) {
                            // Both cost and price must be above zero; otherwise only the zero text
                            // is shown, and priceField, profit and margin are not changed.
                            if (ShowAveragePriceCalculator.parseOrZero(updateProduct.costField.getText().toString()) > 0.0d && androidx.emoji2.text.WidgetUtils.readDouble(priceInput) > 0.0d) {
                                updateProduct.profit = androidx.emoji2.text.WidgetUtils.readDouble(priceInput) - Double.parseDouble(updateProduct.costField.getText().toString());
                                double d = updateProduct.profit / Double.parseDouble(priceInput.getText().toString());
                                updateProduct.margin = d * 100.0d;
                                // The typed price is copied into the product form, so the
                                // calculator changes the price that is saved.
                                updateProduct.priceField.setText(priceInput.getText().toString());
                                updateProduct.marginProfitText.setText("Margin : " + AppUtils.formatAmount(updateProduct.margin) + "%"
                                        + " " + "|" + " " + "Profit : $" + AppUtils.formatAmount(updateProduct.profit));
                            } else {
                                updateProduct.marginProfitText.setText("Margin : 0.00%" + " " + "|" + " " + "Profit :" + " " + "$0.00");
                            }
                        }
                        // Reached for any non-empty input, including the space-or-dot case, so the
                        // dialog closes even when nothing was written back.
                        alertDialog.dismiss();
                    }
                }
            });
        }
        
        inflate.findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel and the toolbar arrow just close the dialog; earlier preview values stay
                // in setPriceProfit and setPriceMargin.
                alertDialog.dismiss();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, as
     * DatePickerDialog expects. The picker always opens on today, whatever date the view shows.
     */
    public static void showDatePicker(PriceCalculatorDialog dialog, AppCompatTextView appCompatTextView) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        new DatePickerDialog(dialog.updateProduct, new DatePickerListener(dialog, appCompatTextView), year, month, day).show();
    }

    public final void loadPriceData() {
        PriceCalculatorDialog priceCalculatorDialog = this;
        // The progress dialog is dismissed only in PriceLoadCallback; an IOException here leaves
        // it on screen.
        priceCalculatorDialog.updateProduct.progressDialog.show();
        try {
            PriceLoadCallback responseCallback = new PriceLoadCallback();
            
            // The product id, the two date strings and the access token go out with
            // PriceLoadCallback as the reply handler.
            ApiRequests.getInstance().getCostPriceByDateRange(
                priceCalculatorDialog.updateProduct.productId,
                startDateView.getText().toString(),
                endDateView.getText().toString(),
                priceCalculatorDialog.updateProduct.accessToken,
                responseCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the average cost and price for the chosen date range and shows them on the UI thread.
     */
    public final class PriceLoadCallback implements okhttp3.Callback {

        /**
         * Gives PriceUpdateRunnable a path back to this dialog's views and its activity through
         * owner.dialog.
         */
        public final PriceCalculatorDialog dialog = PriceCalculatorDialog.this;

        @Override
        public final void onFailure(okhttp3.Call httpCall, IOException iOException) {
            // On a network failure only the progress dialog is hidden; the average fields keep
            // whatever they showed.
            dialog.updateProduct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.updateProduct.progressDialog.dismiss();
                }
            });
        }

        @Override
        public final void onResponse(okhttp3.Call httpCall, okhttp3.Response httpResponse) throws IOException {
            // Dismissed before the status check, so any reply hides the loader.
            dialog.updateProduct.progressDialog.dismiss();
            if (httpResponse.isSuccessful()) {
                // string() reads the whole body and can be called only once.
                String responseBody = httpResponse.body().string();
                try {
                    JSONObject response = new JSONObject(responseBody);
                    JSONObject data = response.getJSONObject("data");
                    // isNull is also true when the key is missing, so an absent or null "cost" or
                    // "price" becomes 0.0; for example,
                    // {"data":{"cost":{"amount":4.5},"price":null}} gives cost 4.5 and price 0.0.
                    JSONObject costJson = data.isNull("cost") ? null : data.getJSONObject("cost");
                    double price = 0.0;
                    double cost = costJson != null ? costJson.getDouble("amount") : 0.0;
                    JSONObject priceJson = data.isNull("price") ? null : data.getJSONObject("price");
                    if (priceJson != null) {
                        price = priceJson.getDouble("amount");
                    }
                    dialog.updateProduct.runOnUiThread(new PriceUpdateRunnable(this, cost, price));
                } catch (JSONException e) {
                    // Bad JSON is only logged; the loader is already gone and the averages are not
                    // updated.
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Loads a saved invoice from a JSON response into the invoice-generation screen. It first rebuilds
 * the activity's order item list. Each entry in orderProducts is matched against the local
 * all_product table, given its default asset image and its cart status, and added, with the
 * adapter refreshed after each one. It then posts one UI-thread runnable that applies tax, totals,
 * customer, spinner selections, notes and dates to the form, and hides the progress indicator at
 * its end. A JSONException in the top-level fields or products stops the load before that runnable
 * is posted.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.model.EditableLineItem;
import app.sync.AppUtils;

import util.NumberUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceDetailsLoader implements Runnable {
    public final String json;
    /**
     * parent.runnable.activity is the single target, and every list, field and view written below
     * belongs to it.
     */
    public final FetchInvoiceCallback parent;

    /**
     * Range lint is suppressed because getColumnIndex results go straight into the cursor getters
     * without a -1 check.
     */
    @SuppressLint({ "Range" })
    @Override
    public final void run() {
        final FetchInvoiceRunnable runnable = this.parent.runnable;
        // Clearing first makes a reload replace the item list instead of appending to it. The size
        // check only skips clear() on an empty list.
        int size = runnable.activity.orderItems.size();
        if (size > 0) {
            runnable.activity.orderItems.clear();
        }
        try {
            // All fields live under the top-level data object. A missing data key, or any missing
            // key read below, throws JSONException and stops the load.
            JSONObject json = new JSONObject(this.json).getJSONObject("data");
            final String customerId = json.getString("customerid");
            final String deductionAmount;
            // A JSON null comes back from getString as the text "null". Deduction and additional
            // amounts then default to "0", so a null deductionamount later fills the deduction
            // input with 0.
            if (!json.getString("deductionamount").equals("null")) {
                deductionAmount = json.getString("deductionamount");
            } else {
                deductionAmount = "0";
            }
            final String additionalAmount;
            if (!json.getString("additionalamount").equals("null")) {
                additionalAmount = json.getString("additionalamount");
            } else {
                additionalAmount = "0";
            }

            // The customer is loaded only when taxMode is neither "1" nor "2" and loadCustomerFlag
            // is anything but "0". This happens before any product is read.
            if (!runnable.activity.taxMode.equals("1") && !runnable.activity.taxMode.equals("2")
                    && !runnable.activity.loadCustomerFlag.equals("0")) {
                runnable.activity.loadCustomer(customerId);
            }

            final String submitDate = json.getString("submitdate");
            final String fulfilledDate = json.getString("datefulfilled");
            final String salesRepId = json.getString("salesrepid");
            final String warehouseId = json.getString("warehouseid");
            final String paymentTypeId = json.getString("paymenttypeid");
            final String deliveryNote = json.getString("deliverynote");
            final String shipNote = json.getString("shipnote");
            final String termsConditions = json.getString("termsconditions");
            final String memo = json.getString("memo");
            final String discountPercentage = json.getString("discountpercentage");
            final String freightAmount = json.getString("freightamount");
            final String taxPercentage = json.getString("taxperecentage");
            final String taxId = json.getString("taxid");
            final String customerIsTaxable = json.getString("customeristaxable");
            final String netTerms = json.getString("netterms");
            // discountId is written to the activity at once, unlike the other fields, which wait
            // for the UI runnable below.
            runnable.activity.discountId = json.getString("discountid");

            json.getString("ordernumber");
            json.getString("status");
            json.getString("orderId");

            JSONArray products = json.getJSONArray("orderProducts");

            // Each order product is handled on its own, and totals are recalculated after each
            // one.
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                String productName = product.getString("productname");
                String quantity = product.getString("quantity");
                product.getString("baseamount");
                String pricePerUnit = product.getString("priceperunit");
                String productId = product.getString("productid");
                product.getString("orderid");
                String itemId = product.getString("id");
                String itemIsTaxable = product.getString("itemistaxable");
                String upcCode = product.getString("upccode");
                String customerPriceId = product.getString("customerpriceid");
                String inCart = "false";

                // inCart becomes "true" when any cart product has the same productId. The loop
                // keeps going after a match, with no further effect.
                for (int j = 0; j < runnable.activity.cartProducts.size(); j++) {
                    if (runnable.activity.cartProducts.get(j).productId.equals(productId)) {
                        inCart = "true";
                    }
                }

                // A new helper is opened for every order product and closed in the finally block,
                // even if a query throws. getWritableDatabase runs first, which is where
                // SQLiteOpenHelper creates or upgrades the database file when needed.
                SQLiteOpenHelper helper = new DatabaseHelper(runnable.activity);
                helper.getWritableDatabase();
                SQLiteDatabase db = helper.getReadableDatabase();
                try {
                    // If the all_product table is empty the scan is skipped, so this order product
                    // adds no line item.
                    if (db.compileStatement("SELECT COUNT(*) FROM all_product").simpleQueryForLong() > 0L) {
                        // The whole local catalogue is scanned, sorted by name, once per order
                        // product, and an assets database is opened for every row. With n order
                        // products and m local products that makes n times m asset lookups.
                        Cursor cursor = db.rawQuery("select * from all_product ORDER BY all_product_name ASC ;", null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // imagePath is reset for each row, so a row with no default asset
                            // shows no image.
                            String imagePath = "null";
                            do {
                                imagePath = "null";
                                String rowProductId = cursor.getString(cursor.getColumnIndex("all_product_id"));
                                DatabaseAccess assetsDb = new DatabaseAccess(runnable.activity);
                                assetsDb.openDatabase();

                                // The asset flagged as default supplies the product image
                                int count;
                                try {
                                    // Assets are filtered by Products_assets_productid. If several
                                    // rows are flagged default, the last one read wins.
                                    Cursor assetsCursor = assetsDb.queryWhere("Productsassets",
                                            "Products_assets_productid", rowProductId);
                                    if (assetsCursor.moveToFirst()) {
                                        do {
                                            if (assetsCursor.getString(
                                                    assetsCursor.getColumnIndex("Products_assets_default"))
                                                    .equals("true")) {
                                                imagePath = assetsCursor.getString(
                                                        assetsCursor.getColumnIndex("Products_assets_file"));
                                            }
                                        } while (assetsCursor.moveToNext());
                                    }
                                    count = assetsCursor.getCount();
                                    assetsCursor.close();
                                } finally {
                                    // Closing in finally releases the assets database even when
                                    // the query or a getString throws.
                                    assetsDb.closeDatabase();
                                }
                                if (count == 0) {
                                    imagePath = "null";
                                }

                                // Only the local row with the same product id produces an
                                // EditableLineItem; products missing locally are dropped from the list.
                                if (rowProductId.equals(productId)) {
                                    cursor.getString(cursor.getColumnIndex("all_product_name"));
                                    cursor.getString(cursor.getColumnIndex("all_upsc"));
                                    String description = cursor.getString(cursor.getColumnIndex("all_description"));
                                    String available = cursor.getString(cursor.getColumnIndex("all_available"));
                                    double lineTotal = Double.parseDouble(pricePerUnit) * Double.parseDouble(quantity);
                                    String.valueOf(lineTotal);
                                    // The line item takes its name, quantity, price, ids and
                                    // taxable flag from the response. Description and availability
                                    // come from the local row, and the image path comes from the
                                    // assets lookup.
                                    runnable.activity.orderItems.add(new EditableLineItem(itemId, productName, imagePath,
                                            quantity, pricePerUnit, productId, itemIsTaxable, upcCode, description,
                                            inCart, available, customerPriceId));
                                    // The adapter is notified after each added item, not once at
                                    // the end.
                                    runnable.activity.itemAdapter.notifyDataSetChanged();
                                }
                            } while (cursor.moveToNext());
                        }
                    }
                } finally {
                    helper.close();
                }
                // recalculateTotals runs once per order product, after its scan, so the totals
                // follow the list as it grows.
                runnable.activity.recalculateTotals();
            }

            // The form is filled on the UI thread through runOnUiThread. The final locals captured
            // above carry the parsed values into it.
            runnable.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Tax uses the activity's current taxRate, which is replaced from
                    // taxpercentage only further down. A rate of "0" at this point skips both the
                    // tax and the total updates.
                    if (customerIsTaxable.equals("true")) {
                        runnable.activity.customerTaxable = "true";
                        runnable.activity.taxableCheckBox.setChecked(true);
                        if (!runnable.activity.taxRate.equals("0")) {
                            runnable.activity.taxAmount = NumberUtils.percentOf(runnable.activity.taxRate,
                                    runnable.activity.taxableSubtotal, 100.0);
                            androidx.activity.ScreenUtils.setAmountText(runnable.activity.taxAmount,
                                    new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                                    runnable.activity.taxAmountView);
                            Activity_GenerateInvoice invoice = runnable.activity;
                            // The total is subtotal plus tax plus freight, minus discount and
                            // deduction, plus additional. For example, 100 + 8 + 5 - 10 - 2 + 1
                            // gives 102.
                            invoice.totalAmount = invoice.subtotal + invoice.taxAmount + invoice.freightValue
                                    - invoice.discountValue - invoice.deductionValue + invoice.additionalValue;
                            androidx.activity.ScreenUtils.setAmountText(runnable.activity.totalAmount,
                                    new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                                    runnable.activity.totalAmountView);
                        }
                    } else {
                        runnable.activity.customerTaxable = "false";
                        runnable.activity.taxableCheckBox.setChecked(false);
                        if (!runnable.activity.taxRate.equals("0")) {
                            // For a non-taxable customer, "0.00" is passed to
                            // NumberUtils.percentOf in place of taxRate. The total is then rebuilt
                            // with the same formula as above.
                            runnable.activity.taxAmount = NumberUtils.percentOf("0.00",
                                    runnable.activity.taxableSubtotal, 100.0);
                            androidx.activity.ScreenUtils.setAmountText(runnable.activity.taxAmount,
                                    new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                                    runnable.activity.taxAmountView);
                            Activity_GenerateInvoice invoice = runnable.activity;
                            invoice.totalAmount = invoice.subtotal + invoice.taxAmount + invoice.freightValue
                                    - invoice.discountValue - invoice.deductionValue + invoice.additionalValue;
                            androidx.activity.ScreenUtils.setAmountText(runnable.activity.totalAmount,
                                    new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                                    runnable.activity.totalAmountView);
                        }
                    }

                    // Matching uses String.contains, not equals, and every matching entry is
                    // applied in turn, so the last match decides the selected customer.
                    for (int index = 0; index < runnable.activity.customerIds.size(); index++) {
                        if (runnable.activity.customerIds.get(index).contains(customerId)) {
                            runnable.activity.selectedCustomerName = runnable.activity.customerNames.get(index);
                            runnable.activity.selectedCustomerId = runnable.activity.customerIds.get(index);
                            runnable.activity.customerNameView.setText(runnable.activity.selectedCustomerName);
                            runnable.activity.updateCustomerInfo();
                            runnable.activity.applyCustomerSelection(index, "0");
                        }
                    }

                    runnable.activity.deductionInput.setText(deductionAmount);
                    runnable.activity.additionalInput.setText(additionalAmount);
                    // Each spinner is set to the position of the loaded id in its own id list.
                    // indexOf gives -1 when the id is not listed.
                    runnable.activity.taxSpinner.setSelection(runnable.activity.taxIds.indexOf(taxId));
                    runnable.activity.taxPercentView.setText(
                            AppUtils.formatAmount(Double.parseDouble(taxPercentage)) + "%");
                    // taxRate is replaced here, after the tax branch above has already used the
                    // old value. recalculateTotals then runs with the new rate.
                    runnable.activity.taxRate = AppUtils.formatAmount(Double.parseDouble(taxPercentage));
                    runnable.activity.recalculateTotals();
                    runnable.activity.salesRepSpinner.setSelection(runnable.activity.salesRepIds.indexOf(salesRepId));
                    runnable.activity.warehouseSpinner.setSelection(runnable.activity.warehouseIds.indexOf(warehouseId));
                    runnable.activity.paymentTypeSpinner.setSelection(
                            runnable.activity.paymentTypeIds.indexOf(paymentTypeId));

                    // A null netterms falls back to the activity's default net terms, lowercased
                    // before the lookup. Any other value is looked up as it is.
                    if (netTerms.equals("null")) {
                        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("default_netterms--"),
                                runnable.activity.defaultNetTerms, System.out);
                        runnable.activity.netTermsSpinner.setSelection(
                                runnable.activity.netTermsValues.indexOf(runnable.activity.defaultNetTerms.toLowerCase()));
                    } else {
                        androidx.activity.ScreenUtils.printLabeled("selectedTermID--", netTerms, System.out);
                        runnable.activity.netTermsSpinner.setSelection(runnable.activity.netTermsValues.indexOf(netTerms));
                    }

                    // The submit and fulfilled dates arrive as "yyyy-MM-dd'T'HH:mm:ss"; if either
                    // fails to parse, none of the inputs below are filled. An absent fulfilled
                    // date keeps the field's date.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    try {
                        Date submitted = format.parse(submitDate);
                        Date fulfilled = fulfilledDate.equals("null") ? null : format.parse(fulfilledDate);
                        String submitText = new SimpleDateFormat("MM/dd/yyyy").format(submitted);
                        // When the fulfilled date is absent, fulfilledText is the view's current
                        // text, and that text must itself be MM/dd/yyyy for the ISO conversion
                        // below to succeed.
                        String fulfilledText = fulfilled == null ? runnable.activity.fulfilledDateView.getText().toString() : new SimpleDateFormat("MM/dd/yyyy").format(fulfilled);
                        runnable.activity.submitDateView.setText(submitText);
                        runnable.activity.fulfilledDateView.setText(fulfilledText);
                        runnable.activity.freightInput.setText(freightAmount);
                        runnable.activity.discountPercentInput.setText(discountPercentage);
                        runnable.activity.discountPercent = discountPercentage;
                        // Each note field is cleared when its value is the text "null" or empty,
                        // so text from an earlier load does not remain.
                        if (!deliveryNote.equals("null") && !deliveryNote.isEmpty()) {
                            runnable.activity.deliveryNoteInput.setText(deliveryNote);
                        } else {
                            runnable.activity.deliveryNoteInput.setText("");
                        }
                        if (!termsConditions.equals("null") && !termsConditions.isEmpty()) {
                            runnable.activity.termsInput.setText(termsConditions);
                        } else {
                            runnable.activity.termsInput.setText("");
                        }
                        if (!shipNote.equals("null") && !shipNote.isEmpty()) {
                            runnable.activity.shipNoteInput.setText(shipNote);
                        } else {
                            runnable.activity.shipNoteInput.setText("");
                        }
                        if (!memo.equals("null") && !memo.isEmpty()) {
                            runnable.activity.memoInput.setText(memo);
                        } else {
                            runnable.activity.memoInput.setText("");
                        }
                        // The tax label and rate are set again here to the same values as above.
                        runnable.activity.taxPercentView.setText(
                                AppUtils.formatAmount(Double.parseDouble(taxPercentage)) + "%");
                        runnable.activity.taxRate = AppUtils.formatAmount(Double.parseDouble(taxPercentage));

                        DateFormat fulfilledFormat = new SimpleDateFormat("MM/dd/yyyy");
                        try {
                            Date date = fulfilledFormat.parse(fulfilledText);
                            // The fulfilled text is parsed back and rewritten at midnight with
                            // milliseconds. The trailing Z is a literal character, not a zone
                            // conversion, so the calendar date is unchanged.
                            runnable.activity.fulfilledDateIso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    .format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        DateFormat submitFormat = new SimpleDateFormat("MM/dd/yyyy");
                        try {
                            // The submit date gets the same midnight conversion into
                            // submitDateIso.
                            Date date = submitFormat.parse(submitText);
                            runnable.activity.submitDateIso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    .format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // hideProgress is reached whether or not the dates parsed, because each
                    // ParseException is caught above.
                    AppUtils.getInstance().hideProgress();
                }
            });
        } catch (JSONException e) {
            // A JSONException ends the load with a printed trace only. Items already added stay in
            // the list, and the UI runnable is never posted.
            e.printStackTrace();
        }
    }

    public InvoiceDetailsLoader(FetchInvoiceCallback parent, String json) {
        this.parent = parent;
        this.json = json;
    }
}

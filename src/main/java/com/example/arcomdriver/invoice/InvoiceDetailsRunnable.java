/*
 * Loads a saved order's JSON into the create-invoice activity. First it clears orderItems. For
 * each order line it scans the local all_product catalogue and adds an EditableLineItem for every
 * catalogue row with the same product id, recomputing totals after each line. Then it posts a
 * block to the UI thread that sets tax, grand total, spinners, notes and dates from values
 * captured earlier. Every read and write goes through parent.activity, so that activity's lists,
 * spinners and fields must exist before this runs.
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

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.PrintStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceDetailsRunnable implements Runnable {
    /**
     * Source of the activity whose lists, spinners, fields and totals this runnable reads and
     * overwrites.
     */
    public final LoadDataRunnable parent;
    /**
     * Raw response text; it must parse as JSON with a "data" object, or nothing below is loaded.
     */
    public final String responseBody;

    @Override
    @SuppressLint({"Range"})
    public final void run() {
        LoadDataRunnable loadDataRunnable = this.parent;
        // Clearing first makes a repeated load replace the line items instead of appending to the
        // previous set.
        if (loadDataRunnable.activity.orderItems.size() > 0) {
            loadDataRunnable.activity.orderItems.clear();
        }
        try {
            // A missing key makes getString or getJSONObject throw JSONException, which skips the
            // remaining lines and the whole UI block.
            JSONObject dataObject = new JSONObject(this.responseBody).getJSONObject("data");
            String customerId = dataObject.getString("customerid");
            String deductionValue = dataObject.getString("deductionamount");

            // getString returns the text "null" for a JSON null, so that case is swapped for "0"
            // before the deduction field is filled.
            String deductionAmount = !deductionValue.equals("null") ? dataObject.getString("deductionamount") : "0";

            String additionalValue = dataObject.getString("additionalamount");
            final String additionalAmount = !additionalValue.equals("null") ? dataObject.getString("additionalamount") : "0";

            // The customer is loaded only when customerMode is neither "1" nor "2" and
            // discountEnabled is not "0"; for example, mode "3" with discountEnabled "1" loads it,
            // and mode "2" never does.
            if (!loadDataRunnable.activity.customerMode.equals("1") && !loadDataRunnable.activity.customerMode.equals("2") && !loadDataRunnable.activity.discountEnabled.equals("0")) {
                loadDataRunnable.activity.loadCustomer(customerId);
            }


            final String submitDate = dataObject.getString("submitdate");
            final String fulfilledDate = dataObject.getString("datefulfilled");

            final String salesRepId = dataObject.getString("salesrepid");
            final String warehouseId = dataObject.getString("warehouseid");

            final String paymentTypeId = dataObject.getString("paymenttypeid");

            final String deliveryNote = dataObject.getString("deliverynote");
            final String shipNote = dataObject.getString("shipnote");

            final String termsConditions = dataObject.getString("termsconditions");
            final String memo = dataObject.getString("memo");

            final String discountPercentage = dataObject.getString("discountpercentage");
            final String freightAmount = dataObject.getString("freightamount");

            final String taxPercentage = dataObject.getString("taxperecentage");
            final String taxId = dataObject.getString("taxid");

            final String customerIsTaxable = dataObject.getString("customeristaxable");
            final String netTerms = dataObject.getString("netterms");

            // Unlike the other values, which are held as finals for the UI block, discountId is
            // written to the activity straight away, on this thread.
            loadDataRunnable.activity.discountId = dataObject.getString("discountid");
            // These results are discarded, but each key must still be present or JSONException is
            // thrown.
            dataObject.getString("ordernumber");
            dataObject.getString("status");
            dataObject.getString("orderId");
            JSONArray orderProducts = dataObject.getJSONArray("orderProducts");
            // For each order line, the product catalogue is scanned for a matching id to build an
            // EditableLineItem.
            for (int i = 0; i < orderProducts.length(); i++) {
                JSONObject productObject = orderProducts.getJSONObject(i);
                String productName = productObject.getString("productname");
                String quantity = productObject.getString("quantity");
                productObject.getString("baseamount");
                String pricePerUnit = productObject.getString("priceperunit");
                String productId = productObject.getString("productid");
                productObject.getString("orderid");
                final String lineId = productObject.getString("id");
                final String itemIsTaxable = productObject.getString("itemistaxable");
                final String upcCode = productObject.getString("upccode");
                final String customerPriceId = productObject.getString("customerpriceid");

                // Becomes "true" when any cart item has this line's productId; it is passed on as
                // a string flag, not a boolean.
                String inCart = "false";

                for (int j = 0; j < loadDataRunnable.activity.cartItems.size(); j++) {
                    if (loadDataRunnable.activity.cartItems.get(j).productId.equals(productId)) {
                        inCart = "true";
                    }
                }

                // A new helper is opened for each order line and is closed after that line, both
                // on normal exit and when an exception is rethrown.
                SQLiteOpenHelper databaseHelper = new DatabaseHelper(loadDataRunnable.activity);
                databaseHelper.getWritableDatabase();
                final SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                final String inCartFlag = inCart;
                try {
                    // When the catalogue is empty the scan is skipped, and this order line
                    // produces no EditableLineItem.
                    if (readableDatabase.compileStatement("SELECT COUNT(*) FROM all_product").simpleQueryForLong() > 0) {
                        // The whole catalogue is walked for every order line, in name order, so
                        // the work grows with the number of lines times the number of products.
                        Cursor rawQuery = readableDatabase.rawQuery("select * from all_product ORDER BY all_product_name ASC ;", null);
                        if (rawQuery != null) {
                            if (rawQuery.moveToFirst()) {
                                // Declared outside the row loop and reset for each row, so a row
                                // whose default-asset search finds nothing shows no image.
                                String imagePath = "null";
                                do {
                                    imagePath = "null";
                                    String allProductId = rawQuery.getString(rawQuery.getColumnIndex("all_product_id"));
                                    // The assets database is opened and closed once per catalogue
                                    // row, including rows whose id does not match the line.
                                    DatabaseAccess assetsDatabase = new DatabaseAccess(loadDataRunnable.activity);
                                    assetsDatabase.openDatabase();
                                    int assetCount;
                                    try {
                                        Cursor assetsCursor = assetsDatabase.getRowsByValue("Productsassets", "Products_assets_productid", allProductId);
                                        if (assetsCursor.moveToFirst()) {
                                            do {
                                                // If several assets for the product are flagged
                                                // default, the last one the cursor returns decides
                                                // imagePath.
                                                if (assetsCursor.getString(assetsCursor.getColumnIndex("Products_assets_default")).equals("true")) {
                                                    imagePath = assetsCursor.getString(assetsCursor.getColumnIndex("Products_assets_file"));
                                                }
                                            } while (assetsCursor.moveToNext());
                                        }
                                        // The count is read while the database is still open,
                                        // because the close comes right after this block.
                                        assetCount = assetsCursor.getCount();
                                    } catch (Throwable th) {
                                        // The assets database is closed before rethrowing, so a
                                        // failing query does not leave it open.
                                        assetsDatabase.closeDatabase();
                                        throw th;
                                    }
                                    if (assetCount == 0) {
                                        imagePath = "null";
                                    }
                                    assetsDatabase.closeDatabase();
                                    // Only a matching row builds an item. When the catalogue holds
                                    // duplicate ids, the same order line is added once per
                                    // duplicate.
                                    if (allProductId.equals(productId)) {
                                        rawQuery.getString(rawQuery.getColumnIndex("all_product_name"));
                                        rawQuery.getString(rawQuery.getColumnIndex("all_upsc"));
                                        String description = rawQuery.getString(rawQuery.getColumnIndex("all_description"));
                                        String available = rawQuery.getString(rawQuery.getColumnIndex("all_available"));
                                        String.valueOf(Double.parseDouble(pricePerUnit) * Double.parseDouble(quantity));
                                        ArrayList<EditableLineItem> orderItems = loadDataRunnable.activity.orderItems;
                                        // One EditableLineItem is added per catalogue row whose id
                                        // equals the line's productId.
                                        orderItems.add(new EditableLineItem(lineId, productName, imagePath, quantity, pricePerUnit, productId, itemIsTaxable, upcCode, description, inCartFlag, available, customerPriceId));
                                        // The adapter is refreshed after each add, from the thread
                                        // running this runnable.
                                        loadDataRunnable.activity.cartAdapter.notifyDataSetChanged();
                                    }
                                } while (rawQuery.moveToNext());
                            }
                        }
                    }
                } catch (Throwable th2) {
                    // Throwable also covers runtime errors such as NumberFormatException from the
                    // price or quantity, so the helper is closed and the error still propagates.
                    databaseHelper.close();
                    throw th2;

                }
                databaseHelper.close();
                // Totals are recomputed once per order line, after every catalogue match for that
                // line has been added.
                loadDataRunnable.activity.recalcTotals();
            }
            // The locals read inside this block are final or effectively final, as an anonymous
            // class requires; this is why they were declared final above.
            loadDataRunnable.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String discount = discountPercentage;
                    String memoText = memo;
                    String shipNoteText = shipNote;
                    String termsText = termsConditions;
                    String deliveryNoteText = deliveryNote;
                    // Only the exact string "true" selects the taxable branch; "false", "null" and
                    // anything else clear the flag and the checkbox.
                    if (customerIsTaxable.equals("true")) {
                        loadDataRunnable.activity.taxableFlag = "true";
                        loadDataRunnable.activity.taxCheckBox.setChecked(true);
                        // When taxPercent is "0", the tax and grand total are not recomputed here
                        // and are left to the recalcTotals call further down.
                        if (!loadDataRunnable.activity.taxPercent.equals("0")) {
                            Activity_CreateInvoice invoiceActivity = loadDataRunnable.activity;
                            // This uses the activity's current taxPercent; the response's
                            // percentage replaces it only further down, before recalcTotals.
                            invoiceActivity.taxAmount = util.NumberUtils.percentOf(invoiceActivity.taxPercent, invoiceActivity.subtotal, 100.0d);
                            androidx.activity.ScreenUtils.setAmountText(loadDataRunnable.activity.taxAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), loadDataRunnable.activity.taxAmountView);
                            Activity_CreateInvoice totalsActivity = loadDataRunnable.activity;
                            // Over these three steps the grand total is items + tax + freight −
                            // discount − deposit + extra; for example 100 + 8 + 5 − 10 − 20 + 2 =
                            // 85.
                            totalsActivity.grandTotal = totalsActivity.itemsTotal + totalsActivity.taxAmount + totalsActivity.freightTotal;
                            totalsActivity.grandTotal = (totalsActivity.grandTotal - totalsActivity.discountTotal) - totalsActivity.depositTotal;
                            totalsActivity.grandTotal = totalsActivity.grandTotal + totalsActivity.extraTotal;
                            androidx.activity.ScreenUtils.setAmountText(loadDataRunnable.activity.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), loadDataRunnable.activity.grandTotalView);
                        }
                    } else {
                        loadDataRunnable.activity.taxableFlag = "false";
                        loadDataRunnable.activity.taxCheckBox.setChecked(false);
                        if (!loadDataRunnable.activity.taxPercent.equals("0")) {
                            Activity_CreateInvoice invoiceActivity = loadDataRunnable.activity;
                            // The non-taxable branch passes "0.00" as the percentage instead of
                            // the activity's taxPercent.
                            invoiceActivity.taxAmount = util.NumberUtils.percentOf("0.00", invoiceActivity.subtotal, 100.0d);
                            androidx.activity.ScreenUtils.setAmountText(loadDataRunnable.activity.taxAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), loadDataRunnable.activity.taxAmountView);
                            Activity_CreateInvoice totalsActivity = loadDataRunnable.activity;
                            totalsActivity.grandTotal = totalsActivity.itemsTotal + totalsActivity.taxAmount + totalsActivity.freightTotal;
                            totalsActivity.grandTotal = (totalsActivity.grandTotal - totalsActivity.discountTotal) - totalsActivity.depositTotal;
                            totalsActivity.grandTotal = totalsActivity.grandTotal + totalsActivity.extraTotal;
                            androidx.activity.ScreenUtils.setAmountText(loadDataRunnable.activity.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), loadDataRunnable.activity.grandTotalView);
                        }
                    }
                    // Any productNames entry that contains customerId as a substring matches, and
                    // there is no break. Each match reruns the selection, so the last match leaves
                    // its id and name in the selected fields.
                    for (int i = 0; i < loadDataRunnable.activity.productNames.size(); i++) {
                        if (loadDataRunnable.activity.productNames.get(i).contains(customerId)) {
                            loadDataRunnable.activity.selectedProductId = loadDataRunnable.activity.productIds.get(i);
                            loadDataRunnable.activity.selectedProductName = loadDataRunnable.activity.productNames.get(i);
                            // The search field receives the selected id, not the product name.
                            loadDataRunnable.activity.productSearchField.setText(loadDataRunnable.activity.selectedProductId);
                            loadDataRunnable.activity.clearLineFields();
                            loadDataRunnable.activity.selectProductAt(i, "0");
                        }
                    }
                    loadDataRunnable.activity.deductionField.setText(deductionAmount);
                    loadDataRunnable.activity.additionalField.setText(additionalAmount);
                    // indexOf returns -1 when the response's id is not in taxIds; the same holds
                    // for the sales rep, warehouse and payment type lookups below.
                    loadDataRunnable.activity.taxSpinner.setSelection(loadDataRunnable.activity.taxIds.indexOf(taxId));
                    loadDataRunnable.activity.taxPercentView.setText(AppUtils.formatAmount(Double.parseDouble(taxPercentage)) + "%");
                    // The percentage is stored before recalcTotals runs, so the recomputed totals
                    // use the response's rate.
                    loadDataRunnable.activity.taxPercent = AppUtils.formatAmount(Double.parseDouble(taxPercentage));
                    loadDataRunnable.activity.recalcTotals();
                    loadDataRunnable.activity.salesRepSpinner.setSelection(loadDataRunnable.activity.salesRepList.indexOf(salesRepId));
                    loadDataRunnable.activity.warehouseSpinner.setSelection(loadDataRunnable.activity.warehouseList.indexOf(warehouseId));
                    loadDataRunnable.activity.paymentTypeSpinner.setSelection(loadDataRunnable.activity.paymentTypeList.indexOf(paymentTypeId));
                    // A "null" netterms value falls back to defaultNetTerms in lower case, which
                    // can match only if netTermsList holds lower-case entries.
                    if (netTerms.equals("null")) {
                        PrintStream out = System.out;
                        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("default_netterms--"), loadDataRunnable.activity.defaultNetTerms, out);
                        Activity_CreateInvoice termsActivity = loadDataRunnable.activity;
                        termsActivity.netTermsSpinner.setSelection(termsActivity.netTermsList.indexOf(termsActivity.defaultNetTerms.toLowerCase()));
                    } else {
                        androidx.activity.ScreenUtils.printLabeled("selectedTermID--", netTerms, System.out);
                        Activity_CreateInvoice termsActivity = loadDataRunnable.activity;
                        termsActivity.netTermsSpinner.setSelection(termsActivity.netTermsList.indexOf(netTerms));
                    }
                    // The submit date must parse; if it fails, the fields from here to the end of
                    // the try block stay unset. An absent fulfilment date keeps the field's date.
                    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    try {
                        Date submitted = isoFormat.parse(submitDate);
                        // A "null" fulfilment date is not parsed; any other text must match the
                        // ISO pattern, or ParseException skips the remaining fields.
                        Date fulfilled = fulfilledDate.equals("null") ? null : isoFormat.parse(fulfilledDate);
                        String submitText = new SimpleDateFormat("MM/dd/yyyy").format(submitted);
                        // When fulfilled is null, the field's current text is reused and written
                        // back unchanged.
                        String fulfilledText = fulfilled == null ? loadDataRunnable.activity.fulfilledDateField.getText().toString() : new SimpleDateFormat("MM/dd/yyyy").format(fulfilled);
                        loadDataRunnable.activity.submitDateField.setText(submitText);
                        loadDataRunnable.activity.fulfilledDateField.setText(fulfilledText);
                        loadDataRunnable.activity.freightField.setText(freightAmount);
                        loadDataRunnable.activity.discountPercentField.setText(discount);
                        loadDataRunnable.activity.discountPercentageValue = discount;
                        // A "null" or empty note clears the field to "" instead of showing the
                        // word "null".
                        if (!deliveryNoteText.equals("null") && !deliveryNoteText.isEmpty()) {
                            loadDataRunnable.activity.deliveryNoteField.setText(deliveryNoteText);
                        } else {
                            loadDataRunnable.activity.deliveryNoteField.setText("");
                        }
                        if (!termsText.equals("null") && !termsText.isEmpty()) {
                            loadDataRunnable.activity.termsField.setText(termsText);
                        } else {
                            loadDataRunnable.activity.termsField.setText("");
                        }
                        if (!shipNoteText.equals("null") && !shipNoteText.isEmpty()) {
                            loadDataRunnable.activity.shipNoteField.setText(shipNoteText);
                        } else {
                            loadDataRunnable.activity.shipNoteField.setText("");
                        }
                        if (!memoText.equals("null") && !memoText.isEmpty()) {
                            loadDataRunnable.activity.memoField.setText(memoText);
                        } else {
                            loadDataRunnable.activity.memoField.setText("");
                        }
                        loadDataRunnable.activity.taxPercentView.setText(AppUtils.formatAmount(Double.parseDouble(taxPercentage)) + "%");
                        loadDataRunnable.activity.taxPercent = AppUtils.formatAmount(Double.parseDouble(taxPercentage));
                        // The fulfilment text is parsed back as MM/dd/yyyy and written as ISO at
                        // local midnight, with a literal Z appended. If the reused field text does
                        // not match that pattern, the stack trace is printed and fulfilledIso
                        // keeps its old value.
                        SimpleDateFormat fulfilledFormat = new SimpleDateFormat("MM/dd/yyyy");
                        try {
                            Date fulfilledDay = fulfilledFormat.parse(fulfilledText);
                            String fulfilledIso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(fulfilledDay);
                            loadDataRunnable.activity.fulfilledIso = fulfilledIso;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat submitFormat = new SimpleDateFormat("MM/dd/yyyy");
                        // submitText was produced just above with the same pattern, so in practice
                        // this parse succeeds and submitIso is always set.
                        try {
                            Date submitDay = submitFormat.parse(submitText);
                            String submitIso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(submitDay);
                            loadDataRunnable.activity.submitIso = submitIso;
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                    } catch (ParseException e3) {
                        e3.printStackTrace();
                    }
                    // The progress indicator is hidden even after a date parse failure, because
                    // those exceptions are caught inside this block.
                    AppUtils.getInstance().hideProgress();
                }
            });
        } catch (JSONException e) {
            // After a JSON error the UI block is never posted, so hideProgress in that block does
            // not run on this path.
            e.printStackTrace();
        }
    }

    public InvoiceDetailsRunnable(LoadDataRunnable responseCallback, String response) {
        this.parent = responseCallback;
        this.responseBody = response;
    }
}

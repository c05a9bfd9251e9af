/*
 * Turns one sales-return response into the state of the update form. run() parses the JSON and
 * reads product and asset rows from the local database on the calling thread, then posts one
 * runnable to the UI thread that fills the form. Header values are kept in local strings; order,
 * invoice and address fields are written straight onto the activity while parsing. Each returned
 * product line becomes a CartItem in loadedItems. The UI runnable replaces the cart, matches the
 * customer in the activity's parallel lists, and sets the reference type, spinners, tax, notes and
 * totals before it dismisses the progress dialog.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import util.LogUtil;
import app.database.DatabaseAccess;
import app.model.CartItem;
import app.salesreturn.ui.TaxLoadRunnable;
import app.sync.AppUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses a sales return JSON response; loads the returned products from the local database and fills in the form on the UI thread. */
public final class SalesReturnJsonLoader implements Runnable {
    /**
     * Callback whose activity receives every parsed value and every UI update.
     */
    public final ResponseCallback owner;
    /**
     * Raw response body; its data object must contain every key read below.
     */
    public final String json;

    public SalesReturnJsonLoader(ResponseCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    @SuppressLint({"Range", "NotifyDataSetChanged"})
    public final void run() {
        // Declared final so that both posted runnables can capture it.
        final Activity_UpdateSalesReturn activity = this.owner.activity;
        // Cart lines are collected here and handed to the adapter on the UI thread.
        final List<CartItem> loadedItems = new ArrayList<>();
        try {
            // Any missing key throws JSONException, which ends the whole load: the UI block is
            // never posted and only the progress dialog is closed.
            JSONObject data = new JSONObject(this.json).getJSONObject("data");
            String returnNumber = data.getString("returnnumber");
            String refTypeId = data.getString("referencetypeid");
            String customerId = data.getString("customerid");
            String customerName = data.getString("customername");
            String status = data.getString("returnstatus");
            String orderNumber = data.getString("ordernumber");
            String invoiceNumber = data.getString("invoicenumber");
            String returnedDate = data.getString("returneddate");
            String billingAddress = data.getString("billingaddress");
            String shippingAddress = data.getString("shippingaddress");
            String shipNotes = data.getString("shipnotes");
            String pickPackNotes = data.getString("pickpacknotes");
            String termsAndConditions = data.getString("termsandconditions");
            String memo = data.getString("memo");
            String subTotal = data.getString("subtotal");
            String taxPercentage = data.getString("taxpercentage");
            String shippingAmount = data.getString("shippingamount");
            String taxAmount = data.getString("taxamount");
            String totalAmount = data.getString("totalamount");
            String salesRep = data.getString("salesrep");
            String paymentMode = data.getString("paymentmode");
            String warehouseName = data.getString("warehousename");
            String addDeductionAmount = data.getString("adddeductionamount");
            String additionalAmount = data.getString("additionalamount");
            String salesRepId = data.getString("salesrepid");
            String warehouseId = data.getString("warehouseid");
            String deliveryTypeId = data.getString("deliverytypeid");
            String returned = data.getString("markasreturned");
            String taxId = data.getString("taxid");
            // orderId and invoiceId are stored while parsing, so they stay set even when a later
            // missing key ends the load.
            activity.orderId = data.getString("orderid");
            activity.invoiceId = data.getString("invoiceid");
            JSONObject billing = data.getJSONObject("baddress");
            String billingLine2 = billing.getString("line2");
            String billingState = billing.getString("stateorprovince");
            String billingCity = billing.getString("city");
            String billingPostalCode = billing.getString("postalcode");
            String billingCountry = billing.getString("country");
            activity.addressLine2 = billingLine2;
            activity.addressState = billingState;
            activity.addressCity = billingCity;
            activity.addressPostalCode = billingPostalCode;
            activity.addressCountry = billingCountry;
            JSONObject shipping = data.getJSONObject("saddress");
            String shippingLine2 = shipping.getString("line2");
            String shippingState = shipping.getString("stateorprovince");
            String shippingCity = shipping.getString("city");
            String shippingPostalCode = shipping.getString("postalcode");
            String shippingCountry = shipping.getString("country");
            activity.addressLine2 = shippingLine2;
            activity.addressState = shippingState;
            activity.addressCity = shippingCity;
            activity.addressPostalCode = shippingPostalCode;
            activity.addressCountry = shippingCountry;
            // Each element of salesreturnproduct is one returned line. An empty array leaves
            // loadedItems empty, and the UI step then clears the cart.
            JSONArray products = data.getJSONArray("salesreturnproduct");
            for (int index = 0; index < products.length(); index++) {
                JSONObject product = products.getJSONObject(index);
                String productName = product.getString("productname");
                String returnedQuantity = product.getString("returnedquantity");
                // Pattern "#" formats the quantity as a whole number, so "2.0" becomes "2".
                // DecimalFormat rounds half-even by default, so "2.5" also becomes "2". A value
                // that is not numeric throws NumberFormatException, which the JSONException
                // handler below does not catch.
                DecimalFormat decimalFormat = new DecimalFormat("#");
                String quantity = String.valueOf(decimalFormat.format(Double.parseDouble(returnedQuantity)));
                product.getString("priceperunit");
                String pricePerUnit = product.getString("priceperunit");
                String itemTaxable = product.getString("isitemtaxable");
                String productId = product.getString("productid");
                String reasonId = product.getString("returnreasonid");
                String reason = product.getString("returnreason");
                String lineId = product.getString("id");
                // A new DatabaseAccess is opened for each product line and closed in the finally
                // block, including when continue skips the line.
                DatabaseAccess productsHelper = new DatabaseAccess(activity);
                productsHelper.open();
                try {
                    // If the local product table is empty, no cart line is added for any returned
                    // product.
                    if (productsHelper.getProductCount() > 0L) {
                        // Rows are looked up in all_product by all_product_id. A null cursor, or
                        // one with no rows, skips this line through continue.
                        Cursor productCursor = productsHelper.getRows("all_product", "all_product_id", productId);
                        if (productCursor == null || !productCursor.moveToFirst()) {
                            continue;
                        }
                        // The image value defaults to the string "null", not a null reference.
                        String base64String = "null";
                        // Every cursor row is visited. Each row re-reads its assets, and each row
                        // whose id equals productId adds its own CartItem, so two matching rows
                        // give two cart lines.
                        do {
                            String cursorProductId = productCursor.getString(productCursor.getColumnIndex("all_product_id"));
                            DatabaseAccess assetsHelper = new DatabaseAccess(activity);
                            // A second DatabaseAccess serves the asset lookup. It is closed before
                            // the rethrow on the exception path and further down on the normal
                            // path.
                            assetsHelper.open();
                            int assetCount;
                            try {
                                Cursor assetCursor = assetsHelper.getRows("Productsassets", "Products_assets_productid", cursorProductId);
                                if (assetCursor.moveToFirst()) {
                                    do {
                                        // When several assets are flagged "true", the last one in
                                        // cursor order wins, because each match overwrites
                                        // base64String.
                                        if (assetCursor.getString(assetCursor.getColumnIndex("Products_assets_default")).equals("true")) {
                                            base64String = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_file"));
                                        }
                                    } while (assetCursor.moveToNext());
                                }
                                assetCount = assetCursor.getCount();
                                assetCursor.close();
                            } catch (Throwable e) {
                                assetsHelper.close();
                                throw e;
                            }
                            // A product with no asset rows at all resets the image to "null", even
                            // if an earlier row in this loop had set one.
                            if (assetCount == 0) {
                                base64String = "null";
                            }
                            assetsHelper.close();
                            // Only rows whose all_product_id equals the line's productid become
                            // cart items.
                            if (cursorProductId.equals(productId)) {
                                productCursor.getString(productCursor.getColumnIndex("all_product_name"));
                                String upsc = productCursor.getString(productCursor.getColumnIndex("all_upsc"));
                                String available = productCursor.getString(productCursor.getColumnIndex("all_available"));
                                String description = productCursor.getString(productCursor.getColumnIndex("all_description"));
                                String valueOf = String.valueOf(Double.parseDouble(pricePerUnit) * Double.parseDouble(quantity));
                                // Name, quantity, unit price and the taxable flag come from the
                                // response; upsc, description and availability come from the local
                                // row. lineId is the response's line id.
                                CartItem loadedItem = new CartItem(lineId, productName, base64String, quantity, pricePerUnit, productId, itemTaxable, upsc, description, available);
                                // The line keeps the reason it was saved with.
                                loadedItem.reasonId = reasonId;
                                loadedItem.reason = reason;
                                loadedItems.add(loadedItem);
                            }
                        } while (productCursor.moveToNext());
                        productCursor.close();
                    }
                } finally {
                    productsHelper.close();
                }
            }
            // All widget work is posted to the UI thread. It reads the locals captured during
            // parsing, which is why they are effectively final.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cart is replaced rather than appended to, so loading the same return
                    // twice does not double its lines.
                    activity.cartItems.clear();
                    activity.cartItems.addAll(loadedItems);
                    activity.cartAdapter.notifyDataSetChanged();
                    // The response's customer name and id are set first. They remain in place when
                    // no entry of customerIdList contains customerId.
                    activity.selectedCustomerName = customerName;
                    activity.selectedCustomerId = customerId;
                    activity.customerNameView.setText(customerName);
                    // The id, name, email, phone, taxable and price-list lists are all read at the
                    // same index i, so they must stay aligned. Matching uses contains, not equals,
                    // and the loop does not stop at the first hit, so the last matching entry
                    // decides.
                    for (int i = 0; i < activity.customerIdList.size(); i++) {
                        if (activity.customerIdList.get(i).contains(customerId)) {
                            activity.selectedCustomerName = activity.customerNameList.get(i);
                            activity.selectedCustomerId = activity.customerIdList.get(i);
                            // A "Choose Customer" entry keeps its name and id but skips the
                            // contact, tax and price-list fields.
                            if (!activity.selectedCustomerName.equals("Choose Customer")) {
                                activity.customerEmail = activity.customerEmailList.get(i);
                                activity.customerPhone = activity.customerPhoneList.get(i);
                                activity.customerTaxable = activity.customerTaxableList.get(i);
                                activity.priceListId = activity.customerPriceListIds.get(i);
                                activity.customerTaxIds.get(i);
                                // A price list id that is the literal string "null" is replaced by
                                // the fixed id below.
                                if (activity.priceListId.equals("null")) {
                                    activity.priceListId = "00000000-0000-0000-0000-000000000000";
                                }
                                // Only the exact text "true" counts as taxable; it ticks the
                                // checkbox and sets taxableFlag to "true".
                                if (activity.customerTaxable.equals("true")) {
                                    activity.taxableFlag = "true";
                                    activity.taxableCheckBox.setChecked(true);
                                    // activity.taxPercentage here is the value held before this
                                    // load, because the response's percentage is stored on it only
                                    // further down.
                                    if (!activity.taxPercentage.equals("0")) {
                                        AppCompatTextView taxView;
                                        StringBuilder taxBuilder;
                                        // The tax comes from LogUtil.percentOf on taxPercentage
                                        // and taxableAmount. grandTotal then becomes subtotal plus
                                        // tax minus the discount field.
                                        if ((activity.taxAmount = LogUtil.percentOf(activity.taxPercentage, activity.taxableAmount, 100.0)) > 0.0) {
                                            taxView = activity.taxAmountView;
                                            taxBuilder = new StringBuilder("-");
                                        } else {
                                            taxView = activity.taxAmountView;
                                            taxBuilder = new StringBuilder();
                                        }
                                        androidx.activity.ScreenUtils.setAmountText(activity.taxAmount, taxBuilder.append(Activity_OrdersHistory.currencySymbol), taxView);
                                        activity.grandTotal = activity.subtotal + activity.taxAmount
                                                - Double.parseDouble(activity.discountInput.getText().toString());
                                        AppCompatTextView totalView = activity.grandTotalView;
                                        androidx.activity.ScreenUtils.setAmountText(activity.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), totalView);
                                    }
                                } else {
                                    // Non-taxable customers untick the box. percentOf is given
                                    // "0.00", and grandTotal is subtotal minus that tax minus the
                                    // discount field.
                                    activity.taxableFlag = "false";
                                    activity.taxableCheckBox.setChecked(false);
                                    if (!activity.taxPercentage.equals("0")) {
                                        activity.taxAmount = LogUtil.percentOf("0.00", activity.taxableAmount, 100.0);
                                        AppCompatTextView taxView = activity.taxAmountView;
                                        androidx.activity.ScreenUtils.setAmountText(activity.taxAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), taxView);
                                        activity.grandTotal = activity.subtotal - activity.taxAmount
                                                - Double.parseDouble(activity.discountInput.getText().toString());
                                        AppCompatTextView totalView = activity.grandTotalView;
                                        androidx.activity.ScreenUtils.setAmountText(activity.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), totalView);
                                    }
                                }
                                // TaxLoadRunnable is posted once for each matching non-placeholder
                                // customer, after the tax fields above are set.
                                activity.runOnUiThread(new TaxLoadRunnable(activity));
                            }
                        }
                    }
                    // returneddate must follow yyyy-MM-dd'T'HH:mm:ss; the view shows the same day
                    // as MM/dd/yyyy.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    try {
                        Date date = format.parse(returnedDate);
                        String formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                        // The activity keeps the raw response string, while the view shows the
                        // reformatted date.
                        activity.returnedDate = returnedDate;
                        activity.returnedDateView.setText(formattedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("returnedDate_str---"), activity.returnedDate, System.out);
                    System.out.println("referencetypeid---" + refTypeId);
                    // Each of the three known reference type ids sets the three radio buttons and
                    // a referenceType code of "0", "1" or "2". The order and invoice ids also show
                    // the reference layout with the order or invoice number. Any other id changes
                    // none of these fields.
                    if (refTypeId.equals("eb636df2-1489-4084-89a7-6c0d7adbff24")) {
                        activity.noneReferenceRadio.setChecked(true);
                        activity.orderReferenceRadio.setChecked(false);
                        activity.invoiceReferenceRadio.setChecked(false);
                        activity.referenceType = "0";
                        activity.referenceTypeId = "eb636df2-1489-4084-89a7-6c0d7adbff24";
                        activity.referenceLayout.setVisibility(View.GONE);
                    } else if (refTypeId.equals("c47b8833-795c-42b6-a61b-384af8db8a6d")) {
                        activity.noneReferenceRadio.setChecked(false);
                        activity.orderReferenceRadio.setChecked(true);
                        activity.invoiceReferenceRadio.setChecked(false);
                        activity.referenceLayout.setVisibility(View.VISIBLE);
                        activity.referenceNumberView.setText(orderNumber);
                        activity.referenceTypeId = "c47b8833-795c-42b6-a61b-384af8db8a6d";
                        activity.referenceType = "1";
                    } else if (refTypeId.equals("4fa2564b-5cdb-4a64-9386-94b8f5a8d9a8")) {
                        activity.noneReferenceRadio.setChecked(false);
                        activity.orderReferenceRadio.setChecked(false);
                        activity.invoiceReferenceRadio.setChecked(true);
                        activity.referenceLayout.setVisibility(View.VISIBLE);
                        activity.referenceNumberView.setText(invoiceNumber);
                        activity.referenceTypeId = "4fa2564b-5cdb-4a64-9386-94b8f5a8d9a8";
                        activity.referenceType = "2";
                    }
                    // Positions come from indexOf in salesRepIds, warehouseIds and
                    // deliveryTypeIds, which must match the order of the spinner entries. An id
                    // that is not in its list gives -1.
                    activity.salesRepSpinner.setSelection(activity.salesRepIds.indexOf(salesRepId));
                    activity.warehouseSpinner.setSelection(activity.warehouseIds.indexOf(warehouseId));
                    System.out.println("deliverytypeid" + deliveryTypeId);
                    // The delivery-type adapter is rebuilt here the same way SpinnerAdapterSetter
                    // builds it, before the selection is applied.
                    ArrayAdapter<String> deliveryTypeAdapter = new ArrayAdapter<String>(activity.getApplicationContext(),
                            R.layout.spinner_item, activity.deliveryTypeNames);
                    deliveryTypeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    activity.deliveryTypeSpinner.setAdapter(deliveryTypeAdapter);
                    if (deliveryTypeId != null) {
                        activity.deliveryTypeSpinner.setSelection(activity.deliveryTypeIds.indexOf(deliveryTypeId));
                    } else {
                        activity.deliveryTypeSpinner.setSelection(0);
                    }
                    // Only the exact text "true" ticks the box; any other value, such as "True",
                    // unticks it.
                    if (returned.equals("true")) {
                        activity.markAsReturnedCheckBox.setChecked(true);
                    } else {
                        activity.markAsReturnedCheckBox.setChecked(false);
                    }
                    // A deduction that is not a number is shown as zero.
                    double deductionValue;
                    try {
                        deductionValue = Double.parseDouble(addDeductionAmount);
                    } catch (NumberFormatException e) {
                        deductionValue = 0.0;
                    }
                    // The deduction is written back as a Double string, so "5" shows as "5.0".
                    Double deduction = Double.parseDouble("0.0") + deductionValue;
                    activity.discountInput.setText(String.valueOf(deduction));
                    activity.additionalAmountView.setText(String.valueOf(additionalAmount));
                    activity.taxSpinner.setSelection(activity.taxIdList.indexOf(taxId));
                    TextView taxPercentageView = activity.taxPercentageView;
                    // The response percentage is formatted by AppUtils.formatAmount for both the
                    // label and activity.taxPercentage. updateTotals runs only after the
                    // deduction, tax selection and percentage are in place.
                    taxPercentageView.setText(AppUtils.formatAmount(Double.parseDouble(taxPercentage)) + "%");
                    activity.taxPercentage = AppUtils.formatAmount(Double.parseDouble(taxPercentage));
                    activity.updateTotals();
                    // The tax label uses the raw response text, not the formatted value.
                    activity.taxLabelView.setText("Customer \nTax(" + taxPercentage + "%)");
                    activity.shippingAddressView.setText(shippingAddress);
                    activity.billingAddressView.setText(billingAddress);
                    // Because && binds tighter than ||, empty text and the literal "null" both
                    // show as blank. Ship notes, terms and memo below follow the same rule.
                    if (pickPackNotes.equals("") && pickPackNotes.isEmpty() || pickPackNotes.equals("null")) {
                        activity.pickPackNotesView.setText("");
                    } else {
                        activity.pickPackNotesView.setText(pickPackNotes);
                    }
                    if (shipNotes.equals("") && shipNotes.isEmpty() || shipNotes.equals("null")) {
                        activity.shipNotesView.setText("");
                    } else {
                        activity.shipNotesView.setText(shipNotes);
                    }
                    if (termsAndConditions.equals("") && termsAndConditions.isEmpty() || termsAndConditions.equals("null")) {
                        activity.termsView.setText("");
                    } else {
                        activity.termsView.setText(termsAndConditions);
                    }
                    if (memo.equals("") && memo.isEmpty() || memo.equals("null")) {
                        activity.memoView.setText("");
                    } else {
                        activity.memoView.setText(memo);
                    }
                    // The dialog is dismissed last, once the form is filled.
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            });
        } catch (JSONException e) {
            // Only the dialog is closed; values already written to the activity during parsing
            // stay as they are.
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            });
        }
    }
}

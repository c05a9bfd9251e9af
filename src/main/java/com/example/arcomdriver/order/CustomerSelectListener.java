/*
 * Handles a tap in the customer picker dialog. It empties the cart, finds the tapped name's index
 * in the activity's parallel customer lists, and copies that customer's id, address ids, tax flag,
 * tax id and term into the activity. For a real customer it may also request customer pricing,
 * then scans the local address and cs_tax tables to fill in the address text and tax percent. The
 * one-element selectedPosition array is shared with the code that built the dialog, so the chosen
 * index outlives the click, and the dialog is dismissed at the end of every click.
 */
package com.example.arcomdriver.order;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import app.database.DatabaseHelper;
import app.order.sync.ProductPriceCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CustomerSelectListener implements AdapterView.OnItemClickListener {

    public final Activity_CreateOrder activity;

    public final ArrayAdapter adapter;

    /**
     * One-element array so the index written here is visible to whoever created this listener; it
     * keeps its old value when no name matches.
     */
    public final int[] selectedPosition;

    public final AlertDialog dialog;

    public CustomerSelectListener(Activity_CreateOrder activity, ArrayAdapter adapter, int[] selectedPosition, AlertDialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.selectedPosition = selectedPosition;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new customer invalidates the cart, so it is emptied, the list refreshed and the totals
        // recomputed before any customer data changes.
        activity.cartItems.clear();
        activity.cartAdapter.notifyDataSetChanged();
        activity.calculateTotals();

        // The tapped position refers to the adapter, which may be filtered, so its text is matched
        // case-insensitively against the full name list; with duplicate names the last match wins,
        // and with no match the previous index stays.
        for (int index = 0; index < activity.customerNames.size(); ++index) {
            if (((String) adapter.getItem(position)).equalsIgnoreCase(
                    activity.customerNames.get(index).toString())) {
                selectedPosition[0] = index;
            }
        }

        System.out.println("position---" + selectedPosition[0]);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.customerNameText.setText(activity.customerNames.get(selectedPosition[0]));
                activity.customerNameText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.colorBlackLight));
            }
        });

        // Every list read with selectedPosition[0] is indexed in parallel with customerNames, so
        // one index picks the id, address ids, tax data and term of one customer.
        activity.selectedCustomerName = activity.customerNames.get(selectedPosition[0]);
        activity.customerId = activity.customerIds.get(selectedPosition[0]);

        System.out.println("-----pos_[0]_customerNew---" + activity.selectedCustomerName);
        System.out.println("-------pos_[0]_customerIDNew---" + activity.customerId);

        // Reset first so that a customer whose address ids match no stored row keeps showing this
        // text.
        activity.billingAddressText.setText("No address found!");
        activity.shippingAddressText.setText("No address found!");

        // The placeholder entry clears the tax settings and skips the pricing, address and tax
        // lookups.
        if (activity.selectedCustomerName.equals("Choose Customer")) {
            activity.taxable = "false";
            activity.taxableCheckBox.setChecked(false);
            activity.taxSpinner.setSelection(0);

        } else {
            activity.loadPricingSetup();
            System.out.println("-------customerpricingsetupOO---" + activity.customerPricingSetup);
            // Customer pricing is requested only when loadPricingSetup leaves a value other than
            // "0"; the progress dialog shown here is dismissed in the catch if the request throws.
            if (!activity.customerPricingSetup.equals("0")) {
                // The current time is formatted with milliseconds and a literal Z suffix to be
                // sent as the pricing date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" + ".SSS" + "'Z'");
                Date currentDate = new Date();
                String currentDate1 = sdf.format(currentDate);
                String customerId = activity.customerId;
                System.out.println("currentDate1---" + currentDate1);
                activity.progressDialog.show();

                try {
                    ApiRequests.getInstance().getCustomerPricing(customerId, currentDate1, activity.authToken, new ProductPriceCallback(activity));
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.progressDialog.dismiss();
                }

            }

            activity.billingAddressId = activity.billingAddressIds.get(selectedPosition[0]);
            activity.shippingAddressId = activity.shippingAddressIds.get(selectedPosition[0]);
            activity.customerTaxable = activity.customerTaxableList.get(selectedPosition[0]);
            activity.taxId = activity.taxIds.get(selectedPosition[0]);
            final String selectedTermId = activity.termIds.get(selectedPosition[0]);

            // A customer without a tax id carries the text "null", which is replaced with a fixed
            // id before the cs_tax comparison below.
            if (activity.taxId.equals("null")) {
                activity.taxId = "00000000-0000-0000-0000-000000000000";
            }

            System.out.println("str_TaxID--" + activity.taxId);
            System.out.println("str_Taxable--" + activity.customerTaxable);
            // Only the exact text "true" marks the customer taxable; any other value, "null"
            // included, clears the checkbox.
            if (activity.customerTaxable.equals("true")) {
                activity.taxable = "true";
                activity.taxableCheckBox.setChecked(true);
            } else {
                activity.taxable = "false";
                activity.taxableCheckBox.setChecked(false);
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //termcond
                    System.out.println("selectedTermID--" + selectedTermId);
                    // A missing term selects the entry whose id is "0" in termIdList.
                    if (selectedTermId.equals("null")) {
                        activity.termSpinner.setSelection(activity.termIdList.indexOf("0"));
                    } else {
                        System.out.println("selectedTermID--" + selectedTermId);
                        activity.termSpinner.setSelection(activity.termIdList.indexOf(selectedTermId));
                    }
                    //customer address display
                    SQLiteOpenHelper openHelper = new DatabaseHelper(activity); // Database Helper
                    SQLiteDatabase dbaddress = openHelper.getWritableDatabase(); // Database Writable
                    dbaddress = openHelper.getReadableDatabase(); // Database Readable
                    try {
                        String query = "SELECT COUNT(*) FROM address";
                        SQLiteStatement statement = dbaddress.compileStatement(query);
                        long count = statement.simpleQueryForLong();
                        // Every address row is checked against both ids, so one row can fill
                        // billing and shipping alike; the text is line2 and state, then city,
                        // postal code and country on a second line.
                        if (count > 0) {
                            Cursor cursor = dbaddress.rawQuery("select * from address ;", null);
                            if (cursor.moveToFirst()) {
                                do {
                                    String addressID = cursor.getString(cursor.getColumnIndex("address_id"));
                                    String line2 = cursor.getString(cursor.getColumnIndex("line2"));
                                    String stateorprovince = cursor.getString(cursor.getColumnIndex("stateorprovince"));
                                    String city = cursor.getString(cursor.getColumnIndex("city"));
                                    String postalcode = cursor.getString(cursor.getColumnIndex("postalcode"));
                                    String country = cursor.getString(cursor.getColumnIndex("country"));

                                    if (activity.billingAddressId.equals(addressID)) {
                                        activity.billingAddressText.setText(line2 + ", " + stateorprovince + ", \n" + city + ", " + postalcode + ", " + country);
                                        activity.billingLine2 = line2;
                                        activity.billingState = stateorprovince;
                                        activity.billingCity = city;
                                        activity.billingPostalCode = postalcode;
                                        activity.billingCountry = country;
                                    }

                                    if (activity.shippingAddressId.equals(addressID)) {
                                        activity.shippingAddressText.setText(line2 + ", " + stateorprovince + ", \n" + city + ", " + postalcode + ", " + country);
                                        activity.shippingLine2 = line2;
                                        activity.shippingState = stateorprovince;
                                        activity.shippingCity = city;
                                        activity.shippingPostalCode = postalcode;
                                        activity.shippingCountry = country;
                                    }
                                    // Advancing before the isAfterLast check ends the loop right
                                    // after the last row.
                                    cursor.moveToNext();  // Move to next record
                                } while (!cursor.isAfterLast());  //jump to next row
                            }
                        }

                    } finally {
                        openHelper.close();
                    }
                }
            });

            SQLiteOpenHelper openHelper = new DatabaseHelper(activity); // Database Helper
            SQLiteDatabase dbtax = openHelper.getWritableDatabase(); // Database Writable
            dbtax = openHelper.getReadableDatabase(); // Database Readable

            try {
                String query = "SELECT COUNT(*) FROM cs_tax";
                SQLiteStatement statement = dbtax.compileStatement(query);
                long count = statement.simpleQueryForLong();

                // Rows of cs_tax are scanned for the customer's tax id; each match posts a
                // runnable that reads that row's cs_tax_percent, shows and stores it formatted,
                // selects the matching tax code in the spinner and recomputes totals.
                if (count > 0) {
                    Cursor cursor = dbtax.rawQuery("select * from cs_tax ;", null);
                    if (cursor.moveToFirst()) {
                        do {
                            final String tax_id = cursor.getString(cursor.getColumnIndex("cs_tax_id"));

                            System.out.println("str_TaxID--" + activity.taxId);
                            System.out.println("cs_tax_id--" + tax_id);
                            if (activity.taxId.equals(tax_id)) {
                                // Already on the UI thread, so this runs while the cursor is still on this row
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String cs_tax_percent = cursor.getString(cursor.getColumnIndex("cs_tax_percent"));

                                        activity.taxPercentView.setText(AppUtils.formatAmount(Double.parseDouble(cs_tax_percent)) + " %");
                                        activity.taxPercent = AppUtils.formatAmount(Double.parseDouble(cs_tax_percent));

                                        activity.taxSpinner.setSelection(activity.taxCodeIds.indexOf(tax_id));
                                        System.out.println("str_TaxID--" + activity.taxId);
                                        System.out.println("cs_tax_id--" + tax_id);
                                        System.out.println("222cs_tax_percent--" + AppUtils.formatAmount(Double.parseDouble(cs_tax_percent)));
                                        activity.calculateTotals();
                                    }
                                });
                            }
                            cursor.moveToNext();
                        } while (!cursor.isAfterLast());
                    }
                }
            } finally {
                openHelper.close();
            }

        }

        // Reached for both the placeholder and real customers, closing the picker once the
        // selection has been applied.
        dialog.dismiss();
    }
}

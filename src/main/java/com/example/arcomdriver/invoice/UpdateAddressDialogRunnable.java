/*
 * Shows the same full-screen address form as the add flow, prefilled with an existing address, and
 * submits the edits through Activity_GenerateInvoice.saveAddress. Run reuses the add layout but
 * renames Save to "Update", hides the default checkbox and the header, and fills the five fields
 * from the constructor values. Save checks connectivity, then each field in order. On success it
 * sends a JSON payload marked "Update" that targets the activity's current billing or shipping
 * address id. Reset empties the fields, while Cancel and the toolbar back icon dismiss the dialog.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONObject;

// Dialog for editing an existing address
public final class UpdateAddressDialogRunnable implements Runnable {
    public final Activity_GenerateInvoice activity;
    /**
     * "2" selects the billing labels and billingAddressId; any other value is treated as shipping.
     */
    public final String addressType;
    /**
     * Only prefills the address field; the payload sends whatever that field holds when Save is
     * pressed.
     */
    public final String line2;
    public final String country;
    public final String state;
    public final String city;
    public final String postalCode;
    /**
     * Always "edit", passed unchanged to saveAddress alongside the payload.
     */
    public final String mode;

    @SuppressLint("Range")
    @Override
    public void run() {

        // A one-element array so the anonymous Save listener can write it; in this dialog it
        // becomes true on every valid save, because there is no visible checkbox to read.
        final boolean[] hasDefaultValue = {false};

        // Create dialog to edit address
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);
        alert.setView(dialogView);
        // Not cancelable: the back key and outside taps leave it open, so Cancel and the
        // navigation icon are the only ways to close it.
        alert.setCancelable(false);
        final AlertDialog alertDialog = androidx.activity.ScreenUtils.showDialog(alert, false);

        // Initialize UI components
        AppCompatButton btnSave = dialogView.findViewById(R.id.btn_BillingSave);
        AppCompatTextView tittleAddress = dialogView.findViewById(R.id.tittle_address);
        AppCompatTextView tvHeaderTittle = dialogView.findViewById(R.id.header);
        AppCompatTextView tvname = dialogView.findViewById(R.id.tv_address);
        AppCompatEditText etAddress = dialogView.findViewById(R.id.et_address);
        AppCompatEditText etCountry = dialogView.findViewById(R.id.et_country);
        AppCompatEditText etState = dialogView.findViewById(R.id.et_state);
        AppCompatEditText etCity = dialogView.findViewById(R.id.et_city);
        AppCompatEditText etPostalcode = dialogView.findViewById(R.id.et_postalzipcode);
        CheckBox checkSelected = dialogView.findViewById(R.id.Checkselect);
        Toolbar toolbar = dialogView.findViewById(R.id.toolbar);

        AppUtils.getInstance().hideKeyboard(activity);

        btnSave.setText("Update");
        // The shared layout's default checkbox is hidden; this dialog never reads it.
        checkSelected.setVisibility(View.GONE);
        // With the header hidden, tvname carries the "Billing Address" or "Shipping Address" label
        // that the add dialog shows in the header.
        tvHeaderTittle.setVisibility(View.GONE);

        // Set labels based on address type
        if (addressType.equals("2")) {
            tittleAddress.setText("Update Billing Address");
            tvname.setText("Billing Address");
        } else {
            tittleAddress.setText("Update Shipping Address");
            tvname.setText("Shipping Address");
        }

        // Pre-fill fields with existing data
        etAddress.setText(line2);
        etCountry.setText(country);
        etState.setText(state);
        etCity.setText(city);
        etPostalcode.setText(postalCode);

        // Save button click handler
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(activity);
                // When either connectivity check fails, the click does nothing further and shows
                // no message.
                if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                    // Same order as the add dialog, and only the first empty field is reported;
                    // for example, clearing just the postal code shows "Enter the Postal Zip
                    // Code!" and sends nothing.
                    if (!AppUtils.getInstance().isEmpty(etAddress)) {
                        if (!AppUtils.getInstance().isEmpty(etCountry)) {
                            if (!AppUtils.getInstance().isEmpty(etState)) {
                                if (!AppUtils.getInstance().isEmpty(etCity)) {
                                    if (!AppUtils.getInstance().isEmpty(etPostalcode)) {
                                        hasDefaultValue[0] = true;
                                        try {
                                            JSONObject obj = new JSONObject();
                                            // The id comes from the activity, not from the
                                            // prefilled values: type "2" uses billingAddressId,
                                            // and any other type uses shippingAddressId.
                                            obj.put("addressmainid", (addressType.equals("2") ? activity.billingAddressId : activity.shippingAddressId));
                                            obj.put("customerid", activity.customerId);
                                            obj.put("line2", etAddress.getText().toString());
                                            obj.put("country", etCountry.getText().toString());
                                            obj.put("postalcode", etPostalcode.getText().toString());
                                            obj.put("state", etState.getText().toString());
                                            obj.put("city", etCity.getText().toString());
                                            obj.put("addresstypecode", addressType);
                                            obj.put("httpstatus", "Update");
                                            // Edits record modifiedby and modifiedon instead of
                                            // the createdby and createdon pair the add dialog
                                            // sends.
                                            obj.put("modifiedby", activity.userId);
                                            obj.put("modifiedon", activity.currentDate);
                                            // Sent as true even for shipping updates, the same as
                                            // in the add payload.
                                            obj.put("checkdefaultbilladdress", true);

                                            // Call activity method to update the address
                                            Activity_GenerateInvoice.saveAddress(activity,
                                                    obj.toString(),
                                                    alertDialog,
                                                    hasDefaultValue[0],
                                                    addressType,
                                                    etAddress.getText().toString(),
                                                    etCountry.getText().toString(),
                                                    etPostalcode.getText().toString(),
                                                    etState.getText().toString(),
                                                    etCity.getText().toString(),
                                                    mode);
                                        } catch (Exception e) {
                                            // Failures in building the payload or in saveAddress
                                            // are only printed; the user sees no message.
                                            e.printStackTrace();
                                        }
                                    } else {
                                        AppUtils.getInstance().showMessage(dialogView, "Enter the Postal Zip Code!");
                                    }
                                } else {
                                    AppUtils.getInstance().showMessage(dialogView, "Enter the City!");
                                }
                            } else {
                                AppUtils.getInstance().showMessage(dialogView, "Enter the State!");
                            }
                        } else {
                            AppUtils.getInstance().showMessage(dialogView, "Enter the Country!");
                        }
                    } else {
                        AppUtils.getInstance().showMessage(dialogView, "Enter the Address!");
                    }
                }
            }
        });

        // Reset button click
        View btnReset = dialogView.findViewById(R.id.reset_img);
        // Reset empties the fields rather than restoring the prefilled values.
        btnReset.setOnClickListener(new ResetEditFieldsListener(etAddress, etCountry, etState, etCity, etPostalcode));

        // Cancel button click
        View btncancel = dialogView.findViewById(R.id.btn_Cancel);
        // Cancel discards the edits; nothing is sent.
        btncancel.setOnClickListener(new CancelUpdateDialogListener(alertDialog));

        // Navigation icon click
        toolbar.setNavigationOnClickListener(new NavigationBackUpdateListener(alertDialog));
    }

    public UpdateAddressDialogRunnable(Activity_GenerateInvoice invoice, String addressType, String addressLine, String country, String state, String city, String postalCode) {
        this.activity = invoice;
        this.addressType = addressType;
        this.line2 = addressLine;
        this.country = country;
        this.state = state;
        this.city = city;
        this.postalCode = postalCode;
        // Fixed here, so this runnable only ever submits in "edit" mode.
        this.mode = "edit";
    }
}

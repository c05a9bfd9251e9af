/*
 * Shows a full-screen form for a customer's billing or shipping address. Once the device is online
 * and every field is filled, it packs the values into a JSON request and hands that, along with
 * the plain field values, to Activity_CreateInvoice.saveAddress. run inflates views and shows a
 * dialog, so it has to be called on the main thread. The reset, cancel and toolbar navigation
 * buttons get the small listener classes of this package. Save is handled inline so it can read
 * the form and the shared default flag.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONObject;

/**
 * Holds what run needs: the owning activity, which also supplies the customer id, user id and
 * creation time for the request, and the address type code. Type "2" selects the billing wording;
 * any other value selects the shipping wording.
 */
public final class AddAddressDialog implements Runnable {
    public final Activity_CreateInvoice activity;
    public final String addressType;
    public final String action;

    public AddAddressDialog(Activity_CreateInvoice activity, String addressType) {
        this.activity = activity;
        this.addressType = addressType;
        // Every dialog built here is in add mode, and this value is passed unchanged to
        // saveAddress.
        action = "add";
    }

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void run() {
        // A one-element array lets the Save lambda change the flag, because captured locals must
        // be effectively final; once set to true it stays true for later Save taps in the same
        // dialog.
        final boolean[] isDefault = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View layout = activity.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);
        builder.setView(layout);
        // Back presses and outside touches do not close it, so closing is left to the cancel
        // button, the toolbar navigation icon and the dialog reference passed to saveAddress.
        builder.setCancelable(false);
        // builds the dialog from the configured builder
        final AlertDialog dialog = ScreenUtils.showDialog(builder, false);
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        final CheckBox checkSelect = layout.findViewById(R.id.Checkselect);
        AppCompatTextView tvTaskTittle = layout.findViewById(R.id.tittle_address);
        AppCompatTextView addressheade = layout.findViewById(R.id.header);
        AppCompatTextView tvAddressTittlename = layout.findViewById(R.id.tv_address);
        final AppCompatEditText tilAddressName = layout.findViewById(R.id.et_address);
        final AppCompatEditText tilAddressCountry = layout.findViewById(R.id.et_country);
        final AppCompatEditText tilAddressState = layout.findViewById(R.id.et_state);
        final AppCompatEditText tilAddressCity = layout.findViewById(R.id.et_city);
        final AppCompatEditText tilAddressZipcode = layout.findViewById(R.id.et_postalzipcode);
        View ivCateReset = layout.findViewById(R.id.reset_img);
        View btnBillingSave = layout.findViewById(R.id.btn_BillingSave);
        View btnBillingCancel = layout.findViewById(R.id.btn_Cancel);

        AppUtils.getInstance().hideKeyboard(activity);
        if (addressType.equals("2")) {
            tvTaskTittle.setText("Add Billing Address");
            tvAddressTittlename.setText("Add this Billing address to customer details");
            addressheade.setText("Billing Address");
        } else {
            tvTaskTittle.setText("Add Shipping Address");
            tvAddressTittlename.setText("Add this Shipping address to customer details");
            addressheade.setText("Shipping Address");
        }
        ivCateReset.setOnClickListener(new AddressFormClearListener(tilAddressName, tilAddressCountry, tilAddressState, tilAddressCity, tilAddressZipcode, checkSelect));
        btnBillingSave.setOnClickListener(v -> {
            AppUtils.getInstance().hideKeyboard(activity);
            // both checks must pass before the address is validated and saved
            if (DeviceChecks.isNetworkConnected(activity)) {
                if (DeviceChecks.isInternetAvailable(activity)) {
                    // Fields are checked in form order and only the first empty one is reported;
                    // if either connectivity check fails, the tap does nothing and shows no
                    // message.
                    if (AppUtils.getInstance().isEmpty(tilAddressName)) {
                        AppUtils.getInstance().showMessage(layout, "Enter the Address!");
                    } else if (AppUtils.getInstance().isEmpty(tilAddressCountry)) {
                        AppUtils.getInstance().showMessage(layout, "Enter the Country!");
                    } else if (AppUtils.getInstance().isEmpty(tilAddressState)) {
                        AppUtils.getInstance().showMessage(layout, "Enter the State!");
                    } else if (AppUtils.getInstance().isEmpty(tilAddressCity)) {
                        AppUtils.getInstance().showMessage(layout, "Enter the City!");
                    } else if (AppUtils.getInstance().isEmpty(tilAddressZipcode)) {
                        AppUtils.getInstance().showMessage(layout, "Enter the Postal Zip Code!");
                    } else {
                        // An unchecked box leaves the flag as it was instead of resetting it to
                        // false.
                        if (checkSelect.isChecked()) {
                            isDefault[0] = true;
                        }
                        // The request carries the entered values under the server's field names,
                        // with the address text under line2; checkdefaultbilladdress is always
                        // true here, and the checkbox choice travels separately as the isDefault
                        // argument.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("customerid", activity.customerId);
                            jsonObject.put("line2", tilAddressName.getText().toString());
                            jsonObject.put("country", tilAddressCountry.getText().toString());
                            jsonObject.put("postalcode", tilAddressZipcode.getText().toString());
                            jsonObject.put("state", tilAddressState.getText().toString());
                            jsonObject.put("city", tilAddressCity.getText().toString());
                            jsonObject.put("addresstypecode", addressType);
                            jsonObject.put("httpstatus", "Add");
                            jsonObject.put("createdby", activity.userId);
                            jsonObject.put("createdon", activity.createdOn);
                            jsonObject.put("checkdefaultbilladdress", true);
                            // The text is read again for the plain arguments, so saveAddress gets
                            // the same values both inside the JSON string and one by one, plus the
                            // dialog itself.
                            Activity_CreateInvoice.saveAddress(activity, jsonObject.toString(), dialog, isDefault[0], addressType, tilAddressName.getText().toString(), tilAddressCountry.getText().toString(), tilAddressZipcode.getText().toString(), tilAddressState.getText().toString(), tilAddressCity.getText().toString(), action);
                        } catch (Exception e) {
                            // Any exception from building the JSON or from saveAddress is only
                            // printed and is not shown to the user.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        btnBillingCancel.setOnClickListener(new AddressDialogCancelListener(dialog));
        toolbar.setNavigationOnClickListener(new AddressDialogNavListener(dialog));
    }
}

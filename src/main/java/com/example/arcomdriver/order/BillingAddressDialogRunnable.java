/*
 * Shows a full-screen address editor for the order activity, pre-filled with the given address,
 * and passes the edited address on. When run, it inflates the layout into a dialog that back press
 * and outside taps cannot close and switches the texts to update mode. It then wires four
 * handlers: save, reset, cancel and toolbar navigation. Save hides the keyboard, requires a
 * network and checks the five fields in order. It then builds a JSON update and hands it, with the
 * dialog and the field values, to Activity_CreateOrder.submitAddress. Type "2" selects billing
 * texts and the billing id; every other value selects shipping.
 */
package com.example.arcomdriver.order;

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

public final class BillingAddressDialogRunnable implements Runnable {

    /**
     * Host activity: it supplies the inflater and, at save time, the address ids, customerId,
     * modifiedBy and modifiedOn read into the request.
     */
    public final Activity_CreateOrder order;
    /**
     * Compared with "2" in both the title choice and the id choice, so it must be non-null or run
     * and save throw.
     */
    public final String addressType;
    public final String addressLine;
    public final String country;
    public final String state;
    public final String city;
    public final String postalCode;
    /**
     * The constructor always sets "edit", and save passes it to submitAddress unchanged.
     */
    public final String mode;

    public BillingAddressDialogRunnable(Activity_CreateOrder order, String addressType, String addressLine,
                                 String country, String state, String city, String postalCode) {
        super();
        this.order = order;
        this.addressType = addressType;
        this.addressLine = addressLine;
        this.country = country;
        this.state = state;
        this.city = city;
        this.postalCode = postalCode;
        this.mode = "edit";
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        // A one-element array, because the anonymous save listener can change an array slot but
        // cannot reassign a captured local.
        boolean[] saved = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(order, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = order.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);
        builder.setView(view);
        // Because cancelling is off, the Cancel button and the toolbar navigation are the ways
        // this code closes the dialog; the dialog is also handed to submitAddress.
        builder.setCancelable(false);
        // builds the dialog from the prepared builder
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);

        AppCompatButton saveBtn = view.findViewById(R.id.btn_BillingSave);
        AppCompatTextView titleText = view.findViewById(R.id.tittle_address);
        AppCompatTextView headerText = view.findViewById(R.id.header);
        AppCompatTextView addressLabel = view.findViewById(R.id.tv_address);
        AppCompatEditText addressEdit = view.findViewById(R.id.et_address);
        AppCompatEditText countryEdit = view.findViewById(R.id.et_country);
        AppCompatEditText stateEdit = view.findViewById(R.id.et_state);
        AppCompatEditText cityEdit = view.findViewById(R.id.et_city);
        AppCompatEditText postalEdit = view.findViewById(R.id.et_postalzipcode);
        CheckBox checkSelect = view.findViewById(R.id.Checkselect);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        AppUtils.getInstance().hideKeyboard(order);

        // The update state: the button reads Update, and the checkbox and header are hidden for
        // every address type.
        saveBtn.setText("Update");
        checkSelect.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);

        // "2" shows billing wording; any other value, such as "1", shows shipping wording.
        if (addressType.equals("2")) {
            titleText.setText("Update Billing Address");
            addressLabel.setText("Billing Address");
        } else {
            titleText.setText("Update Shipping Address");
            addressLabel.setText("Shipping Address");
        }

        // The fields start with the constructor's values, so saving without edits resends the same
        // address.
        addressEdit.setText(addressLine);
        countryEdit.setText(country);
        stateEdit.setText(state);
        cityEdit.setText(city);
        postalEdit.setText(postalCode);

        final AppCompatEditText finalAddress = addressEdit;
        final AppCompatEditText finalCountry = countryEdit;
        final AppCompatEditText finalState = stateEdit;
        final AppCompatEditText finalCity = cityEdit;
        final AppCompatEditText finalPostal = postalEdit;

        view.findViewById(R.id.btn_BillingSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Activity_CreateOrder activity = order;
                AppUtils.getInstance().hideKeyboard(activity);
                // both network checks must pass, otherwise nothing happens
                if (!androidx.activity.DeviceChecks.isNetworkConnected(activity) || !androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                    return;
                }
                AppUtils instance = AppUtils.getInstance();
                AppCompatEditText addrEt = finalAddress;
                // The fields are checked in a fixed order, and the first empty one stops the save
                // with its own message. For example, with state and city both blank, only "Enter
                // the State!" is shown.
                if (AppUtils.isEmpty(addrEt)) {
                    instance.showMessage(view, "Enter the Address!");
                    return;
                }
                AppCompatEditText countryEt = finalCountry;
                AppUtils instance2 = AppUtils.getInstance();
                if (AppUtils.isEmpty(countryEt)) {
                    instance2.showMessage(view, "Enter the Country!");
                    return;
                }
                AppCompatEditText stateEt = finalState;
                AppUtils instance3 = AppUtils.getInstance();
                if (AppUtils.isEmpty(stateEt)) {
                    instance3.showMessage(view, "Enter the State!");
                    return;
                }
                AppCompatEditText cityEt = finalCity;
                AppUtils instance4 = AppUtils.getInstance();
                if (AppUtils.isEmpty(cityEt)) {
                    instance4.showMessage(view, "Enter the City!");
                    return;
                }
                AppCompatEditText postalEt = finalPostal;
                AppUtils instance5 = AppUtils.getInstance();
                if (AppUtils.isEmpty(postalEt)) {
                    instance5.showMessage(view, "Enter the Postal Zip Code!");
                    return;
                }
                boolean[] flagArr = saved;
                // The flag becomes true only after all five checks pass, and that value is what
                // submitAddress receives.
                flagArr[0] = true;
                JSONObject obj = new JSONObject();
                try {
                    // The same "2" test as the title: billing type sends billingAddressId, any
                    // other type sends shippingAddressId.
                    String shippingAddressId = addressType.equals("2") ? activity.billingAddressId : activity.shippingAddressId;
                    obj.put("addressmainid", shippingAddressId);
                    obj.put("customerid", activity.customerId);
                    // The address line is sent under the key "line2".
                    obj.put("line2", addrEt.getText().toString());
                    obj.put("country", countryEt.getText().toString());
                    obj.put("postalcode", postalEt.getText().toString());
                    obj.put("state", stateEt.getText().toString());
                    obj.put("city", cityEt.getText().toString());
                    obj.put("addresstypecode", addressType);
                    obj.put("httpstatus", "Update");
                    obj.put("modifiedby", activity.modifiedBy);
                    obj.put("modifiedon", activity.modifiedOn);
                    // Set to true for both billing and shipping updates.
                    obj.put("checkdefaultbilladdress", true);
                    // The field texts are read again and passed beside the JSON string, together
                    // with the dialog, so the callee gets both forms of the same values.
                    Activity_CreateOrder.submitAddress(order, obj.toString(), dialog, flagArr[0], addressType,
                            addrEt.getText().toString(), countryEt.getText().toString(),
                            postalEt.getText().toString(), stateEt.getText().toString(),
                            cityEt.getText().toString(), mode);
                } catch (Exception e) {
                    // A failure while building the JSON or inside submitAddress is only printed;
                    // the user sees no message.
                    e.printStackTrace();
                }
            }
        });

        // Reset clears all five fields without closing; Cancel and toolbar navigation both dismiss
        // the dialog without saving.
        view.findViewById(R.id.reset_img).setOnClickListener(new ResetAddressClickListener(
                addressEdit, countryEdit, stateEdit, cityEdit, postalEdit));

        AlertDialog finalDialog = dialog;
        view.findViewById(R.id.btn_Cancel).setOnClickListener(new CancelDialogClickListener(finalDialog));
        toolbar.setNavigationOnClickListener(new NavigationDialogClickListener(finalDialog));
    }
}

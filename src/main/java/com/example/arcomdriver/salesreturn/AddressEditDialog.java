/*
 * Builds and shows a non-cancelable full-screen dialog that fills the five address fields with the
 * constructor values and relabels the shared billing-address layout for an update. The save
 * handler hides the keyboard, goes on only when both network checks pass, and reports the first
 * empty field. Otherwise it packs the entered values with ids and modifier data from the owning
 * Activity_UpdateSalesReturn into a JSON string. It then hands that string, the dialog, the
 * address type, the entered values and the mode to Activity_UpdateSalesReturn.updateAddress.
 * Reset, cancel and toolbar navigation are handled by separate listener classes built from the
 * fields or the dialog.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONObject;

// Shows a full-screen dialog for editing a billing or shipping address of the sales return.
public final class AddressEditDialog implements Runnable {
    public final Activity_UpdateSalesReturn activity;
    /**
     * Snapshot values used only to fill the edit fields in run(); edits made in the dialog are
     * read from the views, not written back here.
     */
    public final String addressType, address, country, state, city, postalCode;
    /**
     * Always "edit", set by the constructor and passed as the last argument to updateAddress.
     */
    public final String mode;

    public AddressEditDialog(final Activity_UpdateSalesReturn activity, final String addressType,
                     final String address, final String country, final String state, final String city,
                     final String postalCode) {
        this.activity = activity;
        this.addressType = addressType;
        this.address = address;
        this.country = country;
        this.state = state;
        this.city = city;
        this.postalCode = postalCode;
        this.mode = "edit";
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        // A one-element array lets the anonymous click listener set the flag while the local stays
        // final; it becomes true only once every field passes validation.
        final boolean[] isresidentadd = {false};
        final AlertDialog.Builder dialog = new AlertDialog.Builder(activity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        @SuppressLint("InflateParams")
        final View promptView = activity.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);
        dialog.setView(promptView);
        // With cancel disabled, back presses and outside touches do not close the dialog, so the
        // cancel button, toolbar navigation or code holding alertD must dismiss it.
        dialog.setCancelable(false);
        final AlertDialog alertD = ScreenUtils.showDialog(dialog, false);

        final AppCompatButton save = promptView.findViewById(R.id.btn_BillingSave);
        final AppCompatTextView tittle = promptView.findViewById(R.id.tittle_address);
        final AppCompatTextView headaer = promptView.findViewById(R.id.header);
        final AppCompatTextView tv_address = promptView.findViewById(R.id.tv_address);

        final AppCompatEditText et_address = promptView.findViewById(R.id.et_address);
        final AppCompatEditText et_country = promptView.findViewById(R.id.et_country);
        final AppCompatEditText et_state = promptView.findViewById(R.id.et_state);
        final AppCompatEditText et_city = promptView.findViewById(R.id.et_city);
        final AppCompatEditText et_postalcode = promptView.findViewById(R.id.et_postalzipcode);

        final CheckBox Checkselect = promptView.findViewById(R.id.Checkselect);
        final Toolbar toolbar = promptView.findViewById(R.id.toolbar);

        AppUtils.getInstance().hideKeyboard(activity);
        save.setText("Update");
        // The checkbox and header of the shared layout are hidden; the payload below still sends
        // checkdefaultbilladdress as true for either address type.
        Checkselect.setVisibility(View.GONE);
        headaer.setVisibility(View.GONE);

        // address type "2" is the billing address, anything else the shipping address
        tittle.setText(addressType.equals("2") ? "Update Billing Address" : "Update Shipping Address");
        tv_address.setText(addressType.equals("2") ? "Billing Address" : "Shipping Address");

        et_address.setText(address);
        et_country.setText(country);
        et_state.setText(state);
        et_city.setText(city);
        et_postalcode.setText(postalCode);

        promptView.findViewById(R.id.btn_BillingSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(activity);
                // Nothing happens unless both network checks pass, and no message is shown when either
                // fails.
                if (DeviceChecks.isNetworkConnected(activity)) {
                    if (DeviceChecks.isInternetAvailable(activity)) {
                        // Fields are checked in the order address, country, state, city, postal
                        // code, and only the first empty one is reported; with country and city
                        // both empty, only "Enter the Country!" appears.
                        if (AppUtils.getInstance().isEmpty(et_address)) {
                            AppUtils.getInstance().showMessage(promptView, "Enter the Address!");
                        } else if (AppUtils.getInstance().isEmpty(et_country)) {
                            AppUtils.getInstance().showMessage(promptView, "Enter the Country!");
                        } else if (AppUtils.getInstance().isEmpty(et_state)) {
                            AppUtils.getInstance().showMessage(promptView, "Enter the State!");
                        } else if (AppUtils.getInstance().isEmpty(et_city)) {
                            AppUtils.getInstance().showMessage(promptView, "Enter the City!");
                        } else if (AppUtils.getInstance().isEmpty(et_postalcode)) {
                            AppUtils.getInstance().showMessage(promptView, "Enter the Postal Zip Code!");
                        } else {
                            isresidentadd[0] = true;
                            JSONObject salaryobj = new JSONObject();
                            try {
                                // The id follows the same "2" test as the titles: type "2" sends
                                // billingAddressId, any other type sends shippingAddressId.
                                salaryobj.put("addressmainid", addressType.equals("2") ? activity.billingAddressId : activity.shippingAddressId);
                                salaryobj.put("customerid", activity.selectedCustomerId);
                                // The address text is sent under the line2 key.
                                salaryobj.put("line2", et_address.getText().toString());
                                salaryobj.put("country", et_country.getText().toString());
                                salaryobj.put("postalcode", et_postalcode.getText().toString());
                                salaryobj.put("state", et_state.getText().toString());
                                salaryobj.put("city", et_city.getText().toString());
                                salaryobj.put("addresstypecode", addressType);
                                salaryobj.put("httpstatus", "Update");
                                salaryobj.put("modifiedby", activity.modifiedBy);
                                salaryobj.put("modifiedon", activity.modifiedOn);
                                salaryobj.put("checkdefaultbilladdress", true);
                                // Besides the JSON string, the entered values are read again from
                                // the views and passed one by one, along with the dialog and the
                                // flag, which is always true here.
                                Activity_UpdateSalesReturn.updateAddress(activity, salaryobj.toString(), alertD, isresidentadd[0], addressType,
                                        et_address.getText().toString(), et_country.getText().toString(),
                                        et_postalcode.getText().toString(), et_state.getText().toString(),
                                        et_city.getText().toString(), mode);
                            } catch (Exception e1) {
                                // Any exception from building the JSON or from updateAddress is
                                // only printed, and this handler does not dismiss the dialog in
                                // that case.
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        // The reset icon and the cancel button get their own listener objects, built from the five
        // edit fields and from the dialog respectively.
        promptView.findViewById(R.id.reset_img).setOnClickListener(new ClearFieldsListener(et_address, et_country, et_state, et_city, et_postalcode));
        promptView.findViewById(R.id.btn_Cancel).setOnClickListener(new CancelClickListener(alertD));
        toolbar.setNavigationOnClickListener(new NavigationBackListener(alertD));
    }
}

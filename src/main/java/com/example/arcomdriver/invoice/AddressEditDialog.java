/*
 * Opens a full-screen form, prefilled with one existing billing or shipping address, for editing
 * it. An addressType of "2" selects billing labels and invoice.billingAddressId; any other value
 * selects shipping. Save checks connectivity and requires every field. It then builds a JSON
 * update record and hands it, with the field values and the dialog, to
 * Activity_CreateInvoice.updateAddress, which receives the dialog and so decides when it closes.
 * Reset blanks the fields through ResetFieldsListener, while Cancel and the toolbar's navigation
 * icon dismiss without saving.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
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

public final class AddressEditDialog implements Runnable {
    public final Activity_CreateInvoice invoice;
    /**
     * Always "edit", as the constructor sets it; it is passed through unchanged to updateAddress.
     */
    public final String mode;
    /**
     * Address type code: "2" means billing and anything else shipping; it is also sent as
     * addresstypecode.
     */
    public final String addressType;
    public final String address;
    public final String country;
    public final String state;
    public final String city;
    public final String postalCode;

    public AddressEditDialog(Activity_CreateInvoice invoice, String addressType, String address, String country,
            String state, String city, String postalCode) {
        this.invoice = invoice;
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
        // A one-element array so the anonymous click listener can change it, since a captured
        // local boolean would have to be effectively final.
        final boolean[] isEditModeChecked = { false };

        // The full-screen no-title theme makes the form fill the display.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(invoice,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater li = invoice.getLayoutInflater();
        View mView = li.inflate(R.layout.activity_add_billingaddress, null);

        dialogBuilder.setView(mView);
        dialogBuilder.setCancelable(false);

        final AlertDialog b = ScreenUtils.showDialog(dialogBuilder, false);

        // Find Views
        AppCompatButton btn_BillingSave = mView.findViewById(R.id.btn_BillingSave);
        AppCompatTextView tittle_address = mView.findViewById(R.id.tittle_address);
        AppCompatTextView header = mView.findViewById(R.id.header);
        AppCompatTextView tv_address = mView.findViewById(R.id.tv_address);
        AppCompatEditText et_address = mView.findViewById(R.id.et_address);
        AppCompatEditText ed_country = mView.findViewById(R.id.et_country);
        AppCompatEditText ed_state = mView.findViewById(R.id.et_state);
        AppCompatEditText ed_city = mView.findViewById(R.id.et_city);
        AppCompatEditText ed_postalzipcode = mView.findViewById(R.id.et_postalzipcode);
        CheckBox SingleSelectAdd = mView.findViewById(R.id.Checkselect);
        Toolbar toolbar = mView.findViewById(R.id.toolbar);

        // The shared address layout is relabelled for updating, and its default-address checkbox
        // and header are hidden because this form only edits.
        btn_BillingSave.setText("Update");

        // The update form hides the default checkbox and the header
        SingleSelectAdd.setVisibility(View.GONE);
        header.setVisibility(View.GONE);

        AppUtils.getInstance().hideKeyboard(invoice);

        btn_BillingSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.getInstance().hideKeyboard(invoice);

                // When offline the click does nothing: no message is shown and the form stays
                // open.
                if (DeviceChecks.isNetworkConnected(invoice) && DeviceChecks.isInternetAvailable(invoice)) {
                    String dialogvalues = null;
                    // Fields are checked in the order address, country, state, city, postal code;
                    // the first empty one shows its message and nothing is sent.
                    if (AppUtils.getInstance().isEmpty(et_address) == true) {
                        AppUtils.getInstance().showMessage(mView, "Enter the Address!");
                    } else {
                        if (AppUtils.getInstance().isEmpty(ed_country) == true) {
                            AppUtils.getInstance().showMessage(mView, "Enter the Country!");
                        } else {
                            if (AppUtils.getInstance().isEmpty(ed_state) == true) {
                                AppUtils.getInstance().showMessage(mView, "Enter the State!");
                            } else {
                                if (AppUtils.getInstance().isEmpty(ed_city) == true) {
                                    AppUtils.getInstance().showMessage(mView, "Enter the City!");
                                } else {
                                    if (AppUtils.getInstance().isEmpty(ed_postalzipcode) == true) {
                                        AppUtils.getInstance().showMessage(mView, "Enter the Postal Zip Code!");
                                    } else {
                                        // Set only once every field passes, so updateAddress
                                        // always receives true from this dialog.
                                        isEditModeChecked[0] = true;

                                        JSONObject jsonobj = new JSONObject();
                                        try {

                                            // The id of the record being updated: billing uses
                                            // invoice.billingAddressId and shipping uses
                                            // invoice.shippingAddressId.
                                            jsonobj.put("addressmainid", addressType.equals("2")
                                                    ? invoice.billingAddressId : invoice.shippingAddressId);
                                            jsonobj.put("customerid", invoice.customerId);
                                            // The street text is sent under the key line2.
                                            jsonobj.put("line2", et_address.getText().toString());
                                            jsonobj.put("country", ed_country.getText().toString());
                                            jsonobj.put("postalcode", ed_postalzipcode.getText().toString());
                                            jsonobj.put("state", ed_state.getText().toString());
                                            jsonobj.put("city", ed_city.getText().toString());
                                            jsonobj.put("addresstypecode", addressType);
                                            jsonobj.put("httpstatus", "Update");
                                            jsonobj.put("modifiedby", invoice.userId);
                                            // modifiedon comes from the activity's stored value,
                                            // not from the time of this click.
                                            jsonobj.put("modifiedon", invoice.modifiedOn);

                                            // Sent as true for every update, whether the address
                                            // is billing or shipping.
                                            jsonobj.put("checkdefaultbilladdress", true);

                                            dialogvalues = jsonobj.toString();

                                            // Update the address
                                            Activity_CreateInvoice.updateAddress(invoice, dialogvalues, b,
                                                    isEditModeChecked[0], addressType,
                                                    et_address.getText().toString(),
                                                    ed_country.getText().toString(),
                                                    ed_postalzipcode.getText().toString(),
                                                    ed_state.getText().toString(),
                                                    ed_city.getText().toString(), mode);
                                            return;
                                        } catch (Exception e) {
                                            // A JSON error is only printed, and the form stays
                                            // open with its input.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Reset blanks all five fields without closing the form.
        ResetFieldsListener resetListener = new ResetFieldsListener(et_address, ed_country, ed_state, ed_city,
                ed_postalzipcode);
        mView.findViewById(R.id.reset_img).setOnClickListener(resetListener);

        // Cancel dismisses without sending anything.
        mView.findViewById(R.id.btn_Cancel).setOnClickListener(new CancelDismissListener(b));

        // Prefill the form with the current address
        tittle_address.setText("Update " + (addressType.equals("2") ? "Billing Address" : "Shipping Address"));
        tv_address.setText(addressType.equals("2") ? "Billing Address" : "Shipping Address");
        et_address.setText(address);
        ed_country.setText(country);
        ed_state.setText(state);
        ed_city.setText(city);
        ed_postalzipcode.setText(postalCode);

        // The toolbar's navigation icon closes the form the same way Cancel does.
        toolbar.setNavigationOnClickListener(new NavigationDismissListener(b));
    }

}

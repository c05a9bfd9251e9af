/*
 * Shows a full-screen form for a new customer address, checks it when Save is pressed, and passes
 * both a JSON body and the raw field values to Activity_UpdateOrder.saveAddress. run inflates the
 * layout, picks the labels from addressType, and attaches four listeners: save, reset, cancel and
 * toolbar navigation. The save listener reads customerId, createdBy and createdOn from the
 * activity when it is clicked, not when the dialog opens. The checkbox result reaches saveAddress
 * through a one-element array that run and the listener share.
 */
package com.example.arcomdriver.order;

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
 * Builds and shows the full-screen dialog for adding a billing or shipping address to the order's
 * customer; always runs in "add" mode.
 */
public final class UpdateOrderAddAddressDialog implements Runnable {
    /**
     * Compared with "2" to choose the billing labels, then sent unchanged as "addresstypecode" and
     * passed to saveAddress.
     */
    public final String addressType;
    public final Activity_UpdateOrder activity;
    /**
     * The constructor sets this to "add", and it is always passed as saveAddress's last argument.
     */
    public final String mode;

    @Override
    @SuppressLint("Range")
    public final void run() {
        // One-element array so the click listener can set it; captured locals must be effectively
        // final.
        boolean[] ChkedBillingAddress = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = this.activity.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);
        // The inflated layout becomes the dialog's custom view, and the dialog is made not
        // cancelable.
        builder.setView(view);
        builder.setCancelable(false);
        // The dialog returned here is the one that the save, cancel and navigation handlers all
        // receive, so they all act on the same window.
        AlertDialog dialog = ScreenUtils.showDialog(builder, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        CheckBox checkselect = (CheckBox) view.findViewById(R.id.Checkselect);
        AppCompatTextView header2 = (AppCompatTextView) view.findViewById(R.id.tittle_address);
        AppCompatTextView header = (AppCompatTextView) view.findViewById(R.id.header);
        AppCompatTextView tvAddre = view.findViewById(R.id.tv_address);
        AppCompatEditText et_address = view.findViewById(R.id.et_address);
        AppCompatEditText et_country = view.findViewById(R.id.et_country);
        AppCompatEditText et_state = view.findViewById(R.id.et_state);
        AppCompatEditText et_city = view.findViewById(R.id.et_city);
        AppCompatEditText et_zipCode = view.findViewById(R.id.et_postalzipcode);
        // The keyboard is hidden when the form opens and hidden again on each Save click.
        AppUtils.getInstance().hideKeyboard(this.activity);
        String headertext;
        // Address type "2" is a billing address; any other type is a shipping address.
        if (this.addressType.equals("2")) {
            header2.setText("Add Billing Address");
            tvAddre.setText("Add this Billing address to customer details");
            headertext = "Billing Address";
        } else {
            header2.setText("Add Shipping Address");
            tvAddre.setText("Add this Shipping address to customer details");
            headertext = "Shipping Address";
        }
        header.setText(headertext);
        view.findViewById(R.id.btn_BillingSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(activity);
                // Both checks on the activity must pass, otherwise the click does nothing and
                // shows no message.
                if (DeviceChecks.isNetworkConnected(activity) && DeviceChecks.isInternetAvailable(activity)) {
                    // Fields are validated in on-screen order and only the first empty one is
                    // reported, so the user fixes them one at a time.
                    if (AppUtils.getInstance().isEmpty(et_address)) {
                        AppUtils.getInstance().showMessage(view, "Enter the Address!");
                    } else if (AppUtils.getInstance().isEmpty(et_country)) {
                        AppUtils.getInstance().showMessage(view, "Enter the Country!");
                    } else if (AppUtils.getInstance().isEmpty(et_state)) {
                        AppUtils.getInstance().showMessage(view, "Enter the State!");
                    } else if (AppUtils.getInstance().isEmpty(et_city)) {
                        AppUtils.getInstance().showMessage(view, "Enter the City!");
                    } else if (AppUtils.getInstance().isEmpty(et_zipCode)) {
                        AppUtils.getInstance().showMessage(view, "Enter the Postal Zip Code!");
                    } else {
                        // The flag only ever goes from false to true, so once set it stays set for
                        // later saves from the same dialog.
                        if (checkselect.isChecked()) {
                            ChkedBillingAddress[0] = true;
                        }
                        JSONObject jsOBj = new JSONObject();
                        try {
                            // Read when Save is clicked, so a customer change made on the activity
                            // while the dialog is open is still picked up.
                            jsOBj.put("customerid", activity.customerId);
                            // The address text is sent as "line2"; the same strings are passed
                            // again to saveAddress below.
                            jsOBj.put("line2", et_address.getText().toString());
                            jsOBj.put("country", et_country.getText().toString());
                            jsOBj.put("postalcode", et_zipCode.getText().toString());
                            jsOBj.put("state", et_state.getText().toString());
                            jsOBj.put("city", et_city.getText().toString());
                            jsOBj.put("addresstypecode", addressType);
                            jsOBj.put("httpstatus", "Add");
                            jsOBj.put("createdby", activity.createdBy);
                            // createdOn comes from the activity, so every address saved in one
                            // session carries that same value.
                            jsOBj.put("createdon", activity.createdOn);
                            // This is always true, whatever the checkbox state; the checkbox
                            // reaches saveAddress as its own argument.
                            jsOBj.put("checkdefaultbilladdress", true);
                            // Each field is read twice, once into the JSON and once as an
                            // argument, so both copies hold the same text. The dialog is passed
                            // here, and this listener never dismisses it.
                            Activity_UpdateOrder.saveAddress(activity, jsOBj.toString(), dialog, ChkedBillingAddress[0], addressType, et_address.getText().toString(), et_country.getText().toString(), et_zipCode.getText().toString(), et_state.getText().toString(), et_city.getText().toString(), mode);
                        } catch (Exception e) {
                            // A failure while building the JSON or inside saveAddress is only
                            // printed. No message is shown and the dialog stays open, so the user
                            // can press Save again.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // The reset handler gets the five inputs and the notice text view, but not the checkbox or
        // the shared flag.
        view.findViewById(R.id.reset_img).setOnClickListener(new ResetAddressFieldsListener(tvAddre, et_address, et_country, et_state, et_city, et_zipCode));
        // Cancel and toolbar navigation are the only ways this listener code closes the dialog,
        // because the dialog was made not cancelable.
        view.findViewById(R.id.btn_Cancel).setOnClickListener(new CancelDialogListener(dialog));
        toolbar.setNavigationOnClickListener(new NavigationDismissListener(dialog));
    }

    /**
     * The string is the address type code, where "2" selects billing.
     */
    public UpdateOrderAddAddressDialog(Activity_UpdateOrder activity_UpdateOrder, String str) {
        this.activity = activity_UpdateOrder;
        this.addressType = str;
        this.mode = "add";
    }
}

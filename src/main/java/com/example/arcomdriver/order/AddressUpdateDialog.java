/*
 * Shows a full-screen, non-cancelable form that edits one existing order address and hands the
 * edited address to Activity_UpdateOrder.saveAddress. The form is prefilled from the values given
 * to the constructor. run inflates the layout, relabels it for updating, and wires four controls:
 * save, reset, cancel and the toolbar navigation icon. All of these listeners close over the same
 * field views and dialog. Address type "2" picks billing labels and the activity's
 * billingAddressId; any other value picks shipping.
 */
package com.example.arcomdriver.order;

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

public final class AddressUpdateDialog implements Runnable {
    public final Activity_UpdateOrder activity;  public final String addressType;
    public final String address;  public final String country;     public final String state;
    public final String city;     public final String postalCode;  public final String mode;

    /**
     * t is the address type code and pin is the postal code. t must not be null, because run calls
     * addressType.equals on it. mode is always set to "edit".
     */
    public AddressUpdateDialog(Activity_UpdateOrder a, String t,
                        String addr, String ctr, String st, String cty, String pin) {
        this.activity=a; this.addressType=t; this.address=addr; this.country=ctr;
        this.state=st;        this.city=cty;   this.postalCode=pin; this.mode="edit";
    }

    @SuppressLint("Range")
    public void run() {
        // A one-element array lets the anonymous save listener change a captured final variable.
        // It is set true only after every field passes validation, just before it is passed to
        // saveAddress.
        final boolean[] saveFlag = {false};
        AlertDialog.Builder builder=new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater li=activity.getLayoutInflater(); View dialogView=li.inflate(R.layout.activity_add_billingaddress,null);
        // params is the same builder, so the view and the non-cancelable setting are in place
        // before showDialog builds the dialog. Back presses and outside taps therefore cannot
        // close it.
        AlertDialog.Builder params = builder; params.setView(dialogView); params.setCancelable(false);
        final AlertDialog alertDialog=ScreenUtils.showDialog(builder,false);
        AppCompatButton btn_BillingSave=dialogView.findViewById(R.id.btn_BillingSave);
        AppCompatTextView tittle_address=dialogView.findViewById(R.id.tittle_address);
        AppCompatTextView header=dialogView.findViewById(R.id.header);
        AppCompatTextView tv_address=dialogView.findViewById(R.id.tv_address);
        final AppCompatEditText et_address=dialogView.findViewById(R.id.et_address);
        final AppCompatEditText et_country=dialogView.findViewById(R.id.et_country);
        final AppCompatEditText et_state=dialogView.findViewById(R.id.et_state);
        final AppCompatEditText et_city=dialogView.findViewById(R.id.et_city);
        final AppCompatEditText et_postalzipcode=dialogView.findViewById(R.id.et_postalzipcode);
        CheckBox Checkselect=dialogView.findViewById(R.id.Checkselect);
        Toolbar toolbar=dialogView.findViewById(R.id.toolbar);
        AppUtils.getInstance().hideKeyboard(activity);
        // The button is relabelled "Update", and the header and select checkbox are hidden, since
        // this form only edits an address.
        btn_BillingSave.setText("Update"); Checkselect.setVisibility(View.GONE); header.setVisibility(View.GONE);
        // Only the exact text "2" gives billing labels; "1" or "3", for example, both show
        // shipping labels.
        if(addressType.equals("2")){ tittle_address.setText("Update Billing Address"); tv_address.setText("Billing Address"); }
        else                       { tittle_address.setText("Update Shipping Address");  tv_address.setText("Shipping Address"); }
        // prefill
        et_address.setText(address); et_country.setText(country);
        et_state.setText(state);     et_city.setText(city);     et_postalzipcode.setText(postalCode);
        btn_BillingSave.setOnClickListener(new View.OnClickListener(){ public void onClick(View v) {
            AppUtils.getInstance().hideKeyboard(activity);
            // If either network check fails, the click does nothing and shows no message.
            if(DeviceChecks.isNetworkConnected(activity)){
                if(!DeviceChecks.isInternetAvailable(activity)) return;
                // Fields are checked in the order address, country, state, city, postal code, and
                // only the first empty one is reported. With address and city both empty, the
                // message is "Enter the Address!" and nothing is saved.
                if(AppUtils.getInstance().isEmpty(et_address))        AppUtils.getInstance().showMessage(dialogView,"Enter the Address!");
                else if(AppUtils.getInstance().isEmpty(et_country))   AppUtils.getInstance().showMessage(dialogView,"Enter the Country!");
                else if(AppUtils.getInstance().isEmpty(et_state))     AppUtils.getInstance().showMessage(dialogView,"Enter the State!");
                else if(AppUtils.getInstance().isEmpty(et_city))      AppUtils.getInstance().showMessage(dialogView,"Enter the City!");
                else if(AppUtils.getInstance().isEmpty(et_postalzipcode)) AppUtils.getInstance().showMessage(dialogView,"Enter the Postal Zip Code!");
                else {
                    saveFlag[0]=true;
                    JSONObject obj=new JSONObject();
                    try{
                        // The id follows the same "2" test as the labels, so a billing edit sends
                        // billingAddressId and any other type sends shippingAddressId.
                        obj.put("addressmainid",addressType.equals("2")?activity.billingAddressId:activity.shippingAddressId);
                        obj.put("customerid",activity.customerId); obj.put("line2",et_address.getText().toString());
                        obj.put("country",et_country.getText().toString()); obj.put("postalcode",et_postalzipcode.getText().toString());
                        obj.put("state",et_state.getText().toString());     obj.put("city",et_city.getText().toString());
                        obj.put("addresstypecode",addressType); obj.put("httpstatus","Update");
                        obj.put("modifiedby",activity.modifiedBy); obj.put("modifiedon",activity.modifiedOn);
                        obj.put("checkdefaultbilladdress",true);
                        // The field text is read again here and passed alongside the JSON. Any
                        // exception from building the JSON or from saveAddress is printed and
                        // swallowed, with no message to the user.
                        Activity_UpdateOrder.saveAddress(activity,obj.toString(),alertDialog,saveFlag[0],addressType,
                                et_address.getText().toString(),et_country.getText().toString(),et_postalzipcode.getText().toString(),
                                et_state.getText().toString(),et_city.getText().toString(),mode);
                    }catch(Exception e){e.printStackTrace();}
                }
            }
        }});
        // Reset also blanks the "Billing Address" or "Shipping Address" label, which is not
        // restored until the dialog is built again.
        dialogView.findViewById(R.id.reset_img).setOnClickListener(new ClearFieldsListener(tv_address,et_address,et_country,et_state,et_city,et_postalzipcode));
        dialogView.findViewById(R.id.btn_Cancel).setOnClickListener(new CancelDismissListener(alertDialog));
        toolbar.setNavigationOnClickListener(new NavigationDismissListener(alertDialog));
    }
}

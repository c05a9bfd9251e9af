/*
 * Opens the warehouse form, filled in from one row of displayedWarehouses, for an update. It
 * resets the activity's statusChanged and setPrimaryPending flags, fills the fields from the row
 * including the billing and delivery JSON, and sets the status switch, the primary box and the
 * same-address box. It then requests the manager list and the warehouse type option set with the
 * row index. Some listeners are attached before their widgets are set, so those listeners see the
 * pre-fill changes. Submit goes to SaveWarehouseClickListener with the same index.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;
import com.example.arcomdriver.common.SwitchMultiButton;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.warehouse.callbacks.DismissButtonListener;
import app.warehouse.callbacks.ManagerListCallback;
import app.warehouse.callbacks.WarehouseTypeOptionsCallback;
import app.warehouse.callbacks.PrimaryWarehouseCheckListener;
import app.warehouse.callbacks.ResetAddFormListener;
import app.warehouse.callbacks.StatusSwitchListener;
import app.warehouse.callbacks.WarehouseAddressCheckListener;
import app.sync.ApiRequests;

public final class EditWarehouseClickListener implements View.OnClickListener {

    /**
     * The form reaches the activity through it.
     */
    public final WarehouseRowBinder rowBinder;
    /**
     * Position in displayedWarehouses when the row was tapped; every row read below uses it.
     */
    public final int index;

    @Override
    public void onClick(View v) {
        // Both flags are cleared for each new edit dialog.
        rowBinder.activity.statusChanged = false;
        rowBinder.activity.setPrimaryPending = false;

        AlertDialog.Builder b = new AlertDialog.Builder(rowBinder.activity, R.style.DialogTheme);

        LayoutInflater i = rowBinder.activity.getLayoutInflater();

        View wareHouse = i.inflate(R.layout.activity_warehouse_addnew, null);

        b.setView(wareHouse);

        AlertDialog edit_dialog = b.create();
        edit_dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        edit_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        edit_dialog.show();
        edit_dialog.setCanceledOnTouchOutside(false);
        // Back and outside touches do not close the form; close_img's DismissButtonListener does.
        edit_dialog.setCancelable(false);
        AppCompatImageView close_img = wareHouse.findViewById(R.id.close_img);
        AppCompatCheckBox isprimary = wareHouse.findViewById(R.id.isprimary);
        AppCompatCheckBox same_add_chk = wareHouse.findViewById(R.id.Same_add_chk);
        AppCompatTextView windowtitle = wareHouse.findViewById(R.id.windowtitle);
        // Uses the same layout as the add form; the title and the button text mark it as an
        // update.
        windowtitle.setText("Update Warehouse");
        AppCompatEditText et_number = wareHouse.findViewById(R.id.et_number);
        AppCompatEditText et_name = wareHouse.findViewById(R.id.et_name);
        AppCompatEditText et_email = wareHouse.findViewById(R.id.et_email);
        AppCompatTextView txtSearchType = wareHouse.findViewById(R.id.txtSearchType);
        AppCompatTextView txtManger = wareHouse.findViewById(R.id.txtManger);
        SwitchMultiButton status = wareHouse.findViewById(R.id.status);
        AppCompatEditText txtBillCountry = wareHouse.findViewById(R.id.txtBillCountry);
        AppCompatEditText txtDeliverycity = wareHouse.findViewById(R.id.txtDeliverycity);
        AppCompatEditText txtDeliveryCountry = wareHouse.findViewById(R.id.txtDeliveryCountry);
        AppCompatEditText txtDeliveryState = wareHouse.findViewById(R.id.txtDeliveryState);
        AppCompatEditText txtBillcity = wareHouse.findViewById(R.id.txtBillcity);
        AppCompatEditText txtBillState = wareHouse.findViewById(R.id.txtBillState);
        AppCompatEditText et_DeliveryAddress = wareHouse.findViewById(R.id.et_DeliveryAddress);
        AppCompatEditText et_BillAddress = wareHouse.findViewById(R.id.et_BillAddress);
        AppCompatEditText et_DeliveryPincode = wareHouse.findViewById(R.id.et_DeliveryPincode);
        AppCompatEditText et_BillPincode = wareHouse.findViewById(R.id.et_BillPincode);
        AppCompatEditText et_contactnumber = wareHouse.findViewById(R.id.et_contactnumber);
        AppCompatEditText et_description = wareHouse.findViewById(R.id.et_description);
        // Replaces the activity's spinner fields with this form's, so code reading them reaches
        // this dialog.
        rowBinder.activity.typeSpinner = wareHouse.findViewById(R.id.wtypeSpinner);
        rowBinder.activity.managerSpinner = wareHouse.findViewById(R.id.wManagerSpinner);

        et_number.setText((rowBinder.activity.displayedWarehouses.get(index).warehousenumber));
        et_name.setText((rowBinder.activity.displayedWarehouses.get(index).warehousename));
        et_email.setText((rowBinder.activity.displayedWarehouses.get(index).email));
        txtSearchType.setText((rowBinder.activity.displayedWarehouses.get(index).warehousetype));
        txtManger.setText((rowBinder.activity.displayedWarehouses.get(index).manager));
        AppCompatImageView reset = (AppCompatImageView) wareHouse.findViewById(R.id.reset);
        // Reset gets the same fields as on the add form.
        reset.setOnClickListener(new ResetAddFormListener(rowBinder.activity, et_number, et_name, et_email, txtManger, txtSearchType, et_contactnumber, et_description, et_DeliveryAddress, txtDeliveryCountry, txtDeliveryState, txtDeliverycity, et_DeliveryPincode, et_BillAddress, et_BillPincode, txtBillCountry, txtBillState, txtBillcity));

        // A manager stored as the text "null" shows empty and sets selectedManagerId to "0";
        // otherwise the row's managerid is kept.
        if (rowBinder.activity.displayedWarehouses.get(index).manager.equals("null")) {
            txtManger.setText("");
            rowBinder.activity.selectedManagerId = "0";
        } else {
            txtManger.setText((rowBinder.activity.displayedWarehouses.get(index).manager));
            rowBinder.activity.selectedManagerId = rowBinder.activity.displayedWarehouses.get(index).managerid;
        }
        et_contactnumber.setText((rowBinder.activity.displayedWarehouses.get(index).contactnumber));
        et_description.setText((rowBinder.activity.displayedWarehouses.get(index).description));
        // isActive follows the row: false for "Inactive", true otherwise.
        if (rowBinder.activity.displayedWarehouses.get(index).status.equals("Inactive")) {
            rowBinder.activity.isActive = false;
            status.setSelectedTab(0);
        } else {
            rowBinder.activity.isActive = true;
            status.setSelectedTab(1);
        }
        // The switch listener is attached between the two tab choices.
        status.onSwitchListener = new StatusSwitchListener(rowBinder.activity, isprimary);

        isprimary.setOnCheckedChangeListener(new PrimaryWarehouseCheckListener(rowBinder.activity));

        // This later choice is the one left showing: "Active" ends on tab 0, any other status on
        // tab 1.
        if (rowBinder.activity.displayedWarehouses.get(index).status.equals("Active")) {
            status.setSelectedTab(0);
        } else {
            status.setSelectedTab(1);
        }
        // Set after PrimaryWarehouseCheckListener is attached; for a primary row the box changes
        // to checked, so the listener sees the change.
        if (rowBinder.activity.displayedWarehouses.get(index).isprimary) {
            isprimary.setChecked(true);
        } else {
            isprimary.setChecked(false);
        }
        // Equal billing and delivery JSON texts tick the box before its listener is attached
        // below, so no copy is triggered here.
        if (rowBinder.activity.displayedWarehouses.get(index).baddress.equals(rowBinder.activity.displayedWarehouses.get(index).daddress)) {
            same_add_chk.setChecked(true);
        }
        String businessAddressData = rowBinder.activity.displayedWarehouses.get(index).baddress;
        String deliveryAddressData = rowBinder.activity.displayedWarehouses.get(index).daddress;

        // Only texts longer than two characters are parsed, so "" and "{}" leave the fields empty.
        if (businessAddressData.length() > 2) {
            try {
                JSONObject billtoaddress = new JSONObject(businessAddressData);
                et_BillAddress.setText((billtoaddress.getString("line2")));
                txtBillCountry.setText((billtoaddress.getString("country")));
                txtBillState.setText((billtoaddress.getString("stateorprovince")));
                txtBillcity.setText((billtoaddress.getString("city")));
                et_BillPincode.setText((billtoaddress.getString("postalcode")));

            } catch (JSONException e) {
                // A malformed stored address is rethrown as a RuntimeException rather than leaving
                // the fields blank.
                throw new RuntimeException(e);
            }
        }
        if (deliveryAddressData.length() > 2) {
            try {
                JSONObject deliverytoaddress = new JSONObject(deliveryAddressData);
                et_DeliveryAddress.setText((deliverytoaddress.getString("line2")));
                txtDeliveryCountry.setText((deliverytoaddress.getString("country")));
                txtDeliveryState.setText((deliverytoaddress.getString("stateorprovince")));
                txtDeliverycity.setText((deliverytoaddress.getString("city")));
                et_DeliveryPincode.setText((deliverytoaddress.getString("postalcode")));

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        same_add_chk.setOnCheckedChangeListener(new WarehouseAddressCheckListener(rowBinder.activity, et_BillAddress, et_BillPincode, txtBillCountry, txtBillState, txtBillcity, et_DeliveryAddress, et_DeliveryPincode, txtDeliveryCountry, txtDeliveryState, txtDeliverycity));
        // With all ten fields empty the box is cleared. Two empty addresses are equal texts, so
        // this undoes the tick set above, and WarehouseAddressCheckListener, now attached, sees
        // the change when the box was ticked.
        if ((et_BillAddress.getText().toString().length() == 0) && (ScreenUtils.textLength(txtBillCountry) == 0) && (ScreenUtils.textLength(txtBillState) == 0) && (ScreenUtils.textLength(txtBillcity) == 0) && (ScreenUtils.textLength(et_BillPincode) == 0) && (ScreenUtils.textLength(et_DeliveryAddress) == 0) && (ScreenUtils.textLength(txtDeliveryCountry) == 0) && (ScreenUtils.textLength(txtDeliveryState) == 0) && (ScreenUtils.textLength(txtDeliverycity) == 0) && (ScreenUtils.textLength(et_DeliveryPincode) == 0)) {
            same_add_chk.setChecked(false);
        }
        AppCompatButton btn_submit = wareHouse.findViewById(R.id.btn_submit);
        btn_submit.setText("Update");
        try {
            // Both requests pass the row index to their callbacks.
            ApiRequests.getInstance().getSalesRepWithToken(Activity_WarehouseList.accessToken, new ManagerListCallback(rowBinder.activity, index));
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("optionset::");

        // The loading dialog is shown between the two requests.
        rowBinder.activity.progressDialog.show();

        try {
            ApiRequests.getInstance().getOptionSet("warehousetype", new WarehouseTypeOptionsCallback(rowBinder.activity, index));
        } catch (IOException e) {
            e.printStackTrace();
        }

        close_img.setOnClickListener(new DismissButtonListener(edit_dialog));
        txtManger.setOnClickListener(new ManagerSearchDialogOpener(rowBinder.activity, txtManger));
        txtSearchType.setOnClickListener(new WarehouseSearchDialogOpener(rowBinder.activity, txtSearchType));
        // Submit carries the index and every form field, including txtSearchType, to
        // SaveWarehouseClickListener.
        btn_submit.setOnClickListener(new SaveWarehouseClickListener(index, et_number, et_name, et_email, et_DeliveryAddress, txtDeliveryCountry, txtDeliveryState, txtDeliverycity, et_DeliveryPincode, et_BillAddress, txtBillCountry, txtBillState, txtBillcity, et_BillPincode, et_contactnumber, et_description, txtSearchType, rowBinder.activity));
    }

    public EditWarehouseClickListener(WarehouseRowBinder rowBinder, int index) {
        this.rowBinder = rowBinder;
        this.index = index;
    }
}

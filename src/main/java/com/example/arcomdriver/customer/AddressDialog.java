/*
 * Shows a full-screen form for adding, editing or cloning one customer address and writes the
 * result into the activity's address list when run. The mode string picks the path: "New" starts
 * with blank fields, any other value pre-fills them from the constructor arguments, and "Clone"
 * always appends rather than editing. Saving checks connectivity and each field in turn, then
 * scans the list for an existing primary address of the same type. Most such conflicts go through
 * showOverrideWarning, which hands the entered values to AddressSaveListener; otherwise the code
 * appends to or overwrites activity.addresses at index and refreshes addressAdapter. The checkbox
 * and spinner listeners keep the shared one-element arrays primaryValue and typeValue current for
 * the save handler.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.customer.callbacks.AddressSaveListener;
import app.customer.callbacks.DismissClickListener;
import app.model.AddressItem;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class AddressDialog implements Runnable
{
    public final Activity_CreateMasterCustomer activity;
    /**
     * Compared with "true" when pre-filling the checkbox; any other value, including "false",
     * leaves it unchecked.
     */
    public final String isPrimary;
    /**
     * Compared against "New" and "Clone"; every other value is treated as an edit of the entry at
     * index.
     */
    public final String mode;
    public final String address;
    public final String pincode;
    public final String country;
    public final String state;
    public final String city;
    public final String addressType;
    /**
     * Position in activity.addresses that an edit save overwrites; it is not read when mode is
     * "New" or "Clone", and in edit mode it must be a valid position or the get calls throw.
     */
    public final int index;

    /**
     * Asks before replacing an existing primary address; the dialog cannot be cancelled by back or
     * an outside touch, No goes to DismissClickListener, and Yes passes the form values, the mode
     * and the still-open address dialog to AddressSaveListener. Country, state and city are not
     * passed here; the save handler stores them on the activity before this is called.
     */
    public static void showOverrideWarning(AddressDialog addressDialog, View view, String pincode, String addressType, String address, AlertDialog alertDialog2, String isPrimary, String mode) {
        addressDialog.getClass();
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("Warning Message!");
        builder.setMessage("Primary address already added. Are you sure you want to override?");
        builder.setCancelable(false);
        builder.setNegativeButton("No", new DismissClickListener());
        builder.setPositiveButton("Yes", new AddressSaveListener(addressDialog, isPrimary, addressType, mode, address, pincode, alertDialog2));
        builder.show();
    }

    /**
     * Only stores the values; nothing is shown until run is called, and because run inflates and
     * shows views it must run on the UI thread.
     */
    public AddressDialog(Activity_CreateMasterCustomer activity_CreateMasterCustomer, String isPrimary, String mode, String address, String pincode, String country, String state, String city, String addressType, int index)
    {
        this.activity = activity_CreateMasterCustomer;
        this.isPrimary = isPrimary;
        this.mode = mode;
        this.address = address;
        this.pincode = pincode;
        this.country = country;
        this.state = state;
        this.city = city;
        this.addressType = addressType;
        this.index = index;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        // One-element arrays let the anonymous listeners below write values that the save handler
        // later reads; primaryValue holds "true" or "false" as text.
        final String[] primaryValue = {""};
        // typeValue starts as null and takes the label of whichever spinner row is selected, so
        // "Select Type" at position 0 means no type chosen yet.
        final String[] typeValue = new String[1];
        ArrayList<String> typeCodes = new ArrayList<>();
        ArrayList<String> typeLabels = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        final View view = activity.getLayoutInflater().inflate(R.layout.activity_addressview, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT for both dimensions, stretching the window to full screen; getWindow
        // is available here because the dialog was created first.
        dialog.getWindow().setLayout(-1, -1);
        dialog.show();
        AlertDialog.Builder paramsBuilder = new AlertDialog.Builder(view.getContext(), R.style.LoadingStyle);
        paramsBuilder.setCancelable(false);
        paramsBuilder.setView(activity.getLayoutInflater().inflate(R.layout.layout_avi, null));
        paramsBuilder.create();

        final CheckBox primaryCheck = view.findViewById(R.id.pr_check);
        // Copies the checkbox state into primaryValue on every click, so a user toggle overrides
        // the value set during pre-fill.
        primaryCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CompoundButton button = (CheckBox) view;
                if (button.isChecked()) {
                    primaryValue[0] = "true";
                } else if (!button.isChecked()) {
                    primaryValue[0] = "false";
                }
            }
        });
        final AppCompatTextView titleView = view.findViewById(R.id.tittle_ad);
        final AppCompatEditText addressEdit = view.findViewById(R.id.et_DeliveryAddress);
        final AppCompatEditText countryEdit = view.findViewById(R.id.et_Country);
        final AppCompatEditText stateEdit = view.findViewById(R.id.et_State);
        final AppCompatEditText cityEdit = view.findViewById(R.id.et_City);
        final AppCompatEditText pincodeEdit = view.findViewById(R.id.et_DeliveryPincode);
        final Spinner addressTypeSpinner = view.findViewById(R.id.addresstype_sp);
        typeLabels.add("Select Type");
        typeLabels.add("Billing Address");
        typeLabels.add("Delivery Address");
        typeCodes.add("0");
        typeCodes.add("1");
        typeCodes.add("2");
        // Stores the label, not the matching entry of typeCodes, so later checks compare against
        // "Billing Address" and "Delivery Address" text, and the same label is what the saved
        // address type receives.
        addressTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                typeValue[0] = typeLabels.get(i);
            }

            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Builds the adapter over typeLabels, so spinner position i shows typeLabels.get(i), which
        // both onItemSelected and the pre-fill selection rely on.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final ArrayAdapter adapter3 = new ArrayAdapter(activity, R.layout.spinner_item, typeLabels);
                adapter3.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        addressTypeSpinner.setAdapter(adapter3);
                    }
                });
            }
        });
        // In any mode other than "New", including "Clone", the fields and spinner start from the
        // constructor values, so a clone begins as a copy of an existing address.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                System.out.println("getIsPrimary---" + isPrimary);
                if (mode.equals("New")) {
                    titleView.setText("Add Address");
                    primaryValue[0] = "false";
                } else {
                    titleView.setText("Update Address");
                    // Only the exact string "true" checks the box; primaryValue is set alongside
                    // because setChecked does not fire the click listener.
                    if (isPrimary.equals("true")) {
                        primaryCheck.setChecked(true);
                        primaryValue[0] = "true";
                    } else {
                        primaryCheck.setChecked(false);
                        primaryValue[0] = "false";
                    }
                    addressEdit.setText(address);
                    pincodeEdit.setText(pincode);
                    countryEdit.setText(country);
                    stateEdit.setText(state);
                    cityEdit.setText(city);
                    // Selects by label position, for example "Delivery Address" maps to position
                    // 2.
                    addressTypeSpinner.setSelection(typeLabels.indexOf(addressType));
                }
            }
        });

        // The toolbar and the Clear button both close the form without saving anything.
        view.findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ct_clear).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_addressSave_).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View clickedView) {
                AppUtils utils = AppUtils.getInstance();
                AlertDialog alertDialog21 = dialog;
                utils.getClass();
                AppUtils.hideKeyboard(activity);
                // Both checks must pass; otherwise nothing is saved and the no-network message at
                // the end is shown.
                if (AppUtils.isNetworkConnected(activity) && AppUtils.isInternetAvailable(activity)) {
                    // Country, state and city are copied onto the activity fields before
                    // validation, so these fields change even when a later check rejects the save;
                    // the new entries below are built from them.
                    activity.websiteValue = countryEdit.getText().toString();
                    activity.selectedItemName = stateEdit.getText().toString();
                    activity.ownerName = cityEdit.getText().toString();
                    // Checks run in a fixed order and stop at the first failure, leaving the
                    // dialog open with one message; for example, an empty address and an empty
                    // city report only "Enter the Address!".
                    if (typeValue[0].equals("Select Type")) {
                        AppUtils.getInstance().getClass();
                        AppUtils.showMessage(view, "Select Type!");
                        return;
                    }
                    AppUtils.getInstance().getClass();
                    if (AppUtils.isEmpty(addressEdit)) {
                        AppUtils.getInstance().getClass();
                        AppUtils.showMessage(view, "Enter the Address!");
                        return;
                    }
                    AppUtils.getInstance().getClass();
                    if (AppUtils.isEmpty(countryEdit)) {
                        AppUtils.getInstance().getClass();
                        AppUtils.showMessage(view, "Select Country!");
                        return;
                    }
                    AppUtils.getInstance().getClass();
                    if (AppUtils.isEmpty(stateEdit)) {
                        AppUtils.getInstance().getClass();
                        AppUtils.showMessage(view, "Select State!");
                        return;
                    }
                    AppUtils.getInstance().getClass();
                    if (AppUtils.isEmpty(cityEdit)) {
                        AppUtils.getInstance().getClass();
                        AppUtils.showMessage(view, "Select City!");
                        return;
                    }
                    AppUtils.getInstance().getClass();
                    if (AppUtils.isEmpty(pincodeEdit)) {
                        AppUtils.getInstance().getClass();
                        AppUtils.showMessage(view, "Enter the Postal zip code!");
                        return;
                    }
                    // Clone never edits the existing entry: it appends a new one, and a clone
                    // marked primary always asks first, whatever the list holds, passing "New" as
                    // the mode to the confirmation.
                    if (mode.equals("Clone")) {
                        if (primaryValue[0].equals("true")) {
                            AddressDialog.showOverrideWarning(AddressDialog.this, view, pincodeEdit.getText().toString(), typeValue[0], addressEdit.getText().toString(), alertDialog21, primaryValue[0], "New");
                            return;
                        }
                        activity.addresses.add(new AddressItem("", primaryValue[0], addressEdit.getText().toString(), activity.websiteValue, activity.selectedItemName, activity.ownerName, pincodeEdit.getText().toString(), typeValue[0]));
                    } else {
                        boolean canSave;
                        // canSave starts false, and every non-conflicting row sets it to true, so
                        // after the loop it is false only when a conflict caused the break.
                        if (activity.addresses.size() > 0) {
                            activity.noContactsText.setVisibility(View.GONE);
                            System.out.println("Addtype_[0]---" + typeValue[0]);
                            System.out.println("ClickFlag---" + mode);
                            canSave = false;
                            int i = 0;
                            // An already listed primary address of the selected type needs confirmation before saving
                            while (i < activity.addresses.size()) {
                                // Example: with a list holding one Billing row whose primary is
                                // "true", a new Billing entry marked primary sets canSave false at
                                // i = 0; the same list with a new Delivery entry marked primary
                                // leaves canSave true, because only rows of the selected type are
                                // compared, and the stored flag is matched with contains.
                                if (typeValue[0].equals("Billing Address")) {
                                    if (activity.addresses.get(i).addressType.equals("Billing Address") && primaryValue[0].equals("true") && activity.addresses.get(i).primary.contains("true")) {
                                        canSave = false;
                                        break;
                                    }
                                    canSave = true;
                                }
                                if (typeValue[0].equals("Delivery Address")) {
                                    if (activity.addresses.get(i).addressType.equals("Delivery Address") && primaryValue[0].equals("true") && activity.addresses.get(i).primary.contains("true")) {
                                        canSave = false;
                                        break;
                                    }
                                    canSave = true;
                                }
                                i++;
                            }
                        } else {
                            // With an empty list nothing can conflict; the empty-state text shown
                            // here is hidden again at once by the canSave branch.
                            activity.noContactsText.setVisibility(View.VISIBLE);
                            canSave = true;
                        }
                        if (canSave) {
                            activity.noContactsText.setVisibility(View.GONE);
                            if (mode.equals("New")) {
                                activity.addresses.add(new AddressItem("", primaryValue[0], addressEdit.getText().toString(), activity.websiteValue, activity.selectedItemName, activity.ownerName, pincodeEdit.getText().toString(), typeValue[0]));
                            } else {
                                // An edit overwrites the existing AddressItem in place, so the
                                // list keeps its size and order; the address text goes into line2.
                                activity.addresses.get(index).primary = primaryValue[0];
                                activity.addresses.get(index).line2 = addressEdit.getText().toString();
                                activity.addresses.get(index).country = activity.websiteValue;
                                activity.addresses.get(index).state = activity.selectedItemName;
                                activity.addresses.get(index).city = activity.ownerName;
                                activity.addresses.get(index).postalCode = pincodeEdit.getText().toString();
                                activity.addresses.get(index).addressType = typeValue[0];
                            }
                        } else {
                            // Reaching here means a same-type primary row exists; with more than
                            // one row, the user must confirm the override.
                            if (activity.addresses.size() != 1) {
                                AddressDialog.showOverrideWarning(AddressDialog.this, view, pincodeEdit.getText().toString(), typeValue[0], addressEdit.getText().toString(), alertDialog21, primaryValue[0], mode);
                                return;
                            }
                            // With exactly one row, the only valid index is 0, so in edit mode the
                            // conflicting row is the one being edited and is updated without
                            // asking; a new entry still needs confirmation.
                            if (mode.equals("New")) {
                                AddressDialog.showOverrideWarning(AddressDialog.this, view, pincodeEdit.getText().toString(), typeValue[0], addressEdit.getText().toString(), alertDialog21, primaryValue[0], mode);
                                return;
                            }
                            activity.addresses.get(index).primary = primaryValue[0];
                            activity.addresses.get(index).line2 = addressEdit.getText().toString();
                            activity.addresses.get(index).country = activity.websiteValue;
                            activity.addresses.get(index).state = activity.selectedItemName;
                            activity.addresses.get(index).city = activity.ownerName;
                            activity.addresses.get(index).postalCode = pincodeEdit.getText().toString();
                            activity.addresses.get(index).addressType = typeValue[0];
                        }
                    }
                    // Runs after any direct append or update; the override paths return earlier
                    // and leave the form open behind the confirmation.
                    activity.addressAdapter.notifyDataSetChanged();
                    alertDialog21.dismiss();
                    return;
                }
                // Reached only when a connectivity check fails; the form stays open with its
                // entries intact.
                AppUtils.getInstance().getClass();
                AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            }
        });
    }
}

/*
 * Handles the save button of the new-warehouse form in Activity_WarehouseList. A click first
 * validates the fields in a fixed order. When setPrimaryPending is set, the user must confirm in a
 * dialog; otherwise the save goes ahead at once. Both paths start an address save through
 * saveAddress for each address block that has text, and mark the pending id "" while that save
 * runs, or set it to emptyGuid when the block is left out. They then store a Runnable in
 * pendingWarehousePost and call postWarehouseOnceAddressesSaved. The Runnable builds the warehouse
 * JSON and passes it to postWarehouse. The listener shares state with the activity only through
 * the activity's public fields.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the warehouse form, saves the delivery and bill addresses, then posts the warehouse JSON
 * once the address saves have answered. Fields are read when the click happens or when the post
 * runs, not when the listener is built.
 */
public final class SaveNewWarehouseClickListener implements View.OnClickListener {
    /**
     * The owning screen. It supplies the shared state this listener reads and writes (emptyGuid,
     * the pending address ids, the type list, the manager id and the flags), along with the save
     * and post calls.
     */
    public final Activity_WarehouseList warehouseList;
    public final AppCompatEditText warehouseNumberEdit;
    public final AppCompatEditText warehouseNameEdit;
    public final AppCompatEditText emailEdit;
    /**
     * Delivery address inputs. Line2 is the only street line taken from the form, because line1
     * and line3 are always put as null.
     */
    public final AppCompatEditText addressLine2Edit;

    public final AppCompatEditText addressCountryEdit;
    public final AppCompatEditText addressStateEdit;
    public final AppCompatEditText addressCityEdit;
    public final AppCompatEditText addressPostalEdit;
    /**
     * Bill address inputs. They match the delivery set field for field and fill a second, separate
     * address request.
     */
    public final AppCompatEditText billLine2Edit;

    public final AppCompatEditText billCountryEdit;
    public final AppCompatEditText billStateEdit;
    public final AppCompatEditText billCityEdit;
    public final AppCompatEditText billPostalEdit;
    /**
     * Contact number and description are sent as typed, with no check; blank text is sent as an
     * empty string.
     */
    public final AppCompatEditText contactNumberEdit;

    public final AppCompatEditText descriptionEdit;

    /**
     * Only stores the sixteen references. Nothing is read or validated here, so the same listener
     * sees later edits to the form.
     */
    public SaveNewWarehouseClickListener(
            Activity_WarehouseList warehouseList,
            AppCompatEditText warehouseNumberEdit,
            AppCompatEditText warehouseNameEdit,
            AppCompatEditText emailEdit,
            AppCompatEditText addressLine2Edit,
            AppCompatEditText addressCountryEdit,
            AppCompatEditText addressStateEdit,
            AppCompatEditText addressCityEdit,
            AppCompatEditText addressPostalEdit,
            AppCompatEditText billLine2Edit,
            AppCompatEditText billCountryEdit,
            AppCompatEditText billStateEdit,
            AppCompatEditText billCityEdit,
            AppCompatEditText billPostalEdit,
            AppCompatEditText contactNumberEdit,
            AppCompatEditText descriptionEdit
    ) {
        this.warehouseList = warehouseList;
        this.warehouseNumberEdit = warehouseNumberEdit;
        this.warehouseNameEdit = warehouseNameEdit;
        this.emailEdit = emailEdit;
        this.addressLine2Edit = addressLine2Edit;
        this.addressCountryEdit = addressCountryEdit;
        this.addressStateEdit = addressStateEdit;
        this.addressCityEdit = addressCityEdit;
        this.addressPostalEdit = addressPostalEdit;
        this.billLine2Edit = billLine2Edit;
        this.billCountryEdit = billCountryEdit;
        this.billStateEdit = billStateEdit;
        this.billCityEdit = billCityEdit;
        this.billPostalEdit = billPostalEdit;
        this.contactNumberEdit = contactNumberEdit;
        this.descriptionEdit = descriptionEdit;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and only the first failure is reported, so a single toast appears
        // per click.
        if (warehouseList.appUtils.isEmpty(warehouseNumberEdit)) {
            // Every validation message uses activityRef as its context and the short duration, and
            // it returns without saving.
            Toast.makeText(warehouseList.activityRef, "Number Required", Toast.LENGTH_SHORT).show();
        } else if (warehouseList.appUtils.isEmpty(warehouseNameEdit)) {
            Toast.makeText(warehouseList.activityRef, "Name Required", Toast.LENGTH_SHORT).show();
        } else if (warehouseList.appUtils.isEmpty(warehouseNameEdit)) {
            Toast.makeText(warehouseList.activityRef, "Name Required", Toast.LENGTH_SHORT).show();
        } else if (!warehouseList.appUtils.isEmpty(emailEdit) && !warehouseList.appUtils.isValidEmail(emailEdit.getText().toString())) {
            Toast.makeText(warehouseList.activityRef, "Enter the valid Email", Toast.LENGTH_SHORT).show();
        } else if (warehouseList.pageSize == 0) {
            Toast.makeText(warehouseList.activityRef, "Type Required", Toast.LENGTH_SHORT).show();


        } else if (warehouseList.setPrimaryPending) {

            AlertDialog.Builder alertborder = new AlertDialog.Builder(warehouseList);
            View viewd = warehouseList.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
            // dialogParams is the same builder object as alertborder, so setView and setCancelable
            // here shape the dialog created from alertborder.
            AlertDialog.Builder dialogParams = alertborder;
            dialogParams.setView(viewd);
            // The dialog cannot be dismissed by tapping outside it or with the back button, so the
            // user must choose one of the buttons.
            dialogParams.setCancelable(false);
            // The dialog returned here is the one that the close, agree and cancel buttons
            // dismiss.
            AlertDialog alertDialog = ScreenUtils.showDialog(alertborder, false);
            AppCompatImageView closeImg = viewd.findViewById(R.id.close_img);
            AppCompatButton agreeBtn = viewd.findViewById(R.id.btn_ok);
            AppCompatButton disAgreeBtn = viewd.findViewById(R.id.btn_cancel);
            AppCompatTextView subTtitle = viewd.findViewById(R.id.can_subtitle);
            // The prompt shows the name exactly as typed; the checks above have already made sure
            // it is not blank.
            subTtitle.setText("Are you sure want to change the default warehouse as " + warehouseNameEdit.getText().toString() + " ?");


            // Closing only dismisses the dialog. No address is saved and no pending field changes,
            // so the user can click save again.
            closeImg.setOnClickListener(view -> alertDialog.dismiss());

            agreeBtn.setOnClickListener(view -> {
                // The dialog goes away before any save starts, so a second tap on agree can't
                // reach this handler.
                alertDialog.dismiss();

                // The delivery address is saved only when some field's ScreenUtils.textLength value is above 1.
                // Otherwise the delivery id is set to emptyGuid. The bill block below uses a
                // threshold of 0 instead.
                if (ScreenUtils.textLength(addressLine2Edit) > 1 || ScreenUtils.textLength(addressCountryEdit) > 1 || ScreenUtils.textLength(addressStateEdit) > 1 || ScreenUtils.textLength(addressCityEdit) > 1 || ScreenUtils.textLength(addressPostalEdit) > 1) {
                    System.out.println("ADD ADDRESS NEEEDED");
                    // Request body for a new address, built from the delivery fields.
                    JSONObject addressJson = new JSONObject();
                    try {
                        // An id of emptyGuid asks saveAddress to create a new address; the
                        // resulting id is expected to come back through the activity.
                        addressJson.put("id", warehouseList.emptyGuid);
                        // JSONObject.put with a null value removes the key, so name, line1 and
                        // line3 are left out of the body rather than sent as JSON null.
                        addressJson.put("name", null);
                        addressJson.put("line1", null);
                        addressJson.put("line2", addressLine2Edit.getText().toString());
                        addressJson.put("line3", null);
                        addressJson.put("stateorprovince", addressStateEdit.getText().toString());
                        // Both address blocks use type code 0; the delivery and bill addresses are
                        // told apart only by the tag passed to saveAddress.
                        addressJson.put("addresstypecode", 0);
                        addressJson.put("country", addressCountryEdit.getText().toString());
                        addressJson.put("city", addressCityEdit.getText().toString());
                        addressJson.put("postalcode", addressPostalEdit.getText().toString());
                        // The post office box is sent as an empty string, unlike the null lines,
                        // which are dropped.
                        addressJson.put("postofficebox", "");

                    } catch (JSONException e) {
                        // A JSONException is rethrown unchecked, so it would end the handler
                        // before any address is saved or any pending field is set.
                        throw new RuntimeException(e);
                    }

                    // The tag "del" marks the delivery address, and "bill" below marks the bill
                    // address; saveAddress tells the two results apart by this tag.
                    warehouseList.pendingDeliveryAddress = "";
                    warehouseList.saveAddress(addressJson.toString(), "del");
                } else {
                    System.out.println("ALL EMPTY");
                    // emptyGuid stands for no address; the post then sends it as the delivery id.
                    warehouseList.pendingDeliveryAddress = warehouseList.emptyGuid;


                }
                if (ScreenUtils.textLength(billLine2Edit) > 0 || ScreenUtils.textLength(billCountryEdit) > 0 || ScreenUtils.textLength(billStateEdit) > 0 || ScreenUtils.textLength(billCityEdit) > 0 || ScreenUtils.textLength(billPostalEdit) > 0) {
                    System.out.println("ADD ADDRESS NEEEDED");
                    // Same request shape as the delivery body, filled from the bill fields.
                    JSONObject addressJson = new JSONObject();
                    try {
                        addressJson.put("id", warehouseList.emptyGuid);
                        addressJson.put("name", null);
                        addressJson.put("line1", null);
                        addressJson.put("line2", billLine2Edit.getText().toString());
                        addressJson.put("line3", null);
                        addressJson.put("stateorprovince", billStateEdit.getText().toString());
                        addressJson.put("addresstypecode", 0);
                        addressJson.put("country", billCountryEdit.getText().toString());
                        addressJson.put("city", billCityEdit.getText().toString());
                        addressJson.put("postalcode", billPostalEdit.getText().toString());
                        addressJson.put("postofficebox", "");


                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    // Cleared before the save starts, so an id left over from an earlier click is
                    // not taken as this save's answer.
                    warehouseList.pendingBillAddress = "";
                    warehouseList.saveAddress(addressJson.toString(), "bill");
                } else {
                    System.out.println("ALL EMPTY");
                    // With no bill text, the bill id is emptyGuid. It is only sent when isEditing
                    // is false.
                    warehouseList.pendingBillAddress = warehouseList.emptyGuid;
                }


                // The post waits until each address save has answered with its id (an address
                // left empty is already emptyGuid), however long the saves take.
                warehouseList.progressDialog.show();
                // Assigning the field replaces any earlier pending post. The Runnable reads the
                // form fields and activity state when it runs, not now.
                warehouseList.pendingWarehousePost = new Runnable() {
                    public void run() {

                        JSONObject postJson = new JSONObject();
                        try {
                            // The time is taken inside run, so creratedon and modifiedon give the
                            // moment of posting, and both carry the same value.
                            Date currentTime = new Date();
                            // This formats local time but adds a literal 'Z', so the text claims
                            // UTC even though no UTC time zone is set on the formatter.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            String timeNow = sdf.format(currentTime);

                            // Both ids are emptyGuid because this builds a new warehouse, not an
                            // update of a known one.
                            postJson.put("sid", warehouseList.emptyGuid);
                            postJson.put("id", warehouseList.emptyGuid);
                            postJson.put("warehousenumber", warehouseNumberEdit.getText().toString());
                            postJson.put("warehousename", warehouseNameEdit.getText().toString());
                            // This throws if pageSize is past the end of typeFilterItems.
                            postJson.put("warehousetypenew", warehouseList.typeFilterItems.get(warehouseList.pageSize));
                            postJson.put("email", emailEdit.getText().toString());
                            // A manager value of "0" means no manager, and it is sent as
                            // emptyGuid.
                            postJson.put("managerid", warehouseList.selectedManagerId.equals("0") ? warehouseList.emptyGuid : warehouseList.selectedManagerId);
                            postJson.put("contactnumber", contactNumberEdit.getText().toString());
                            postJson.put("description", descriptionEdit.getText().toString());
                            // Status and the active flag come from the activity's current state,
                            // not from this form.
                            postJson.put("status", warehouseList.statusFilter);
                            postJson.put("isactive", warehouseList.isActive);
                            // While editing, the bill-to id reuses the delivery address id rather
                            // than the bill id.
                            postJson.put("billtoaddressid", warehouseList.isEditing ? warehouseList.pendingDeliveryAddress : warehouseList.pendingBillAddress);
                            // Either a saved address id or emptyGuid, depending on which branch
                            // ran above.
                            postJson.put("deliveryaddressid", warehouseList.pendingDeliveryAddress);
                            // The creator is the signed-in user; the modifier is left as
                            // emptyGuid.
                            postJson.put("createdby", warehouseList.userId);
                            // The key is sent exactly as spelled here, so renaming it changes the
                            // payload the server receives.
                            postJson.put("creratedon", timeNow);
                            postJson.put("modifiedby", warehouseList.emptyGuid);
                            postJson.put("modifiedon", timeNow);
                            postJson.put("externalid", "");
                            // On this confirmed path the flag was true when the user clicked, so
                            // the warehouse is sent as primary unless the flag changed before run.
                            postJson.put("isprimarywarehouse", warehouseList.setPrimaryPending);
                            System.out.println("POSTJSON:" + postJson);

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        // postWarehouse is static and receives the activity explicitly, along with
                        // the finished JSON.
                        Activity_WarehouseList.postWarehouse(warehouseList, postJson);


                    }
                };
                // Called only after both pending ids and the Runnable are set, so anything it
                // checks sees this click's state.
                warehouseList.postWarehouseOnceAddressesSaved();


            });

            // Cancel, like the close icon, leaves everything unchanged.
            disAgreeBtn.setOnClickListener(view -> alertDialog.dismiss());

        } else {
            // This path is the same as the confirmed path above, but it runs straight away because
            // no primary-warehouse confirmation is needed.
            if (ScreenUtils.textLength(addressLine2Edit) > 1 || ScreenUtils.textLength(addressCountryEdit) > 1 || ScreenUtils.textLength(addressStateEdit) > 1 || ScreenUtils.textLength(addressCityEdit) > 1 || ScreenUtils.textLength(addressPostalEdit) > 1) {
                System.out.println("ADD ADDRESS NEEEDED");
                JSONObject addressJson = new JSONObject();
                try {
                    addressJson.put("id", warehouseList.emptyGuid);
                    addressJson.put("name", null);
                    addressJson.put("line1", null);
                    addressJson.put("line2", addressLine2Edit.getText().toString());
                    addressJson.put("line3", null);
                    addressJson.put("stateorprovince", addressStateEdit.getText().toString());
                    addressJson.put("addresstypecode", 0);
                    addressJson.put("country", addressCountryEdit.getText().toString());
                    addressJson.put("city", addressCityEdit.getText().toString());
                    addressJson.put("postalcode", addressPostalEdit.getText().toString());
                    addressJson.put("postofficebox", "");


                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // Same reset as on the confirmed path, before the delivery save starts.
                warehouseList.pendingDeliveryAddress = "";
                warehouseList.saveAddress(addressJson.toString(), "del");
            } else {
                System.out.println("ALL EMPTY");
                warehouseList.pendingDeliveryAddress = warehouseList.emptyGuid;


            }
            // Same bill check and request as on the confirmed path.
            if (ScreenUtils.textLength(billLine2Edit) > 0 || ScreenUtils.textLength(billCountryEdit) > 0 || ScreenUtils.textLength(billStateEdit) > 0 || ScreenUtils.textLength(billCityEdit) > 0 || ScreenUtils.textLength(billPostalEdit) > 0) {
                System.out.println("ADD ADDRESS NEEEDED");
                JSONObject addressJson = new JSONObject();
                try {
                    addressJson.put("id", warehouseList.emptyGuid);
                    addressJson.put("name", null);
                    addressJson.put("line1", null);
                    addressJson.put("line2", billLine2Edit.getText().toString());
                    addressJson.put("line3", null);
                    addressJson.put("stateorprovince", billStateEdit.getText().toString());
                    addressJson.put("addresstypecode", 0);
                    addressJson.put("country", billCountryEdit.getText().toString());
                    addressJson.put("city", billCityEdit.getText().toString());
                    addressJson.put("postalcode", billPostalEdit.getText().toString());
                    addressJson.put("postofficebox", "");


                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // Cleared before the bill save, as on the confirmed path.
                warehouseList.pendingBillAddress = "";
                warehouseList.saveAddress(addressJson.toString(), "bill");
            } else {
                System.out.println("ALL EMPTY");
                warehouseList.pendingBillAddress = warehouseList.emptyGuid;
            }


            // Same wait for the address ids as in the confirmed path.
            warehouseList.progressDialog.show();
            // The same Runnable as on the confirmed path, here stored without asking the user
            // first.
            warehouseList.pendingWarehousePost = new Runnable() {
                public void run() {

                    JSONObject postJson = new JSONObject();
                    try {
                        // Time of posting, shared by creratedon and modifiedon.
                        Date currentTime = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        String timeNow = sdf.format(currentTime);

                        postJson.put("sid", warehouseList.emptyGuid);
                        postJson.put("id", warehouseList.emptyGuid);
                        postJson.put("warehousenumber", warehouseNumberEdit.getText().toString());
                        postJson.put("warehousename", warehouseNameEdit.getText().toString());
                        // pageSize was checked to be non-zero when the user clicked and is read
                        // again here when the post runs.
                        postJson.put("warehousetypenew", warehouseList.typeFilterItems.get(warehouseList.pageSize));
                        postJson.put("email", emailEdit.getText().toString());
                        postJson.put("managerid", warehouseList.selectedManagerId.equals("0") ? warehouseList.emptyGuid : warehouseList.selectedManagerId);
                        postJson.put("contactnumber", contactNumberEdit.getText().toString());
                        postJson.put("description", descriptionEdit.getText().toString());
                        postJson.put("status", warehouseList.statusFilter);
                        postJson.put("isactive", warehouseList.isActive);
                        // Same choice of bill-to id as on the confirmed path: the delivery id
                        // while editing, otherwise the bill id.
                        postJson.put("billtoaddressid", warehouseList.isEditing ? warehouseList.pendingDeliveryAddress : warehouseList.pendingBillAddress);
                        postJson.put("deliveryaddressid", warehouseList.pendingDeliveryAddress);
                        postJson.put("createdby", warehouseList.userId);
                        postJson.put("creratedon", timeNow);
                        postJson.put("modifiedby", warehouseList.emptyGuid);
                        postJson.put("modifiedon", timeNow);
                        postJson.put("externalid", "");
                        // On this path the flag was false when the user clicked, so the warehouse
                        // is sent as not primary unless the flag changed before run.
                        postJson.put("isprimarywarehouse", warehouseList.setPrimaryPending);
                        System.out.println("POSTJSON:" + postJson);

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    // Hands the finished JSON to the activity's static post call.
                    Activity_WarehouseList.postWarehouse(warehouseList, postJson);


                }
            };
            // Called only after both pending ids and the Runnable are set, as on the confirmed
            // path.
            warehouseList.postWarehouseOnceAddressesSaved();
        }


    }
}

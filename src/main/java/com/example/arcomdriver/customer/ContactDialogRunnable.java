/*
 * Shows a full-screen dialog that the user cannot cancel, for adding a contact or editing the one
 * at position in the activity's contact list; in update mode it is prefilled from the constructor
 * values. A one-element flag array is shared by the primary checkbox listener and the save
 * handler, so the flag that is saved is the last checkbox state. Save checks connectivity, then
 * each field in turn, then whether saving would make a second primary contact. Most clashes go to
 * the activity's confirmPrimaryContactOverride; otherwise the list is changed in place, the
 * adapter is refreshed and the dialog is closed.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.model.ContactRecord;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.PrintStream;

public final class ContactDialogRunnable implements Runnable {
    public final Activity_CreateMasterCustomer activity;
    public final String contactNumber;
    /**
     * In update mode only the exact text "true" ticks the checkbox; any other value, such as
     * "True", leaves it unticked.
     */
    public final String primary;
    /**
     * Only the exact value "New" selects add mode; any other value edits the contact at position.
     */
    public final String mode;
    public final String firstName;
    public final String lastName;
    public final String jobTitle;
    public final String email;
    /**
     * Index into activity.contacts of the contact being edited; it is read directly only outside
     * "New" mode, and with a single contact it must be 0 for get(position) to succeed.
     */
    public final int position;

    public ContactDialogRunnable(Activity_CreateMasterCustomer activity, String primary, String mode, String firstName, String lastName, String jobTitle, String email, String contactNumber, int position) {
        this.activity = activity;
        this.primary = primary;
        this.mode = mode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jobTitle = jobTitle;
        this.email = email;
        this.contactNumber = contactNumber;
        this.position = position;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        // An array rather than a plain String, so the listener and the anonymous classes below can
        // all write and read the same slot; it holds "" until the prefill below runs.
        String[] primaryHolder = new String[]{""};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = this.activity.getLayoutInflater().inflate(R.layout.activity_contactview, null);
        AlertDialog.Builder alertParams = builder;
        alertParams.setView(view);
        alertParams.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = alertDialog.getWindow();
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the window.
        dialogWindow.setLayout(-1, -1);
        alertDialog.show();
        CheckBox primaryCheck = view.findViewById(R.id.pr_check);
        primaryCheck.setOnClickListener(new PrimaryCheckListener(primaryHolder));
        AppCompatTextView titleText = view.findViewById( R.id.tittle_tvs);
        AppCompatEditText firstNameEdit = view.findViewById( R.id.et_firstName);
        AppCompatEditText lastNameEdit = view.findViewById( R.id.et_lastName);
        AppCompatEditText jobTitleEdit = view.findViewById( R.id.et_jobTittle);
        AppCompatEditText emailEdit = view.findViewById( R.id.et_pEmail_et);
        AppCompatEditText contactNumberEdit = view.findViewById( R.id.et_pContact_et);
        // When run() is already on the UI thread this executes at once; otherwise it is queued,
        // and until then the flag stays "" and the fields stay empty.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                PrintStream out = System.out;
                StringBuilder logBuilder = new StringBuilder("getIsPrimary---");
                // logs the primary flag passed in
                androidx.emoji2.text.WidgetUtils.printAppended(logBuilder, primary, out);
                        // In add mode the checkbox keeps its inflated state while the flag starts
                        // as "false"; only a click changes the flag after that.
                        if (mode.equals("New")){
                            titleText.setText("Add Contact");
                            primaryHolder[0] = "false";
                        }else {
                            titleText.setText(" Update Contact");
                            if (primary.equals("true")){
                                primaryCheck.setChecked(true);
                                primaryHolder[0] = "true";
                            }else{
                                primaryCheck.setChecked(false);
                                primaryHolder[0] = "false";
                            }
                            // Fields are prefilled only in update mode; add mode starts from the
                            // layout's own text.
                            firstNameEdit.setText(firstName);
                            lastNameEdit.setText(lastName);
                            jobTitleEdit.setText(jobTitle);
                            emailEdit.setText(email);
                            contactNumberEdit.setText(contactNumber);

                        }
            }
        });

        // These two listeners receive only the dialog, not the fields or the contact list, so
        // nothing typed is stored through them.
        view.findViewById( R.id.toolbar).setOnClickListener(new ToolbarDismissListener(alertDialog));
        view.findViewById( R.id.btn_ct_clear).setOnClickListener(new ClearButtonDismissListener(alertDialog));
        view.findViewById( R.id.btn_ContactSave_).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View clickedView) {
                String s = null;
                AppUtils.getInstance().hideKeyboard(activity);
                // Both checks must pass before any field is validated; otherwise only the network
                // message below is shown and the dialog stays open.
                if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                    // Fields are checked top to bottom and only the first failure is reported; for
                    // example, an empty last name plus a bad email shows just the last-name
                    // message, and the dialog stays open.
                    if (AppUtils.getInstance().isEmpty(firstNameEdit)) {
                        s = "Enter the First Name!";
                        AppUtils.getInstance().showMessage(view, s);
                    } else if (AppUtils.getInstance().isEmpty(lastNameEdit)) {
                            s = "Enter the Last Name!";
                        AppUtils.getInstance().showMessage(view, s);
                    } else if (AppUtils.getInstance().isEmpty(jobTitleEdit)) {
                            s = "Enter the Job Title!";
                        AppUtils.getInstance().showMessage(view, s);
                    } else if (AppUtils.getInstance().isEmpty(emailEdit)) {
                            s = "Enter the Email!";
                        AppUtils.getInstance().showMessage(view, s);
                    } else if (!AppUtils.getInstance().isValidEmail(emailEdit.getText().toString().trim())) {
                            // Validity is tested on the trimmed email, but the text saved below is
                            // the untrimmed value.
                            s = "Please enter valid email address";
                        AppUtils.getInstance().showMessage(view, s);
                    } else if (AppUtils.getInstance().isEmpty(contactNumberEdit)) {
                            s = "Enter the Contact Number!";
                        AppUtils.getInstance().showMessage(view, s);
                    } else {
                            // a new primary contact may not be saved directly while another contact is already primary
                            boolean canSave;
                            int index;
                            // canSave becomes false only when the flag is "true" and some existing
                            // contact's primary contains "true". In update mode this includes the
                            // contact being edited: editing primary contact A at position 0 of [A,
                            // B] with the box still ticked finds A at index 0 and ends the scan.
                            if (activity.contacts.size() > 0) {
                                activity.noAddressesText.setVisibility(View.GONE);
                                canSave = true;
                                index = 0;

                                while(true) {
                                    if (index >= activity.contacts.size()) {
                                        break;
                                    }

                                    if (primaryHolder[0].equals("true")) {
                                        if (activity.contacts.get(index).primary.contains("true")) {
                                                canSave = false;
                                            break;
                                        }


                                    }

                                    ++index;
                                }
                            } else {
                                activity.noAddressesText.setVisibility(View.VISIBLE);
                                canSave = true;
                            }

                            if (canSave) {
                                activity.noAddressesText.setVisibility(View.GONE);
                                int resetIndex;
                                // Add mode appends a record with an empty id and the current flag;
                                // a "true" flag gets here only when no contact was already
                                // primary.
                                if (mode.equals("New")) {
                                        activity.contacts.add(new ContactRecord("", primaryHolder[0], firstNameEdit.getText().toString(), lastNameEdit.getText().toString(), jobTitleEdit.getText().toString(), emailEdit.getText().toString(), contactNumberEdit.getText().toString()));
                                        activity.contactAdapter.notifyDataSetChanged();
                                    alertDialog.dismiss();
                                } else {
                                    // When the edited contact becomes primary, every contact is
                                    // first set to "false", so after the write below it is the
                                    // only one marked "true".
                                    if (primaryHolder[0].equals("true")) {
                                        resetIndex = 0;

                                        while(true) {
                                            if (resetIndex >= activity.contacts.size()) {
                                                break;
                                            }

                                                activity.contacts.get(resetIndex).primary = "false";
                                            ++resetIndex;
                                        }
                                    }

                                        // The record at position is updated in place with its id
                                        // cleared to ""; notifyDataSetChanged then redraws the
                                        // whole list from the changed data.
                                        activity.contacts.get(position).id = "";
                                        activity.contacts.get(position).primary = primaryHolder[0];
                                        activity.contacts.get(position).firstName = firstNameEdit.getText().toString();
                                        activity.contacts.get(position).lastName = lastNameEdit.getText().toString();
                                        activity.contacts.get(position).jobTitle = jobTitleEdit.getText().toString();
                                        activity.contacts.get(position).email = emailEdit.getText().toString();
                                        activity.contacts.get(position).contactNumber = contactNumberEdit.getText().toString();
                                        activity.contactAdapter.notifyDataSetChanged();
                                    alertDialog.dismiss();
                                }
                            } else if (activity.contacts.size() != 1) {
                                Activity_CreateMasterCustomer.confirmPrimaryContactOverride(activity, view, firstNameEdit.getText().toString(), lastNameEdit.getText().toString(), jobTitleEdit.getText().toString(), emailEdit.getText().toString(), contactNumberEdit.getText().toString(), alertDialog, primaryHolder[0], position, mode);
                            } else if (mode.equals("New")) {
                                Activity_CreateMasterCustomer.confirmPrimaryContactOverride(activity, view, firstNameEdit.getText().toString(), lastNameEdit.getText().toString(), jobTitleEdit.getText().toString(), emailEdit.getText().toString(), contactNumberEdit.getText().toString(), alertDialog, primaryHolder[0], position, mode);
                            } else {
                                    // With exactly one contact in update mode, get(position) works
                                    // only for position 0, so the clashing primary is the contact
                                    // being edited and it is overwritten directly, without the
                                    // override prompt.
                                    activity.contacts.get(position).id = "";
                                    activity.contacts.get(position).primary = primaryHolder[0];
                                    activity.contacts.get(position).firstName = firstNameEdit.getText().toString();
                                    activity.contacts.get(position).lastName = lastNameEdit.getText().toString();
                                    activity.contacts.get(position).jobTitle = jobTitleEdit.getText().toString();
                                    activity.contacts.get(position).email = emailEdit.getText().toString();
                                    activity.contacts.get(position).contactNumber = contactNumberEdit.getText().toString();
                                    activity.contactAdapter.notifyDataSetChanged();
                                alertDialog.dismiss();
                            }
                        }
                } else {
                            s = "No Network Connection! Please check internet Connection and try again later.";

                    AppUtils.getInstance().showMessage(view, s);
                }

            }
        });
    }

}

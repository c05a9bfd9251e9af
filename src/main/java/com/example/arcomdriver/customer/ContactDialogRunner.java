/*
 * Shows a full-screen, non-cancellable contact dialog for the owning activity, prefilled from the
 * constructor values unless the mode is "New". A one-element holder carries the "primary" choice;
 * the checkbox listener, the prefill step and the save handler all read and write it. Save first
 * checks connectivity, then checks each field in turn and shows one message for the first problem.
 * If there is no primary conflict, it appends to or edits customer.contacts and refreshes
 * contactAdapter. If there is a conflict, it opens a Yes/No warning whose "Yes" hands the captured
 * values to ContactSaveClickListener.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.customer.callbacks.CancelDialogListener;
import app.customer.callbacks.ContactSaveClickListener;
import app.model.ContactRecord;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.PrintStream;
import java.util.ArrayList;

public final class ContactDialogRunner implements Runnable {
    public final Activity_UpdateMasterCustomer customer;
    public final String mode;
    public final String contactId;
    /**
     * Only the exact string "true" pre-checks the primary box when editing.
     */
    public final String primaryFlag;
    public final String jobTitle;
    public final String firstName;
    public final String lastName;
    public final String email;
    /**
     * Index into customer.contacts that is overwritten when the mode is not "New", so it must be
     * valid for that list.
     */
    public final int position;
    public final String contactNumber;

    public ContactDialogRunner(Activity_UpdateMasterCustomer customer, String primaryFlag, String mode, String firstName, String lastName, String jobTitle, String email, String contactNumber, String contactId, int position) {
        this.customer = customer;
        this.primaryFlag = primaryFlag;
        this.mode = mode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jobTitle = jobTitle;
        this.email = email;
        this.contactNumber = contactNumber;
        this.contactId = contactId;
        this.position = position;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        // An array is used so the anonymous classes and ContactPrimaryClickListener can all change
        // the same value. It stays "" until the prefill step sets "true" or "false", or until the
        // user clicks the checkbox.
        final String[] isPrimaryHolder = {""};
        // The full-screen theme, together with the -1, -1 layout below (MATCH_PARENT in both
        // directions), makes the dialog cover the whole window.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.customer, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AlertDialog.Builder params = builder;
        final View contactView = this.customer.getLayoutInflater().inflate(R.layout.activity_contactview, null);
        params.setView(contactView);
        params.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(-1, -1);
        dialog.show();
        final CheckBox checkBox = (CheckBox) contactView.findViewById(R.id.pr_check);
        // Each checkbox click rewrites isPrimaryHolder[0] so that it matches the new checked
        // state.
        checkBox.setOnClickListener(new ContactPrimaryClickListener(isPrimaryHolder));
        final AppCompatTextView tvToolbarTitle = (AppCompatTextView) contactView.findViewById(R.id.tittle_tvs);
        // This title is overwritten with "Add Contact" by the prefill step when the mode is "New".
        tvToolbarTitle.setText(" Update Contact");
        final AppCompatEditText etFirstName = (AppCompatEditText) contactView.findViewById(R.id.et_firstName);
        final AppCompatEditText etLastName = (AppCompatEditText) contactView.findViewById(R.id.et_lastName);
        final AppCompatEditText etJobTitle = (AppCompatEditText) contactView.findViewById(R.id.et_jobTittle);
        final AppCompatEditText etEmail = (AppCompatEditText) contactView.findViewById(R.id.et_pEmail_et);
        final AppCompatEditText etContactNumber = (AppCompatEditText) contactView.findViewById(R.id.et_pContact_et);
        // runOnUiThread runs the block at once when called on the main thread and otherwise posts
        // it, so the fields are filled on the UI thread either way.
        this.customer.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                PrintStream printStream = System.out;
                androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("getIsPrimary---"), ContactDialogRunner.this.primaryFlag, printStream);
                // Any mode other than "New" is treated as an edit. The checkbox and the holder
                // both follow primaryFlag, and every text field is filled from the constructor
                // values.
                if (!ContactDialogRunner.this.mode.equals("New")) {
                    tvToolbarTitle.setText(" Update Contact");
                    if (ContactDialogRunner.this.primaryFlag.equals("true")) {
                        checkBox.setChecked(true);
                        isPrimaryHolder[0] = "true";
                    } else {
                        checkBox.setChecked(false);
                        isPrimaryHolder[0] = "false";
                    }
                    etFirstName.setText(ContactDialogRunner.this.firstName);
                    etLastName.setText(ContactDialogRunner.this.lastName);
                    etJobTitle.setText(ContactDialogRunner.this.jobTitle);
                    etEmail.setText(ContactDialogRunner.this.email);
                    etContactNumber.setText(ContactDialogRunner.this.contactNumber);
                    return;
                }
                // In "New" mode the fields are left empty and the holder starts as "false", so
                // saving without touching the checkbox adds a non-primary contact.
                tvToolbarTitle.setText("Add Contact");
                isPrimaryHolder[0] = "false";
            }
        });
        // The toolbar and the clear button both just dismiss the dialog and discard what was
        // typed.
        contactView.findViewById(R.id.toolbar).setOnClickListener(new ToolbarDismissListener(dialog));
        contactView.findViewById(R.id.btn_ct_clear).setOnClickListener(new ClearButtonDismissListener(dialog));
        contactView.findViewById(R.id.btn_ContactSave_).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SuppressLint({"NotifyDataSetChanged"})
            public final void onClick(View view) {
                // The keyboard is hidden before any message is shown or the dialog closes.
                AppUtils.getInstance().hideKeyboard(ContactDialogRunner.this.customer);
                AppUtils messageUtils;
                String str;
                // Both a network connection and internet access must be reported; if either is
                // missing, only the connectivity message is shown and nothing is saved.
                if (androidx.activity.DeviceChecks.isNetworkConnected(ContactDialogRunner.this.customer) && androidx.activity.DeviceChecks.isInternetAvailable(ContactDialogRunner.this.customer)) {
                    if (AppUtils.getInstance().isEmpty(etFirstName)) {
                        messageUtils = AppUtils.getInstance();
                        str = "Enter the First Name!";
                    } else if (AppUtils.getInstance().isEmpty(etLastName)) {
                        messageUtils = AppUtils.getInstance();
                        str = "Enter the Last Name!";
                    } else if (AppUtils.getInstance().isEmpty(etJobTitle)) {
                        messageUtils = AppUtils.getInstance();
                        str = "Enter the Job Title!";
                    } else if (AppUtils.getInstance().isEmpty(etEmail)) {
                        messageUtils = AppUtils.getInstance();
                        str = "Enter the Email!";
                    } else if (!AppUtils.getInstance().isValidEmail(etEmail.getText().toString().trim())) {
                        messageUtils = AppUtils.getInstance();
                        str = "Please enter valid email address";
                    } else if (AppUtils.getInstance().isEmpty(etContactNumber)) {
                        messageUtils = AppUtils.getInstance();
                        str = "Enter the Contact Number!";
                    } else {
                        // Saving is refused only when this contact is primary and a primary contact already exists
                        boolean noPrimaryConflict = true;
                        // The empty-list placeholder is shown while no contacts exist. It is
                        // hidden again if saving goes ahead.
                        if (ContactDialogRunner.this.customer.contacts.size() > 0) {
                            ContactDialogRunner.this.customer.emptyContactsView.setVisibility(View.GONE);
                            for (int i = 0; i < ContactDialogRunner.this.customer.contacts.size(); i++) {
                                // The conflict check uses contains("true") on each stored flag,
                                // and it trips only when this dialog's holder is "true". Example:
                                // with contacts A "true" and B "false", saving with the box
                                // checked sets the flag to false and leads to the warning.
                                if (isPrimaryHolder[0].equals("true") && ContactDialogRunner.this.customer.contacts.get(i).primary.contains("true")) {
                                    noPrimaryConflict = false;
                                }
                            }
                        } else {
                            ContactDialogRunner.this.customer.emptyContactsView.setVisibility(View.VISIBLE);
                        }
                        if (noPrimaryConflict) {
                            ContactDialogRunner.this.customer.emptyContactsView.setVisibility(View.GONE);
                            // In both branches a primary save first sets every existing contact's
                            // flag to "false", so the saved contact holds the only "true".
                            if (ContactDialogRunner.this.mode.equals("New")) {
                                if (isPrimaryHolder[0].equals("true")) {
                                    for (int i = 0; i < ContactDialogRunner.this.customer.contacts.size(); i++) {
                                        ContactDialogRunner.this.customer.contacts.get(i).primary = "false";
                                    }
                                }
                                ContactDialogRunner.this.customer.contacts.add(new ContactRecord(ContactDialogRunner.this.contactId, isPrimaryHolder[0], etFirstName.getText().toString(), etLastName.getText().toString(), etJobTitle.getText().toString(), etEmail.getText().toString(), etContactNumber.getText().toString()));
                            } else {
                                if (isPrimaryHolder[0].equals("true")) {
                                    for (int i = 0; i < ContactDialogRunner.this.customer.contacts.size(); i++) {
                                        ContactDialogRunner.this.customer.contacts.get(i).primary = "false";
                                    }
                                }
                                // In edit mode the entry at position is overwritten field by
                                // field, including its id, and is not replaced by a new object.
                                ArrayList<ContactRecord> contactList = ContactDialogRunner.this.customer.contacts;
                                int position = ContactDialogRunner.this.position;
                                contactList.get(position).id = ContactDialogRunner.this.contactId;
                                ContactDialogRunner.this.customer.contacts.get(position).primary = isPrimaryHolder[0];
                                ContactDialogRunner.this.customer.contacts.get(position).firstName = etFirstName.getText().toString();
                                ContactDialogRunner.this.customer.contacts.get(position).lastName = etLastName.getText().toString();
                                ContactDialogRunner.this.customer.contacts.get(position).jobTitle = etJobTitle.getText().toString();
                                ContactDialogRunner.this.customer.contacts.get(position).email = etEmail.getText().toString();
                                ContactDialogRunner.this.customer.contacts.get(position).contactNumber = etContactNumber.getText().toString();
                            }
                            ContactDialogRunner.this.customer.contactAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                            return;
                        }
                        // The field texts are copied into strings now, so the override listener
                        // receives the values as they were when Save was pressed.
                        String firstNameText = etFirstName.getText().toString();
                        String lastNameText = etLastName.getText().toString();
                        String jobTitleText = etJobTitle.getText().toString();
                        String emailText = etEmail.getText().toString();
                        String contactNumberText = etContactNumber.getText().toString();
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(contactView.getContext());
                        AlertDialog.Builder alertParams = builder2;
                        alertParams.setTitle("Warning Message!");
                        alertParams.setMessage("Primary contact already added. Are you sure you want to override?");
                        alertParams.setCancelable(false);
                        builder2.setNegativeButton("No", new CancelDialogListener());
                        // "Yes" passes the holder value, mode, position and the contact dialog to
                        // ContactSaveClickListener, which then takes over the save.
                        builder2.setPositiveButton("Yes", new ContactSaveClickListener(ContactDialogRunner.this.customer, isPrimaryHolder[0], ContactDialogRunner.this.mode, ContactDialogRunner.this.contactId, firstNameText, lastNameText, jobTitleText, emailText, contactNumberText, ContactDialogRunner.this.position, dialog));
                        builder2.show();
                        return;
                    }
                } else {
                    messageUtils = AppUtils.getInstance();
                    str = "No Network Connection! Please check internet Connection and try again later.";
                }
                // Only the first failing check's message reaches here; each check that fails stops
                // the later checks.
                messageUtils.showMessage(contactView, str);
            }
        });
    }
}

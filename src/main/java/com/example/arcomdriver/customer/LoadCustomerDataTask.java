/*
 * Copies one customer record into the edit screen after its contacts and addresses were shown. The
 * record's status and taxable flag set the status spinner and the tax box. Each spinner is then
 * moved to the value already stored on the activity, but only if its list holds that value.
 * Closing the loader last marks the whole form as filled.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import app.customer.callbacks.CustomerDetailsCallback;
import app.sync.AppUtils;

/**
 * Runs after the customer's contacts and addresses were posted: fills the name, website, status
 * and tax fields, moves the spinners whose lists have already arrived to the record's values, and
 * closes the loader.
 */
public final class LoadCustomerDataTask implements Runnable {
    public final CustomerDetailsCallback callback;
    public final String isTaxable;
    public final String status;
    public final String customerName;
    public final String website;

    public LoadCustomerDataTask(CustomerDetailsCallback callback, String isTaxable, String status, String customerName, String website) {
        this.callback = callback;
        this.isTaxable = isTaxable;
        this.status = status;
        this.customerName = customerName;
        this.website = website;
    }

    @Override
    public final void run() {
        // All fields and spinners live on the activity reached through the callback.
        Activity_UpdateMasterCustomer customer = callback.activity;
        customer.customerNameEdit.setText(customerName);
        // The server sends the text "null" for an empty website.
        customer.websiteEdit.setText(website.equals("null") ? "" : website);
        customer.status = status;
        // indexOf gives -1 for a missing value, so the contains check keeps the spinner from being
        // moved to an invalid position.
        if (customer.statusNames.contains(status)) {
            customer.statusSpinner.setSelection(customer.statusNames.indexOf(status));
        }
        // Setting the box runs its listener, which shows or hides the tax section and sets
        // taxOption.
        customer.taxCheckBox.setChecked(isTaxable.equals("true"));
        // The checkbox only fires its listener when its state changes. If the box was already
        // unchecked, nothing else would hide the section or set taxOption to "2", so this step
        // does it directly.
        if (!isTaxable.equals("true")) {
            customer.taxLayout.setVisibility(View.GONE);
            customer.taxOption = "2";
        }
        // A list that is still on its way selects the value itself when it arrives.
        if (customer.customerTypeNames.contains(customer.customerTypeName)) {
            customer.customerTypeSpinner.setSelection(customer.customerTypeNames.indexOf(customer.customerTypeName));
        }
        if (customer.industryNames.contains(customer.industry)) {
            customer.industrySpinner.setSelection(customer.industryNames.indexOf(customer.industry));
        }
        if (customer.netTermsIds.contains(customer.netTermsId)) {
            customer.netTermsSpinner.setSelection(customer.netTermsIds.indexOf(customer.netTermsId));
        }
        if (customer.taxIds.contains(customer.taxCodeId)) {
            customer.taxCodeSpinner.setSelection(customer.taxIds.indexOf(customer.taxCodeId));
        }
        // This runs after every selection, so the loader stays up until the form is complete.
        AppUtils.hideProgress();
    }
}

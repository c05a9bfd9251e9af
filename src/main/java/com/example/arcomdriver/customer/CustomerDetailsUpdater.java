/*
 * Fills the summary views of the callback's fragment with values parsed from the details response;
 * it is meant to run on the UI thread.
 */
package com.example.arcomdriver.customer;

import app.signin.BaseActivity;

public final class CustomerDetailsUpdater implements Runnable {
    public CustomerDetailsUpdater(CustomerDetailsCallback callbackContext, String customerTypeText, String industry, String website, String customerName, String status, String customerNumber, String termsCode, String taxCode, String isTaxable) {
        this.callback = callbackContext;
        this.customerType = customerTypeText;
        this.industry = industry;
        this.website = website;
        this.customerName = customerName;
        this.status = status;
        this.customerNumber = customerNumber;
        this.termsCode = termsCode;
        this.taxCode = taxCode;
        this.taxable = isTaxable;
    }

    @Override
    public final void run() {
        this.callback.detailsFragment.typeText.setText(this.customerType);
        // getString turns a JSON null into the text "null", so industry, website, termsCode and
        // taxCode show "N/A" both for that text and for an empty string.
        if (!this.industry.equals("null") && !this.industry.isEmpty()) {
            this.callback.detailsFragment.industryText.setText(this.industry);
        } else {
            this.callback.detailsFragment.industryText.setText("N/A");
        }
        if (!this.website.equals("null") && !this.website.isEmpty()) {
            this.callback.detailsFragment.websiteText.setText(this.website);
        } else {
            this.callback.detailsFragment.websiteText.setText("N/A");
        }
        this.callback.detailsFragment.nameText.setText(this.customerName);
        this.callback.detailsFragment.statusText.setText(this.status);
        // The customer number goes to a static view on BaseActivity, not to the fragment.
        BaseActivity.customerNumberText.setText(this.customerNumber);
        if (!this.termsCode.equals("null") && !this.termsCode.isEmpty()) {
            // The terms code goes into primaryEmailText and, below, the tax code into
            // primaryContactText.
            this.callback.detailsFragment.primaryEmailText.setText(this.termsCode);
        } else {
            this.callback.detailsFragment.primaryEmailText.setText("N/A");
        }

        if (!this.taxCode.equals("null") && !this.taxCode.isEmpty()) {
            this.callback.detailsFragment.primaryContactText.setText(this.taxCode);
        } else {
            this.callback.detailsFragment.primaryContactText.setText("N/A");
        }

        // Only the exact text "true" shows "Yes" in secondaryEmailText; "null", "false" or "True"
        // all show "No".
        boolean isTaxable = this.taxable.equals("true");
        this.callback.detailsFragment.secondaryEmailText.setText(isTaxable ? "Yes" : "No");
    }

    /**
     * Gives access to the fragment whose views are filled.
     */
    public final CustomerDetailsCallback callback;
    public final String customerType;
    public final String industry;
    public final String website;
    public final String customerName;
    public final String status;
    public final String customerNumber;
    public final String termsCode;
    public final String taxCode;
    public final String taxable;
}

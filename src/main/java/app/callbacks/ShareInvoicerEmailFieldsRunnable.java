/*
 * Copies two strings into the activity's toEmailField and ccEmailField, which it reaches through
 * the callback's activity field. ShareInvoicerCustomerCallback passes emailaddress1 as firstName
 * and emailaddress2 as lastName, so both slots hold email addresses.
 */
package app.callbacks;

/**
 * Puts the customer contact's two e-mail addresses into the share form.
 */
public final class ShareInvoicerEmailFieldsRunnable implements Runnable {
    public final ShareInvoicerCustomerCallback callback;
    public final String firstName;
    public final String lastName;

    public ShareInvoicerEmailFieldsRunnable(ShareInvoicerCustomerCallback callback, String firstName, String lastName) {
        this.callback = callback;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public final void run() {
        String fn = firstName;
        // The literal "null", which a JSON null turns into, and empty names both clear the field
        // rather than show text. A real null name would throw here.
        if (fn.equals("null") || fn.isEmpty()) {
            callback.activity.toEmailField.setText("");
        } else {
            callback.activity.toEmailField.setText(fn);
        }
        String ln = lastName;
        // The CC field follows the same rule: "null" or "" leaves it empty, and any other text is
        // shown unchanged.
        if (ln.equals("null") || ln.isEmpty()) {
            callback.activity.ccEmailField.setText("");
        } else {
            callback.activity.ccEmailField.setText(ln);
        }
    }
}

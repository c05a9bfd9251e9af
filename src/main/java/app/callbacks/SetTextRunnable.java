package app.callbacks;

public final class SetTextRunnable implements Runnable {
    public final String text1;
    public final String text2;
    public final ShareInvoiceCallback owner;

    public SetTextRunnable(ShareInvoiceCallback shareInvoiceCallback, String text1, String text2) {
        this.owner = shareInvoiceCallback;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * Shows the customer's two e-mail addresses in the To and Cc fields. The literal "null" or an
     * empty string clears the field.
     */
    @Override
    public final void run() {
        String toEmail = this.text1;
        // JSON string fields can come back as the text "null", which must not be displayed. A Java
        // null here would throw.
        if (!toEmail.equals("null") && !toEmail.isEmpty()) {
            this.owner.activity.toEmailField.setText(toEmail);
        } else {
            this.owner.activity.toEmailField.setText("");
        }
        String ccEmail = this.text2;
        if (!ccEmail.equals("null") && !ccEmail.isEmpty()) {
            this.owner.activity.ccEmailField.setText(ccEmail);
        } else {
            this.owner.activity.ccEmailField.setText("");
        }
    }
}

package app.callbacks;

public final class SetTextRunnable implements Runnable {
    public final String text1;
    public final String text2;
    public final ShareInvoiceCallback owner;

    public SetTextRunnable(ShareInvoiceCallback shareInvoiceCallback, String str, String str2) {
        this.owner = shareInvoiceCallback;
        this.text1 = str;
        this.text2 = str2;
    }

    /**
     * Shows the customer's two e-mail addresses in the To and Cc fields. The literal "null" or an
     * empty string clears the field.
     */
    @Override
    public final void run() {
        String str = this.text1;
        // JSON string fields can come back as the text "null", which must not be displayed. A Java
        // null here would throw.
        if (!str.equals("null") && !str.isEmpty()) {
            this.owner.activity.toEmailField.setText(str);
        } else {
            this.owner.activity.toEmailField.setText("");
        }
        String str2 = this.text2;
        if (!str2.equals("null") && !str2.isEmpty()) {
            this.owner.activity.ccEmailField.setText(str2);
        } else {
            this.owner.activity.ccEmailField.setText("");
        }
    }
}

/*
 * Fills the share screen's two email fields on the UI thread from a customer lookup, treating the
 * text "null" or an empty value as no address.
 */
package app.salesreturn.ui;

public final class SetContactTextRunnable implements Runnable {
    public final ShareContactInfoCallback callback;
    public final String primaryEmail;
    public final String secondaryEmail;

    public SetContactTextRunnable(ShareContactInfoCallback callback, String primaryEmail, String secondaryEmail) {
        this.callback = callback;
        this.primaryEmail = primaryEmail;
        this.secondaryEmail = secondaryEmail;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String primaryEmail = this.primaryEmail;
        ShareContactInfoCallback callback = this.callback;
        // For example, "null" or an empty string clears the field and any other text is shown as
        // is, so an older value is always overwritten.
        if (!primaryEmail.equals("null") && !primaryEmail.isEmpty()) {
            callback.activity.primaryEmailText.setText(primaryEmail);
        } else {
            callback.activity.primaryEmailText.setText("");
        }
        String secondaryEmail = this.secondaryEmail;
        // The second email follows the same rule, independently of the first.
        if (!secondaryEmail.equals("null") && !secondaryEmail.isEmpty()) {
            callback.activity.secondaryEmailText.setText(secondaryEmail);
        } else {
            callback.activity.secondaryEmailText.setText("");
        }
    }
}

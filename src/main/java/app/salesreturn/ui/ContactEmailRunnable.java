/*
 * Runs on the preview's UI thread to copy two email addresses into its email1Text and email2Text
 * fields, clearing each field whose value is empty or the text "null".
 */
package app.salesreturn.ui;

public final class ContactEmailRunnable implements Runnable {
    public final ContactInfoCallback owner;
    public final String email1;
    public final String email2;

    public ContactEmailRunnable(ContactInfoCallback owner, String email1, String email2) {
        this.owner = owner;
        this.email1 = email1;
        this.email2 = email2;
    }

    @Override
    public void run() {
        // A literal "null" string counts as empty, so the field is cleared instead of showing that
        // word.
        if (!email1.equals("null") && !email1.isEmpty()) {
            owner.preview.email1Text.setText(email1);
        } else {
            owner.preview.email1Text.setText("");
        }

        if (!email2.equals("null") && !email2.isEmpty()) {
            owner.preview.email2Text.setText(email2);
        } else {
            owner.preview.email2Text.setText("");
        }
    }
}

package app.deliver;

// Shows the customer's two e-mail addresses, leaving a field empty when the value is missing.
public final class ContactEmailUpdater implements Runnable {
    public final CustomerContactCallback callback;
    public final String email1;
    public final String email2;

    public ContactEmailUpdater(CustomerContactCallback callback, String email1, String email2) {
        this.callback = callback;
        this.email1 = email1;
        this.email2 = email2;
    }

    @Override
    public void run() {
        // email1 part
        if (email1.equals("null") || email1.isEmpty()) {
            callback.activity.primaryEmailView.setText("");
        } else {
            callback.activity.primaryEmailView.setText(email1);
        }
        // email2 part
        if (email2.equals("null") || email2.isEmpty()) {
            callback.activity.secondaryEmailView.setText("");
        } else {
            callback.activity.secondaryEmailView.setText(email2);
        }
    }
}

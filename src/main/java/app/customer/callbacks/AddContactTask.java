/*
 * Appends one contact, built from the seven strings captured at construction, to the customer
 * screen's contacts list and then tells that list's adapter to redraw. The screen is reached
 * through the callback's activity field, so the callback must already hold the screen before run
 * is called.
 */
package app.customer.callbacks;

import app.model.ContactRecord;

public final class AddContactTask implements Runnable {


    /**
     * Callback whose activity field owns both the contacts list and the adapter that run updates.
     */
    public final CustomerDetailsCallback activity;
    public final String contactName;
    public final String contactTitle;
    public final String contactEmail;
    public final String contactPhone;
    public final String contactMobile;
    public final String contactFax;
    public final String contactNotes;


    public AddContactTask(
            CustomerDetailsCallback customerDetailsCallback,
            String contactName,
            String contactTitle,
            String contactEmail,
            String contactPhone,
            String contactMobile,
            String contactFax,
            String contactNotes
    )
    {
        activity = customerDetailsCallback;
        this.contactName = contactName;
        this.contactTitle = contactTitle;
        this.contactEmail = contactEmail;
        this.contactPhone = contactPhone;
        this.contactMobile = contactMobile;
        this.contactFax = contactFax;
        this.contactNotes = contactNotes;
    }


    public final void run()
    {
        CustomerDetailsCallback customerDetailsCallback = activity;
        // The arguments follow the order the record's constructor takes: name, title, email,
        // phone, mobile, fax, notes.
        customerDetailsCallback.activity.contacts.add(new ContactRecord(contactName, contactTitle, contactEmail, contactPhone, contactMobile, contactFax, contactNotes));
        // Without this notify, the adapter keeps showing the list as it was before the add.
        customerDetailsCallback.activity.contactAdapter.notifyDataSetChanged();
    }

}

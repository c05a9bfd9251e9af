/*
 * Saves one invoice from a sync payload into the local invoices table, then clears that invoice's
 * rows in invoiceproduct. run looks up invoices by id, deletes and reinserts each match under its
 * stored id, or inserts a new row under invoiceId when there is no match. Whether lastSyncTime
 * holds a real value decides the sync time, email and two status columns written in either path.
 * The DatabaseAccess is opened at the start of run and closed in finally. The constructor only
 * copies its many string arguments into fields read by run.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class InvoiceSyncTask implements Runnable {
    public final String address;
    public final String amount;
    public final String billAddress;
    public final String billCity;
    public final String billContact;
    public final String billDue;
    public final String billEmail;
    public final String billNotes;
    public final String billPhone;
    public final String billRef;
    public final String billState;
    public final String billTerms;
    public final String billZip;
    public final String city;
    public final String contact;
    public final String currency;
    public final String customerId;
    public final String discount;
    public final String dueDate;
    public final String email;
    public final String extra1;
    public final String extra10;
    public final String extra11;
    public final String extra12;
    public final String extra13;
    public final String extra14;
    public final String extra15;
    public final String extra16;
    public final String extra17;
    public final String extra18;
    public final String extra19;
    public final String extra2;
    public final String extra3;
    public final String extra4;
    public final String extra5;
    public final String extra6;
    public final String extra7;
    public final String extra8;
    public final String extra9;
    /**
     * Mode switch for run. The empty string and the literal text "null" both count as no sync
     * time, and any other text is stored as the sync time. It must not be a null reference,
     * because run calls equals on it in every path.
     */
    public final String lastSyncTime;
    /**
     * Supplies only the activity used as the context for DatabaseAccess.
     */
    public final MasterSyncTask task;
    public final String invoiceId;
    public final String invoiceNo;
    public final String invoiceDate;
    public final String tax;
    public final String total;
    public final String paymentMode;
    public final String remarks;
    public final String status;
    public final String phone;
    public final String notes;
    public final String reference;
    public final String terms;
    public final String shipAddress;
    public final String shipCity;
    public final String shipState;
    public final String shipZip;
    public final String shipPhone;
    public final String shipEmail;
    public final String shipContact;
    public final String shipNotes;
    public final String state;
    public final String zip;
    public final String rate;

    public InvoiceSyncTask(MasterSyncTask task, String invoiceId, String lastSyncTime, String customerId,
                    String invoiceNo, String invoiceDate, String amount, String tax, String discount,
                    String total, String paymentMode, String remarks, String status, String address,
                    String city, String state, String zip, String phone, String email, String contact,
                    String notes, String reference, String terms, String dueDate, String shipAddress,
                    String shipCity, String shipState, String shipZip, String shipPhone, String shipEmail,
                    String shipContact, String shipNotes, String billRef, String billTerms, String billDue,
                    String billAddress, String billCity, String billState, String billZip, String billPhone,
                    String billEmail, String billContact, String billNotes, String currency, String rate,
                    String extra1, String extra2, String extra3, String extra4, String extra5, String extra6,
                    String extra7, String extra8, String extra9, String extra10, String extra11, String extra12,
                    String extra13, String extra14, String extra15, String extra16, String extra17, String extra18,
                    String extra19) {
        this.task = task;
        this.invoiceId = invoiceId;
        this.lastSyncTime = lastSyncTime;
        this.customerId = customerId;
        this.invoiceNo = invoiceNo;
        this.invoiceDate = invoiceDate;
        this.amount = amount;
        this.tax = tax;
        this.discount = discount;
        this.total = total;
        this.paymentMode = paymentMode;
        this.remarks = remarks;
        this.status = status;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.phone = phone;
        this.email = email;
        this.contact = contact;
        this.notes = notes;
        this.reference = reference;
        this.terms = terms;
        this.dueDate = dueDate;
        this.shipAddress = shipAddress;
        this.shipCity = shipCity;
        this.shipState = shipState;
        this.shipZip = shipZip;
        this.shipPhone = shipPhone;
        this.shipEmail = shipEmail;
        this.shipContact = shipContact;
        this.shipNotes = shipNotes;
        this.billRef = billRef;
        this.billTerms = billTerms;
        this.billDue = billDue;
        this.billAddress = billAddress;
        this.billCity = billCity;
        this.billState = billState;
        this.billZip = billZip;
        this.billPhone = billPhone;
        this.billEmail = billEmail;
        this.billContact = billContact;
        this.billNotes = billNotes;
        this.currency = currency;
        this.rate = rate;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
        this.extra6 = extra6;
        this.extra7 = extra7;
        this.extra8 = extra8;
        this.extra9 = extra9;
        this.extra10 = extra10;
        this.extra11 = extra11;
        this.extra12 = extra12;
        this.extra13 = extra13;
        this.extra14 = extra14;
        this.extra15 = extra15;
        this.extra16 = extra16;
        this.extra17 = extra17;
        this.extra18 = extra18;
        this.extra19 = extra19;
    }

    @Override
    public final void run() {
        final String invoiceId = this.invoiceId;
        final DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        // open precedes the try so that close in finally is paired with a connection that was
        // actually opened.
        dbHelper.open();

        try {
            // The result decides between the replace path, where rows matched, and the fresh
            // insert path, where none did.
            Cursor cursor = dbHelper.queryByColumn("invoices", "id", invoiceId);

            // moveToFirst is false for an empty result, so the do/while below runs only when at
            // least one row exists and never reads from an empty cursor.
            boolean hasFirst = cursor.moveToFirst();
            // Read once here and tested in both the replace and insert paths, so both choose the
            // same column values.
            final String lastSyncTime = this.lastSyncTime;
            if (hasFirst) {
                do {
                    final String existingId = cursor.getString(cursor.getColumnIndex("id"));
                    // Removes the old row before the insert writes it back under the same id, so
                    // the id is not left with both an old and a new row.
                    dbHelper.deleteInvoice(existingId);

                    // With a sync time the row is stored as "Offline"/"Sync", otherwise as "Online"/"non_Sync"
                    if (!lastSyncTime.equals("") && !lastSyncTime.equals("null")) {
                        // Several columns are written as empty strings in fixed positions, and
                        // billEmail is passed twice: once among the billing fields and again right
                        // after lastSyncTime. Any reordering must keep these positions aligned
                        // with insertInvoice's parameter list.
                        dbHelper.insertInvoice(existingId, customerId, invoiceNo, invoiceDate, amount, tax,
                                discount, total, paymentMode, remarks, "", status, address, city,
                                state, zip, phone, email, contact, "", notes, "", reference,
                                terms, dueDate, shipAddress, shipCity, shipState, shipZip,
                                shipPhone, shipEmail, shipContact, shipNotes, billRef, billTerms,
                                billDue, billAddress, billCity, billState, billZip, "", billPhone,
                                billEmail, billContact, billNotes, currency, rate, extra1, extra2,
                                extra3, extra4, extra5, extra6, extra7, extra8, extra9, extra10,
                                extra11, extra12, lastSyncTime, billEmail, "Offline", "Sync",
                                extra13, extra14, extra15, extra16, extra17, extra18, extra19);
                    } else {
                        // Apart from the two time and email slots, which are blank here, and the
                        // two status strings, this call matches the one above argument for
                        // argument. An edit to one branch must be copied to the other.
                        dbHelper.insertInvoice(existingId, customerId, invoiceNo, invoiceDate, amount, tax,
                                discount, total, paymentMode, remarks, "", status, address, city,
                                state, zip, phone, email, contact, "", notes, "", reference,
                                terms, dueDate, shipAddress, shipCity, shipState, shipZip,
                                shipPhone, shipEmail, shipContact, shipNotes, billRef, billTerms,
                                billDue, billAddress, billCity, billState, billZip, "", billPhone,
                                billEmail, billContact, billNotes, currency, rate, extra1, extra2,
                                extra3, extra4, extra5, extra6, extra7, extra8, extra9, extra10,
                                extra11, extra12, "", "", "Online", "non_Sync", extra13, extra14,
                                extra15, extra16, extra17, extra18, extra19);
                    }
                } while (cursor.moveToNext());
            }

            // getCount reflects the lookup, not the inserts made in the loop. So an id that
            // already existed is written once per matched row and never again here, while an
            // unknown id is inserted exactly once.
            if (cursor.getCount() == 0) {
                // Same test as in the loop. For example, lastSyncTime "" or "null" leads to the
                // else branch, and a timestamp string leads to this branch.
                if (!lastSyncTime.equals("") && !lastSyncTime.equals("null")) {
                    // invoiceId is used as the stored id here because no row existed to read one
                    // from.
                    dbHelper.insertInvoice(invoiceId, customerId, invoiceNo, invoiceDate, amount, tax, discount,
                            total, paymentMode, remarks, "", status, address, city, state, zip,
                            phone, email, contact, "", notes, "", reference, terms, dueDate,
                            shipAddress, shipCity, shipState, shipZip, shipPhone, shipEmail,
                            shipContact, shipNotes, billRef, billTerms, billDue, billAddress,
                            billCity, billState, billZip, "", billPhone, billEmail, billContact,
                            billNotes, currency, rate, extra1, extra2, extra3, extra4, extra5,
                            extra6, extra7, extra8, extra9, extra10, extra11, extra12, lastSyncTime,
                            billEmail, "Offline", "Sync", extra13, extra14, extra15, extra16,
                            extra17, extra18, extra19);
                } else {
                    // Same column layout as the call above, with blank time and email slots in
                    // place of lastSyncTime and billEmail.
                    dbHelper.insertInvoice(invoiceId, customerId, invoiceNo, invoiceDate, amount, tax, discount,
                            total, paymentMode, remarks, "", status, address, city, state, zip,
                            phone, email, contact, "", notes, "", reference, terms, dueDate,
                            shipAddress, shipCity, shipState, shipZip, shipPhone, shipEmail,
                            shipContact, shipNotes, billRef, billTerms, billDue, billAddress,
                            billCity, billState, billZip, "", billPhone, billEmail, billContact,
                            billNotes, currency, rate, extra1, extra2, extra3, extra4, extra5,
                            extra6, extra7, extra8, extra9, extra10, extra11, extra12, "", "",
                            "Online", "non_Sync", extra13, extra14, extra15, extra16, extra17,
                            extra18, extra19);
                }
            }
            // Runs after the invoice row is written, whichever path was taken. Afterwards no
            // invoiceproduct row references this invoice id. It sits inside the try, so close
            // still runs if this delete fails.
            dbHelper.database.execSQL("delete from invoiceproduct where invoiceid= ?", new Object[]{invoiceId});
        } finally {
            // Releases the connection on both normal and exceptional exit from the steps above.
            dbHelper.close();
        }
    }
}

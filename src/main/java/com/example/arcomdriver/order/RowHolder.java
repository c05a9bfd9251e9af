/*
 * Base for the package-info response callback. It carries the OrderLine list and the
 * PackDetailAdapter that show the package's product rows, along with the text views its subclass
 * fills, so the response handler can update the dialog without other references.
 */
package com.example.arcomdriver.order;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.adapter.PackDetailAdapter;
import app.model.OrderLine;
import http.ResponseCallback;

/**
 * The package-info response of PackInfoDialogRunnable together with what it fills: the dialog's
 * product rows and adapter, and its header views (date, package number, packer, warehouse,
 * customer).
 */
public abstract class RowHolder implements ResponseCallback {
    /**
     * The caller passes the list and the adapter as a pair, so rows added to list appear once
     * adapter is notified.
     */
    public final ArrayList<OrderLine> list;
    public final PackDetailAdapter adapter;
    public final AppCompatTextView target;
    public final AppCompatTextView text;
    public final AppCompatTextView note;
    public final AppCompatTextView amount;
    public final AppCompatTextView total;

    public RowHolder(ArrayList<OrderLine> list, PackDetailAdapter adapter, AppCompatTextView target, AppCompatTextView text,
                     AppCompatTextView note, AppCompatTextView amount, AppCompatTextView total) {
        this.list = list;
        this.adapter = adapter;
        this.target = target;
        this.text = text;
        this.note = note;
        this.amount = amount;
        this.total = total;
    }
}

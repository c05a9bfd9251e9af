/*
 * Appends one TagTriple built from unit, label and value to the event list reached through the
 * holder chain, then refreshes that list's adapter, but only when input is non-empty.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;

import app.model.TagTriple;

public final class AddEntryTask implements Runnable {
    public final String input;
    public final String label;
    public final String unit;
    public final String value;
    public final FetchEventLogsTask.ListAdapterHolder holder;

    @SuppressLint({ "NotifyDataSetChanged" })
    @Override
    public final void run() {
        // An empty input leaves both the list and the adapter untouched, and a null input would
        // throw here.
        if (!this.input.equals("")) {
            this.holder.task.holder.eventEntries.add(new TagTriple(this.unit, this.label, this.value));
            this.holder.task.holder.eventAdapter.notifyDataSetChanged();
        }
    }

    public AddEntryTask(FetchEventLogsTask.ListAdapterHolder holder, String input, String unit, String label, String value) {
        this.holder = holder;
        this.input = input;
        this.label = label;
        this.value = value;
        this.unit = unit;
    }
}

/*
 * Shows a list of contact records in a RecyclerView, one inflated row per record. The adapter
 * keeps the caller's list rather than a copy, so its row count and contents follow that list.
 * onCreateViewHolder builds a ContactHolder that looks up the row's views once. onBindViewHolder
 * copies the record at the given position into those views and shows a checked, non-clickable box
 * only for the primary contact.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.ContactRecord;

import java.util.ArrayList;

public final class ContactListAdapter extends RecyclerView.Adapter
{
    public final ArrayList<ContactRecord> contacts;

    public ContactListAdapter(ArrayList<ContactRecord>cnts)
    {
        this.contacts = cnts;
    }

    public 
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactList = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_cd_contactlist, parent, false);
        return new ContactHolder(contactList);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ContactHolder holderObject = (ContactHolder) holder;

        // Plain string concatenation is used, so a null first or last name appears as the text
        // "null"; for example, "Ana" and null give "Ana null".
        String customerContactName = contacts.get(position).firstName + " " +
                contacts.get(position).lastName;
        holderObject.name.setText(customerContactName);

        String customerContactJob = contacts.get(position).jobTitle;
        holderObject.job.setText(customerContactJob);

        String customerContactEmail = contacts.get(position).email;
        holderObject.email.setText(customerContactEmail);

        String customerContactPhone = contacts.get(position).contactNumber;
        holderObject.phone.setText(customerContactPhone);

        // Only the exact, case-sensitive string "true" marks the primary contact, so "TRUE" or "1"
        // hide the box. A null primary field throws a NullPointerException here.
        boolean contactSelected = contacts.get(position).primary.equals("true");

        if (contactSelected)
        {
            holderObject.selected.setVisibility(View.VISIBLE);
            holderObject.selected.setChecked(true);
            holderObject.selected.setClickable(false);
        }
        else
        {
            holderObject.selected.setVisibility(View.GONE);
        }
    }

    public int getItemCount()
    {
        return contacts.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder for a different position.
     */
    public int getItemViewType(int position)
    {
        return position;
    }

    public final class ContactHolder extends RecyclerView.ViewHolder
    {
        public final AppCompatTextView name;
        public final AppCompatTextView email;
        public final AppCompatTextView phone;
        public final AppCompatTextView job;
        public final CheckBox selected;

        public ContactHolder(View itemView)
        {
            super(itemView);

            name = (AppCompatTextView) itemView.findViewById(R.id.cdc_name_tv);
            job = (AppCompatTextView) itemView.findViewById(R.id.cdc_job_tv);
            email = (AppCompatTextView) itemView.findViewById(R.id.cdc_email_tv);
            phone = (AppCompatTextView) itemView.findViewById(R.id.cdc_phone_tv);
            selected = (CheckBox) itemView.findViewById(R.id.CtSelected);
        }
    }
}

/*
 * Binds a list of contact records to rows of the row_add_custitem layout, one row per record.
 * onCreateViewHolder inflates a row and the view holder looks up its five views once;
 * onBindViewHolder then fills them from the record at the same index of items. Fields holding the
 * literal text "null" are shown as N/A, and the checkbox appears only for the primary contact.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import util.MessageUtils;
import app.model.ContactRecord;

import com.bmobile.order.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter for displaying contact records.
 */
public final class AddCustomItemAdapter
        extends RecyclerView.Adapter<AddCustomItemAdapter.CustomItemViewHolder> {
    /**
     * The list passed to the constructor, held as the same object rather than a copy; getItemCount
     * and every bind read it directly.
     */
    public final ArrayList<ContactRecord> items;

    public AddCustomItemAdapter(ArrayList<ContactRecord> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position; row 3's holder is never rebound to row 5.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomItemViewHolder holder, int position) {
        // Each field is read with equals, so firstName, jobTitle, email and primary must be
        // non-null; missing values arrive as the text "null".
        if (items.get(position).firstName.equals("null")) {
            holder.nameView.setText("N/A");
        } else {
            StringBuilder builder = new StringBuilder();
            // appendAndGet receives the builder, firstName, a single space, the list and the
            // position, and its result is cast back to ContactRecord for lastName;
            // appendAndSetText then gets the builder, that lastName and nameView.
            MessageUtils.appendAndSetText(builder, ((ContactRecord) MessageUtils.appendAndGet(builder, items.get(position).firstName, " ", items, position)).lastName, holder.nameView);
        }
        if (items.get(position).jobTitle.equals("null")) {
            holder.titleView.setText("N/A");
        } else {
            holder.titleView.setText(items.get(position).jobTitle);
        }
        // Unlike name and title, an empty email also counts as missing.
        if (items.get(position).email.equals("null") || items.get(position).email.isEmpty()) {
            holder.emailView.setText("N/A");
        } else {
            holder.emailView.setText(items.get(position).email);
        }
        // The mobile number is shown as given, with no N/A fallback.
        holder.mobileView.setText(items.get(position).contactNumber);
        // Only the exact text "true" marks a primary contact; its box is shown ticked and made
        // unclickable so it can't be unticked, while any other value hides the box and frees its
        // layout space.
        if (items.get(position).primary.equals("true")) {
            holder.selectedBox.setVisibility(View.VISIBLE);
            holder.selectedBox.setChecked(true);
            holder.selectedBox.setClickable(false);
        } else {
            holder.selectedBox.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CustomItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_add_custitem, parent, false);
        return new CustomItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class CustomItemViewHolder
            extends RecyclerView.ViewHolder {
        public final AppCompatTextView emailView;
        public final AppCompatTextView nameView;
        public final AppCompatTextView mobileView;
        public final AppCompatTextView titleView;
        public final CheckBox selectedBox;

        public CustomItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.ct_name);
            titleView = view.findViewById(R.id.ct_jbTittle);

            emailView = view.findViewById(R.id.ct_Email);
            mobileView = view.findViewById(R.id.ct_Mob);
            selectedBox = view.findViewById(R.id.CtSelected);
        }
    }
}

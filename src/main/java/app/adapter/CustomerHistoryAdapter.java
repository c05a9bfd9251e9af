/*
 * Shows one row per customer with account number, name, industry and an Active or Inactive status.
 * onCreateViewHolder inflates row_customerhistory and stores the parent's Context, which
 * onBindViewHolder needs for the status colours, so binding relies on a holder having been created
 * first. Missing values arrive as the text "null" and display as N/A.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Customer;

import com.bmobile.order.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter for displaying customer history records.
 */
public final class CustomerHistoryAdapter
        extends RecyclerView.Adapter<CustomerHistoryAdapter.CustomerHistoryViewHolder> {
    /**
     * Shared with the caller and reassignable; getItemCount and each bind read whatever list is
     * current.
     */
    public ArrayList<Customer> items;
    /**
     * Null until the first onCreateViewHolder call sets it.
     */
    public Context context;

    public CustomerHistoryAdapter(ArrayList<Customer> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder only ever rebinds to the row it was made for.
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull CustomerHistoryViewHolder holder, int position) {
        String accountNumber = items.get(position).number;
        holder.numberView.setText(accountNumber);
        // An empty industry is treated like "null" and shown as N/A.
        if (items.get(position).industry.equals("null") || items.get(position).industry.isEmpty()) {
            holder.industryView.setText("N/A");
        } else {
            holder.industryView.setText(items.get(position).industry);
        }
        if (items.get(position).name.equals("null")) {
            holder.nameView.setText("N/A");
        } else {
            // The name is trimmed before display, so surrounding spaces don't shift the text.
            holder.nameView.setText(items.get(position).name.trim());
        }

        // Only these two exact status texts set the text and colour; any other value leaves the
        // status view as the layout defines it.
        if (items.get(position).status.equals("Inactive")) {
            holder.statusView.setText("Inactive");
            // Colours are read through the stored Context's resources: red for Inactive, green for
            // Active.
            holder.statusView.setTextColor(context.getResources().getColor(R.color.ColorRed));
        } else if (items.get(position).status.equals("Active")) {
            holder.statusView.setText("Active");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.ColorGreen));
        }
    }

    @NonNull
    @Override
    public CustomerHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewHelper.inflate(parent, R.layout.row_customerhistory, parent, false);
        // Reassigned on every creation; all holders share one parent, so the value is the same
        // each time.
        context = parent.getContext();
        return new CustomerHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class CustomerHistoryViewHolder
            extends RecyclerView.ViewHolder {
        public final AppCompatTextView numberView;
        public final AppCompatTextView nameView;
        public final AppCompatTextView statusView;
        public final AppCompatTextView industryView;

        public CustomerHistoryViewHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.CsvNum_tv);
            nameView = view.findViewById(R.id.CsName_tv);
            statusView = view.findViewById(R.id.CsStatus_tv);
            industryView = view.findViewById(R.id.CsIndustry_tv);
        }
    }
}

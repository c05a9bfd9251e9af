/*
 * Shows one invoice payment per row, reading each InvoicePayment from the shared list. Each row
 * gets the invoice number, a whole-number quantity, a currency-prefixed amount, a status colored
 * by whether it is "Paid", and a day-first date. onCreateViewHolder saves the parent's Context in
 * the context field, and onBindViewHolder needs it for its color lookups. The list is kept by
 * reference, so whoever changes it must notify the adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.model.InvoicePayment;
import app.sync.AppUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class InvoicePaymentAdapter extends RecyclerView.Adapter<InvoicePaymentAdapter.InvoicePaymentViewHolder> {
    public final ArrayList<InvoicePayment> items;
    public Context context;

    public InvoicePaymentAdapter(ArrayList<InvoicePayment> items) {
        this.items = items;
    }

    @Override
    public final InvoicePaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_eod_invoicepayment, parent, false);
        context = parent.getContext();
        return new InvoicePaymentViewHolder(view);
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so the recycler reuses a
        // holder only for the same position.
        return position;
    }

    @Override
    public final void onBindViewHolder(InvoicePaymentViewHolder holder, int position) {
        String x;
        holder.invoiceNumber.setText(items.get(position).invoiceNumber);
        holder.totalItemQuantity.setText(items.get(position).quantity);
        holder.paymentStatus.setText(items.get(position).status);
        // The quantity must be a numeric string. The raw text written just above is replaced by a
        // rounded form: the "#" pattern keeps no decimals, so "12.0" shows as "12".
        double dValue = Double.parseDouble(items.get(position).quantity);
        x = new DecimalFormat("#").format(dValue);
        holder.totalItemQuantity.setText(x);
        double d = Double.parseDouble(items.get(position).amount);
        // The amount must also parse as a double. The currency symbol is read from
        // Activity_OrdersHistory at each bind.
        x = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(d);
        holder.totalAmount.setText(x);
        // The match is exact and case-sensitive: only "Paid" turns green, and any other value,
        // "paid" included, shows red.
        if (items.get(position).status.equals("Paid")) {
            holder.paymentStatus.setTextColor(context.getResources().getColor(R.color.ColorGreen));
        } else {
            holder.paymentStatus.setTextColor(context.getResources().getColor(R.color.ColorRed));
        }
        // A missing date arrives as the literal text "null", not a null reference.
        if(items.get(position).date.equals("null")){
            holder.invoiceDate.setText("N/A");
        } else {
            @SuppressLint("SimpleDateFormat") DateFormat df_item = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date_item = null;
            try {
                // DateFormat.parse reads from the start and ignores trailing text, so characters
                // after the seconds still parse. Text that does not fit the pattern goes to the
                // catch and leaves the date view as it was.
                date_item = df_item.parse(items.get(position).date);

                SimpleDateFormat out_format_item = new SimpleDateFormat("dd/MM/yyyy");
                String invoiceDate = out_format_item.format(date_item);
                holder.invoiceDate.setText(invoiceDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class InvoicePaymentViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView invoiceNumber;
        public final AppCompatTextView totalItemQuantity;
        public final AppCompatTextView totalAmount;
        public final AppCompatTextView invoiceDate;
        public final AppCompatTextView paymentStatus;

        public InvoicePaymentViewHolder(View view) {
            super(view);
            this.invoiceNumber = view.findViewById(R.id.invoiceNumber);
            this.totalItemQuantity = view.findViewById(R.id.totalItemQuantity);
            this.totalAmount = view.findViewById(R.id.totalAmount);
            this.invoiceDate = view.findViewById(R.id.invoiceDate);
            this.paymentStatus = view.findViewById(R.id.paymentstatus);
        }
    }
}

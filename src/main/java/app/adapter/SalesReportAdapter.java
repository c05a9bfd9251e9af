/*
 * Shows sales orders in a RecyclerView, one row per SalesOrderRecord with its number, customer,
 * amount, date and status. onCreateViewHolder inflates the row and keeps the parent's context.
 * onBindViewHolder then uses that context to pick a status color, so binding relies on creation
 * having run first.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SalesOrderRecord;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class SalesReportAdapter extends RecyclerView.Adapter<SalesReportAdapter.SalesReportViewHolder> {

    public final ArrayList<SalesOrderRecord> items;
    /**
     * Replaced on every onCreateViewHolder call and used only to resolve color resources.
     */
    public Context c;

    public SalesReportAdapter(ArrayList<SalesOrderRecord> items) {
        this.items = items;
    }

    @Override
    public SalesReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      View itemView = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_reportsdetails, parent, false);
      c  = parent.getContext();
      return new SalesReportViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(SalesReportViewHolder holder, final int position) {

        // Number, customer, amount and date are copied as stored, with no formatting here.
        holder.salesNumText.setText(items.get(position).salesNum);
        holder.customerNameText.setText(items.get(position).customerName);
        holder.amountText.setText(items.get(position).amount);
        holder.dateText.setText((items.get(position).date));

        // The color is chosen by exact match: Cancelled red, Confirmed green, Fulfilled orange,
        // New Order the accent color; any other status keeps the color a recycled view last had.
        if (items.get(position).status.equals("Cancelled")){
            holder.statusText.setTextColor(c.getResources().getColor(R.color.ColorRed));

        } else if (items.get(position).status.equals("Confirmed")){
            holder.statusText.setTextColor(c.getResources().getColor(R.color.ColorGreen));

        } else if (items.get(position).status.equals("Fulfilled")){
            holder.statusText.setTextColor(c.getResources().getColor(R.color.ColorOrange));
        } else if (items.get(position).status.equals("New Order")){
            holder.statusText.setTextColor(c.getResources().getColor(R.color.colorAccent));
        }

        // The text is set for every status, including ones that matched no color above.
        holder.statusText.setText(items.get(position).status);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class SalesReportViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView salesNumText, customerNameText, amountText, dateText, statusText;

        public SalesReportViewHolder(View itemView) {

            super(itemView);

            salesNumText = (AppCompatTextView) itemView.findViewById(R.id.rp_salesNum_tv);
            dateText = (AppCompatTextView) itemView.findViewById(R.id.rp_date_tv);
            customerNameText = (AppCompatTextView) itemView.findViewById(R.id.rp_cusName_tv);
            amountText = (AppCompatTextView) itemView.findViewById(R.id.rp_amt_tv);
            statusText = (AppCompatTextView) itemView.findViewById(R.id.rp_status_tv);

        }
    }
}

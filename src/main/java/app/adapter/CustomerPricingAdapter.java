/*
 * Shows a list of customer pricing rules in a RecyclerView, one row per CustomerPricing entry.
 * RecyclerView calls onCreateViewHolder to inflate a row and look up its text views once, then
 * onBindViewHolder to copy one entry's fields into them and color the status green or red.
 * onBindViewHolder takes its colors from the context that onCreateViewHolder saved from the
 * parent, so binding depends on a holder having been created first. filterList swaps the whole
 * backing list and asks for a full redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CustomerPricing;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class CustomerPricingAdapter extends RecyclerView.Adapter<CustomerPricingAdapter.CustomerPricingViewHolder> {

    /**
     * Backing list, read by position on every bind; filterList replaces this reference rather than
     * copying entries into it.
     */
    public ArrayList<CustomerPricing> items;
    /**
     * Set from the parent on each onCreateViewHolder call and used only to resolve color resources
     * while binding.
     */
    public Context c;

    public CustomerPricingAdapter(ArrayList<CustomerPricing> items) {
        this.items = items;
    }

    @Override
    public CustomerPricingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_customerpricingitem, parent, false);
        c = parent.getContext();
        return new CustomerPricingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomerPricingViewHolder holder, final int position) {

        // Every text field is set on each bind, so a recycled row never keeps a previous entry's
        // name, counts, dates or codes.
        holder.nameText.setText(items.get(position).name);
        holder.customerCountText.setText(items.get(position).customerCount);
        holder.productsCountText.setText(items.get(position).productsCount);
        holder.startDateText.setText(items.get(position).startDate);
        holder.endDateText.setText(items.get(position).endDate);
        holder.priceCodeText.setText(items.get(position).priceCode);

        holder.priceTypeText.setText(items.get(position).priceType);

        // Only the exact strings "Active" and "Inactive" change the status view; any other value
        // leaves whatever text and color a recycled row showed before.
        if (items.get(position).status.equals("Active")){
            holder.statusText.setText("Active");
            holder.statusText.setTextColor(c.getResources().getColor(R.color.ColorGreen));
        } else if (items.get(position).status.equals("Inactive")){

            holder.statusText.setText("Inactive");
            holder.statusText.setTextColor(c.getResources().getColor(R.color.ColorRed));
        }

    }

    /**
     * Shows the given rules in place of the current ones, for example the search result.
     */
    public void filterList(ArrayList<CustomerPricing> filtered) {
        // The caller's list is used as is, so later edits to that list appear after the next
        // notify; notifyDataSetChanged rebinds every visible row because no finer change is
        // reported.
        items = filtered;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class CustomerPricingViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameText, customerCountText, productsCountText, startDateText, endDateText, statusText, priceCodeText, priceTypeText;

        public CustomerPricingViewHolder(View itemView) {

            super(itemView);

            nameText = (AppCompatTextView) itemView.findViewById(R.id.cp_name_tv);
            customerCountText = (AppCompatTextView) itemView.findViewById(R.id.cp_customerCount_tv);
            productsCountText = (AppCompatTextView) itemView.findViewById(R.id.cp_productsCount_tv);
            startDateText = (AppCompatTextView) itemView.findViewById(R.id.cp_startDate_tv);
            endDateText = (AppCompatTextView) itemView.findViewById(R.id.cp_endDate_tv);
            statusText = (AppCompatTextView) itemView.findViewById(R.id.cp_status_tv);
            priceCodeText = (AppCompatTextView) itemView.findViewById(R.id.cp_priceCode_tv);
            priceTypeText = (AppCompatTextView) itemView.findViewById(R.id.cp_priceType_tv);

        }
    }
}

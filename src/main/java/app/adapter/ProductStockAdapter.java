/*
 * Lists stock records as rows showing warehouse, status and stock. The adapter holds the caller's
 * list, inflates a row for each view type and fills three labels from the record at each position.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.StockItem;

import java.util.ArrayList;

public final class ProductStockAdapter extends RecyclerView.Adapter
{
    public final ArrayList<StockItem> stocks;

    public ProductStockAdapter(ArrayList<StockItem>itms)
    {
        this.stocks = itms;


    }

    @NonNull
    public RecyclerView.ViewHolder 
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_productstocklist, parent,
                false);
        return new ProductStockHolder(itemView);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        ProductStockHolder holderObject = (ProductStockHolder) holder;

        // String.valueOf renders whatever type the field has, and a null object field appears as
        // the text "null" instead of throwing.
        String wh = String.valueOf(stocks.get(position).warehouse);
        holderObject.warehouse.setText(wh);

        String sT = String.valueOf(stocks.get(position).status);
        holderObject.statusText.setText(sT);

        String sTo = String.valueOf(stocks.get(position).stock);
        holderObject.stockText.setText(sTo);
    }

    public int getItemCount() {
        return stocks.size();
    }

    /**
     * Returning the position gives each row its own view type, so a holder is never reused for a
     * different position.
     */
    public int getItemViewType(int position)
    {
        return position;
    }

    /**
     * Caches the three labels found in the inflated row.
     */
    public final class ProductStockHolder extends RecyclerView.ViewHolder
    {
        public final AppCompatTextView warehouse;
        public final AppCompatTextView stockText;
        public final AppCompatTextView statusText;

        public ProductStockHolder(final View itemView)
        {
            super(itemView);
            warehouse=(AppCompatTextView)itemView.findViewById(R.id.pds_warehouse_tv);
            statusText=(AppCompatTextView)itemView.findViewById(R.id.pds_status_tv);
            stockText=(AppCompatTextView)itemView.findViewById(R.id.pdr_stock_tv);
        }
    }

}

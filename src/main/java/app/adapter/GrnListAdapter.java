/*
 * Lists GRN records in a RecyclerView, one row per GrnItem with its number, PO number, date,
 * vendor, warehouse and status. Binding first copies the raw fields into the row. It then rewrites
 * the date into a month/day/year form and tints the status text by its value. The context saved
 * when a row is created supplies the colour resources used during binding.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.GrnItem;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class GrnListAdapter extends RecyclerView.Adapter<GrnListAdapter.GrnViewHolder>{
    public Context context;
public final ArrayList<GrnItem> items;
public GrnListAdapter(ArrayList<GrnItem> items) {
        this.items = items;
        }

public final class GrnViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView grnNo;
    public final AppCompatTextView poNumber;
    public final AppCompatTextView grnDate;
    public final AppCompatTextView vendorName;
    public final AppCompatTextView warehouse;
    public final AppCompatTextView orderStatus;
    public GrnViewHolder(View itemView) {
        super(itemView);
        grnNo=itemView.findViewById(R.id.grn_no);
        poNumber=itemView.findViewById(R.id.po_number);
        grnDate=itemView.findViewById(R.id.grn_date);
        vendorName=itemView.findViewById(R.id.vendorname);
        warehouse=itemView.findViewById(R.id.warehouse);
        orderStatus =itemView.findViewById(R.id.orderStatus_tv);
    }
}

@NotNull
@Override
public GrnListAdapter.GrnViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    View view = ViewHelper.inflate(parent, R.layout.row_grnlist, parent, false);
    context = parent.getContext();
    return new GrnListAdapter.GrnViewHolder(view);
}

@Override
public void onBindViewHolder(@NotNull GrnListAdapter.GrnViewHolder holder, final int position) {


        // The raw date is set first so that it stays visible if the reformatting below fails.
        holder.grnDate.setText(items.get(position).grnDate);
        holder.grnNo.setText(items.get(position).grnNo);
        holder.poNumber.setText(items.get(position).poNumber);
        holder.vendorName.setText(items.get(position).vendorName);
        holder.warehouse.setText(items.get(position).warehouse);

        holder.orderStatus.setText(items.get(position).orderStatus);

    // A missing date arrives as the text "null" and is shown as N/A.
    if(items.get(position).grnDate.equals("null")){
        holder.grnDate.setText("N/A");
    } else {
        // Input must match the pattern with a literal T and seconds, for example
        // yyyy-MM-ddTHH:mm:ss. The output keeps only month, day and year and drops the time. Both
        // formats use the default locale and time zone.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(items.get(position).grnDate);
            String outputText = outputFormat.format(date);
            holder.grnDate.setText(outputText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }



    // Only Received, Saved and Cancelled get a colour, matched case-sensitively. Any other status
    // keeps the text colour the view already had.
    if (items.get(position).orderStatus.equals("Received")) {
        holder.orderStatus.setTextColor(context.getResources().getColor(R.color.ColorGreen));
    } else if (items.get(position).orderStatus.equals("Saved")) {
        holder.orderStatus.setTextColor(context.getResources().getColor(R.color.orange_500));
    }else if (items.get(position).orderStatus.equals("Cancelled")) {
        holder.orderStatus.setTextColor(context.getResources().getColor(R.color.red_800));
    }


}

/**
 * Each position is its own view type, so rows are not shared between positions.
 */
@Override
public int getItemViewType(int position) {
        return position;
}

@Override
public int getItemCount() {
    return items.size();
}

        }

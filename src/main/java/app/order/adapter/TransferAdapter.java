/*
 * Renders transfer records, each row showing a number, a formatted request date, a colored status,
 * a reason, and the source and destination. The status decides which number appears, the text
 * color and whether the edit icon is shown. The context field is filled in onCreateViewHolder and
 * read during binding for colors, so this adapter must create a holder before any bind.
 * getItemViewType returns the position, so a recycled holder is only reused for the same position.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.OrderItem;

import com.bmobile.order.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class TransferAdapter extends RecyclerView.Adapter {

    public final ArrayList<OrderItem> items;

    /**
     * Set from the parent view in onCreateViewHolder and null before the first holder is created.
     */
    public Context context;


    public TransferAdapter(ArrayList<OrderItem> items) {
        this.items =items;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TransferViewHolder transferViewHolder = (TransferViewHolder) holder;

        String currentOrderNumber;
        // Approved and New Request rows show the request number; every other status, including Yet
        // to confirm, shows the transfer number.
        if (this.items.get(position).status.equals("Approved") || this.items.get(position).status.equals("New Request"))
            currentOrderNumber = this.items.get(position).requestNumber;
        else if (this.items.get(position).status.equals("Yet to confirm"))
            currentOrderNumber = this.items.get(position).transferNumber;

        else
            currentOrderNumber = this.items.get(position).transferNumber;

        transferViewHolder.orderNumText.setText(currentOrderNumber);

        String orderDate;
        // The literal text "null" marks a missing date; requestDate itself must not be null, since
        // equals is called on it.
        if (this.items.get(position).requestDate.equals("null"))
            transferViewHolder.dateText.setText("N/A");
        else {
            // Parses a zone-less date-time such as year-month-day, 'T', then
            // hours:minutes:seconds, and rewrites it as MM/dd/yyyy in the default time zone. If
            // parsing fails, the stack trace is printed and the date view is left unchanged.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            try {
                Date date = inputFormat.parse(this.items.get(position).requestDate);
                DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                orderDate = outputFormat.format(date);

                transferViewHolder.dateText.setText(orderDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // Approved and Received rows are green, New Request and Yet to confirm rows are blue, and
        // Rejected rows are red. Only New Request shows the edit icon, and any other status leaves
        // the text, color and icon as they were.
        if (!this.items.get(position).status.equals("Approved")) {
            if (this.items.get(position).status.equals("New Request")) {

                transferViewHolder.statusText.setText(this.items.get(position).status);
                transferViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.ColorBlue));
                transferViewHolder.editIcon.setVisibility(View.VISIBLE);
            } else if (!this.items.get(position).status.equals("Received")) {
                if (this.items.get(position).status.equals("Yet to confirm")) {
                    transferViewHolder.statusText.setText(this.items.get(position).status);
                    transferViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.ColorBlue));
                    transferViewHolder.editIcon.setVisibility(View.GONE);
                } else if (this.items.get(position).status.equals("Rejected")) {
                    transferViewHolder.statusText.setText(this.items.get(position).status);
                    transferViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.ColorRed));
                    transferViewHolder.editIcon.setVisibility(View.GONE);
                }
            } else {
                transferViewHolder.statusText.setText(this.items.get(position).status);
                transferViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.ColorGreen));
                transferViewHolder.editIcon.setVisibility(View.GONE);
            }

        } else {
            transferViewHolder.statusText.setText(this.items.get(position).status);
            transferViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.ColorGreen));
            transferViewHolder.editIcon.setVisibility(View.GONE);
        }

        // The reason is set first and then overwritten with N/A when it carries no real value.
        String transferReason = this.items.get(position).reason;

        transferViewHolder.reasonText.setText(transferReason);


        // Either the literal "null" or an empty string shows N/A; reason must not be null, since
        // equals is called on it.
        if (this.items.get(position).reason.equals("null") || this.items.get(position).reason.length() == 0)
            transferViewHolder.reasonText.setText("N/A");

        String source = this.items.get(position).source;
        transferViewHolder.sourceText.setText(source);

        String destination = this.items.get(position).destination;
        transferViewHolder.destinationText.setText(destination);

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View transferViewList = ViewHelper.inflate(parent, R.layout.row_list_dorrivan, parent, false);

        this.context=parent.getContext();

        return new TransferViewHolder(transferViewList);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type keeps RecyclerView from handing one row's holder
        // to another position.
        return position;
    }

    public final class TransferViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView statusText;
        public final AppCompatTextView reasonText;

        public final AppCompatTextView dateText;
        public final AppCompatTextView sourceText;
        public final AppCompatTextView destinationText;

        public final AppCompatTextView orderNumText;
        public final AppCompatImageView editIcon;


        public TransferViewHolder(View itemView) {
            super(itemView);

            this.statusText = itemView.findViewById(R.id.orderStatus_tv);
            AppCompatImageView Or_statusIc_img = itemView.findViewById(R.id.Or_statusIc_img);
            this.reasonText = itemView.findViewById(R.id.reason);
            this.dateText = itemView.findViewById(R.id.date);
            this.sourceText = itemView.findViewById(R.id.source);
            this.destinationText = itemView.findViewById(R.id.destination);
            AppCompatTextView typeText = itemView.findViewById(R.id.type);
            this.orderNumText = itemView.findViewById(R.id.orderNum_tv);
            this.editIcon = itemView.findViewById(R.id.edit);
        }
    }
}

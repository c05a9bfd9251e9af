/*
 * Lists customer pricing rules in a RecyclerView. Each row shows the product, price name and code,
 * three formatted amounts and a product image, and the card is highlighted for matching rules. The
 * list starts as the caller's own list and can be swapped through replaceItems, which copies the
 * new items and redraws every row. onCreateViewHolder records the parent's Context, which
 * onBindViewHolder later needs for colours and the placeholder image.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.model.CustomerPriceItem;
import app.sync.ApiUrls;
import app.sync.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class CustomerPriceAdapter extends RecyclerView.Adapter
{
    /**
     * Holds the list passed to the constructor until replaceItems runs; after that it holds an
     * adapter-owned copy.
     */
    public List<CustomerPriceItem> customerPrices;
    /**
     * Set on every onCreateViewHolder call and read during binding. This works because
     * RecyclerView always creates a holder before it first binds one.
     */
    public Context context;

    public CustomerPriceAdapter(ArrayList<CustomerPriceItem> list)
    {

        this.customerPrices  = list;
    }

    public 
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With null as the root, the inflater does not apply the row layout's own layout_
        // attributes and does not attach the view.
        View c_Pr_List = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_custpricingrule, null);
        this.context = parent.getContext();
        return new CustomerPriceHolder(c_Pr_List);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        CustomerPriceHolder holderObject = (CustomerPriceHolder) holder;

        String productName = customerPrices.get(position).productName;

        holderObject.productName.setText(productName);

        String priceName = customerPrices.get(position).priceName;

        holderObject.priceName.setText(priceName);

        String priceCode = customerPrices.get(position).priceCode;

        holderObject.priceCode.setText(priceCode);

        String diffPrice = customerPrices.get(position).differencePrice;

        // Each amount string must parse as a double, or Double.valueOf throws and binding fails.
        // For example, "12.5" is formatted by AppUtils.formatAmount and prefixed with the currency
        // symbol held statically by Activity_OrdersHistory.
        String quantValue = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(diffPrice));

        holderObject.differencePrice.setText(quantValue);

        String dp = customerPrices.get(position).customerPrice;

        String customerPrice = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(dp));

        holderObject.customerPrice.setText(customerPrice);

        String sp = customerPrices.get(position).sellingPrice;

        String sellPrice = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(sp));

        holderObject.sellingPrice.setText(sellPrice);

        // The stored image path is appended to the storage base URL plus "files/products/".
        // Picasso shows the placeholder while loading and again if the load fails. With no path,
        // the placeholder is set directly.
        if (customerPrices.get(position).imageUrl != null)
        {
            String encodedURL = this.customerPrices.get(position).imageUrl;
            RequestCreator request = Picasso.with(holderObject.customImage.getContext()).load(ApiUrls.storageUrl+
                    "files/products/" + encodedURL);
            request.placeholder(R.drawable.image_placeholder);
            request.error(R.drawable.image_placeholder);
            request.into(holderObject.customImage);
        }
        else
        {
            androidx.activity.ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder,
                    holderObject.customImage);
        }

        System.out.println("CustPrice.get(i).getCustomerpriceid_()---"+
                customerPrices.get(position).customerPriceId);

        System.out.println("CustPrice.get(i).getCpid()---"+
                customerPrices.get(position).cpId);

        // The card is tinted blue only when customerPriceId equals cpId, and white otherwise. Both
        // branches set a colour, so a reused card never keeps the previous row's tint.
        // customerPriceId must not be null here.
        if (customerPrices.get(position).customerPriceId.equals(customerPrices.get(position).cpId))
        {
            int colorBlueList = this.context.getResources().getColor(R.color.ColorBlueList);

            holderObject.card.setCardBackgroundColor(colorBlueList);
        }
        else
        {
            int colorWhite = this.context.getResources().getColor(R.color.colorWhite);

            holderObject.card.setCardBackgroundColor(colorWhite);
        }
    }

    public int getItemCount()
    {
        return customerPrices.size();
    }

    /**
     * Shows a copy of the given items, so later changes to the caller's list do not reach the
     * adapter. Every row is then redrawn because no finer change information is available.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void replaceItems(@NonNull ArrayList<CustomerPriceItem> items)
    {
        this.customerPrices = new ArrayList<>();
        this.customerPrices.clear();
        this.customerPrices.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views so that binding does not search the layout each time.
     */
    public static final class CustomerPriceHolder extends RecyclerView.ViewHolder
    {
        public final AppCompatTextView productName;
        public final AppCompatTextView priceName;
        public final AppCompatTextView priceCode;
        public final AppCompatTextView differencePrice;
        public final AppCompatTextView customerPrice;
        public final AppCompatTextView sellingPrice;
        public final AppCompatImageView customImage;
        public final CardView card;

        public CustomerPriceHolder(View itemView)
        {
            super(itemView);
            this.productName = itemView.findViewById(R.id.productName_tv);
            this.priceName = itemView.findViewById(R.id.cp_priceName);
            this.priceCode = itemView.findViewById(R.id.cp_priceCode);
            this.sellingPrice = itemView.findViewById(R.id.cp_sellingPrice);
            this.customerPrice = itemView.findViewById(R.id.cp_customerPrice);
            this.differencePrice = itemView.findViewById(R.id.cp_differencePrice);
            this.customImage=itemView.findViewById(R.id.custimage);
            this.card=itemView.findViewById(R.id.card_view_cpr);
        }
    }
}

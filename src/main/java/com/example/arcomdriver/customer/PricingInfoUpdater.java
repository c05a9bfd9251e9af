/*
 * Writes one fetched price list into the PricingInfoFragment views, which it reaches through the
 * FetchPricingTask holder. It reformats the start and end timestamps, sets the name, code and type
 * text, the discount text, the two item counts, an Active or Inactive badge and the description,
 * using N/A for missing values. It touches views directly, so it must run on the UI thread.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;

import util.MessageUtils;

/**
 * Background task that runs on UI thread to update UI with Pricing Info
 */
public final class PricingInfoUpdater implements Runnable {
    public final FetchPricingTask holder;
    public final String offValuePrefix;
    public final String offValueSuffix;
    public final String imageUrl;
    public final JSONArray productItems;
    public final JSONArray customerItems;
    public final String isActive;
    public final String description;
    public final String priceName;
    public final String priceCode;
    public final String priceTypeText;

    /**
     * Arguments are stored by position: FetchPricingTask passes prefix, formatted value and
     * suffix, so offValueSuffix holds the value text and imageUrl holds the suffix.
     */
    public PricingInfoUpdater(FetchPricingTask holder, String startDate, String endDate, String priceName, String priceCode, String priceTypeText, String offValuePrefix, String offValueSuffix, String imageUrl, JSONArray productItems, JSONArray customerItems, String isActive, String description) {
        this.holder = holder;
        this.startDate = startDate;
        this.endDate = endDate;
        this.priceName = priceName;
        this.priceCode = priceCode;
        this.priceTypeText = priceTypeText;
        this.offValuePrefix = offValuePrefix;
        this.offValueSuffix = offValueSuffix;
        this.imageUrl = imageUrl;
        this.productItems = productItems;
        this.customerItems = customerItems;
        this.isActive = isActive;
        this.description = description;
    }

    public final String startDate;
    public final String endDate;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        String startDateString = "N/A";
        String endDateString;
        String endDate1 = this.endDate;
        String startDate1 = this.startDate;
        // The input pattern stops at seconds; parse ignores anything after that, such as
        // fractional seconds or a zone letter.
        DateFormat existing = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date;
            SimpleDateFormat nsd;
            String starter = startDate1;
            String ender = endDate1;
            if (!starter.equals("null")){
                date = existing.parse(starter);
                // hh combined with aa gives 12-hour time, e.g. 14:07 becomes "02:07 PM".
                nsd = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
                startDateString = nsd.format(date);
            }else {
                startDateString = "N/A";
            }
            if (!ender.equals("null")){
                date = existing.parse(ender);
                nsd = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
                endDateString = nsd.format(date);
            }else {
                endDateString = "N/A";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            endDateString = "N/A";
        }
        holder.pricingInfoFragment.startDateText.setText(startDateString);
        holder.pricingInfoFragment.endDateText.setText(endDateString);
        holder.pricingInfoFragment.priceNameText.setText(priceName);
        holder.pricingInfoFragment.priceCodeText.setText(priceCode);
        holder.pricingInfoFragment.priceTypeText.setText(priceTypeText);
        AppCompatTextView imgCompatTextView = holder.pricingInfoFragment.imageView;
        // The builder holds the prefix followed by the value text, e.g. "$" and "15"; the suffix
        // string is passed as the second argument.
        MessageUtils.appendAndSetText(new StringBuilder().append(offValuePrefix).append(offValueSuffix), imageUrl, imgCompatTextView);

        holder.pricingInfoFragment.productCountText.setText(String.valueOf(productItems.length()));
        holder.pricingInfoFragment.customerCountText.setText(String.valueOf(customerItems.length()));
        // Only the exact text "true" counts as active; anything else, including "null", shows
        // Inactive with the other background.
        if (isActive.equals("true")) {
            holder.pricingInfoFragment.statusText.setText("Active");
            holder.pricingInfoFragment.statusText.setBackgroundResource(R.drawable.shape_btngreen_bg);
        } else {
            holder.pricingInfoFragment.statusText.setText("Inactive");
            holder.pricingInfoFragment.statusText.setBackgroundResource(R.drawable.shape_redbg);
        }
        String description1 = description;
        // Because && binds tighter than ||, the test is true for an empty string or the text
        // "null", and both show as N/A.
        if (description1.equals("") && description1.isEmpty() || description1.equals("null")) {
            holder.pricingInfoFragment.descriptionText.setText("N/A");
        } else {
            holder.pricingInfoFragment.descriptionText.setText(description1);
        }
    }
}

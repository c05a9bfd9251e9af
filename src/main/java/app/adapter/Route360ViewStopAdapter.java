/*
 * Shows route stops as row_routestoplist rows with a badge, name, type, address, start and end
 * markers, and, for every row after the first, a timeline giving the gap between the stop's time
 * and now. ItemModel fields are used as follows: key gives the badge and name, code the type,
 * title the address, imageUrl the stop time, and labelB a number that is only logged. routeStops
 * is the caller's list and is read on every bind and count.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.ItemModel;
import app.sync.ApiUrls;
import app.sync.RowMoveCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for a list of route stops; it also takes row move callbacks from RowMoveCallback.
 */
public final class Route360ViewStopAdapter extends RecyclerView.Adapter implements RowMoveCallback.RowMoveListener {
    /**
     * The caller's list, stored as given. Changes to it show only after the adapter is notified.
     */
    public final ArrayList<ItemModel> routeStops;

    /**
     * Holds one stop row's text views and marker layouts, looked up once per inflated row.
     */
    public final class RouteStopViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView countText;
        public final AppCompatTextView nameText;
        public final AppCompatTextView durationText;
        public final AppCompatTextView addressText;
        public final LinearLayout startLayout;
        public final LinearLayout endLayout;
        public final AppCompatTextView typeText;
        public final LinearLayout timelineLayout;

        public RouteStopViewHolder(View view) {
            super(view);
            this.countText = (AppCompatTextView) view.findViewById(R.id.st_count_tv);
            this.nameText = (AppCompatTextView) view.findViewById(R.id.st_name_tv);
            this.addressText = (AppCompatTextView) view.findViewById(R.id.st_address_tv);
            this.startLayout = (LinearLayout) view.findViewById(R.id.startLayout);
            this.endLayout = (LinearLayout) view.findViewById(R.id.endLayout);
            this.typeText = (AppCompatTextView) view.findViewById(R.id.type);
            this.durationText = (AppCompatTextView) view.findViewById(R.id.st_duration_tv);
             this.timelineLayout = (LinearLayout) view.findViewById(R.id.timelineLayout);


        }
    }

    public Route360ViewStopAdapter(ArrayList<ItemModel> arrayList) {
        this.routeStops = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.routeStops.size();
    }

    /**
     * Each position gets its own view type, so rows are never recycled between positions and every
     * row gets its own holder.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder tagViewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a RouteStopViewHolder.
        RouteStopViewHolder routeStopViewHolder = (RouteStopViewHolder) tagViewHolder;
        // A blank or whitespace-only key leaves the badge empty. A shorter key shows what it has,
        // up to two characters.
        if (this.routeStops.get(i).key.trim().length() != 0) {
            // For example, key "north" shows "NO" and key "a" shows "A". A null key throws here,
            // outside the try below.
            routeStopViewHolder.countText.setText(this.routeStops.get(i).key.substring(0, Math.min(2, this.routeStops.get(i).key.length())).toUpperCase(Locale.ROOT));
        } else {
            routeStopViewHolder.countText.setText("");
        }

        // Only the first row shows the start marker. A later row that leaves the enabled branch
        // untouched keeps whatever visibility its layout gives it.
        if (i == 0) {
            routeStopViewHolder.startLayout.setVisibility(View.VISIBLE);
            routeStopViewHolder.endLayout.setVisibility(View.GONE);
        }
        // This runs after the first-row check, so an enabled first row shows both the start and
        // end markers.
        if (this.routeStops.get(i).enabled) {
            routeStopViewHolder.endLayout.setVisibility(View.VISIBLE);
        }
        // The name shows the full key, while the badge keeps only its first two characters.
        routeStopViewHolder.nameText.setText(this.routeStops.get(i).key);
        routeStopViewHolder.typeText.setText(this.routeStops.get(i).code);
        routeStopViewHolder.addressText.setText(this.routeStops.get(i).title);
        System.out.println("getActualstarton:"+this.routeStops.get(i).imageUrl);

        try {
           // Row 0 has no timeline. Every other row should carry a time like 2024-05-01T08:30:00 in
           // imageUrl; otherwise the ParseException below is logged and the timeline is left as is.
           if(i!=0) {
               // The text is read in the device's default time zone and then compared with the
               // current time.
               SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

               Date endDate = formatter.parse(this.routeStops.get(i).imageUrl);
               System.out.println("getActualstarton:"+this.routeStops.get(i).imageUrl);
               // The parsed date's default text is shown first. The hh:mm gap below replaces it
               // only if the rest of the block succeeds.
               routeStopViewHolder.durationText.setText(endDate.toString());
               // Made visible only after a successful parse, so a row whose time fails to parse
               // keeps whatever visibility it had.
               routeStopViewHolder.timelineLayout.setVisibility(View.VISIBLE);

               //difference in milli seconds
               Date d = new Date();

             formatter.format(d);
               // Positive when the stop time is still ahead of now, and negative when it has
               // passed.
               long diffInMilliSec=endDate.getTime()-d.getTime();
               // The absolute value is taken, so past and future times both come out positive.
               long abs        = Math.abs(TimeUnit.MILLISECONDS.toSeconds(diffInMilliSec));
               ApiUrls.printLog("difference in seconD:"+abs);
               // labelB is only parsed for the log line. If it has no number, the
               // NumberFormatException skips the duration text below, leaving endDate.toString()
               // shown.
               ApiUrls.printLog("long l value:"+Long.parseLong(this.routeStops.get(i).labelB.replace(".0","")));

               // Absolute gap between the start time and now, shown as hours:minutes
               long hours   = abs / 3600;
               // Worked example: abs = 7384 gives 2 hours and (7384 % 3600) / 60 = 3 minutes,
               // shown as "02:03".
               long mins    = abs % 3600 / 60;

               // Hours are not capped at 24, so a 30-hour gap shows "30:00", and 100 hours or more
               // widens the field to three digits.
               routeStopViewHolder.durationText.setText(String.format("%02d:%02d",hours,mins));
           }else{
               // The first row always hides its timeline, so it never shows a duration.
               routeStopViewHolder.timelineLayout.setVisibility(View.GONE);

           }
        } catch (NumberFormatException e) {
            // Only these two exceptions are caught. A null imageUrl or labelB throws
            // NullPointerException out of the bind.
            System.out.println("NumberFormatException: " + e.getMessage());
        } catch (ParseException e) {
            System.out.println("ParseException: " + e.getMessage());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params, but with false, so RecyclerView attaches the
        // view itself.
        return new RouteStopViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_routestoplist, viewGroup, false));
    }
}

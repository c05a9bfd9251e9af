/*
 * Binds a list of route stops to rows and derives each stop's state partly from the stop before
 * it. A stop is delivered when its type is "1" and cancelled when flagged. An undelivered stop is
 * in transit when it is first or follows a delivered or cancelled one, and idle otherwise.
 * onCreateViewHolder keeps the parent's context, which onBindViewHolder needs for colours and
 * backgrounds. For delivered stops and completed endpoint rows, binding parses timestamps, shows
 * the elapsed time as HH:MM and labels the stop on time or delayed against an expected duration in
 * seconds. Binding also writes back into each stop through markLoaded and updateStatus.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.StopReorderCallback.ReorderHost;

import app.model.ModelItem;
import app.sync.ApiUrls;

import java.io.PrintStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class RouteStopAdapter extends RecyclerView.Adapter<RouteStopAdapter.StopViewHolder> implements ReorderHost {
    /**
     * Set from the parent in onCreateViewHolder; binding calls getColor and reads drawables
     * through it, so it is null until the first holder is created.
     */
    public Context context;
    public final Button button;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    /**
     * Held by reference. Each bind reads the previous entry as well as the current one, so the
     * order of this list decides each row's state.
     */
    public final ArrayList<ModelItem> stops;

    public RouteStopAdapter(ArrayList<ModelItem> arrayList, Button button, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.stops = arrayList;
        this.button = button;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
    }

    /**
     * Each position is its own view type, so a holder is only rebound to the position it was
     * created for, and the resets at the top of onBindViewHolder cover repeat binds of that row.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }


    @Override
    public final int getItemCount() {
        return this.stops.size();
    }

    @Override
    public final StopViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ViewHelper.inflate(viewGroup, R.layout.row_routecustop, viewGroup, false);
        // Stored here because onBindViewHolder uses this context for every colour and background
        // it sets.
        this.context = viewGroup.getContext();
        return new StopViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(StopViewHolder stopViewHolder, int position) {
        // Rows are numbered from one, so position 0 shows "1"; endpoint rows clear this text
        // further down.
        stopViewHolder.stopCountText.setText((position + 1) + "");
        // The idle branch hides this image, so it is made visible again on every bind before the
        // state is worked out.
        stopViewHolder.statusImage.setVisibility(View.VISIBLE);
        // Name, address and duration text come from getId, getName and getTitle; the duration text
        // is replaced later for timed and cancelled rows.
        stopViewHolder.stopNameText.setText(this.stops.get(position).getId());
        stopViewHolder.stopAddressText.setText(this.stops.get(position).getName());
        stopViewHolder.stopDurationText.setText(this.stops.get(position).getTitle());
        PrintStream printStream = System.out;
        printStream.println("st_name_tv:" + this.stops.get(position).getId());
        // An empty id replaces the name just set with "New Location".
        if (this.stops.get(position).getId().equalsIgnoreCase("")) {
            stopViewHolder.stopNameText.setText("New Location");
        }
        // A description of exactly "1" shows the truck icon; a non-empty count shows the info
        // icon, which the delivered, cancelled and in-transit handling may change again.
        if (this.stops.get(position).getDescription().equals("1")) {
            stopViewHolder.truckIcon.setVisibility(View.VISIBLE);
        } else {
            stopViewHolder.truckIcon.setVisibility(View.GONE);
        }
        if (this.stops.get(position).getCount().length() != 0) {
            stopViewHolder.infoIcon.setVisibility(View.VISIBLE);
        } else {
            stopViewHolder.infoIcon.setVisibility(View.GONE);
        }

        // The expected duration in seconds arrives with a decimal part. Removing ".0" turns
        // "3600.0" into "3600" so Long.parseLong accepts it, while a value such as "3600.5" still
        // throws NumberFormatException.
        String replace = this.stops.get(position).getCategory().replace(".0", "");
        ApiUrls.printLog("durationString:" + replace);
        ApiUrls.printLog("deliverystatus:" + this.stops.get(position).getType());
        // Only the exact string "1" counts as delivered; cancellation is read separately through
        // isFlagged.
        boolean delivered = this.stops.get(position).getType().equals("1");
        // A stop is in transit when it is not delivered and it is the first stop or the previous one is delivered or cancelled
        boolean inTransit = !delivered && (position == 0 || this.stops.get(position - 1).getType().equals("1") || this.stops.get(position - 1).isFlagged());
        String str = "";
        // Delivered rows get a measured duration and an on-time or delayed label from the block
        // below.
        if (this.stops.get(position).getType().equals("1")) {
            String completedDateStr = this.stops.get(position).getSource();
            // The outer handler catches NumberFormatException from parsing the expected duration,
            // the inner one ParseException from any timestamp. Either leaves the label empty or at
            // its last value, and an empty label is styled as on time below.
            try {
                try {
                    // Timestamps are expected as "yyyy-MM-dd'T'HH:mm:ss", for example
                    // "2020-01-01T10:30:00". Any other shape raises ParseException, which is
                    // logged and the duration is skipped.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    printStream.println("getActualstarton:" + this.stops.get(position).getTag());
                    Date date;
                    // The first stop measures from its own getTag time. A later stop measures from
                    // the previous stop's completion time, unless that is the text "null", in
                    // which case its own getTag time is used.
                    if (position == 0) {
                        date = simpleDateFormat.parse(this.stops.get(position).getTag());
                    } else if (position > 0) {
                        if (this.stops.get(position - 1).getSource().equalsIgnoreCase("null")) {
                            date = simpleDateFormat.parse(this.stops.get(position).getTag());
                        } else {
                            System.out.println("completedondate:" + this.stops.get(position - 1).getSource());
                            date = simpleDateFormat.parse(this.stops.get(position - 1).getSource());
                        }
                    } else {
                        date = null;
                    }
                    ApiUrls.printLog("Cons time1:" + date);
                    ApiUrls.printLog("Cons time2:" + simpleDateFormat.parse(completedDateStr));
                    // The difference is taken as an absolute number of seconds, so the order of
                    // start and end does not matter; 10:00:00 to 11:30:00 gives 5400.
                    long abs = Math.abs(TimeUnit.MILLISECONDS.toSeconds(date.getTime() - simpleDateFormat.parse(completedDateStr).getTime()));
                    ApiUrls.printLog("difference in seconD:" + abs);
                    // If this parse fails, the duration text keeps the getTitle value, because the
                    // formatted span is only written after it.
                    long parseLong = Long.parseLong(replace);
                    ApiUrls.printLog("long l value:" + parseLong);
                    Long expectedDuration = new Long(parseLong);
                    Long actualDuration = new Long(abs);
                    // Seconds become hours and minutes, dropping leftover seconds: 5400 shows
                    // "01:30" and 59 shows "00:00".
                    stopViewHolder.stopDurationText.setText(String.format("%02d:%02d", Long.valueOf(abs / 3600), Long.valueOf((abs % 3600) / 60)));
                    // A span longer than the expected seconds is Delayed; equal or shorter is
                    // Ontime. With 3600 expected, 5400 gives Delayed and 3000 gives Ontime.
                    if (expectedDuration.compareTo(actualDuration) == 0) {
                        System.out.println("actualdurationLong and delivereddurationLong are equal");
                        str = "Ontime";
                    } else if (expectedDuration.compareTo(actualDuration) < 0) {
                        System.out.println("actualdurationLong is less than delivereddurationLong");
                        str = "Delayed";
                    } else if (expectedDuration.compareTo(actualDuration) > 0) {
                        System.out.println("actualdurationLong is greater than delivereddurationLong");
                        str = "Ontime";
                    }
                    // When both the expected delivery time in getAuthor and the completion time
                    // are present, the label is worked out again. It compares the span between
                    // those two instants with the same expected seconds and replaces the label set
                    // above; the shown duration stays as computed.
                    if (!this.stops.get(position).getAuthor().equals("null") && !this.stops.get(position).getSource().equals("null")) {
                        try {
                            Date completedDate = simpleDateFormat.parse(this.stops.get(position).getSource());
                            long deliveredSeconds = Math.abs(TimeUnit.MILLISECONDS.toSeconds(simpleDateFormat.parse(this.stops.get(position).getAuthor()).getTime() - completedDate.getTime()));
                            ApiUrls.printLog("difference in seconD:" + deliveredSeconds);
                            long parseLong2 = Long.parseLong(replace);
                            ApiUrls.printLog("long l value:" + parseLong2);
                            Long expectedDuration2 = new Long(parseLong2);
                            Long deliveredDuration = new Long(deliveredSeconds);
                            if (expectedDuration2.compareTo(deliveredDuration) == 0) {
                                System.out.println("actualdurationLong and delivereddurationLong are equal");
                                str = "Ontime";
                            } else if (expectedDuration2.compareTo(deliveredDuration) < 0) {
                                System.out.println("actualdurationLong is less than delivereddurationLong");
                                str = "Delayed";
                            } else if (expectedDuration2.compareTo(deliveredDuration) > 0) {
                                System.out.println("actualdurationLong is greater than delivereddurationLong");
                                str = "Ontime";
                            }
                        } catch (NumberFormatException e) {
                            System.out.println("NumberFormatException: " + e.getMessage());
                        }
                    }
                } catch (ParseException e) {
                    System.out.println("ParseException: " + e.getMessage());
                }
            } catch (NumberFormatException e) {
                System.out.println("NumberFormatException: " + e.getMessage());
            }
            // Delayed gets yellow text, the delay background and the delayed tick. Anything else,
            // including an empty label after a parse failure, gets the green delivered style. The
            // add-dots and options icons are hidden in both cases.
            if (str.equals("Delayed")) {
                stopViewHolder.stopDurationText.setTextColor(this.context.getColor(R.color.yellow));
                stopViewHolder.statusBackground.setBackgroundDrawable(this.context.getApplicationContext().getResources().getDrawable(R.drawable.shape_list_bg_delay));
                stopViewHolder.statusImage.setImageResource(R.drawable.ic_icon_tick_delayed);
                stopViewHolder.addDotsIcon.setVisibility(View.GONE);
                stopViewHolder.optionsIcon.setVisibility(View.GONE);
            } else {
                stopViewHolder.stopDurationText.setTextColor(this.context.getColor(R.color.ColorGreen));
                stopViewHolder.statusBackground.setBackgroundDrawable(this.context.getApplicationContext().getResources().getDrawable(R.drawable.shape_list_bg_deliver));
                stopViewHolder.statusImage.setImageResource(R.drawable.ic_icon_tick);
                stopViewHolder.addDotsIcon.setVisibility(View.GONE);
                stopViewHolder.optionsIcon.setVisibility(View.GONE);
            }

            this.stops.get(position).getClass();

            // A delivered stop is marked not loaded and loses its info icon.
            this.stops.get(position).markLoaded(false);
            stopViewHolder.infoIcon.setVisibility(View.GONE);
        }
        // Cancellation is checked after delivery, so a flagged stop's red style, close icon and
        // "00:00" duration replace any delivered styling.
        if (this.stops.get(position).isFlagged()) {
            stopViewHolder.stopDurationText.setTextColor(this.context.getColor(R.color.ColorRed));
            stopViewHolder.statusBackground.setBackgroundDrawable(this.context.getApplicationContext().getResources().getDrawable(R.drawable.shape_list_bg_cancel));
            stopViewHolder.statusImage.setImageResource(R.drawable.icons8_close);
            stopViewHolder.addDotsIcon.setVisibility(View.GONE);
            this.stops.get(position).getClass();
            stopViewHolder.stopDurationText.setText("00:00");
            this.stops.get(position).getClass();
            this.stops.get(position).markLoaded(false);
            stopViewHolder.infoIcon.setVisibility(View.GONE);
            stopViewHolder.optionsIcon.setVisibility(View.GONE);
        } else if (!this.stops.get(position).isFlagged() && inTransit && !delivered) {
            stopViewHolder.statusBackground.setBackgroundDrawable(this.context.getApplicationContext().getResources().getDrawable(R.drawable.shape_list_bg));
            stopViewHolder.statusImage.setImageResource(R.drawable.loading_ic_istrans);
            stopViewHolder.stopDurationText.setTextColor(this.context.getColor(R.color.colorPrimaryDark));
            this.stops.get(position).getClass();
            this.stops.get(position).markLoaded(true);
            this.stops.get(position).updateStatus();
        }
        // Idle covers undelivered, uncancelled stops that are not first and follow a stop that is
        // neither delivered nor cancelled. Its status image is hidden, and any minus sign in the
        // duration text is removed, so "-00:15" shows "00:15".
        if (!inTransit && !this.stops.get(position).isFlagged() && !delivered) {
            stopViewHolder.statusBackground.setBackgroundDrawable(this.context.getApplicationContext().getResources().getDrawable(R.drawable.shape_list_bg_idle));
            stopViewHolder.statusImage.setImageResource(R.drawable.loading_ic_istrans);
            stopViewHolder.statusImage.setVisibility(View.GONE);
            stopViewHolder.stopDurationText.setTextColor(this.context.getColor(R.color.colorGrayDark));
            stopViewHolder.addDotsIcon.setVisibility(View.GONE);
            this.stops.get(position).getClass();
            this.stops.get(position).markLoaded(false);
            if (stopViewHolder.stopDurationText.getText().toString().contains("-")) {
                AppCompatTextView appCompatTextView = stopViewHolder.stopDurationText;
                appCompatTextView.setText(appCompatTextView.getText().toString().replace("-", ""));
            }
            this.stops.get(position).getUrl().equals("stop");
            // An idle row that is not an endpoint hides the endpoint layout; endpoint rows have it
            // shown in the next block.
            if (!this.stops.get(position).isVisible()) {
                stopViewHolder.endPointLayout.setVisibility(View.GONE);
            }
        }
        // Endpoint rows read the previous stop, so such a row must not sit at position 0, or the
        // list lookup throws IndexOutOfBoundsException. The row number is cleared and the endpoint
        // layout shown.
        if (this.stops.get(position).isVisible()) {
            stopViewHolder.endPointLayout.setVisibility(View.VISIBLE);
            stopViewHolder.stopCountText.setText("");
            boolean previousDelivered = this.stops.get(position - 1).getType().equals("1");
            boolean isFlagged = this.stops.get(position - 1).isFlagged();
            PrintStream printStream2 = System.out;
            printStream2.println("isdestination:" + this.stops.get(position - 1).getId());
            printStream2.println("iscancelled:" + isFlagged);
            printStream2.println("getActualstarton:" + this.stops.get(position).getTag());
            printStream2.println("getExpectedDeliveryOn:" + this.stops.get(position).getAuthor());
            printStream2.println("getCompletedOn:" + this.stops.get(position).getSource());
            // Only an endpoint with a completion time is timed and labelled; one whose getSource
            // is "null" keeps the styling set by the branches above.
            if (!this.stops.get(position).getSource().equals("null")) {

                stopViewHolder.addDotsIcon.setVisibility(View.GONE);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    Date completedDate = simpleDateFormat2.parse(this.stops.get(position).getSource());
                    // The start time is this stop's getTag when the previous stop is cancelled,
                    // the previous stop's completion time when that is present, and this stop's
                    // getTag otherwise.
                    Date startDate = this.stops.get(position - 1).isFlagged() ? simpleDateFormat2.parse(this.stops.get(position).getTag()) : !this.stops.get(position - 1).getSource().equals("null") ? simpleDateFormat2.parse(this.stops.get(position - 1).getSource()) : simpleDateFormat2.parse(this.stops.get(position).getTag());
                    long elapsed = Math.abs(TimeUnit.MILLISECONDS.toSeconds(startDate.getTime() - completedDate.getTime()));
                    ApiUrls.printLog("Isdestination");
                    ApiUrls.printLog("difference in seconD:" + elapsed);
                    long expectedSeconds = Long.parseLong(replace);
                    ApiUrls.printLog("long l value:" + expectedSeconds);
                    Long expectedDuration = new Long(expectedSeconds);
                    Long actualDuration = new Long(elapsed);
                    // Same rule as for delivered rows: elapsed time above the expected seconds
                    // gives Delayed, otherwise Ontime.
                    if (expectedDuration.compareTo(actualDuration) == 0) {
                        System.out.println("actualdurationLong and delivereddurationLong are equal");
                        str = "Ontime";
                    } else if (expectedDuration.compareTo(actualDuration) < 0) {
                        System.out.println("actualdurationLong is less than delivereddurationLong");
                        str = "Delayed";
                    } else if (expectedDuration.compareTo(actualDuration) > 0) {
                        System.out.println("actualdurationLong is greater than delivereddurationLong");
                        str = "Ontime";
                    }
                    // The shown duration uses the same span, formatted as hours and minutes as for
                    // delivered rows.
                    long elapsedSeconds = Math.abs(TimeUnit.MILLISECONDS.toSeconds(completedDate.getTime() - startDate.getTime()));
                    stopViewHolder.stopDurationText.setText(String.format("%02d:%02d", Long.valueOf(elapsedSeconds / 3600), Long.valueOf((elapsedSeconds % 3600) / 60)));
                    System.out.println("actualcompleted:" + this.stops.get(position).getSource());
                    System.out.println("expected:" + this.stops.get(position).getAuthor());
                    // When an expected delivery time exists, comparing it directly with the
                    // completion time decides the label instead. Timestamp.valueOf needs a space
                    // between date and time, so "2020-01-01T10:30:00" becomes "2020-01-01
                    // 10:30:00", and completing after the expected time is Delayed.
                    if (!this.stops.get(position).getSource().equals("null") && !this.stops.get(position).getAuthor().equals("null")) {
                        int compareTo = Timestamp.valueOf(this.stops.get(position).getSource().replace("T", " ")).compareTo(Timestamp.valueOf(this.stops.get(position).getAuthor().replace("T", " ")));
                        if (compareTo == 0) {
                            System.out.println("Both values are equal");
                            str = "Ontime";
                        } else if (compareTo > 0) {
                            System.out.println("TimeSpan1 value is greater");
                            str = "Delayed";
                        } else {
                            System.out.println("TimeSpan2 value is greater");
                            str = "Ontime";
                        }
                    }
                    // Unlike the delivered branch, this styling leaves the options icon's
                    // visibility as earlier branches set it.
                    if (str.equals("Delayed")) {
                        stopViewHolder.stopDurationText.setTextColor(this.context.getColor(R.color.yellow));
                        stopViewHolder.statusBackground.setBackgroundDrawable(this.context.getApplicationContext().getResources().getDrawable(R.drawable.shape_list_bg_delay));
                        stopViewHolder.statusImage.setImageResource(R.drawable.ic_icon_tick_delayed);
                    } else {
                        stopViewHolder.stopDurationText.setTextColor(this.context.getColor(R.color.ColorGreen));
                        stopViewHolder.statusBackground.setBackgroundDrawable(this.context.getApplicationContext().getResources().getDrawable(R.drawable.shape_list_bg_deliver));
                        stopViewHolder.statusImage.setImageResource(R.drawable.ic_icon_tick);
                    }
                    stopViewHolder.addDotsIcon.setVisibility(View.GONE);
                } catch (ParseException e) {
                    System.out.println("ParseException: " + e.getMessage());
                }
            }
        }
        if (this.stops.get(position).getUrl().equals("customer")) {
            this.stops.get(position).getType().equalsIgnoreCase("1");
        }
    }


    /**
     * Caches the row views that onBindViewHolder shows, hides and restyles for each state,
     * including the status image and background, the endpoint layout and the icons.
     */
    public final class StopViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView stopAddressText;
        public final AppCompatTextView stopCountText;
        public final AppCompatTextView stopDurationText;
        public final AppCompatTextView stopNameText;
        public final LinearLayout endPointLayout;

        public final ImageView optionsIcon;
        public final AppCompatImageView statusImage;
        public final LinearLayout statusBackground;
        public final AppCompatImageView addDotsIcon;
        public final AppCompatImageView infoIcon;
        public final AppCompatImageView truckIcon;

        public StopViewHolder(View view) {
            super(view);
            this.stopCountText = (AppCompatTextView) view.findViewById(R.id.st_count_tv);
            this.stopNameText = (AppCompatTextView) view.findViewById(R.id.st_name_tv);
            this.stopAddressText = (AppCompatTextView) view.findViewById(R.id.st_address_tv);
            this.stopDurationText = (AppCompatTextView) view.findViewById(R.id.st_duration_tv);
            this.truckIcon = (AppCompatImageView) view.findViewById(R.id.ic_truck);
            this.statusImage = (AppCompatImageView) view.findViewById(R.id.status_image);
            this.statusBackground = (LinearLayout) view.findViewById(R.id.status_background);
            this.addDotsIcon = (AppCompatImageView) view.findViewById(R.id.Add_dots);
            this.infoIcon = (AppCompatImageView) view.findViewById(R.id.info);
            this.endPointLayout = (LinearLayout) view.findViewById(R.id.endPoint);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rowwindow);
            CardView cardView = (CardView) view.findViewById(R.id.Rowcard);
            this.optionsIcon = (ImageView) view.findViewById(R.id.options);
        }
    }


}

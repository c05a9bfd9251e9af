/*
 * Turns a pricing-rules response into UI work. Parsing runs on the callback thread, and every
 * change to the activity's list or views is posted with runOnUiThread. Posts from one thread run
 * in the order they were queued, so the clear lands before the rows and the progress dismissal
 * lands after them.
 */
package app.customer.callbacks;

import com.example.arcomdriver.customer.ActivityCustomerPricing;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fills the customer pricing rule list from a page of rules: the old rows are dropped, one row is
 * posted per rule, then the list is redrawn. An empty page shows the no-record view; a failed
 * request shows it too.
 */
public final class PricingResponseCallback implements Callback {
    public final ActivityCustomerPricing activity;

    public PricingResponseCallback(ActivityCustomerPricing activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Returns before reading the body, so a non-success status never reaches the parsing
        // below.
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new ShowLoadingTask(this));
            return;
        }
        // string() reads the whole body in one go and may be called only once per response.
        String body = response.body().string();
        try {
            JSONArray rules = new JSONObject(body).getJSONArray("data");
            if (rules.length() == 0) {
                activity.runOnUiThread(() -> activity.orders.clear());
                activity.runOnUiThread(new ShowLoadingTask(this));
                activity.runOnUiThread(new DismissProgressRunnable(this));
                return;
            }
            activity.runOnUiThread(new HideLoadingTask(this));
            // Queued before the rows, so rows left from an earlier response are dropped rather
            // than mixed in.
            activity.runOnUiThread(() -> activity.orders.clear());
            // Counts are whole numbers; dates are shown as yyyy-MM-dd, so the date sorts stay in date
            // order; "null" is shown as N/A.
            DecimalFormat counts = new DecimalFormat("#");
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                // Any isactive other than true shows Inactive; a missing key throws and ends in
                // the catch.
                String status = rule.getString("isactive").equals("true") ? "Active" : "Inactive";
                activity.runOnUiThread(new AddSummaryRowRunnable(this, rule.getString("id"), rule.getString("pricetypetext"),
                        rule.getString("pricename"), rule.getString("pricecode"), counts,
                        rule.getDouble("customercount"), rule.getDouble("productcount"),
                        shortDate(rule.getString("startdatetime")), status, shortDate(rule.getString("enddatetime"))));
            }
            activity.runOnUiThread(new DismissProgressRunnable(this));
        } catch (JSONException e) {
            // Rows posted before the bad rule stay in the list; only the progress is dismissed.
            e.printStackTrace();
            activity.runOnUiThread(new DismissProgressRunnable(this));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new ShowFooterRunnable(this));
        activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    /**
     * "2024-05-01T00:00:00" gives "2024-05-01"; the text "null" gives "N/A".
     */
    static String shortDate(String stamp) {
        if (stamp.equals("null")) {
            return "N/A";
        }
        try {
            // New formatters are made on each call, since SimpleDateFormat is not safe to share
            // between threads.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(stamp);
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException e) {
            // A stamp in another shape, such as 2024-05-01 with no time, comes back unchanged.
            return stamp;
        }
    }
}

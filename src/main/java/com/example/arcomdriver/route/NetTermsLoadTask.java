/*
 * Fills the net terms spinner from a JSON reply and derives a due date from the chosen term. run
 * rebuilds three parallel lists on the activity (names, ids, due-day values) with a placeholder at
 * index 0, so list positions match spinner positions. Picking a real term sets netTermsId, shows
 * today plus the term's days as MM/dd/yyyy and stores that day in dueDate.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.callbacks.CreateInvoiceCallback;
import app.sync.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetTermsLoadTask implements Runnable {


    /**
     * Holds the raw JSON reply, not a status value.
     */
    public final String status;

    public final CreateInvoiceCallback holder;

    public NetTermsLoadTask(CreateInvoiceCallback holder, String response) {
        this.holder = holder;
        this.status = response;
    }

    @Override
    public final void run() {

        CreateInvoiceCallback holder = this.holder;
        // Hidden before parsing, so the progress indicator also goes away when the reply is bad.
        AppUtils.getInstance().hideProgress();

        try {

            JSONObject jsonObj = new JSONObject(status);
            JSONArray errors = jsonObj.getJSONArray("data");
            // New lists replace the old ones rather than being cleared; index 0 is the placeholder
            // with id and value "0".
            holder.activity.pendingNames = new ArrayList<>();

            holder.activity.pendingNames.add("Choose Net Terms");

            holder.activity.pendingIds = new ArrayList<>();

            holder.activity.pendingIds.add("0");

            holder.activity.pendingValues = new ArrayList<>();

            holder.activity.pendingValues.add("0");

            for (int i = 0; i < errors.length(); i++) {
                JSONObject prodObj = errors.getJSONObject(i);
                holder.activity.pendingNames.add(prodObj.getString("termname"));
                holder.activity.pendingIds.add(prodObj.getString("id"));

                // Kept as text and only converted when the term is chosen.
                String mystring = prodObj.getString("netduedays");
                System.out.println("mystring:" + mystring);
                holder.activity.pendingValues.add(mystring);
            }
            holder.activity.adapter = new ArrayAdapter<>(holder.activity.getApplicationContext(), R.layout.spinner_item,holder.activity.pendingNames);
            // Specify the layout to use when the list of choices appears

            holder.activity.adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            holder.activity.netTermsSpinner.setAdapter(holder.activity.adapter);

            holder.activity.netTermsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String s = holder.activity.pendingNames.get(position);

                    // Set on every pick, so choosing the placeholder sets netTermsId to "0".
                    holder.activity.netTermsId = holder.activity.pendingIds.get(position);

                    String s2 = holder.activity.pendingValues.get(position);

                    // The placeholder is recognised by its text, so a term named exactly "Choose
                    // Net Terms" behaves the same way.
                    if (!s.equals("Choose Net Terms")){

                        Double aDouble = Double.valueOf(s2);
                        // The "#" pattern rounds to a whole number using DecimalFormat's default
                        // half-even mode, e.g. "30.0" gives 30 and "2.5" gives 2; a non-numeric
                        // value throws NumberFormatException.
                        DecimalFormat decimalFormat = new DecimalFormat("#");
                        String format = decimalFormat.format(aDouble);

                        Date date = new Date();
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        cal.add(Calendar.DATE, Integer.parseInt(format));
                        String dateInString = androidx.activity.ScreenUtils.formatDate("MM/dd/yyyy", cal.getTime());


                        holder.activity.dueDateView.setText(dateInString);
                        DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");


                        try {
                            // Parsing the displayed text back drops the time of day, so dueDate
                            // holds midnight of the due day in the default time zone, with 'Z' as
                            // a literal character.
                            Date date2 = inputFormat.parse(dateInString);

                            holder.activity.dueDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date2);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }else{
                        // dueDate keeps its previous value here; only the display is reset.
                        holder.activity.dueDateView.setText("MM/DD/YYYY");
                    }


                }

                @Override
                public final void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } catch (JSONException e) {
            // On a bad reply the lists may be half built and the spinner keeps its old adapter.
            e.printStackTrace();

        }

    }
}

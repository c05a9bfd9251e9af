/*
 * Runs on the UI thread with the KPI filter response body, a JSON array of count records. Each
 * record's count is written into whichever of five text views has a stored KPI id equal to the
 * record's persistanceid.
 */
package app.host;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shows each KPI count in the view matching its persistance id
public final class KpiCountUpdateTask implements Runnable {
    public final KpiFilterCallback owner; public final String body;
    public KpiCountUpdateTask(KpiFilterCallback owner, String body) { this.owner = owner; this.body = body; }
    @Override public void run() {
        try {
            JSONArray jsonArray2 = new JSONArray(body);
            for(int i = 0; i< jsonArray2.length(); i++) {
                JSONObject listitem2 = jsonArray2.getJSONObject(i) ;
                // The five checks are independent, so a record whose id equals several stored ids
                // updates each of those views. For example, a record whose persistanceid equals
                // extraText2, with count 12, sets fulfilledText to 12.
                if(owner.activity.extraText1.equals(listitem2.getString("persistanceid"))){
                    owner.activity.allOrdersText.setText(listitem2.getString("count"));
                }
                if(owner.activity.extraText2.equals(listitem2.getString("persistanceid"))){
                    owner.activity.fulfilledText.setText(listitem2.getString("count"));
                }
                if(owner.activity.extraText3.equals(listitem2.getString("persistanceid"))){
                    owner.activity.yetoText.setText(listitem2.getString("count"));
                }
                if(owner.activity.extraText4.equals(listitem2.getString("persistanceid"))){
                    owner.activity.todaysOrderText.setText(listitem2.getString("count"));
                }
                if(owner.activity.extraText5.equals(listitem2.getString("persistanceid"))){
                    owner.activity.todaysDeliveryText.setText(listitem2.getString("count"));
                }
            }
        }catch (JSONException e){
            // A malformed body, or a record missing persistanceid or count, stops the loop here.
            // Views set by earlier records keep their new values.
            e.printStackTrace();
        }
    }
}

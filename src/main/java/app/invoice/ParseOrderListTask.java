/*
 * Parses a JSON array of order-list entries on the UI thread. For each element it reads the type,
 * persistanceid and count strings, then compares the type and persistanceid against fixed values.
 * Nothing is stored or returned.
 */
package app.invoice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseOrderListTask implements Runnable {
   public final String json;

   public ParseOrderListTask(String json) {
      this.json = json;
   }

   @Override
   public final void run() {
      try {
         JSONArray array = new JSONArray(this.json);

         for(int i = 0; i < array.length(); ++i) {
            JSONObject item = array.getJSONObject(i);
            String type = item.getString("type");
            String persistanceId = item.getString("persistanceid");
            item.getString("count");
            if (type.equals("kpi") && !persistanceId.equals("36e0fd02-7239-4f20-83b6-d3012b7852db") && !persistanceId.equals("d7ef00e1-d912-42d0-861c-b4535a25cde0") && !persistanceId.equals("f49b1eef-8d01-4356-af8a-08daca1c29a5") && !persistanceId.equals("3c40940f-879f-411a-b1ba-1e9e4255c3ea") && !persistanceId.equals("35c5f9d4-d796-441d-b6fb-dbfedcf228f7")) {
               persistanceId.equals("3b20100f-ec5f-469a-bfba-2718935730df");
            }
         }
      } catch (JSONException e) {
         // A missing key or a malformed array is rethrown unchecked from run, so it surfaces on
         // the UI thread instead of being logged.
         throw new RuntimeException(e);
      }

   }
}

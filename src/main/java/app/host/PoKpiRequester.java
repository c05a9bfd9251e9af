/*
 * Runs on the UI thread with the persistance array from PoListCallback. It records the ids of five
 * named KPI entries on Activity_PoList, then builds the KPI filter request body and posts it with
 * the activity's auth token. KpiFilterCallback later matches response records against those same
 * ids through KpiCountUpdateTask. The ids must therefore be stored before the request is sent, and
 * this order ensures that.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.sync.ApiRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//  Store KPI ids and build KPI summary request
public final class PoKpiRequester implements Runnable {
    public final PoListCallback listener;
    public final JSONArray kpis;
    public PoKpiRequester(PoListCallback listener,JSONArray kpis) {
        this.listener=listener;
        this.kpis=kpis;
    }

    @Override
    public void run

            () {
        for(int i = 0; i< kpis.length(); i++){
            try {
                JSONObject listitem = kpis.getJSONObject(i) ;
                String itemType = listitem.getString("type");
                // Only entries typed kpi are checked, and the name must match exactly, case
                // included. For example, an entry {type: kpi, name: Delivery today, id: K5} sets
                // extraText5 to K5.
                if(itemType.equals("kpi")){
                    // A name with no matching entry leaves that extraText field at whatever value
                    // it held before.
                    if(listitem.getString("name").equals("Total orders")){
                        listener.activity.extraText1 = listitem.getString("id");
                        System.out.println("allpersistanceID:" +  listener.activity.extraText1);
                    }
                    if(listitem.getString("name").equals("Fulfilled orders")){
                        listener.activity.extraText2 = listitem.getString("id");
                        System.out.println("FulfilledpersistanceID:" +  listener.activity.extraText2);
                    }
                    if(listitem.getString("name").equals("Yet to fulfill")){
                        listener.activity.extraText3 = listitem.getString("id");
                        System.out.println("YettopersistanceID:" +  listener.activity.extraText3);
                    }
                    if(listitem.getString("name").equals("Today's orders")){
                        listener.activity.extraText4 = listitem.getString("id");
                        System.out.println("todayorderersistanceID:" +  listener.activity.extraText4);
                    }
                    if(listitem.getString("name").equals("Delivery today")){
                        listener.activity.extraText5 = listitem.getString("id");
                        System.out.println("todaydeliverersistanceID:" +  listener.activity.extraText5);
                    }
                }
            } catch (JSONException e) {
                // A missing type, name or id key throws here and stops the run before any request
                // is sent. Ids set by earlier entries stay.
                throw new RuntimeException(e);
            }
        }
        Activity_PoList activity = listener.activity;
        JSONObject emptyPayload = Activity_PoList.emptyPayload;

        //  Build JSON object
        JSONObject kpiobject = new JSONObject();
        try {
            // One formatted timestamp is taken and reused, so the today, week and month fields
            // below all carry the same value.
            Date now = new Date();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String currentTime = sdf.format(now);
            kpiobject.put("screenid","f3de3050-c6a6-4f9c-ac66-0e35f962fcf1");
            kpiobject.put("sectionid","1B481191-216F-4485-9D4F-940A0F799C0D");
            kpiobject.put("ownerid","3fa85f64-5717-4562-b3fc-2c963f66afa6");
            kpiobject.put("tierorder",0);
            kpiobject.put("todayDate",currentTime);
            kpiobject.put("thisWeekStartDate",currentTime);
            kpiobject.put("thisWeekEndDate",currentTime);
            kpiobject.put("thisMonthStartDate",currentTime);
            kpiobject.put("thisMonthEndDate",currentTime);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        System.out.println("kpiobject:"+kpiobject.toString());
        //  Make POST call and register callback
        try {
            // The callback is built on the same activity, so the response counts land on the
            // screen whose ids were set above.
            ApiRequests.getInstance().postJsonWithToken("https://api.purchasing.example/serviceapi/api/v1/order/purchaseorder/filterkpi", kpiobject.toString(), Activity_PoList.authToken, new KpiFilterCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

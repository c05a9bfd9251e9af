/*
 * Reads pack information from data.orderPackInfoQueryResponses in a successful response. For a
 * non-empty array it stores the first pack's id in ActivityOrdersDetails.packId. It then posts
 * ShowOrderDateRunnable with that pack's date, number, assignee name, status name and packed
 * quantity. An empty array posts HideOrderRunnable.
 */
package com.example.arcomdriver.order;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class OrderPackInfoCallback implements ResponseCallback{
    public final ActivityOrdersDetails.DetailsHolder fragment;
    public OrderPackInfoCallback(ActivityOrdersDetails.DetailsHolder fragment){this.fragment=fragment;}
    // Only the first pack entry of the response is shown.
    @Override
    public final void onResponse(HttpResponse response)throws IOException{if(response.isSuccessful()){String body=response.body.string();try{JSONObject outer=new JSONObject(body);JSONObject data=outer.getJSONObject("data");JSONArray packs=data.getJSONArray("orderPackInfoQueryResponses");if(packs.length()>0){for(int i=0;i<1;i++){JSONObject pack=packs.getJSONObject(i);ActivityOrdersDetails.packId=pack.getString("id");String number=pack.getString("number");String date=pack.getString("date");String assigneeName=pack.getString("assigneename");String packedQty=pack.getString("packedqty");String statusName=pack.getString("statusname");Fragment fragment=this.fragment;if(fragment.getActivity()!=null){fragment.getActivity().runOnUiThread(new ShowOrderDateRunnable(this,date,number,assigneeName,statusName,packedQty));}}}else{Fragment fragment=this.fragment;if(fragment.getActivity()!=null){fragment.requireActivity().runOnUiThread(new HideOrderRunnable(this));}}}catch(JSONException e){e.printStackTrace();}}}
    /**
     * Transport failures are ignored here, as are non-success responses in onResponse, so the pack
     * views keep their prior state. A JSONException from a missing key is printed before any post,
     * though packId may already be set.
     */
    @Override
    public final void onFailure(IOException e){}
}

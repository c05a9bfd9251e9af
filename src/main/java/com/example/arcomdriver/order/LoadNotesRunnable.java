package com.example.arcomdriver.order;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;
import http.HttpResponse;
import http.ResponseCallback;

/**
 * Fetches the event-log notes for the current aggregate and posts each one to the UI thread as a
 * separate runnable.
 */
public final class LoadNotesRunnable implements Runnable {
    public final ActivityOrdersDetails.OrderNotesFragment fragment;
    public LoadNotesRunnable(ActivityOrdersDetails.OrderNotesFragment fragment){this.fragment=fragment;}
    @Override
    public final void run(){try{ApiRequests.getInstance().getEventLogs(ActivityOrdersDetails.userId,ActivityOrdersDetails.aggregateId,ActivityOrdersDetails.token,new AddNoteCallback(LoadNotesRunnable.this){@Override public final void onResponse(HttpResponse response)throws IOException{if(response.isSuccessful()){FragmentActivity activity=fragment.getActivity();if(activity!=null){fragment.requireActivity().runOnUiThread(new ShowPanelRunnable(fragment));}
        // The list is cleared on the UI thread before refilling so that a reload does not duplicate notes. Every
        // field is read with getString, so a note missing any key aborts the remaining notes
        // through the JSONException. An empty array takes the separate empty-state path. Each UI
        // post is guarded by i() being non-null, so nothing is posted once the fragment is
        // detached.
        String body=response.body.string();try{JSONArray notes=new JSONObject(body).getJSONArray("data");if(fragment.getActivity()!=null)fragment.requireActivity().runOnUiThread(()->{fragment.notesList.clear();fragment.notesAdapter.notifyDataSetChanged();});if(notes.length()>0){for(int i=0;i<notes.length();++i){JSONObject j=notes.getJSONObject(i);j.getString("id");String displayName=j.getString("displayname");String timestamp=j.getString("timestamp");String eventDescription=j.getString("eventDescription");String data=j.getString("data");String screenId=j.getString("screenId");if(fragment.getActivity()!=null)fragment.requireActivity().runOnUiThread(new AddNoteItemRunnable(LoadNotesRunnable.this,screenId,data,displayName,eventDescription,timestamp));}}else{if(fragment.getActivity()!=null){fragment.requireActivity().runOnUiThread(new NoNotesRunnable(LoadNotesRunnable.this));}}}catch(JSONException e){e.printStackTrace();}}}
        @Override public final void onFailure(IOException e){}});}catch(IOException e){e.printStackTrace();}}
}

/*
 * Posts the text in the notes input as a "Notes" event log. It hides the keyboard, checks the
 * connection, and builds JSON with the user id, email, aggregate id and a formatted timestamp. It
 * then shows progress and sends the JSON with postEventLogs; NotesTimelineCallback handles the
 * response.
 */
package com.example.arcomdriver.order;

import android.view.View;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveNoteClickListener implements View.OnClickListener {
    public SaveNoteClickListener(ActivityOrdersDetails.OrderActionFragment fragment){this.fragment=fragment;}
    public final ActivityOrdersDetails.OrderActionFragment fragment;
    @Override
    public final void onClick(View view){
        // The keyboard is hidden before any check, so it closes even when the note is rejected.
        AppUtils.getInstance().hideKeyboard(this.fragment.getActivity());
        // Both network checks must pass, and either failure shows the same message. An empty input
        // shows "Enter the Notes!!" and sends nothing. screenId is filled with userId.
        // JSONException and IOException are only printed.
        if(androidx.activity.DeviceChecks.isNetworkConnected(this.fragment.getActivity())){if(androidx.activity.DeviceChecks.isInternetAvailable(this.fragment.getActivity())){if(!AppUtils.getInstance().isEmpty(fragment.notesInput)){String time=androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",new Date());try{JSONObject jsonObject=new JSONObject();jsonObject.put("userId", ActivityOrdersDetails.userId);jsonObject.put("email", ActivityOrdersDetails.email);jsonObject.put("messageType","Notes");jsonObject.put("data",fragment.notesInput.getText().toString());jsonObject.put("eventDescription","Notes added");jsonObject.put("aggregateId", ActivityOrdersDetails.aggregateId);jsonObject.put("screenId", ActivityOrdersDetails.userId);jsonObject.put("Timestamp",time);System.out.println("Notes----"+jsonObject.toString());fragment.requireActivity().runOnUiThread(new ShowProgressRunnable(fragment));try{ApiRequests.getInstance().postEventLogs(jsonObject.toString(), ActivityOrdersDetails.token,new NotesTimelineCallback(fragment));}catch(IOException e){e.printStackTrace();}}catch(JSONException e){e.printStackTrace();}}else{AppUtils.getInstance().showMessage(view,"Enter the Notes!!");}}else{AppUtils.getInstance().showMessage(view,"No Network Connection! Please check internet Connection and try again later.");}}else{AppUtils.getInstance().showMessage(view,"No Network Connection! Please check internet Connection and try again later.");}}
}

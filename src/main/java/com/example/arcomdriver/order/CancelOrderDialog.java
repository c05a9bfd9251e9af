/*
 * Shows a non-cancelable dialog for cancelling an order with a chosen reason and optional
 * comments. It then posts the cancellation to the server, sends a timeline event and writes the
 * cancellation to the local database. The reason spinner is kept on the activity, and each
 * selection lands in the static ActivityOrdersDetails.cancelReason. Both the submit click and
 * cancelorderwebservice later read that static field. The server's reply goes to
 * CancelOrderCallback.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.order.sync.CancelOrderCallback;
import app.database.DatabaseAccess;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class CancelOrderDialog implements Runnable {
    public final ActivityOrdersDetails activity;
    public final String orderid;

    public CancelOrderDialog(ActivityOrdersDetails a, String o) { this.activity = a; this.orderid = o; }

    @SuppressLint("Range")
    public void run() {
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);LayoutInflater li2=activity.getLayoutInflater();
        final View vi=li2.inflate(R.layout.activity_cancelalert,null);AlertDialog.Builder params = builder;params.setView(vi);params.setCancelable(false);
        final AlertDialog cancelalert=ScreenUtils.showDialog(builder,false);AppCompatImageView close_img=vi.findViewById(R.id.close_img);
        // The spinner is stored on the activity, replacing any earlier reference; btn_Cancel is
        // the dialog's submit button.
        AppCompatButton btn_Cancel=vi.findViewById(R.id.btn_submit);activity.cancelreason_sp=vi.findViewById(R.id.cancelReason_sp);
        final AppCompatEditText edit_query_des=vi.findViewById(R.id.edit_query_des);
        ArrayAdapter myadapter2=new ArrayAdapter(activity.getApplicationContext(),R.layout.spinner_item,activity.reasons);
        myadapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);activity.cancelreason_sp.setAdapter(myadapter2);
        activity.cancelreason_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each selection writes reasons.get(pos) into the static cancelReason, which all
            // instances share. Submit and cancelorderwebservice both read it.
            public void onItemSelected(AdapterView<?> p,View v,int pos,long id){ ActivityOrdersDetails.cancelReason=activity.reasons.get(pos);
            }public void onNothingSelected(AdapterView<?> p){}
        });
        close_img.setOnClickListener(new DismissDialogListener(cancelalert));
        btn_Cancel.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            AppUtils.getInstance().hideKeyboard(activity);
            // Only the exact placeholder text "Select Reason" blocks submission. Any other string
            // passes, including one left in the static field by an earlier selection.
            if(ActivityOrdersDetails.cancelReason.equals("Select Reason")) { AppUtils.getInstance().showMessage(vi,"Cancellation Reason required!");
            } else { cancelalert.dismiss(); cancelorderwebservice(orderid,edit_query_des); }
        }});
    }
    /**
     * The cancel request and the timeline event are sent only when both network checks pass.
     */
    private void cancelorderwebservice(String cancelid,AppCompatEditText edit_query_des){
        if(DeviceChecks.isNetworkConnected(activity) && DeviceChecks.isInternetAvailable(activity)){
            try{
                // SimpleDateFormat uses the device's default time zone, and the Z in the pattern
                // is literal text.
                String modifiedOn=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
                JSONObject obj=new JSONObject();
                obj.put("id",cancelid);
                obj.put("cancellationreason",ActivityOrdersDetails.cancelReason);
                obj.put("comments",edit_query_des.getText().toString());
                obj.put("submitstatus","Cancelled");
                obj.put("modifiedon",modifiedOn);
                obj.put("modifiedby",ActivityOrdersDetails.userId);
                AppUtils.getInstance().showProgress(activity);
                try{
                    ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/presale/cancelsave",
                            obj.toString(),ActivityOrdersDetails.token,new CancelOrderCallback(activity));
                }catch(IOException e){e.printStackTrace();}
            }catch(JSONException e){e.printStackTrace();}
            // The timeline block has its own try, so a JSON error while building the cancel
            // request still lets the timeline event be sent.
            try{
                String timestamp=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
                JSONObject timeline=new JSONObject();
                timeline.put("userId",ActivityOrdersDetails.userId);
                timeline.put("email",ActivityOrdersDetails.email);
                timeline.put("messageType","");
                timeline.put("data","Cancelled Presale Order");
                timeline.put("eventDescription","Cancelled Presale Order");
                timeline.put("aggregateId",cancelid);
                timeline.put("screenId","073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                timeline.put("devicetypeid","9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                timeline.put("Timestamp",timestamp);
                System.out.println("UpdateTimeline----"+timeline.toString());
                AppUtils.getInstance().updateTimeline(ActivityOrdersDetails.token,timeline.toString());
            }catch(JSONException e){e.printStackTrace();}
        }
        // the cancellation is stored locally whether or not the device is online
        (activity.dbHelper=new DatabaseAccess(activity)).open();
        // dbHelper is replaced on every call, and the finally closes it even if
        // updateCancelledOrder throws.
        try{
            activity.dbHelper.updateCancelledOrder(cancelid,ActivityOrdersDetails.cancelReason,edit_query_des.getText().toString());
        }finally{
            activity.dbHelper.close();
        }
    }
}

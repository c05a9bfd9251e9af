/*
 * Builds and shows the route cancellation dialog for the route described by the listener. A route
 * whose status is neither "In-Transit" nor "Completed" gets a simple confirm popup whose OK button
 * sends the cancel request through SubmitCancelClickListener. In-Transit and Completed routes get
 * a fuller dialog with a reason spinner that feeds ReasonSpinnerListener and a list of this route
 * day's undelivered orders parsed from the activity's routesJson. Its submit button goes through
 * ConfirmCancelClickListener, which checks the chosen reason and opens the end-of-day screen. The
 * listener's history activity supplies the inflater, routesJson and the shared cancelReason field.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.CancelReasonAdapter;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CancelDialogRunnable implements Runnable {
   /**
    * Gives access to the activity, route status, route name and route day id that both dialog
    * paths read.
    */
   public final CancelRouteMenuListener listener;

   public CancelDialogRunnable(CancelRouteMenuListener cancelRouteMenuListener) {
      this.listener = cancelRouteMenuListener;
   }

   @Override
   @SuppressLint("Range")
   public void run() {
      // The statuses are matched exactly, so only these two spellings lead to the reason dialog.
      // Any other status, including a different capitalisation, takes the simple confirm path.
      if (!this.listener.status.equals("In-Transit") && !this.listener.status.equals("Completed")) {
         AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.listener.history);
         View view = this.listener.history.getLayoutInflater().inflate(R.layout.activity_cancelpopu, null);
         alertDialog.setView(view);
         AlertDialog alertDialog2 = alertDialog.create();
         // The window animation style is set on the created dialog so it applies when the dialog
         // is shown.
         alertDialog2.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;

         AppCompatButton ok = (AppCompatButton) androidx.emoji2.text.WidgetUtils.showAndFind(alertDialog2, false, false, view, R.id.btn_Okalrt);
         androidx.appcompat.widget.AppCompatTextView t1 = (androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.tittleAlert_tv);
         AppCompatButton cancel = (AppCompatButton) view.findViewById(R.id.btn_cancel);

         // On this path no reason is asked for: OK sends the cancel request at once and Cancel
         // only closes the popup.
         ok.setOnClickListener(new SubmitCancelClickListener(this, alertDialog2));
         cancel.setOnClickListener(new CloseClickListener(alertDialog2));
      } else {

         androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.listener.history);
         View cancel_routepopup = this.listener.history.getLayoutInflater().inflate(R.layout.activity_route_cancelalert, null);
         builder.setView(cancel_routepopup);
         // Back press and taps outside do not close this dialog. Only the close image, or a submit
         // that passes the reason check, dismisses it.
         builder.setCancelable(false);
         androidx.appcompat.app.AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
         AppCompatTextView cancelRouteSubtitle = cancel_routepopup.findViewById(R.id.can_subtitle);
         AppCompatImageView closePopUp = cancel_routepopup.findViewById(R.id.close_img);

         AppCompatButton submit_btn = cancel_routepopup.findViewById(R.id.btn_submit);
         AppCompatSpinner reason_sp = cancel_routepopup.findViewById(R.id.cancelReason_sp);
         AppCompatEditText edit_query_des = cancel_routepopup.findViewById(R.id.edit_query_des);
         AppCompatTextView tittle = cancel_routepopup.findViewById(R.id.popup_title);
         AppCompatTextView orders_tittle = cancel_routepopup.findViewById(R.id.note_label);
         AppCompatTextView orders_customer = cancel_routepopup.findViewById(R.id.orders_customer);
         ListView orderlists = (ListView) cancel_routepopup.findViewById(R.id.orderlists);

         // The submit button is relabelled in code and the title is built as the route name
         // followed by the confirmation text.
         submit_btn.setText("Cancel Route");

         androidx.emoji2.text.WidgetUtils.setJoinedText(new StringBuilder(), this.listener.routeName, "- Cancel Route Confirmation", tittle);
         cancelRouteSubtitle.setText("Are you sure you want to cancel this Route?");
         orders_tittle.setText("Note : This route has the following undelivered orders");

         //Setting Reasons in Spinner
         ArrayList<String> reason = new ArrayList<String>();
         // Index 0 is a prompt, not a reason. ReasonSpinnerListener maps position 0 to an empty
         // cancelReason, so the prompt must stay first in this list.
         reason.add("Choose Reason");
         reason.add("Vechicle breakdown");
         reason.add("Driver emergency");
         reason.add("Others");

         // The adapter shows this same list object, so spinner positions match list indexes in
         // ReasonSpinnerListener.
         android.widget.ArrayAdapter<String> arrayAdapter = new android.widget.ArrayAdapter<String>(this.listener.history.getApplicationContext(), R.layout.spinner_item, reason);
         arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
         reason_sp.setAdapter(arrayAdapter);
         reason_sp.setOnItemSelectedListener(new ReasonSpinnerListener(this, reason));

         //Display undelivered order numbers with customer names as list
         try {

            // routesJson must be a JSON array of route objects, each with routeID, routeDayID and
            // orders. A missing key or bad JSON raises JSONException, which is rethrown below and
            // stops the dialog setup.
            JSONArray jsonArray = new JSONArray(this.listener.history.routesJson);

            for (int i = 0; i < jsonArray.length(); i++) {
               JSONObject jsonObject = jsonArray.getJSONObject(i);
               String rid = jsonObject.getString("routeID");
               String rdai = jsonObject.getString("routeDayID");
               ArrayList<String> cusorder = new ArrayList<String>();
               ArrayList<String> ordersassociated = new ArrayList<String>();
               ArrayList<String> Customerarray = new ArrayList<String>();

               // Only entries whose routeDayID matches the listener's id, ignoring case, fill the
               // dialog. If several entries match, each later one overwrites the summary text, and
               // the list adapter too if it has rows.
               if (rdai.equalsIgnoreCase(this.listener.routeDayId)) {

                  JSONArray orders = jsonObject.getJSONArray("orders");
                  for (int j = 0; j < orders.length(); j++) {

                     JSONObject myListItem = orders.getJSONObject(j);
                     String orderNo = myListItem.getString("orderNumber");
                     System.out.println("ordersassociated:" + orderNo);

                     // An order counts as undelivered when its status is "Out for delivery", "Yet
                     // To Pick" or "Not Delivered", ignoring case. Each such order adds to three
                     // lists: customers, order numbers and "number,name" pairs.
                     if (myListItem.getString("orderStatus").equalsIgnoreCase("Out for delivery") || myListItem.getString("orderStatus").equalsIgnoreCase("Yet To Pick") || myListItem.getString("orderStatus").equalsIgnoreCase("Not Delivered")) {
                        System.out.println("Cus associated:" + myListItem.getString("customerName"));
                        Customerarray.add(myListItem.getString("customerName"));
                        ordersassociated.add(myListItem.getString("orderNumber"));
                        cusorder.add(myListItem.getString("orderNumber") + "," + myListItem.getString("customerName"));
                     }

                  }
                  // Duplicates are removed by passing through a HashSet. This also drops the JSON
                  // order, so rows and joined names can appear in any order.
                  if (cusorder.size() > 0) {
                     Set<String> uniqueElements = new HashSet<>(cusorder);
                     cusorder.clear();
                     cusorder.addAll(uniqueElements);
                  }
                  if (Customerarray.size() > 0) {
                     Set<String> uniqueElements = new HashSet<>(Customerarray);
                     Customerarray.clear();
                     Customerarray.addAll(uniqueElements);
                     System.out.println("Customerarray:" + Customerarray);
                  }
                  // When undelivered orders exist, the note label is shown and the one-line
                  // summary is hidden. With none, both keep the visibility set in the layout.
                  if (ordersassociated.size() > 0) {
                     Set<String> uniqueElements = new HashSet<>(ordersassociated);
                     ordersassociated.clear();
                     ordersassociated.addAll(uniqueElements);
                     orders_tittle.setVisibility(View.VISIBLE);
                     orders_customer.setVisibility(View.GONE);
                  }
                  java.util.StringJoiner stringJoiner2 = new java.util.StringJoiner(",");

                  for (java.lang.String cus : Customerarray) {
                     stringJoiner2.add(cus);
                  }

                  java.util.StringJoiner stringJoiner3 = new java.util.StringJoiner(",");

                  for (java.lang.String order : ordersassociated) {
                     stringJoiner3.add(order);
                  }

                  String joinedString2 = stringJoiner2.toString();
                  // Customers and order numbers are deduplicated separately, so the summary joins
                  // them independently. Example: orders A1 and A2 for one customer give "Order
                  // Number A1,A2 (name)".
                  String ordernumbers = "Order Number " + stringJoiner3;

                  orders_customer.setText(ordernumbers + " (" + joinedString2 + ")");
                  System.out.println("joined value:" + joinedString2);

                  System.out.println("cusorder size:" + cusorder.size());
                  // One row is made for each distinct pair, e.g. "A1,name" becomes "Order Number
                  // A1 (name)".
                  String[] listItems = new String[cusorder.size()];
                  for (int l = 0; l < cusorder.size(); l++) {
                     System.out.println("CUsorder:" + cusorder.get(l));
                     // Entries were built as "number,name"; a comma in either value shifts the
                     // fields, and an empty customer name is kept as an empty second field.
                     String[] result = cusorder.get(l).split(",", -1);

                     String mystring0 = result[0];
                     String mystring1 = result[1];

                     String finalstring = "Order Number " + mystring0 + " (" + mystring1 + ")";

                     listItems[l] = finalstring;
                     System.out.println("finalstring:" + l + ":" + listItems[l]);

                  }
                  // With no undelivered orders the list view gets no adapter and stays empty.
                  if (listItems.length != 0) {
                     CancelReasonAdapter adapter = new CancelReasonAdapter(this.listener.history.getApplicationContext(), listItems);
                     orderlists.setAdapter(adapter);
                  }

               }


            }

         } catch (
            JSONException e) {
            throw new RuntimeException(e);
         }

         // These listeners are attached only after the order list is built. If parsing threw,
         // neither button gets a listener.
         submit_btn.setOnClickListener(new ConfirmCancelClickListener(this, dialog));
         closePopUp.setOnClickListener(new DismissClickListener(dialog));

      }
   }
}

/*
 * Handles the HTTP reply for an order's pick records and mirrors them into the pick list on the
 * main thread. On success it reads the body, posts a refresh, then parses
 * data.orderPickInfoQueryResponses, clears the list and posts one OrderItemAdder per record, or a
 * ShowStatusTask when there are none. On an unsuccessful response or a network failure, it posts
 * an OrderRefreshTask instead. Every post first checks that the fragment still has an activity,
 * because OkHttp calls back on a background thread after the screen may be gone.
 */
package com.example.arcomdriver.order;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrdersFetchCallback implements okhttp3.Callback {
    public final ActivityOrdersDetails.DetailsHolder ordersFragment;

    public OrdersFetchCallback(ActivityOrdersDetails.DetailsHolder ordersFragment) {
        this.ordersFragment = ordersFragment;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response htr) throws IOException {
        // Unsuccessful responses are closed and only refresh the screen, with no message.
        if (htr.isSuccessful()) {
            // string() reads the whole body into memory and closes it, so it can only be called
            // once.
            String htrs = htr.body().string();
            if (ordersFragment.getActivity() != null) {
                // The refresh is posted before the body is parsed, so it runs even when the JSON
                // turns out to be malformed.
                ordersFragment.requireActivity().runOnUiThread(new RefreshTask());
            }
            try {
                JSONObject object = new JSONObject(htrs);
                JSONObject jsonObject = object.getJSONObject("data");
                JSONArray jsonArray = jsonObject.getJSONArray("orderPickInfoQueryResponses");
                // Cleared on the UI thread before the rows are re-added, so repeated responses do
                // not duplicate entries.
                if (ordersFragment.getActivity() != null) {
                    ordersFragment.requireActivity().runOnUiThread(() -> {
                        ordersFragment.pickList.clear();
                        ordersFragment.pickListAdapter.notifyDataSetChanged();
                    });
                }
                if(jsonArray.length()>0) {
                for (int t = 0; t < jsonArray.length(); t++) {
                    JSONObject jsonObject1=jsonArray.getJSONObject(t);
                    String id = jsonObject1.getString("id");
                    String number = jsonObject1.getString("number");
                    String date = jsonObject1.getString("date");
                    String statusname = jsonObject1.getString("statusname");
                    String assigneeName = jsonObject1.getString("assigneename");
                    String pickedQuantity = jsonObject1.getString("pickedqty");
                    if (ordersFragment.getActivity() != null){
                        // Each row is posted as its own task, after the clearing task, so rows are
                        // added in array order to an empty list.
                        ordersFragment.requireActivity().runOnUiThread(new OrderItemAdder(this,date,number,assigneeName,statusname,pickedQuantity,id));
                    }
                  }
               } else {
                    if (ordersFragment.getActivity() != null) {
                        ordersFragment.requireActivity().runOnUiThread(new ShowStatusTask(this));
                   }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            htr.close();
            if (ordersFragment.getActivity() != null) {
                ordersFragment.requireActivity().runOnUiThread(new OrderRefreshTask());
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException ioException) {
        if (ordersFragment.getActivity() != null) {
            ordersFragment.requireActivity().runOnUiThread(new OrderRefreshTask());
        }
    }
}

/*
 * Turns one invoice JSON response into screen state. Its run method runs on the UI thread after
 * InvoiceLoadCallback posts it. The deliverydatetime field picks which nested task sets the static
 * ActivityInvoiceDetails.buttonVisibility. Entries in the deliveryimg array are then split: the
 * signature entry loads into the holder's signature view, and the other entries feed the holder's
 * image grid. The holder and the image list are reached through owner.loadTask.holder and are
 * shared with the rest of the invoice screen.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.RemoteImageGalleryAdapter;
import app.sync.ApiUrls;
import com.bmobile.order.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveryUpdateTask implements Runnable {
        /**
         * The callback that posted this task; its loadTask.holder gives access to every view and
         * list touched below.
         */
        public final InvoiceLoadTask.InvoiceLoadCallback owner;
        public final String json;

            public DeliveryUpdateTask(InvoiceLoadTask.InvoiceLoadCallback owner, String json) {
                this.owner = owner;
                this.json = json;
            }

            @Override
            @SuppressLint("Range")
            public final void run() {
                // The list is emptied first so that it holds only this response's images, because
                // the grid adapter below is built straight from it.
                if(owner.loadTask.holder.deliveryImages.size() > 0) {
                    owner.loadTask.holder.deliveryImages.clear();
                }

                try {
                    JSONObject mainObj;
                    // Every getString and getJSONArray throws JSONException when its key is
                    // missing. The catch below then skips every later step, and deliveryImages is
                    // left empty.
                    mainObj = new JSONObject(json);
                    String deliverydatetime = mainObj.getString("deliverydatetime");
                    String deliveryoptionid = mainObj.getString("invoicesubmitstatus");
                    String orderid=mainObj.getString("orderid");
                    System.out.println("deliverydatetime----" + deliverydatetime);
                    System.out.println("orderid_----" + orderid);
                    System.out.println("invoicesubmitstatus_----" + deliveryoptionid);
                    // The org.json library returns a JSON null as the text "null", so a missing
                    // delivery time takes this branch and an actual timestamp takes the else
                    // branch.
                    if (deliverydatetime.equals("null")) {
                        if (owner.loadTask.holder.getContext() != null) {
                            // The order id is passed on so that SignatureVisibilityTask can choose
                            // between "show" and "hide".
                            owner.loadTask.holder.getActivity().runOnUiThread(new SignatureVisibilityTask(orderid));
                        }
                    }
                    else
                    {
                        if (owner.loadTask.holder.getContext() != null) {
                            owner.loadTask.holder.getActivity().runOnUiThread(new HideVisibilityTask());
                        }

                    }
                    // An empty array goes to the else branch at the end, which hides the signature
                    // layout.
                    JSONArray jsonArray = mainObj.getJSONArray("deliveryimg");


                    if (jsonArray.length() > 0) {
                        int count = 0;
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            String productimage = jsonObject.getString("productimage");
                            String assettypname = jsonObject.getString("assettypename");
                            String deliveryoptionid1 = jsonObject.getString("deliveryoptionid");
                            System.out.println("Deliverysignature----" + deliveryoptionid1 + "----");
                            // Entries whose deliveryoptionid does not match this fixed value are
                            // skipped entirely. So a non-empty array with no matching entry leaves
                            // signatureLayout as it was.
                            if (deliveryoptionid1.equals("2ad07963-cd97-4088-a45a-8f83991b04cc")) {
                                if (owner.loadTask.holder.getContext() != null) {
                                    owner.loadTask.holder.getActivity().runOnUiThread(new Runnable() {
                                        @SuppressLint("NotifyDataSetChanged")
                                        @Override
                                        public void run() {
                                            owner.loadTask.holder.signatureLayout.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                // The matching entry with this asset type goes to the single
                                // signature view, and any other matching entry joins the gallery.
                                // Picasso shows the placeholder while loading and also when the
                                // load fails.
                                if (assettypname.equals("Deliverysignature")) {
                                    RequestCreator request = Picasso.with(
                                            owner.loadTask.holder.signatureImageView.getContext())
                                            .load(ApiUrls.storageUrl + "Files/Delivery/Signature/" + productimage);
                                    request.placeholder(R.drawable.image_placeholder);
                                    request.error(R.drawable.image_placeholder);
                                    request.into(owner.loadTask.holder.signatureImageView);
                                } else {
                                    // count is the number of gallery images so far and sets the
                                    // column count, so all images sit in one row. With three
                                    // gallery entries the grid gets 1, then 2, then 3 columns.
                                    count++;
                                    System.out.println("Countt===" + count);
                                    // Only the path under the storage root is stored; the base URL
                                    // is not added here, unlike the signature URL above.
                                    owner.loadTask.holder.deliveryImages.add(String.valueOf("Files/Delivery/" + productimage));
                                    // A new adapter is built and attached for each image, so after
                                    // the loop the grid shows every image added so far.
                                    owner.loadTask.holder.imageAdapter = new RemoteImageGalleryAdapter(owner.loadTask.holder.getActivity(), owner.loadTask.holder.deliveryImages);
                                    owner.loadTask.holder.imageGrid.setNumColumns(count);
                                    owner.loadTask.holder.imageGrid.setAdapter(owner.loadTask.holder.imageAdapter);
                                    owner.loadTask.holder.imageGrid.setHorizontalSpacing(owner.loadTask.holder.imageGrid.getHorizontalSpacing());
                                    ((ViewGroup.MarginLayoutParams) (owner.loadTask.holder.imageGrid.getLayoutParams())).setMargins(0, owner.loadTask.holder.imageGrid.getHorizontalSpacing(), 0, 0);
                                }
                            }

                        }
                    } else {
                        // This branch is reached only when deliveryimg is empty.
                        if (owner.loadTask.holder.getContext() != null) {
                            owner.loadTask.holder.getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("NotifyDataSetChanged")
                                @Override
                                public void run() {

                                    owner.loadTask.holder.signatureLayout.setVisibility(View.GONE);


                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure only prints the stack trace; views already changed before
                    // the failing key keep their changes.
                    e.printStackTrace();
                }
            }
            /**
             * Sets the static buttonVisibility to "show" only when the static invoice status is
             * none of "Write off", "Cancelled" or "Void" and the order id equals the all-zero id
             * string. Every other case sets it to "hide".
             */
            public static final class SignatureVisibilityTask implements Runnable {
                public final String orderid;
    
                public SignatureVisibilityTask(String orderid) {
                    this.orderid = orderid;
                }
                
                @Override
                public void run() {
                    System.out.println("NOt hide----");
                    // The status check comes first, so a written-off, cancelled or voided invoice
                    // gets "hide" whatever the order id is.
                    if (!ActivityInvoiceDetails.status.equals("Write off") && !ActivityInvoiceDetails.status.equals("Cancelled") &&!ActivityInvoiceDetails.status.equals("Void")) {
                        if(orderid.equals("00000000-0000-0000-0000-000000000000"))
                        {
                            ActivityInvoiceDetails.buttonVisibility="show";
                        }
                        else
                        {
                            ActivityInvoiceDetails.buttonVisibility="hide";
                        }
                    }
                    else
                    {
                        ActivityInvoiceDetails.buttonVisibility="hide";
                    }
                }
            }
    
            /**
             * Chosen when deliverydatetime holds a value; it sets the static buttonVisibility to
             * "hide" every time it runs.
             */
            public static final class HideVisibilityTask implements Runnable {
                
                @Override
                public void run() {
                    System.out.println("hide hide----");
                    ActivityInvoiceDetails.buttonVisibility = "hide";
                }
            }
}

/*
 * Wires the controls of one bound order row in Activity_RouteLoadingWMS. onItemClick gets the row
 * view and its position and attaches three listeners that read and change the activity's shared
 * orderRows, productList, selectedProducts and selectAllCheck. The load button flips a row between
 * NotLoaded and Loaded. The delete icon drops the row and then clears products that no remaining
 * row refers to. The checkbox sets the row's loaded flag and keeps the select-all box in step.
 * Every listener uses the position given at bind time, and the load and delete listeners notify
 * orderRowsAdapter after changing data.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import com.bmobile.order.R;

/**
 * Binds one order row: the load toggle, delete icon and single-row checkbox all act on orderRows.
 */
public final class OrderLoadRowBinder implements recycler.RowBinder {

    /**
     * The screen whose lists and adapter every listener edits; the binder keeps no row state of
     * its own.
     */
    public final Activity_RouteLoadingWMS activity;

    public OrderLoadRowBinder(Activity_RouteLoadingWMS wms)
    {
        this.activity = wms;

    }

    @Override
    public void onItemClick(View view, int i) {
        // Views are looked up on every bind, so the row layout must contain all of these ids or
        // setting a listener throws NullPointerException.
        final  AppCompatImageView img_OrderImgStatus = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        final  AppCompatButton loadTruck_btn = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        final  AppCompatTextView loOrderOntrk_tv   = (AppCompatTextView)  view.findViewById(R.id.loOrderOntrk_tv);
        final  AppCompatImageView deleterow  = (AppCompatImageView)  view.findViewById(R.id.deleterow);
        loadTruck_btn.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                System.out.println("Clicked-----"+  activity.orderRows.get(i).state);
                // Only "NotLoaded" and "Loaded" toggle; any other state returns without a refresh.
                if ( activity.orderRows.get(i).state.equals("NotLoaded")){
                    loadTruck_btn.setText("Loaded");
                    activity. orderRows.get(i).state="Loaded";
                    // Views change right away, then notifyItemChanged rebinds the row from the
                    // stored state.
                    loadTruck_btn.setBackgroundDrawable(activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_btngreen_bg));
                    img_OrderImgStatus.setImageDrawable(activity.getApplicationContext().getResources().getDrawable(R.drawable.ic_tick));

                    String orderNofortxt = activity.orderRows.get(i).key;
                    // Shows the row's key as the order on the truck; undoing the load leaves this
                    // text as it was.
                    loOrderOntrk_tv.setText(orderNofortxt);

                }
                else if ( activity. orderRows.get(i).state.equals("Loaded")){
                    loadTruck_btn.setText("Load Truck");
                    activity.  orderRows.get(i).state ="NotLoaded";
                    loadTruck_btn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_btngraey));
                    img_OrderImgStatus.setImageDrawable(activity.getApplicationContext().getResources().getDrawable(R.drawable.loading_ic_p));

                }
                else
                    {
                    return;
                }
                activity.orderRowsAdapter.notifyItemChanged(i);

            }
        });

        deleterow.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                // Removes by the position captured at bind time; after an earlier removal this can
                // point at a different row until the rebind.
                activity.orderRows.remove(i);

                // notifyDataSetChanged rebinds every row, so the listeners get fresh positions;
                // the product clean-up below runs right after it.
                activity.orderRowsAdapter.notifyDataSetChanged();

                // products without a remaining row get flag "0"
                for (int i = 0; i < activity.productList.size(); i++) {
                    // A product counts as still present when any remaining row matches on ident or
                    // extra.
                    boolean isfound = false;
                    // The loop variable i hides the bind position here. Example: if the remaining
                    // rows have idents W1 and W2, a product in warehouse W3 whose productId
                    // matches no row's extra gets flag "0".
                    int j = 0;
                    while (j < activity.orderRows.size()) {
                        String routeIdNo= activity.orderRows.get(j).ident;
                        String routeKey= activity.orderRows.get(j).extra;
                        // equals is called on the row's values, so a null ident or extra throws
                        // here.
                        if(routeIdNo.equals(activity.productList.get(i).warehouseId) || routeKey.equals(activity.productList.get(i).productId))
                        {
                            isfound = true;
                            break;
                        }

                        j++;
                    }
                    if(!isfound)
                    {
                        // Products that are found keep their current flag; this loop never sets a
                        // flag back.
                        activity.productList.get(i).flag = "0";

                    }
                }

                // chosen products without a remaining row are dropped
                for (int i = 0; i < activity.selectedProducts.size(); i++) {

                    // The same match test runs against selectedProducts, so a product dropped here
                    // also had no row with a matching ident or extra.
                    boolean isfound1 = false;
                    int j = 0;
                    while (j < activity.orderRows.size()) {
                        String routeIdNo= activity.orderRows.get(j).ident;
                        String routeKey= activity.orderRows.get(j).extra;
                        if(routeIdNo.equals(activity.selectedProducts.get(i).warehouseId) || routeKey.equals(activity.selectedProducts.get(i).productId))
                        {
                            isfound1 = true;
                            break;
                        }

                        j++;
                    }
                    if(!isfound1)
                    {
                        // Removing shifts later entries down, so the index is stepped back to
                        // revisit the same slot.
                        activity. selectedProducts.remove(i);
                        // With [a, b, c] and b unmatched, removing index 1 moves c into it, and
                        // i-- followed by the loop's i++ checks index 1 again.
                        i--;

                    }
                }

            }
        });

        // Found as a plain View and cast when clicked, so product_single_check must be a CheckBox
        // or the click throws ClassCastException.
        final View mCheckBox= view.findViewById(R.id.product_single_check);
        mCheckBox.setOnClickListener(new View.OnClickListener() {

            @SuppressLint({"NotifyDataSetChanged"})
            public void onClick(View view) {
                // A CheckBox has already toggled when its click listener runs, so isChecked gives
                // the new state.
                if (((CheckBox) view).isChecked()) {

                    activity.orderRows.get(i).loaded = true;
                    // Example: with three rows where this one was just loaded and the other two
                    // already were, the count is 3 == 3 and select-all is ticked; if any row is
                    // still unloaded the box is left as it is.
                    int checkTrueCount = 0;
                    // This loop variable hides the bind position i.
                    for (int i = 0; i < activity.orderRows.size(); i++) {

                        if (activity.orderRows.get(i).loaded) {
                            checkTrueCount = checkTrueCount + 1;
                        }

                    }
                    // Select-all is ticked only when every row is loaded.
                    if (checkTrueCount == activity.orderRows.size()) {

                        activity.selectAllCheck.setChecked(true);

                    }

                }
                else
                {
                    activity.orderRows.get(i).loaded = false;

                    // Example: with three rows, this one just unticked and one other unloaded, the
                    // count is 2.
                    int finalCheckCount = 0;

                    for (int i=0;i<activity.orderRows.size();i++)
                    {

                        // Counts rows that are not loaded.
                        if (activity.orderRows.get(i).loaded!=true)
                        {
                            finalCheckCount= finalCheckCount+1;
                        }

                    }

                    androidx.activity.ScreenUtils.printLabeled("Final CheckCount:",finalCheckCount,System.out);


                    // Compares the unloaded count with selectedProducts, not with the row count.
                    if (finalCheckCount!=activity.selectedProducts.size())
                    {
                        // Example: with an unloaded count of 2, two selected products leave the
                        // box unchanged, while three selected products clear it.
                        activity.selectAllCheck.setChecked(false);
                    }


                    // With one selected product and one unloaded row the box is cleared even if the
                    // counts match.
                    if (activity.selectedProducts.size()==1 && finalCheckCount==1)
                    {
                        activity.selectAllCheck.setChecked(false);
                    }
                }

            }
        });

    }

    /**
     * Long presses on these rows do nothing.
     */
    @Override
    public void onLongItemClick() {
    }
}

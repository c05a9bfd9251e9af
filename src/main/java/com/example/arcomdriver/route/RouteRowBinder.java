/*
 * Wires click handlers for one row of the loading screen, given the row's view and position. The
 * delete icon removes that position from extraOrderRows, refreshes its adapter and clears the
 * select-all box. It then sets the flag to "0" on products that no remaining row matches and drops
 * such products from selectedProducts. The row checkbox sets the row's loaded state in orderRows
 * and recomputes the select-all box from counts. All of this state lives on the shared activity,
 * so each handler sees the lists as they are at click time.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import com.bmobile.order.R;

public final class RouteRowBinder implements recycler.RowBinder {

    public final Activity_RouteLoadingWMS activity;

    public RouteRowBinder(Activity_RouteLoadingWMS wms)
    {
        this.activity = wms;
    }

    @Override
    public void onItemClick(View view, int i) {
        AppCompatImageView img_OrderImgStatus = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        AppCompatButton loadTruck_btn = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        final AppCompatTextView loOrderOntrk_tv   = (AppCompatTextView)  view.findViewById(R.id.loOrderOntrk_tv);
        final AppCompatImageView deleterow  = (AppCompatImageView)  view.findViewById(R.id.deleterow);
        deleterow.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                // Removes by index, using the position passed to onItemClick when the listener was
                // attached. The list's contents at click time decide which entry sits at that
                // index.
                activity.extraOrderRows.remove(i);

                activity.extraOrderRowsAdapter.notifyDataSetChanged();

                activity.selectAllCheck.setChecked(false);


                // products without a remaining row get flag "0"
                for (int i = 0; i < activity.productList.size(); i++) {
                    // A product counts as still present when any remaining row matches on either
                    // ident or extra; one match is enough.
                    boolean isfound = false;
                    int j = 0;
                    while (j < activity.extraOrderRows.size()) {
                        String routeIdNo= activity.extraOrderRows.get(j).ident;
                        String routeKey= activity.extraOrderRows.get(j).extra;
                        if(routeIdNo.equals(activity.productList.get(i).warehouseId) || routeKey.equals(activity.productList.get(i).productId))
                        {
                            isfound = true;
                            break;
                        }

                        j++;
                    }
                    if(!isfound)
                    {
                        // The flag is only set to "0" here; products that still match keep
                        // whatever flag they had.
                        activity.productList.get(i).flag = "0";

                    }
                }

                // chosen products without a remaining row are dropped
                for (int i = 0; i < activity.selectedProducts.size(); i++) {

                    boolean isfound1 = false;
                    int j = 0;
                    while (j < activity.extraOrderRows.size()) {
                        String routeIdNo= activity.extraOrderRows.get(j).ident;
                        String routeKey= activity.extraOrderRows.get(j).extra;
                        if(routeIdNo.equals(activity.selectedProducts.get(i).warehouseId) || routeKey.equals(activity.selectedProducts.get(i).productId))
                        {
                            isfound1 = true;
                            break;
                        }

                        j++;
                    }
                    if(!isfound1)
                    {
                        // Removing shifts later entries left by one. For example, removing index 2
                        // moves the old index 3 to index 2.
                        activity. selectedProducts.remove(i);
                        // Stepping back one makes the next pass re-check the entry that moved into
                        // this index, so no entry is skipped.
                        i--;

                    }
                }

            }
        });

        final View mCheckBox= view.findViewById(R.id.product_single_check);
        mCheckBox.setOnClickListener(new View.OnClickListener() {

            @SuppressLint({"NotifyDataSetChanged"})
            public void onClick(View view) {
                // The view is the checkbox itself, and isChecked reports the state after this
                // click.
                if (((CheckBox) view).isChecked()) {

                    activity.orderRows.get(i).loaded = true;
                    int checkTrueCount = 0;
                    for (int i = 0; i < activity.orderRows.size(); i++) {

                        if (activity.orderRows.get(i).loaded) {
                            checkTrueCount = checkTrueCount + 1;
                        }

                    }
                    // Example: with three rows all loaded after this click, 3 equals 3 and
                    // select-all is checked. If any row is unloaded, the box is left as it was.
                    if (checkTrueCount == activity.orderRows.size()) {

                        activity.selectAllCheck.setChecked(true);

                    }

                }
                else
                {
                    activity.orderRows.get(i).loaded = false;

                    int finalCheckCount = 0;

                    // Counts rows not loaded, which includes the row just cleared above.
                    for (int i=0;i<activity.orderRows.size();i++)
                    {

                        if (activity.orderRows.get(i).loaded!=true)
                        {
                            finalCheckCount= finalCheckCount+1;
                        }

                    }

                    androidx.activity.ScreenUtils.printLabeled("Final CheckCount:",finalCheckCount,System.out);


                    // Compares the unloaded count with selectedProducts, not with the row count.
                    if (finalCheckCount!=activity.selectedProducts.size())
                    {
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

    @Override
    public void onLongItemClick() {
    }
}

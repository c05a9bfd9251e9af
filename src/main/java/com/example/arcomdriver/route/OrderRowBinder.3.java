package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Binds a truck-loading row: delete-row and per-row checkbox handling.
 */
public final class OrderRowBinder implements RowBinder {
    public final Activity_RouteLoading loadingActivity;

    public OrderRowBinder(Activity_RouteLoading loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override // recycler.RowBinder
    public void onItemClick(View view, final int position) {
        AppCompatImageView img_OrderImgStatus = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        AppCompatButton loadTruck_btn = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        AppCompatTextView loOrderOntrk_tv = (AppCompatTextView) view.findViewById(R.id.loOrderOntrk_tv);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.deleterow);
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                boolean orderpresent;
                boolean checkproductpresent;
                // position is fixed when the row is bound, so it can point to the wrong item if
                // the list changes before the click.
                loadingActivity.truckItems.remove(position);
                loadingActivity.truckItemsAdapter.notifyDataSetChanged();
                loadingActivity.selectAllCheckBox.setChecked(false);
                // Reset the load flag of every order that no longer has a row on the truck
                for (int i = 0; i < loadingActivity.routeOrders.size(); i++) {
                    int j = 0;
                    while (true) {
                        if (j < loadingActivity.truckItems.size()) {
                            String pp = loadingActivity.truckItems.get(j).productId;
                            String oo = loadingActivity.truckItems.get(j).orderId;
                            // An entry counts as still loaded when either its product id or its
                            // order id matches any remaining truck row.
                            if (pp.equals(loadingActivity.routeOrders.get(i).productId) || oo.equals(loadingActivity.routeOrders.get(i).orderId)) {
                                orderpresent = true;
                                break;
                            } else {
                                j++;
                            }
                        } else {
                            orderpresent = false;
                            break;
                        }
                    }
                    if (!orderpresent) {
                        loadingActivity.routeOrders.get(i).loadStatus = "0";
                    }
                }
                // Drop selections that no longer have a row on the truck
                for (int i2 = 0; i2 < loadingActivity.selectedOrders.size(); i2++) {
                    int j2 = 0;
                    while (true) {
                        if (j2 < loadingActivity.truckItems.size()) {
                            String pro = loadingActivity.truckItems.get(j2).productId;
                            String ord = loadingActivity.truckItems.get(j2).orderId;
                            if (pro.equals(loadingActivity.selectedOrders.get(i2).productId) || ord.equals(loadingActivity.selectedOrders.get(i2).orderId)) {
                                checkproductpresent = true;
                                break;
                            } else {
                                j2++;
                            }
                        } else {
                            checkproductpresent = false;
                            break;
                        }
                    }
                    if (!checkproductpresent) {
                        loadingActivity.selectedOrders.remove(i2);
                        i2--;
                    }
                }
            }
        });
        view.findViewById(R.id.product_single_check).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SuppressLint({"NotifyDataSetChanged"})
            public void onClick(View v) {
                // Checking a row turns on select-all only when every check item is checked.
                if (((CheckBox) v).isChecked()) {
                    loadingActivity.checkItems.get(position).checked = true;
                    int checkCount2 = 0;
                    for (int j = 0; j < loadingActivity.checkItems.size(); j++) {
                        if (loadingActivity.checkItems.get(j).checked) {
                            checkCount2++;
                        }
                    }
                    if (checkCount2 == loadingActivity.checkItems.size()) {
                        loadingActivity.selectAllCheckBox.setChecked(true);
                        return;
                    }
                    return;
                }
                loadingActivity.checkItems.get(position).checked = false;
                int checkCount3 = 0;
                for (int j2 = 0; j2 < loadingActivity.checkItems.size(); j2++) {
                    if (!loadingActivity.checkItems.get(j2).checked) {
                        checkCount3++;
                    }
                }
                androidx.activity.z_2.w("Final CheckCount:", checkCount3, System.out);
                // The unchecked count is compared with loadItems, not checkItems, so the two lists
                // are expected to match in size.
                if (checkCount3 != loadingActivity.loadItems.size()) {
                    loadingActivity.selectAllCheckBox.setChecked(false);
                }
                // With a single load item that is unchecked, select-all is forced off.
                if (loadingActivity.loadItems.size() == 1 && checkCount3 == 1) {
                    loadingActivity.selectAllCheckBox.setChecked(false);
                }
            }
        });
    }

    @Override // recycler.RowBinder
    public void onLongItemClick() {
    }
}

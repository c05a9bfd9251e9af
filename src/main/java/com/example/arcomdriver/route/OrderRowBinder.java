/*
 * Row tap handler shared by three screens. The constructor used decides which of activity,
 * unloadingActivity and loadingActivity is non-null. onItemClick checks route loading first, then
 * unloading, and otherwise falls through to the new-location screen. Each tap attaches fresh
 * listeners to the tapped row's button, eye icon, delete icon or checkbox, and these capture the
 * tap position. The listener classes reach the screen through this binder's activity field, while
 * MyAdapter1 serves the new-location preview list.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;
import android.annotation.SuppressLint;
import android.widget.CheckBox;

public final class OrderRowBinder implements RowBinder {
    /**
     * Non-null only through the new-location constructor. The listener classes dereference it, so
     * they work only with a binder built that way.
     */
    public final Activity_RouteLoading_NewLocation activity;

    public OrderRowBinder(Activity_RouteLoading_NewLocation activity) {
        // Every final field must be assigned in each constructor, so the two unused screen fields
        // are set to null. This also keeps the dispatch in onItemClick unambiguous.
        this.loadingActivity = null;
        this.unloadingActivity = null;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        if (loadingActivity != null) {
            // The early returns keep the new-location code below from running for the other
            // screens.
            onItemClickForRouteLoading(view, position);
            return;
        }
        if (unloadingActivity != null) {
            onItemClickForUnloading(view, position);
            return;
        }
        AppCompatImageView loadImage = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        final AppCompatButton loadButton = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        AppCompatTextView loadTextView = (AppCompatTextView) view.findViewById(R.id.loOrderOntrk_tv);
        // Listeners are replaced on every tap and keep this position, so the row must not move
        // before its button is pressed.
        loadButton.setOnClickListener(new LoadButtonClickListener(this, position, loadButton, loadImage, loadTextView));

        view.findViewById(R.id.addWarehouseEye_rll)
                .setOnClickListener(new WarehouseEyeClickListener(this, position));

        view.findViewById(R.id.product_single_check)
                .setOnClickListener(new ProductCheckListener(this, position));
    }

    @Override
    public final void onLongItemClick() {
    }

    /**
     * Tap handler for the new-location preview list; the position indexes orders directly.
     */
    static class MyAdapter1 implements RowBinder {
        private final Activity_RouteLoading_NewLocation activity;

        MyAdapter1(Activity_RouteLoading_NewLocation activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(View view, int position) {
            androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("OrderID---"), activity.orders.get(position).path, System.out);
        }

        @Override
        public final void onLongItemClick() {
        }
    }

    // The ForUnloading variant, merged from OrderRowBinder.2
    public final Activity_RouteUnLoading unloadingActivity;

    /**
     * Used by the unloading screen; only unloadingActivity is set.
     */
    public OrderRowBinder(Activity_RouteUnLoading unloadingActivity) {
        this.loadingActivity = null;
        this.activity = null;
        this.unloadingActivity = unloadingActivity;
    }

    /**
     * Unloading rows: the load button gets OrderLoadClickListener, the eye icon gets a listener
     * that does nothing, and the unload checkbox gets OrderCheckClickListener.
     */
    private void onItemClickForUnloading(View view, int position) {
        final AppCompatImageView ic_order = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        final AppCompatButton btn_load = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        final AppCompatTextView ontruck_quantity = (AppCompatTextView) view.findViewById(R.id.loOrderOntrk_tv);
        btn_load.setOnClickListener(new OrderLoadClickListener(this, position, btn_load, ic_order, ontruck_quantity));
        view.findViewById(R.id.addWarehouseEye_rll).setOnClickListener(new OrderNoOpClickListener());
        view.findViewById(R.id.unload_check).setOnClickListener(new OrderCheckClickListener(this, position));
    }

    // The ForRouteLoading variant, merged from OrderRowBinder.3
    public final Activity_RouteLoading loadingActivity;

    /**
     * Used by the route loading screen; only loadingActivity is set.
     */
    public OrderRowBinder(Activity_RouteLoading loadingActivity) {
        this.activity = null;
        this.unloadingActivity = null;
        this.loadingActivity = loadingActivity;
    }

    /**
     * Route loading rows: the delete icon removes the truck row and tidies the dependent lists,
     * and the checkbox keeps select-all in step.
     */
    private void onItemClickForRouteLoading(View view, final int position) {
        AppCompatImageView img_OrderImgStatus = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        AppCompatButton loadTruck_btn = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        AppCompatTextView loOrderOntrk_tv = (AppCompatTextView) view.findViewById(R.id.loOrderOntrk_tv);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.deleterow);
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                boolean orderpresent;
                boolean checkproductpresent;
                // Removing by the captured position shifts later rows down. Select-all is cleared
                // because the set of rows changed.
                loadingActivity.truckItems.remove(position);
                loadingActivity.truckItemsAdapter.notifyDataSetChanged();
                loadingActivity.selectAllCheckBox.setChecked(false);
                // Reset the flag of every product that no longer has a row on the truck
                for (int i = 0; i < loadingActivity.pendingNames.size(); i++) {
                    // Linear scan over the remaining truck rows. orderpresent is set on both
                    // exits, so it is always assigned before the check below.
                    int j = 0;
                    while (true) {
                        if (j < loadingActivity.truckItems.size()) {
                            String pp = loadingActivity.truckItems.get(j).ident;
                            String oo = loadingActivity.truckItems.get(j).extra;
                            // A product counts as still on the truck when both its warehouse and
                            // its product id match a remaining truck row.
                            if (pp.equals(loadingActivity.pendingNames.get(i).warehouseId) && oo.equals(loadingActivity.pendingNames.get(i).productId)) {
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
                        loadingActivity.pendingNames.get(i).flag = "0";
                    }
                }
                // Drop selections that no longer have a row on the truck
                for (int i = 0; i < loadingActivity.cartItems.size(); i++) {
                    int j = 0;
                    while (true) {
                        if (j < loadingActivity.truckItems.size()) {
                            String pro = loadingActivity.truckItems.get(j).ident;
                            String ord = loadingActivity.truckItems.get(j).extra;
                            if (pro.equals(loadingActivity.cartItems.get(i).warehouseId) && ord.equals(loadingActivity.cartItems.get(i).productId)) {
                                checkproductpresent = true;
                                break;
                            } else {
                                j++;
                            }
                        } else {
                            checkproductpresent = false;
                            break;
                        }
                    }
                    if (!checkproductpresent) {
                        // Stepping i back after a removal keeps the next entry from being skipped.
                        // With cartItems [a, b] and a removed, b moves to index 0 and is checked
                        // next.
                        loadingActivity.cartItems.remove(i);
                        i--;
                    }
                }
            }
        });
        view.findViewById(R.id.product_single_check).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SuppressLint({"NotifyDataSetChanged"})
            public void onClick(View v) {
                // Checking a row turns select-all on only once every truck row is loaded, for
                // example three of three; this branch never turns it off.
                if (((CheckBox) v).isChecked()) {
                    loadingActivity.truckItems.get(position).loaded = true;
                    int checkCount2 = 0;
                    for (int j = 0; j < loadingActivity.truckItems.size(); j++) {
                        if (loadingActivity.truckItems.get(j).loaded) {
                            checkCount2++;
                        }
                    }
                    if (checkCount2 == loadingActivity.truckItems.size()) {
                        loadingActivity.selectAllCheckBox.setChecked(true);
                        return;
                    }
                    return;
                }
                // Unchecking counts the rows still unchecked, which is at least one after this
                // line.
                loadingActivity.truckItems.get(position).loaded = false;
                int checkCount3 = 0;
                for (int j = 0; j < loadingActivity.truckItems.size(); j++) {
                    if (!loadingActivity.truckItems.get(j).loaded) {
                        checkCount3++;
                    }
                }
                androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", checkCount3, System.out);
                // The unchecked count is compared with cartItems, not truckItems, so the two lists
                // are expected to match in size.
                if (checkCount3 != loadingActivity.cartItems.size()) {
                    loadingActivity.selectAllCheckBox.setChecked(false);
                }
                // With a single cart item that is unchecked, select-all is forced off.
                if (loadingActivity.cartItems.size() == 1 && checkCount3 == 1) {
                    loadingActivity.selectAllCheckBox.setChecked(false);
                }
            }
        });
    }
}

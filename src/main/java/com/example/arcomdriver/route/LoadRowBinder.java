/*
 * Binds click handlers to one row of Activity_RouteLoading's list each time onItemClick is called
 * for that row. The load button toggles saveButton at position between "NotLoaded" and "Loaded",
 * restyles the row and notifies pickStatusLabels. The delete image removes that row, then resets
 * pendingNames flags and drops cartItems entries that no longer match any remaining row by
 * warehouse or product. The checkbox sets the row's loaded flag and keeps selectAllCheckBox in
 * step with the rows. All three handlers capture position when attached and index saveButton with
 * it when clicked.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import com.bmobile.order.R;

import recycler.RowBinder;

public final class LoadRowBinder implements RowBinder {

    public final Activity_RouteLoading loadingActivity;

    public LoadRowBinder(Activity_RouteLoading activity) {
        this.loadingActivity = activity;
    }

    @Override
    public final void onLongItemClick() {
    }

    @Override
    public final void onItemClick(View view, final int position) {

        View ordImgSts = view.findViewById(R.id.img_OrderImgStatus);
        View loadBtn = view.findViewById(R.id.loadTruck_btn);
        View loOntruk = view.findViewById(R.id.loOrderOntrk_tv);

        AppCompatImageView dtlImg = view.findViewById(R.id.deleterow);
        AppCompatButton btloadTruck = (AppCompatButton) loadBtn;
        AppCompatTextView document_num = (AppCompatTextView) loOntruk;
        AppCompatImageView selectImage = (AppCompatImageView) ordImgSts;
        final AppCompatImageView appCompatImageView = selectImage;
        final AppCompatButton appCompatButton = btloadTruck;
        final AppCompatTextView appCompatTextView = document_num;


        btloadTruck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                System.out.println("Clicked-----" + LoadRowBinder.this.loadingActivity.saveButton.get(position).state);
                // A state other than these two makes the click return without changing anything or
                // notifying.
                if (LoadRowBinder.this.loadingActivity.saveButton.get(position).state.equals("NotLoaded")) {
                    appCompatButton.setText("Loaded");
                    LoadRowBinder.this.loadingActivity.saveButton.get(position).state = "Loaded";
                    appCompatButton.setBackgroundDrawable(LoadRowBinder.this.loadingActivity.getApplicationContext().getResources().getDrawable(R.drawable.shape_btngreen_bg));
                    appCompatImageView.setImageDrawable(LoadRowBinder.this.loadingActivity.getApplicationContext().getResources().getDrawable(R.drawable.ic_tick));
                    String key = LoadRowBinder.this.loadingActivity.saveButton.get(position).key;
                    // The row text shows the entry's key when loaded; unloading leaves that text
                    // in place.
                    appCompatTextView.setText(key);
                } else if (LoadRowBinder.this.loadingActivity.saveButton.get(position).state.equals("Loaded")) {
                    appCompatButton.setText("Load Truck");
                    LoadRowBinder.this.loadingActivity.saveButton.get(position).state = "NotLoaded";
                    appCompatButton.setBackgroundDrawable(LoadRowBinder.this.loadingActivity.getResources().getDrawable(R.drawable.shape_btngraey));
                    appCompatImageView.setImageDrawable(LoadRowBinder.this.loadingActivity.getApplicationContext().getResources().getDrawable(R.drawable.loading_ic_p));
                } else {
                    return;
                }
                // Only the clicked row is refreshed, and only after an actual toggle.
                LoadRowBinder.this.loadingActivity.pickStatusLabels.notifyItemChanged(position);

            }
        });

        dtlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Removal uses the captured index. The whole adapter is then refreshed because
                // later rows shift up.
                LoadRowBinder.this.loadingActivity.saveButton.remove(position);
                LoadRowBinder.this.loadingActivity.pickStatusLabels.notifyDataSetChanged();

                // reset the flag of orders that no longer have a matching row
                int i = 0;
                while (true) {
                    // found starts true and turns false only when the inner scan runs past every
                    // row. Example: with no rows left, every pendingNames entry gets flag "0".
                    boolean found = true;
                    if (i >= LoadRowBinder.this.loadingActivity.pendingNames.size()) {
                        break;
                    }

                    int j = 0;
                    while (true) {
                        if (j >= LoadRowBinder.this.loadingActivity.saveButton.size()) {
                            found = false;
                            break;
                        }
                        String ident = LoadRowBinder.this.loadingActivity.saveButton.get(j).ident;
                        String extra = LoadRowBinder.this.loadingActivity.saveButton.get(j).extra;
                        // A product matches a row on the row's warehouse (ident) or product (extra).
                        // A match on one field is enough.
                        if (ident.equals(LoadRowBinder.this.loadingActivity.pendingNames.get(i).warehouseId) || extra.equals(LoadRowBinder.this.loadingActivity.pendingNames.get(i).productId)) {
                            break;
                        } else {
                            j++;
                        }
                    }
                    if (!found) {
                        // Products with no remaining row get flag "0". Matched products keep their
                        // current flag.
                        LoadRowBinder.this.loadingActivity.pendingNames.get(i).flag = "0";
                    }
                    i++;
                }
                // drop selected orders that no longer have a matching row
                for (int k = 0; k < LoadRowBinder.this.loadingActivity.cartItems.size(); k++) {
                    boolean found = false;
                    int j = 0;
                    while (true) {
                        if (j >= LoadRowBinder.this.loadingActivity.saveButton.size()) {
                            break;
                        }
                        String ident = LoadRowBinder.this.loadingActivity.saveButton.get(j).ident;
                        String extra = LoadRowBinder.this.loadingActivity.saveButton.get(j).extra;
                        // This is the negation of the match test above: a cart item survives if
                        // any row matches its warehouseId on ident or its productId on extra.
                        if (!ident.equals(LoadRowBinder.this.loadingActivity.cartItems.get(k).warehouseId) && !extra.equals(LoadRowBinder.this.loadingActivity.cartItems.get(k).productId)) {
                            j++;
                        } else {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // k steps back after removing at k, so the entry shifted into its place
                        // is checked next.
                        LoadRowBinder.this.loadingActivity.cartItems.remove(k);
                        k--;
                    }
                }


            }
        });

        View checkrow = view.findViewById(R.id.product_single_check);
        checkrow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View p1) {
                // The clicked view is cast to CheckBox, so product_single_check must be one.
                boolean checked = ((CheckBox) p1).isChecked();

                int i;
                int checkCount = 0;
                // Unchecking counts the rows whose loaded flag is false and compares that count
                // with cartItems' size, not with the row count.
                if (!checked) {
                    i = position;
                    LoadRowBinder.this.loadingActivity.saveButton.get(i).loaded = false;
                    for (int j = 0; j < LoadRowBinder.this.loadingActivity.saveButton.size(); j++) {
                        if (!LoadRowBinder.this.loadingActivity.saveButton.get(j).loaded) {
                            checkCount++;
                        }
                    }
                    androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", checkCount, System.out);
                    // Example: three rows with one unchecked and two cart items gives 1 != 2, so
                    // select-all is cleared. When the two numbers are equal it is left as is,
                    // except that one cart item with one unchecked row also clears it.
                    if (checkCount != LoadRowBinder.this.loadingActivity.cartItems.size()) {
                        LoadRowBinder.this.loadingActivity.selectAllCheckBox.setChecked(false);
                    }
                    if (LoadRowBinder.this.loadingActivity.cartItems.size() == 1 && checkCount == 1) {
                        LoadRowBinder.this.loadingActivity.selectAllCheckBox.setChecked(false);
                    }
                } else {

                    i = position;
                    LoadRowBinder.this.loadingActivity.saveButton.get(i).loaded = true;
                    for (int j = 0; j < LoadRowBinder.this.loadingActivity.saveButton.size(); j++) {
                        if (LoadRowBinder.this.loadingActivity.saveButton.get(j).loaded) {
                            checkCount++;
                        }
                    }
                    // Select-all is turned on only when every row is loaded; this branch never
                    // turns it off.
                    if (checkCount == LoadRowBinder.this.loadingActivity.saveButton.size()) {
                        LoadRowBinder.this.loadingActivity.selectAllCheckBox.setChecked(true);
                    }
                }

            }
        });

    }
}

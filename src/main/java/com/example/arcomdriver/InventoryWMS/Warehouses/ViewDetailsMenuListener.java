/*
 * Shows a full-screen, read-only dialog with the details of the warehouse in the chosen row. It
 * parses the stored billing and delivery JSON into separate fields and colours the status. The row
 * is read from displayedWarehouses through the index held by the ViewImageClickListener that
 * opened the menu.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.warehouse.callbacks.DismissOnClickListener;

public final class ViewDetailsMenuListener implements MenuItem.OnMenuItemClickListener {

    public final ViewImageClickListener imageListener;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The loading dialog is shown and then dismissed within this same call, before the fields
        // are filled.
        imageListener.rowBinder.activity.progressDialog.show();

        AlertDialog.Builder b = new AlertDialog.Builder(imageListener.rowBinder.activity, R.style.DialogTheme);

        LayoutInflater i = imageListener.rowBinder.activity.getLayoutInflater();

        View detailView = i.inflate(R.layout.activity_warehouse_detailview, null);

        b.setView(detailView);

        AlertDialog dialog = b.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Only close_img's DismissOnClickListener closes it.
        dialog.setCancelable(false);
        AppCompatImageView close_img = detailView.findViewById(R.id.close_img);

        imageListener.rowBinder.activity.progressDialog.dismiss();

        TextView warehouse_number = detailView.findViewById(R.id.warehouse_number);
        TextView warehouse_name = detailView.findViewById(R.id.warehouse_name);
        TextView description = detailView.findViewById(R.id.description);
        TextView type = detailView.findViewById(R.id.type);
        TextView manager = detailView.findViewById(R.id.manager);
        TextView contact_number = detailView.findViewById(R.id.contact_number);
        TextView email = detailView.findViewById(R.id.email);
        TextView status = detailView.findViewById(R.id.status);
        AppCompatImageView inactive = detailView.findViewById(R.id.inactive);
        AppCompatImageView active = detailView.findViewById(R.id.active);
        TextView baddressline = detailView.findViewById(R.id.baddressline);
        TextView bcountry = detailView.findViewById(R.id.bcountry);
        TextView bstate = detailView.findViewById(R.id.bstate);
        TextView bcity = detailView.findViewById(R.id.bcity);
        TextView bpostal = detailView.findViewById(R.id.bpostal);
        TextView daddressline = detailView.findViewById(R.id.daddressline);
        TextView dcountry = detailView.findViewById(R.id.dcountry);
        TextView dstate = detailView.findViewById(R.id.dstate);
        TextView dcity = detailView.findViewById(R.id.dcity);
        TextView dpostal = detailView.findViewById(R.id.dpostal);

        warehouse_name.setText(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).warehousename);
        warehouse_number.setText(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).warehousenumber);
        description.setText(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).description);
        type.setText(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).warehousetype);
        manager.setText(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).manager);
        contact_number.setText(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).contactnumber);
        email.setText(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).email);
        status.setText(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).status);
        // A manager stored as the text "null" shows as empty.
        if (imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).manager.equals("null")) {
            manager.setText("");
        }

        try {
            // "" is what loadWarehouses stores when the address id equals emptyGuid or the address
            // is null; it shows as blank fields.
            if (imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).baddress.equals("")) {
                baddressline.setText((""));
                bcountry.setText((""));
                bstate.setText((""));
                bcity.setText((""));
                bpostal.setText((""));
            } else {
                // Otherwise line2, country, stateorprovince, city and postalcode come from the
                // stored JSON, and a missing key throws a JSONException.
                JSONObject billtoaddress = new JSONObject(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).baddress);
                baddressline.setText((billtoaddress.getString("line2")));
                bcountry.setText((billtoaddress.getString("country")));
                bstate.setText((billtoaddress.getString("stateorprovince")));
                bcity.setText((billtoaddress.getString("city")));
                bpostal.setText((billtoaddress.getString("postalcode")));
            }
            if (imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).daddress.equals("")) {
                daddressline.setText((""));
                dcountry.setText((""));
                dstate.setText((""));
                dcity.setText((""));
                dpostal.setText((""));
            } else {
                JSONObject deliverytoaddress = new JSONObject(imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).daddress);
                daddressline.setText((deliverytoaddress.getString("line2")));
                dcountry.setText((deliverytoaddress.getString("country")));
                dstate.setText((deliverytoaddress.getString("stateorprovince")));
                dcity.setText((deliverytoaddress.getString("city")));
                dpostal.setText((deliverytoaddress.getString("postalcode")));
            }
        } catch (JSONException e) {
            // That exception is rethrown unchecked, so a bad address ends the call instead of
            // showing partial fields.
            throw new RuntimeException(e);
        }
        int colorId;
        // Only the exact text "Active" gets the active icon and green. Any other status, "null"
        // included, gets the inactive icon and red.
        if (imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).status.equals("Active")) {
            active.setVisibility(View.VISIBLE);
            inactive.setVisibility(View.GONE);
            colorId = R.color.green_800;
        } else {
            active.setVisibility(View.GONE);
            inactive.setVisibility(View.VISIBLE);
            colorId = R.color.red_800;
        }
        status.setTextColor(imageListener.rowBinder.activity.getResources().getColor(colorId));
        close_img.setOnClickListener(new DismissOnClickListener(dialog));
        // true marks the item click as handled.
        return true;
    }

    public ViewDetailsMenuListener(ViewImageClickListener imageListener) {
        this.imageListener = imageListener;
    }
}

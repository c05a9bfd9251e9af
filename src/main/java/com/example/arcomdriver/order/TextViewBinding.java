/*
 * Base for the shipment-info okhttp callback. It holds the ShipmentItem list and its
 * ShipmentDetailAdapter, which AddShipmentItemRunnable appends to and refreshes, and nine text
 * views that its subclass fills from the answer.
 */
package com.example.arcomdriver.order;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.adapter.ShipmentDetailAdapter;
import app.model.ShipmentItem;

/**
 * The shipment-info response of ShipmentDialogRunnable together with what it fills: the
 * dialog's product rows and adapter, and its header views (date, number, warehouse, customer,
 * method, status, tracking number, tracking URL, notes).
 */
public abstract class TextViewBinding implements okhttp3.Callback {
    /**
     * AddShipmentItemRunnable appends rows here and then refreshes adapter.
     */
    public final ArrayList<ShipmentItem> items;
    public final ShipmentDetailAdapter adapter;
    /**
     * Only dateView has a descriptive name. viewB to viewI are set in constructor order, and the
     * subclass decides what each one shows.
     */
    public final AppCompatTextView dateView, viewB, viewC, viewD, viewE, viewF, viewG, viewH, viewI;

    public TextViewBinding(ArrayList<ShipmentItem> items, ShipmentDetailAdapter adapter, AppCompatTextView dateView,
                           AppCompatTextView viewB, AppCompatTextView viewC, AppCompatTextView viewD, AppCompatTextView viewE,
                           AppCompatTextView viewF, AppCompatTextView viewG, AppCompatTextView viewH, AppCompatTextView viewI) {
        this.items = items;
        this.adapter = adapter;
        this.dateView = dateView;
        this.viewB = viewB;
        this.viewC = viewC;
        this.viewD = viewD;
        this.viewE = viewE;
        this.viewF = viewF;
        this.viewG = viewG;
        this.viewH = viewH;
        this.viewI = viewI;
    }
}

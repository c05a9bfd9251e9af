/*
 * Keeps the quantity typed into a product row in that row's list entry, for one of three row
 * binders chosen by the constructor. Each constructor sets the fields of the other two variants to
 * null, and afterTextChanged dispatches on which binder field is set. A CartItemBinder writes
 * cartItems, a ProductRowBinder writes spareItems, and a RouteItemBinder writes selectedProducts.
 * In each case the field's text is stored as the quantity string at the captured position.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class QtyTextWatcher implements TextWatcher {
	public final RouteItemBinder binder;
	public final AppCompatEditText qty;
	public final int position;

	public QtyTextWatcher(RouteItemBinder binder, AppCompatEditText qty,int position) {
		this.owner = null;
		this.text = null;
		this.rowBinder = null;
		this.qtyField = null;
		this.binder=binder;
		this.qty=qty;
		this.position=position;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after){

	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count){

	}
	@Override
	public final void afterTextChanged(Editable s){
		if (owner != null) {
		    afterTextChangedForRouteLoading(s);
		    return;
		}
		if (rowBinder != null) {
		    afterTextChangedForNewLocation(s);
		    return;
		}
		// An emptied field is refilled with "1". setText fires this watcher again with "1", and
		// that second pass stores it, so the entry never keeps an empty quantity.
		if((s.toString()).equals("")){
			this.qty.setText("1");
		}else if(s.toString().length()>0){
			// The text is stored as typed, without parsing.
			this.binder.task.activity.selectedProducts.get(this.position).quantity = this.qty.getText().toString();
		}
	}

    // The ForNewLocation variant, merged from QtyTextWatcher.2
    public final ProductRowBinder rowBinder;
    public final AppCompatEditText qtyField;

    public QtyTextWatcher(ProductRowBinder rowBinder, AppCompatEditText qtyField, int position) {
        this.owner = null;
        this.text = null;
        this.binder = null;
        this.qty = null;
        this.rowBinder = rowBinder;
        this.qtyField = qtyField;
        this.position = position;
    }

    private final void afterTextChangedForNewLocation(Editable editable) {
        // Same empty-to-"1" rule, writing into spareItems through rowBinder.owner.activity.
        if (editable.toString().equals("")) {
            this.qtyField.setText("1");
        } else {
            if (editable.toString().length() > 0) {
                this.rowBinder.owner.activity.spareItems.get(this.position).quantity = this.qtyField.getText().toString();
            }

        }
    }

    // The ForRouteLoading variant, merged from QtyTextWatcher.3
    public final CartItemBinder owner;
    public final AppCompatEditText text;

    /**
     * Same empty-to-"1" rule, writing into cartItems through owner.owner.activity.
     */
    private void afterTextChangedForRouteLoading(Editable editable) {
        if (editable.toString().equals("")) {
            text.setText("1");
        } else if (editable.toString().length() > 0) {
            owner.owner.activity.cartItems.get(position).quantity = text.getText().toString();
        }
    }

    public QtyTextWatcher(CartItemBinder owner, AppCompatEditText text, int position) {
        this.binder = null;
        this.qty = null;
        this.rowBinder = null;
        this.qtyField = null;
        this.owner = owner;
        this.text = text;
        this.position = position;
    }
}

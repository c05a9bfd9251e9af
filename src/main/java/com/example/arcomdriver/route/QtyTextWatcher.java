package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Copies typed quantities into selectedProducts as the user edits them.
 */
public final class QtyTextWatcher implements TextWatcher {
	public final RouteItemBinder binder;
	public final AppCompatEditText qty;
	public final int position;

	public QtyTextWatcher(RouteItemBinder binder, AppCompatEditText qty,int position) {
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
		// An emptied field is reset to "1". That triggers this watcher again, which then stores
		// "1".
		if((s.toString()).equals("")){
			this.qty.setText("1");
		}else if(s.toString().length()>0){
			// Typed text is stored without checking it against maxQuantity or that it is numeric.
			this.binder.task.activity.selectedProducts.get(this.position).quantity = this.qty.getText().toString();
		}
	}
}

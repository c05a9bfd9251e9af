/*
 * A TextWatcher whose three callbacks do nothing; the multi-select dialogs attach it to their
 * search text field, while filtering is driven by the SearchView listener.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}

/*
 * Copies the spinner's selected entry from a parallel list into slot 0 of the caller's array, so
 * the caller can read the choice later.
 */
package com.example.arcomdriver.customer;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class UpdateSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public final String[] error12;
        /**
         * Must line up with the spinner's items by position; a shorter list makes get throw
         * IndexOutOfBoundsException.
         */
        public final ArrayList<String> list;
    public UpdateSpinnerItemSelectedListener(String[] error12,ArrayList<String> list) {
            this.error12 = error12;
            this.list = list;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String selected = list.get(position);
        error12[0] = selected;

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}

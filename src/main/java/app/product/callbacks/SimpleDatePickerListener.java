/*
 * Writes a date chosen in a picker into a text view as month/day/year and does nothing more.
 */
package app.product.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

public final class SimpleDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final AppCompatTextView view;

    public SimpleDatePickerListener(AppCompatTextView view) {
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Picker months start at 0, so month 11 is shown as 12; day and month are not zero-padded.
        int mon = month + 1;
        StringBuilder s = new StringBuilder().append(mon).append("/").append(dayOfMonth).append("/").append(year);
        String medt = s.toString();
        view.setText(medt);
    }
}

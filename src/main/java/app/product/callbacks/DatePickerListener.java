/*
 * Writes a date chosen in a picker into a text view of the price calculator dialog, then has that
 * dialog reload its price data.
 */
package app.product.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.products.PriceCalculatorDialog;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final PriceCalculatorDialog owner;
    public final AppCompatTextView view;

    public DatePickerListener(PriceCalculatorDialog owner, AppCompatTextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Picker months start at 0, so month 0 becomes 1; the text is month/day/year with no zero
        // padding.
        int mon = month + 1;
        StringBuilder s = new StringBuilder().append(mon).append("/").append(dayOfMonth).append("/").append(year);
        String medt = s.toString();
        view.setText(medt);
        // Runs after setText, so the view already holds the chosen date when prices reload.
        owner.loadPriceData();
    }
}

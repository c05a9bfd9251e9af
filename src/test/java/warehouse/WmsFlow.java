/*
 * Static helpers that drive warehouse form dialogs in tests: typing into a dialog's text field,
 * and adding every product through the picker dialog that the form's add button opens.
 */
package warehouse;

import android.app.Dialog;
import android.widget.EditText;

import com.bmobile.order.R;

import testsupport.AppFlow;

/**
 * Steps of the warehouse screens' tests beside those of testsupport.AppFlow (the warehouse menu,
 * dialogs, spinners, the stand-in's requests): the forms' fields and product picker.
 */
final class WmsFlow {
    private WmsFlow() {
    }

    /**
     * The view must be an EditText inside that dialog; any other view fails the cast.
     */
    static void type(Dialog dialog, int viewId, String text) {
        ((EditText) dialog.findViewById(viewId)).setText(text);
    }

    /** The form's add button, then Select All and Save on the products dialog it opens. */
    static void addAllProducts(Dialog form) {
        form.findViewById(R.id.fab_add).performClick();
        Dialog products = AppFlow.dialogWith(R.id.selectallTV);
        products.findViewById(R.id.selectallTV).performClick();
        products.findViewById(R.id.btn_save).performClick();
    }
}

/*
 * Shared steps for the customer, product and report tests, all driven through AppFlow on the real
 * screens. customers and products sign in, walk from the home screen to a list and wait until
 * enough rows have loaded. row, details and rowMenu find a customer's row by id in the list
 * adapter. addAddress, type and fillContact fill dialogs found by one of their buttons, and
 * pressAlertOk reads and closes the success alert.
 */
package custprod;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.ActivityCustomerDetails;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;

import testsupport.AppFlow;

/**
 * Steps of the customer, product and report tests: the way from the home screen to the lists,
 * fields of dialogs and the app's success alert.
 */
final class CustProdFlow {
    /**
     * Ids the tests use to look customers up in the adapter and in the server's store.
     */
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";
    static final String GREEN_LEAF = "c0000000-0000-4000-8000-000000000002";
    static final String JORDAN = "c0000000-0000-4000-8000-000000000003";
    static final String WATER = "d0000000-0000-4000-8000-000000000001";

    private CustProdFlow() {
    }

    /** Signs in and opens the customer list with the home screen's customers button. */
    static Activity_CustomerHistory customers() {
        Activity_OrdersHistory home = AppFlow.signIn();
        // The home screen's ll_home view opens the customer list, and the test waits up to 20
        // seconds for at least three customers.
        Activity_CustomerHistory customers = (Activity_CustomerHistory) AppFlow.click(home, R.id.ll_home);
        assertTrue("the customers did not load", AppFlow.waitFor(() -> customers.allCustomers.size() >= 3, 20000));
        return customers;
    }

    /** Signs in and opens the product list through the customer list's products button. */
    static Activity_ProductHistory products() {
        Activity_CustomerHistory customers = customers();
        // The same view id on the customer list leads on to the products, where at least five must
        // load.
        Activity_ProductHistory products = (Activity_ProductHistory) AppFlow.click(customers, R.id.ll_home);
        assertTrue("the products did not load", AppFlow.waitFor(() -> products.allProducts.size() >= 5, 20000));
        return products;
    }

    /** Opens the details of the customer with this id from its row's number on the customer list. */
    static ActivityCustomerDetails details(Activity_CustomerHistory list, String customerId) {
        row(list, customerId).findViewById(R.id.CsvNum_tv).performClick();
        // Waits up to ten seconds for the details screen that the number's click starts.
        return (ActivityCustomerDetails) AppFlow.next(list, 10000);
    }

    /** The customer list's row of the customer with this id, tapped. */
    static View row(Activity_CustomerHistory list, String customerId) {
        // Starts at -1 and keeps the last matching index, because the loop does not stop at a
        // match. An id missing from the adapter leaves -1, which is passed to tapRow.
        int row = -1;
        for (int i = 0; i < list.adapter.items.size(); i++) {
            if (list.adapter.items.get(i).id.equals(customerId)) {
                row = i;
            }
        }
        return AppFlow.tapRow(list.customerList, row);
    }

    /** Opens the row menu of the customer with this id on the customer list and picks the entry with this title. */
    static void rowMenu(Activity_CustomerHistory list, String customerId, String title) {
        // The row's image opens its popup menu, and then the entry is picked by its title.
        row(list, customerId).findViewById(R.id.CsviewImage).performClick();
        AppFlow.popupPick(title);
    }

    /** Adds an address of this type (primary or not) with the screen's Add Address button, in Seattle, WA. */
    static void addAddress(Activity screen, String type, boolean primary, String street) {
        screen.findViewById(R.id.btn_addAddress).performClick();
        // The dialog is located by its save button, the same button that is clicked below.
        Dialog address = AppFlow.dialogWith(R.id.btn_addressSave_);
        AppFlow.choose((Spinner) address.findViewById(R.id.addresstype_sp), type);
        if (primary) {
            ((CheckBox) address.findViewById(R.id.pr_check)).performClick();
        }
        type(address, R.id.et_DeliveryAddress, street);
        type(address, R.id.et_Country, "USA");
        type(address, R.id.et_State, "WA");
        type(address, R.id.et_City, "Seattle");
        type(address, R.id.et_DeliveryPincode, "98121");
        address.findViewById(R.id.btn_addressSave_).performClick();
        // Waits up to five seconds for the dialog to close. The result is not checked, so a
        // refused save shows up only in later assertions.
        AppFlow.waitFor(() -> !address.isShowing(), 5000);
    }

    /**
     * Sets the text straight on the dialog's EditText. A view id missing from the dialog gives
     * null, and setText on it throws NullPointerException.
     */
    static void type(Dialog dialog, int viewId, String text) {
        ((EditText) dialog.findViewById(viewId)).setText(text);
    }

    /** Fills the contact dialog with Lena Park, owner, and her email and phone. */
    static void fillContact(Dialog contact) {
        type(contact, R.id.et_firstName, "Lena");
        type(contact, R.id.et_lastName, "Park");
        type(contact, R.id.et_jobTittle, "Owner");
        type(contact, R.id.et_pEmail_et, "lena@piernine.example");
        type(contact, R.id.et_pContact_et, "206-555-0199");
    }

    /** Clicks OK on the app's success alert (activity_successalert) once it shows its title. */
    static String pressAlertOk() {
        Dialog alert = AppFlow.dialogWith(R.id.btn_Okalrt);
        // The title is captured before OK is clicked and returned for the caller to assert.
        String title = ((TextView) alert.findViewById(R.id.tittleAlert_tv)).getText().toString();
        alert.findViewById(R.id.btn_Okalrt).performClick();
        return title;
    }
}

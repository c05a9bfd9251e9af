/*
 * Tests the invoice create screen end to end: choosing a customer from its search dialog, adding
 * lines from the product picker or the customer guide, typing a discount, and posting the invoice
 * to the stub service. The create helper opens the screen and picks a customer, and most tests
 * start from it. Posts are checked by counting requests before the click and reading the last body
 * once the count has grown. Money is checked twice: as rounded text on screen and as unrounded
 * numbers in the posted JSON.
 */
package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.Activity_CreateInvoice;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * Creating an invoice from the invoices screen: a customer, a product with its quantity and a
 * discount typed in; the totals the screen computes are posted, and the sync brings the new
 * invoice into the local database. Without a customer nothing is posted. The customer guide copies
 * the customer's saved products into the lines. The billing address's pencil edits that address;
 * one added from its chooser becomes the invoice's billing address.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCreateTest {
    @Test
    public void createsAnInvoiceWithTheTypedLinesAndDiscount() throws Exception {
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        // AppFlow.click returns the screen that the click starts; the cast expects it to be the
        // create screen.
        Activity_CreateInvoice create = (Activity_CreateInvoice) AppFlow.click(history, R.id.createInvoice_img);

        create.findViewById(R.id.tv_customerInSp).performClick();
        Dialog customers = AppFlow.dialogWith(R.id.searchBox);
        // Picking from the search dialog's list sets the screen's customerId, which the assertion
        // below compares with the customer's fixture id.
        AppFlow.pick((ListView) customers.findViewById(R.id.list), "Green Leaf Cafe");
        assertEquals(InvoiceFlow.GREEN_LEAF, create.customerId);

        create.findViewById(R.id.fab_add).performClick();
        Dialog products = AppFlow.dialogWith(R.id.ry_productslist);
        // The product list loads asynchronously after the picker opens, so the search below waits
        // until at least one product is there.
        assertTrue("no products offered", AppFlow.waitFor(() -> create.productList.size() > 0, 5000));
        int index = -1;
        for (int i = 0; i < create.productList.size(); i++) {
            // The lookup matches on the kind field, so the index found is the product's position
            // in productList, which the picker's rows follow.
            if ("Spring Water 24x500ml".equals(create.productList.get(i).kind)) {
                index = i;
            }
        }
        assertTrue("the product is offered", index >= 0);
        View row = AppFlow.tapRow((RecyclerView) products.findViewById(R.id.ry_productslist), index);
        // The row is checked before its quantity is typed; the save button then adds only the
        // checked rows to the cart.
        row.findViewById(R.id.chkSelected).performClick();
        ((EditText) row.findViewById(R.id.MtQty_et)).setText("2");
        products.findViewById(R.id.btn_save).performClick();
        assertTrue("the line is in the invoice", AppFlow.waitFor(() -> create.cartItems.size() == 1, 5000));

        ((EditText) create.findViewById(R.id.et_discount)).setText("10");
        // Gives the discount field's watcher time to recalculate before the totals are read.
        AppFlow.waitFor(() -> false, 300);
        // 2 x 12.50 = 25.00, less 10% (2.50), plus 6.25% tax on the taxable 25.00 (1.5625).
        assertEquals("$24.06", ((TextView) create.findViewById(R.id.txt_payable_amount)).getText().toString());

        int posted = AppFlow.server().requests("POST", "order/invoice").size();
        create.findViewById(R.id.btn_orderComplete).performClick();
        // Confirms the prompt that the complete button shows before anything is posted.
        AppFlow.pressOk();
        assertTrue("the invoice is posted", AppFlow.requests("POST", "order/invoice", posted + 1));
        JSONObject body = InvoiceFlow.lastBody("POST", "order/invoice");
        assertEquals(InvoiceFlow.GREEN_LEAF, body.getString("customerid"));
        // The posted total keeps the unrounded 24.0625, so it differs from the $24.06 shown on
        // screen.
        assertEquals(24.0625, Double.parseDouble(body.getString("totalamount")), 0.0001);
        assertEquals(1.5625, Double.parseDouble(body.getString("totaltax")), 0.0001);
        assertEquals(2.5, Double.parseDouble(body.getString("discountamount")), 0.0001);
        // The quantity goes out as the text typed in the picker, "2".
        assertEquals("2", body.getJSONArray("invoiceproduct").getJSONObject(0).getString("quantity"));

        // The number the service gave is the app's once its answer is read, which the done dialog follows.
        Dialog done = AppFlow.dialogWith(R.id.btn_AlertInvoice);
        // The invoice is found by the customer and by the order number the screen holds, so this
        // also checks that the screen took the service's number.
        assertTrue("the sync brought the invoice", AppFlow.waitForValue(create, "1",
                "select count(*) from invoices where customerid = ? and ordernumber = ?", InvoiceFlow.GREEN_LEAF, create.orderNumber));
        // The LIKE '2%' pattern accepts the quantity whether the sync stores it as "2" or as a
        // decimal form such as "2.0".
        assertTrue("the sync brought its line", AppFlow.waitForValue(create, "1", "select count(*) from invoiceproduct p join invoices i on i.id = p.invoiceid where i.ordernumber = ? and p.quantity like '2%'", create.orderNumber));

        // Only the done dialog's button leaves the screen for the invoice list.
        done.findViewById(R.id.btn_AlertInvoice).performClick();
        Activity next = AppFlow.next(create, 10000);
        assertTrue(next instanceof Activity_InvoiceHistory);
    }

    @Test
    public void refusesAnInvoiceWithoutCustomer() {
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        Activity_CreateInvoice create = (Activity_CreateInvoice) AppFlow.click(history, R.id.createInvoice_img);
        int posted = AppFlow.server().requests("POST", "order/invoice").size();
        create.findViewById(R.id.btn_orderComplete).performClick();
        // The snackbar is looked up from the window's decor view, since the check fails before any
        // other view is involved.
        assertEquals("Choose Customer!", AppFlow.snackbarText(create.getWindow().getDecorView()));
        // Always false, so it just waits half a second for any late post before the count is
        // compared.
        AppFlow.waitFor(() -> false, 500);
        assertEquals(posted, AppFlow.server().requests("POST", "order/invoice").size());
    }

    @Test
    public void copiesTheCustomerGuideIntoTheLines() {
        Activity_CreateInvoice create = create("Bayside Market");
        create.findViewById(R.id.img_customerGuide).performClick();
        // Submitting the guide dialog copies the customer's saved products into the cart.
        AppFlow.dialogWith(R.id.btn_submit).findViewById(R.id.btn_submit).performClick();
        assertTrue("the guide's product is a line", AppFlow.waitFor(() -> create.cartItems.size() == 1, 5000));
        assertEquals("Spring Water 24x500ml", create.cartItems.get(0).name);
        // Quantities are kept as text, here the guide's "10".
        assertEquals("10", create.cartItems.get(0).quantity);
        // 10 x 12.50 = 125.00, so the subtotal follows the guide's quantity.
        assertEquals("$125.00", ((TextView) create.findViewById(R.id.txt_sub_total)).getText().toString());
    }

    @Test
    public void takesALoneDecimalPointAndStepsAClearedQuantity() {
        Activity_CreateInvoice create = create("Bayside Market");
        create.findViewById(R.id.img_customerGuide).performClick();
        AppFlow.dialogWith(R.id.btn_submit).findViewById(R.id.btn_submit).performClick();
        assertTrue(AppFlow.waitFor(() -> create.cartItems.size() == 1, 5000));
        ((EditText) create.findViewById(R.id.et_discount)).setText(".");
        assertEquals("$0.00", ((TextView) create.findViewById(R.id.tv_discount)).getText().toString());
        View row = AppFlow.tapRow(create.itemsRecycler, 0);
        EditText quantity = row.findViewById(R.id.cart_product_quantity_text_View);
        quantity.setText("");
        row.findViewById(R.id.cart_product_minus_btn).performClick();
        // Minus on an empty quantity leaves the field empty and does not write -1 or 0.
        assertEquals("", quantity.getText().toString());
        row.findViewById(R.id.cart_product_plus_btn).performClick();
        // Plus on an empty quantity counts the empty field as 0, giving 1, and the subtotal
        // becomes 1 x 12.50.
        assertEquals("1", create.cartItems.get(0).quantity);
        assertEquals("$12.50", ((TextView) create.findViewById(R.id.txt_sub_total)).getText().toString());
    }

    @Test
    public void theProductPickersMinusLeavesAClearedQuantityAndPlusStepsIt() {
        Activity_CreateInvoice create = create("Bayside Market");
        create.findViewById(R.id.fab_add).performClick();
        Dialog products = AppFlow.dialogWith(R.id.ry_productslist);
        assertTrue("no products offered", AppFlow.waitFor(() -> create.productList.size() > 0, 5000));
        // The first product in the picker; only the stepping of the quantity is under test, not
        // which product it is.
        View row = AppFlow.tapRow((RecyclerView) products.findViewById(R.id.ry_productslist), 0);
        EditText quantity = row.findViewById(R.id.MtQty_et);
        quantity.setText("");
        row.findViewById(R.id.MtProduct_minus).performClick();
        assertEquals("", quantity.getText().toString());
        row.findViewById(R.id.MtProduct_plus).performClick();
        // Same rule as the cart rows: empty counts as 0 for plus, so the result is "1".
        assertEquals("1", quantity.getText().toString());
    }

    @Test
    public void editsTheBillingAddressFromItsPencil() throws Exception {
        Activity_CreateInvoice create = create("Green Leaf Cafe");
        create.findViewById(R.id.img_editBilling).performClick();
        JSONObject body = InvoiceFlow.saveAddress("8 Pier Road", "USA", "OR", "Astoria", "97103");
        // The body names the address already on the screen, so the pencil edits that address and
        // does not add a new one.
        assertEquals(create.billingAddressId, body.getString("addressmainid"));
        assertEquals("Astoria OR 97103", body.getString("city") + " " + body.getString("state") + " " + body.getString("postalcode"));
        TextView billTo = create.findViewById(R.id.bill_tv);
        // The bill-to text puts the street and country on the first line and the city, state and
        // postal code on the second.
        assertTrue(AppFlow.waitFor(() -> "8 Pier Road, USA, \nAstoria, OR, 97103".equals(billTo.getText().toString()), 10000));
    }

    @Test
    public void addsABillingAddressThatTheInvoiceTakes() throws Exception {
        Activity_CreateInvoice create = create("Green Leaf Cafe");
        create.findViewById(R.id.bill_tv).performClick();
        // Opens the address chooser from the bill-to text, then its add button opens the address
        // form.
        AppFlow.dialogWith(R.id.btn_invAddressAdd).findViewById(R.id.btn_invAddressAdd).performClick();
        InvoiceFlow.saveAddress("3 Dock Lane", "USA", "OR", "Seaside", "97138");
        // The new address's id is read from the stub store by its city, since the form's body does
        // not give it.
        String added = stub.server.Store.str(AppFlow.server().store().where("Addresses", a -> "Seaside".equals(stub.server.Store.str(a, "city"))).get(0), "id");
        TextView billTo = create.findViewById(R.id.bill_tv);
        assertTrue(AppFlow.waitFor(() -> billTo.getText().toString().endsWith("Seaside, OR, 97138"), 10000));
        // The added address becomes the invoice's billing address, not just an entry in the
        // chooser.
        assertEquals(added, create.billingAddressId);
    }

    /** The create screen, opened from the invoices screen, with this customer chosen. */
    static Activity_CreateInvoice create(String customer) {
        // Each call opens a fresh invoice list first, so the create screen always starts from the
        // list.
        Activity_CreateInvoice create = (Activity_CreateInvoice) AppFlow.click(InvoiceFlow.invoices(), R.id.createInvoice_img);
        create.findViewById(R.id.tv_customerInSp).performClick();
        AppFlow.pick((ListView) AppFlow.dialogWith(R.id.searchBox).findViewById(R.id.list), customer);
        return create;
    }
}

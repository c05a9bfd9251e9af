/*
 * Shared steps for the order tests, each driving the real screens as a tap would and failing with
 * an assertion message when a row, menu entry or product is missing. orderRow waits until the home
 * list holds an order number and taps its row, and openDetails builds on it. menu works on an open
 * details screen, while chooseCustomer and addToCart work on the create screen. Lookups poll
 * through AppFlow.waitFor because the lists fill after a sync or a dialog load.
 */
package orders;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import testsupport.AppFlow;

/**
 * Steps of the order screens' tests: the home list's rows, the details menu, and the create
 * screen's customer and product dialogs.
 */
public final class OrderFlow {
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";
    /**
     * The service id of order SO-1002; OrderEditTest compares it with the posted id and uses it to
     * look the order up.
     */
    static final String SO_1002 = "0d000000-0000-4000-8000-000000000002";

    private OrderFlow() {
    }

    /** The home list's row of this order number, tapped. */
    public static View orderRow(Activity_OrdersHistory home, String orderNumber) {
        // A one-element array lets the polling lambda hand back the index it found. It stays -1 on
        // a timeout, but then the assertion fails before the index is used.
        int[] position = {-1};
        assertTrue("order " + orderNumber + " is not listed", AppFlow.waitFor(() -> {
            // The whole list is rescanned on each poll because the orders arrive with the sync
            // after sign-in.
            for (int i = 0; i < home.orders.size(); i++) {
                if (orderNumber.equals(home.orders.get(i).orderNumber)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        return AppFlow.tapRow(home.ordersRecycler, position[0]);
    }

    /** Opens the details screen's menu and picks the entry with this id, as a tap on it does. */
    public static void menu(Activity details, int itemId) {
        // Clicking the menu icon is what fills the static detailsMenu, so the lookup below works
        // only after it.
        details.findViewById(R.id.od_menu_img).performClick();
        android.view.Menu menu = com.example.arcomdriver.order.ActivityOrdersDetails.detailsMenu;
        assertNotNull("no menu", menu);
        assertNotNull("no menu entry", menu.findItem(itemId));
        // The entry must exist and be visible, as only a shown entry could be tapped;
        // performIdentifierAction then runs its action with no flags.
        assertTrue("the menu entry is hidden", menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
    }

    /** Chooses the customer with this name in the create screen's customer dialog. */
    static void chooseCustomer(com.example.arcomdriver.order.Activity_CreateOrder create, String name) {
        create.findViewById(R.id.co_customer_tv).performClick();
        // The customer dialog is recognised by its search box, and pick chooses the list entry by
        // name.
        Dialog customers = AppFlow.dialogWith(R.id.searchBox);
        AppFlow.pick((ListView) customers.findViewById(R.id.list), name);
    }

    /** Puts the product with this name into the cart: its row tapped, the quantity typed, the row ticked, saved. */
    static void addToCart(com.example.arcomdriver.order.Activity_CreateOrder create, String name, String quantity) {
        int lines = create.cartItems.size();
        create.findViewById(R.id.co_addproduct_btn).performClick();
        Dialog products = AppFlow.dialogWith(R.id.ry_productslist);
        // The catalogue loads into allProducts after the dialog opens, so it is awaited before
        // searching.
        assertTrue("no products offered", AppFlow.waitFor(() -> create.allProducts.size() > 0, 5000));
        int index = -1;
        // The name is matched against each product's kind field; without a break, a repeated name
        // picks the last such product.
        for (int i = 0; i < create.allProducts.size(); i++) {
            if (name.equals(create.allProducts.get(i).kind)) {
                index = i;
            }
        }
        assertTrue("the product is offered", index >= 0);
        // The row is tapped first, then its quantity is set and its checkbox ticked before Save.
        View row = AppFlow.tapRow((RecyclerView) products.findViewById(R.id.ry_productslist), index);
        ((android.widget.EditText) row.findViewById(R.id.MtQty_et)).setText(quantity);
        row.findViewById(R.id.chkSelected).performClick();
        products.findViewById(R.id.btn_save).performClick();
        // Exactly one more cart line shows that the save added this product.
        assertTrue("the product is in the cart", AppFlow.waitFor(() -> create.cartItems.size() == lines + 1, 5000));
    }

    /** The details screen of one order, opened from its number on the home list. */
    public static Activity openDetails(Activity_OrdersHistory home, String orderNumber) {
        // The order number's text is what opens the details; the row's other views, such as the
        // edit icon, lead elsewhere.
        View row = orderRow(home, orderNumber);
        row.findViewById(R.id.orderNum_tv).performClick();
        return AppFlow.next(home, 10000);
    }
}

/*
 * Drives the route's create-invoice screen under Robolectric, against the server and store that
 * AppFlow provides. Each test first stores a RouteDaySod record that loads 12 bottles of dish soap
 * onto the Bellevue route day. It then opens the Route360 view, taps the Jordan Lee stop, picks
 * Create Invoice from the stop's options dialog and waits for the truck products to load. The
 * items dialog opened by fab_add offers only that spare line. The tests tick it, change its
 * quantity from the cart row or from the dialog row, and check totalAmount, which is 4.2 per
 * bottle. Completing needs a chosen sales rep and a connection, and the first test then checks the
 * posted invoice, the stored shipment and the fulfillment update.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;
import com.example.arcomdriver.route.Activity_Route360;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * An invoice made at a stop from what the truck carries beyond its orders: Create Invoice on the
 * customer stop's options, the spare products picked, a line's quantity raised, the invoice saved
 * on the route and shipped, and the route shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteCreateInvoiceTest {
    /**
     * Product id of the loaded dish soap; the same value must come back as the productid of the
     * single posted invoice line.
     */
    static final String DISH_SOAP = "d0000000-0000-4000-8000-000000000005";

    @Test
    public void spareStockIsInvoicedAtAStop() {
        // The Bellevue truck left with 12 bottles of dish soap beyond its orders.
        Store store = AppFlow.server().store();
        // The record is stored before the 360 view opens, so the invoice screen finds the loaded
        // product; available is a string, and the same "12" is read back later as extraB of the
        // only offered row.
        store.insert("RouteDaySod", JsonParser.parseString("{\"routedayid\":\"" + RouteFlow.BELLEVUE_ID + "\",\"loadedproducts\":[{\"productid\":\""
                + DISH_SOAP + "\",\"available\":\"12\",\"warehouseid\":\"e0000000-0000-4000-8000-000000000001\",\"isloaded\":true}]}").getAsJsonObject());
        // RouteFlow.route360 goes from the route list to the Bellevue route's 360 view, whose
        // routeItems hold the stops.
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        // Finds the row index of the stop whose id is Jordan Lee; it stays -1 if no stop matches,
        // and the last match wins if several do.
        int stop = -1;
        for (int i = 0; i < route.routeItems.size(); i++) {
            if ("Jordan Lee".equals(route.routeItems.get(i).id)) {
                stop = i;
            }
        }
        // The click goes to the row's rowll view, which opens the stop's options dialog; that
        // dialog is then taken as the latest one shown.
        AppFlow.tapRow(route.stopsList, stop).findViewById(R.id.rowll).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.create_invoice).performClick();
        // AppFlow.next waits up to 20000 ms for the activity started from the route view and
        // returns it as the create-invoice screen.
        Activity_CreateInvoiceRoute invoice = (Activity_CreateInvoiceRoute) AppFlow.next(route, 20000);
        // productsJson stays null until the truck's products have loaded, so adding items before
        // this point would find nothing to offer.
        assertTrue("no truck products", AppFlow.waitFor(() -> invoice.productsJson != null, 20000));

        // Add items: the truck's spare stock only (the ordered lines are all taken); all ticked, saved.
        invoice.findViewById(R.id.fab_add).performClick();
        // Exactly one offered row means the ordered lines are left out and only the spare dish
        // soap is listed.
        assertTrue(AppFlow.waitFor(() -> invoice.routeProducts != null && invoice.routeProducts.size() == 1, 5000));
        // extraB carries the available count of the stored record, here 12.
        assertEquals("12", invoice.routeProducts.get(0).extraB);
        Dialog items = ShadowDialog.getLatestDialog();
        // chkAllSelected ticks every offered row; Save then moves the ticked row to the invoice as
        // one bottle, for a total of 4.2.
        items.findViewById(R.id.chkAllSelected).performClick();
        items.findViewById(R.id.btn_save).performClick();
        assertTrue(AppFlow.waitFor(() -> invoice.totalAmount == 4.2, 5000));
        // The line's + makes it two bottles.
        AppFlow.tapRow(invoice.itemsRecycler, 0).findViewById(R.id.cart_product_plus_btn).performClick();
        // Two bottles at 4.2 each give 8.4; the 0.001 tolerance keeps a rounding difference in the
        // computed total from failing the check.
        assertTrue(AppFlow.waitFor(() -> Math.abs(invoice.totalAmount - 8.4) < 0.001, 5000));

        // The driver is no sales rep: Complete before one is chosen sends nothing.
        Shadows.shadowOf(invoice).clearNextStartedActivities();
        invoice.findViewById(R.id.btn_orderComplete).performClick();
        // The condition is never true, so this call just lets 500 ms pass, giving any request sent
        // by Complete time to arrive.
        AppFlow.waitFor(() -> false, 500);
        assertTrue(AppFlow.server().requests("POST", "order/route/saverouteinvoice").isEmpty());
        assertNull(Shadows.shadowOf(invoice).getNextStartedActivity());
        ((Spinner) invoice.findViewById(R.id.sp_salesRep)).setSelection(1);
        assertTrue(AppFlow.waitFor(() -> !"Choose Sales Rep".equals(invoice.salesRepName), 5000));
        invoice.findViewById(R.id.btn_orderComplete).performClick();
        // Completing returns to a Route360 view, and RouteFlow.listed must give a non-null result
        // for it.
        assertNotNull(RouteFlow.listed((Activity_Route360) AppFlow.next(invoice, 20000)));
        // Takes the body of the first saverouteinvoice post as JSON for the field checks that
        // follow.
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saverouteinvoice").get(0).json().getAsJsonObject();
        assertEquals(RouteFlow.BELLEVUE_ID, sent.get("routedayid").getAsString());
        // The customer id of the Jordan Lee stop; RouteInvoiceTest uses the same value as
        // JORDAN_LEE.
        assertEquals("c0000000-0000-4000-8000-000000000003", sent.get("customerid").getAsString());
        JsonArray lines = sent.getAsJsonArray("invoiceproduct");
        assertEquals(1, lines.size());
        assertEquals(DISH_SOAP, lines.get(0).getAsJsonObject().get("productid").getAsString());
        // The + raised the line from 1 to 2, and the quantity is sent as the string "2".
        assertEquals("2", lines.get(0).getAsJsonObject().get("quantity").getAsString());
        // Takes the first stored RouteInvoices record for the Bellevue route day and uses its
        // invoiceid to find the shipment and to match the fulfillment update.
        String invoiceId = store.where("RouteInvoices", r -> RouteFlow.BELLEVUE_ID.equals(Store.str(r, "routedayid"))).get(0).get("invoiceid").getAsString();
        assertEquals("Shipped", Store.str(store.where("Shipments", s -> invoiceId.equals(Store.str(s, "invoiceid"))).get(0), "shipstatus"));
        assertEquals(invoiceId, AppFlow.server().requests("POST", "order/warehouse/fulfillmentupdate").get(0).json().getAsJsonObject().get("invoiceid").getAsString());
    }

    @Test
    public void aLoneDecimalPointAsDiscountCountsAsZeroAndOfflineNothingIsCreated() {
        // Opens the invoice screen with the items dialog showing and its one row ticked, but not
        // yet saved.
        Activity_CreateInvoiceRoute invoice = openTruckItemsAllTicked();
        Dialog items = ShadowDialog.getLatestDialog();
        items.findViewById(R.id.btn_save).performClick();
        assertTrue(AppFlow.waitFor(() -> invoice.totalAmount == 4.2, 5000));

        // A lone "." as the discount, then the line's +: no discount, two bottles.
        AppFlow.type(invoice, R.id.et_discount, ".");
        AppFlow.tapRow(invoice.itemsRecycler, 0).findViewById(R.id.cart_product_plus_btn).performClick();
        assertTrue(AppFlow.waitFor(() -> Math.abs(invoice.totalAmount - 8.4) < 0.001, 5000));
        // With a zero discount the total stays at 2 × 4.2 = 8.4.
        assertEquals(0.0, invoice.discountAmount, 0.001);

        // Complete with no connection: nothing is kept, so nothing is reported created.
        ((Spinner) invoice.findViewById(R.id.sp_salesRep)).setSelection(1);
        assertTrue(AppFlow.waitFor(() -> !"Choose Sales Rep".equals(invoice.salesRepName), 5000));
        Shadows.shadowOf(invoice).clearNextStartedActivities();
        // A null active network makes the screen see no connection when Complete is pressed.
        Shadows.shadowOf((ConnectivityManager) invoice.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        invoice.findViewById(R.id.btn_orderComplete).performClick();
        assertTrue(AppFlow.showsMessage(invoice, "No Network Connection! Please check internet Connection and try again later."));
        // The success toast must not appear and no activity may start, because the invoice was not
        // sent.
        assertFalse(ShadowToast.showedToast("Invoice Created Successfully"));
        assertNull(Shadows.shadowOf(invoice).getNextStartedActivity());
    }

    @Test
    public void plusOnASearchedLineAddsOneBottle() {
        Activity_CreateInvoiceRoute invoice = openTruckItemsAllTicked();
        Dialog items = ShadowDialog.getLatestDialog();

        // Searched for "dish", the line's + in the list makes it two bottles, not three.
        ((SearchView) items.findViewById(R.id.search_product)).setQuery("dish", false);
        // The + on the filtered row must change that product's quantity once, from 1 to 2, not
        // apply twice to reach 3.
        AppFlow.tapRow(invoice.productsRecycler, 0).findViewById(R.id.MtProduct_plus).performClick();
        // Reads the quantity field of the first visible row straight from its view holder.
        assertEquals("2", ((EditText) invoice.productsRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.MtQty_et)).getText().toString());
        items.findViewById(R.id.btn_save).performClick();
        assertTrue(AppFlow.waitFor(() -> invoice.totalAmount > 0, 5000));
        // The two bottles saved from the dialog give 2 × 4.2 = 8.4.
        assertEquals(8.4, invoice.totalAmount, 0.001);
    }

    @Test
    public void minusOnASearchedLineTakesOneBottleOff() {
        Activity_CreateInvoiceRoute invoice = openTruckItemsAllTicked();
        Dialog items = ShadowDialog.getLatestDialog();

        // Searched for "dish", the line's quantity typed as 3, then its - makes it two bottles, not one.
        ((SearchView) items.findViewById(R.id.search_product)).setQuery("dish", false);
        ((EditText) AppFlow.tapRow(invoice.productsRecycler, 0).findViewById(R.id.MtQty_et)).setText("3");
        View minus = AppFlow.tapRow(invoice.productsRecycler, 0).findViewById(R.id.MtProduct_minus);
        // The minus must be enabled at a quantity of 3 for the click to count.
        assertTrue(minus.isEnabled());
        minus.performClick();
        // One - from 3 must leave 2, not 1.
        assertEquals("2", ((EditText) invoice.productsRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.MtQty_et)).getText().toString());
        items.findViewById(R.id.btn_save).performClick();
        assertTrue(AppFlow.waitFor(() -> invoice.totalAmount > 0, 5000));
        assertEquals(8.4, invoice.totalAmount, 0.001);
    }

    /** Opens the create invoice of the Bellevue route's stop with a loaded bottle of dish soap, and ticks all in its items list. */
    private static Activity_CreateInvoiceRoute openTruckItemsAllTicked() {
        // Stores the same spare-stock record as the first test: 12 bottles of dish soap on the
        // Bellevue route day.
        AppFlow.server().store().insert("RouteDaySod", JsonParser.parseString("{\"routedayid\":\"" + RouteFlow.BELLEVUE_ID + "\",\"loadedproducts\":[{\"productid\":\""
                + DISH_SOAP + "\",\"available\":\"12\",\"warehouseid\":\"e0000000-0000-4000-8000-000000000001\",\"isloaded\":true}]}").getAsJsonObject());
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        // RouteFlow.stopRow gives the row index of the Jordan Lee stop in the route's stop list.
        AppFlow.tapRow(route.stopsList, RouteFlow.stopRow(route, "Jordan Lee")).findViewById(R.id.rowll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.create_invoice).performClick();
        Activity_CreateInvoiceRoute invoice = (Activity_CreateInvoiceRoute) AppFlow.next(route, 20000);
        assertTrue("no truck products", AppFlow.waitFor(() -> invoice.productsJson != null, 20000));
        invoice.findViewById(R.id.fab_add).performClick();
        assertTrue(AppFlow.waitFor(() -> invoice.routeProducts != null && invoice.routeProducts.size() == 1, 5000));
        // The items dialog is left open, so each caller takes it back with
        // ShadowDialog.getLatestDialog before using it.
        ShadowDialog.getLatestDialog().findViewById(R.id.chkAllSelected).performClick();
        return invoice;
    }
}

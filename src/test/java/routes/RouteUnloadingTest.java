/*
 * Robolectric tests of the end-of-day cash step, both built on the cash helper, which walks the
 * BELLEVUE route from its 360 view through the summary and unloading screens and checks what
 * unloading carries into Activity_RoutePaymentEOD. One test presses Initiate before any signature
 * and expects no request, no new screen and no finish. The other waits for the stored signature,
 * feeds a proof photo through the camera result path, and checks the end-of-day request and the
 * record it stores.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.Activity_RoutePaymentEOD;
import com.example.arcomdriver.route.Activity_RouteSummary;
import com.example.arcomdriver.route.Activity_RouteUnLoading;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.model.RouteOrderItem;
import testsupport.AppFlow;

/**
 * End of day past the summary: the undelivered order unloaded from the truck and carried to the
 * day's cash step, which will not close the day without the driver's signature, and closes it
 * with the signature and a proof photo.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteUnloadingTest {

    /** End of day on the Bellevue route: the summary, every undelivered order unloaded, Next. */
    static Activity_RoutePaymentEOD cash() throws Exception {
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        Activity_RouteSummary summary = (Activity_RouteSummary) AppFlow.click(route, R.id.r360_eod_btn);
        Activity_RouteUnLoading unloading = (Activity_RouteUnLoading) AppFlow.click(summary, R.id.btn_next);
        // The undelivered orders load asynchronously, and the query of the first request for them
        // must name the route day.
        assertTrue("the undelivered order is not listed", AppFlow.waitFor(() -> !unloading.orderItems.isEmpty(), 20000));
        assertTrue(AppFlow.waitFor(() -> AppFlow.server().requests("GET", "order/route/getallundeliveredOrdersEOD").get(0).query
                .contains(RouteFlow.BELLEVUE_ID), 5000));

        // Ticking the select-all box and then bulk unload marks every listed order, so each must
        // read Loaded afterwards.
        unloading.findViewById(R.id.all_unloadCheck).performClick();
        unloading.findViewById(R.id.buld_unload).performClick();
        for (RouteOrderItem item : unloading.orderItems) {
            assertEquals("Loaded", item.loadStatus);
        }
        // Next carries the unloaded orders on as the undeliveredOrderDetails JSON string, one
        // entry per listed order.
        Activity_RoutePaymentEOD cash = (Activity_RoutePaymentEOD) AppFlow.click(unloading, R.id.btn_Lnext);
        JSONArray unloaded = new JSONArray(cash.undeliveredOrderDetails);
        assertEquals(unloading.orderItems.size(), unloaded.length());
        JSONObject line = unloaded.getJSONObject(0);
        assertEquals("0d000000-0000-4000-8000-000000000003", line.getString("orderid"));
        assertTrue(cash.fromEod);
        return cash;
    }

    @Test
    public void theUnloadedOrderGoesToTheEndOfDayCash() throws Exception {
        Activity_RoutePaymentEOD cash = cash();
        // Initiate before the driver signed: nothing is sent and the screen stays.
        AppFlow.waitFor(() -> false, 300);
        // (the screen's own permission request at start-up is not what is checked here)
        Shadows.shadowOf(cash).clearNextStartedActivities();
        cash.findViewById(R.id.btn_Intiate).performClick();
        // The fixed pause gives a request or a new screen time to appear before their absence is
        // asserted.
        AppFlow.waitFor(() -> false, 500);
        assertTrue(AppFlow.server().requests("POST", "order/route/saveliveroutedeatilseod").isEmpty());
        assertNull(Shadows.shadowOf(cash).getNextStartedActivity());
        assertFalse(cash.isFinishing());
    }

    /**
     * Native graphics mode is set for this test only, the one that writes a real image file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDayEndsWithTheStoredSignatureAndAProofPhoto() throws Exception {
        Activity_RoutePaymentEOD cash = cash();
        // The screen takes the stored signature itself; Initiate is pressed only once canSubmit
        // and signatureRequested are both true.
        assertTrue("the stored signature is not taken", AppFlow.waitFor(() -> cash.canSubmit && cash.signatureRequested, 20000));
        AppFlow.type(cash, R.id.et_CusAmt, "40");

        // Proof photo: the camera writes the picture to the file the screen made for it and answers
        // (under Robolectric the public Pictures folder lies outside the provider's roots, so the
        // camera button's content URI cannot be made; its file and answer are as on a device).
        Activity_RoutePaymentEOD.createImageFile(cash);
        // An 8 by 8 RGB JPEG is enough to give the file real image content.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(cash.photoPath));
        // Request code 2 with RESULT_OK and no intent is passed as the camera's answer; the screen
        // takes the photo from photoPath, so one entry appears in imageUris.
        cash.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(1, cash.imageUris.size());

        cash.findViewById(R.id.btn_Intiate).performClick();
        assertTrue("the day was not ended", AppFlow.waitFor(
                () -> !AppFlow.server().requests("POST", "order/route/saveliveroutedeatilseod").isEmpty(), 20000));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveliveroutedeatilseod").get(0).json().getAsJsonObject();
        assertEquals(RouteFlow.BELLEVUE_ID, sent.get("routedayid").getAsString());
        assertEquals("40", sent.get("refundamount").getAsString());
        // Every unloaded order goes into the request, and the proof photo makes at least one
        // upload entry.
        assertEquals(new JSONArray(cash.undeliveredOrderDetails).length(), sent.getAsJsonArray("liveRouteUndeliveredOrderDetails").size());
        assertTrue(sent.getAsJsonArray("uploadRequest").size() >= 1);
        // Exactly one end-of-day record must be in the store after the day is closed.
        assertEquals(1, AppFlow.server().store().list("RouteDayEod").size());
        // The server's message; OK opens the route list.
        AppFlow.dialogWith(R.id.btn_Okalrt).findViewById(R.id.btn_Okalrt).performClick();
        assertTrue(AppFlow.next(cash, 10000) instanceof Activity_RouteHistory);
    }
}

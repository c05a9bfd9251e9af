/*
 * Holds fixed endpoint URLs and URL prefixes for the order service, plus a log helper and a
 * pass-through to ServerAddress.resolve. Every member is static, though the class extends
 * Activity. The URLs built from AppUtils.tenantIdentifier and AppUtils.loginDate are static
 * finals, so they take those values once, when the class is first initialized. Later changes to
 * those fields do not reach these strings, and a value still null at that time appears as the text
 * "null".
 */
package app.sync;

import android.app.Activity;

public class ApiUrls extends Activity{

    /**
     * Writes to standard output only, not to Android's log.
     */
    public static void printLog(String msg) {
        System.out.println(msg);
    }

    /**
     * The server address setting (see ServerAddress, which the requests sent before a tenant is
     * chosen call directly).
     */
    public static String resolve(String url) {
        // Gives callers of this class the same URL resolution that ApiRequests.enqueue applies.
        return ServerAddress.resolve(url);
    }

    public static final String storageUrl = "https://" +
            AppUtils.tenantIdentifier +
            ".ordersvc.example/ApplicationData/" +
            AppUtils.tenantIdentifier +
             "/ArcOM/storage/";

    /**
     * Unlike storageUrl, this has no trailing slash, so callers must add one before a file name.
     */
    public static final String productFilesUrl = "https://" +
            AppUtils.tenantIdentifier +
            ".ordersvc.example/ApplicationData/" +
            AppUtils.tenantIdentifier +
            "/ArcOM/storage/files/products";

    /**
     * Asks for a login sync. Entities given AppUtils.loginDate are synced from the login date, and
     * every entity given the fixed 1990-01-01 timestamp is requested from that early date, which
     * covers all its records. loginDate is inserted unencoded and fixed at class initialization.
     */
    public static final String lastSyncUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/mobile/lastsynceddata"
            + "?islogin=true"
            + "&logindate=" + AppUtils.loginDate
            + "&deletedentitieslastsyncon=1990-01-01T00:00:00.000Z"
            + "&orderlastsyncon=1990-01-01T00:00:00.000Z"
            + "&orderproductlastsyncon=1990-01-01T00:00:00.000Z"
            + "&deliveryassetlastsyncon="+AppUtils.loginDate
            + "&shipmentlastsyncon=1990-01-01T00:00:00.000Z"
            + "&addresslastsyncon=1990-01-01T00:00:00.000Z"
            + "&contactlastsyncon="+AppUtils.loginDate
            + "&invoicelastsyncon=1990-01-01T00:00:00.000Z"
            + "&invoiceproductlastsyncon=1990-01-01T00:00:00.000Z"
            + "&paymentlastsyncon="+ AppUtils.loginDate
            + "&paymentassetlastsyncon="+ AppUtils.loginDate
            + "&warehouselastsyncon=1990-01-01T00:00:00.000Z"
            + "&optionslastsyncon="+ AppUtils.loginDate
            + "&systemsettingslastsyncon=1990-01-01T00:00:00.000Z"
            + "&taxlastsyncon=1990-01-01T00:00:00.000Z"
            + "&termslastsyncon=1990-01-01T00:00:00.000Z"
            + "&transactioncurrencylastsyncon=1990-01-01T00:00:00.000Z"
            + "&productlastsyncon=1990-01-01T00:00:00.000Z"
            + "&productassetlastsyncon=1990-01-01T00:00:00.000Z"
            + "&productwarehousestocklastsyncon=1990-01-01T00:00:00.000Z"
            + "&customerlastsyncon=1990-01-01T00:00:00.000Z"
            + "&customeraddresslastsyncon="+ AppUtils.loginDate
            + "&customercontactlastsyncon="+ AppUtils.loginDate
            + "&persistancelastsyncon=" + AppUtils.loginDate
            + "&configurationvariableslastsyncon=1990-01-01T00:00:00.000Z"
            + "&customerguidelastsyncon=1990-01-01T00:00:00.000Z"
            + "&productexcludelastsyncon=1990-01-01T00:00:00.000Z"
            + "&grouplastsyncon=1990-01-01T00:00:00.000Z"
            + "&zonelastsyncon=1990-01-01T00:00:00.000Z"
            + "&customergrouplastsyncon=1990-01-01T00:00:00.000Z"
            + "&customerzonelastsyncon=1990-01-01T00:00:00.000Z";

    public static final String manualRouteWarehouseProductsUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/route" + "/getmanualroutewarehouseproducts";
    /**
     * Each of these prefixes ends in "=" or "/", so callers complete it by appending an id.
     */
    public static final String grnUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/grn/viewgrn" + "?GrnID=";
    public static final String vendorUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/vendor/";
    public static final String invoiceUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/invoice" + "?orderId=";
    /**
     * Differs from eventLogsUrl only by the added MessageType=-1 parameter.
     */
    public static final String eventLogsMessageTypeUrl = "https://api.ordersvc.example/arcomapi/api/v1/identity/eventlogs" + "?ScreenId=f3de3050-c6a6-4f9c-ac66-0e35f962fcf1&PageSize=1000&MessageType=-1&AggregateId=";
    public static final String eventLogsUrl = "https://api.ordersvc.example/arcomapi/api/v1/identity/eventlogs" + "?ScreenId=f3de3050-c6a6-4f9c-ac66-0e35f962fcf1&PageSize=1000&AggregateId=";
    public static final String persistenceUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/common/persistance" + "?screenid=";
    /**
     * Unlike the two URLs above, this one sets no ScreenId.
     */
    public static final String eventLogsByAggregateUrl = "https://api.ordersvc.example/arcomapi/api/v1/identity/eventlogs" + "?PageSize=1000&AggregateId=";
}

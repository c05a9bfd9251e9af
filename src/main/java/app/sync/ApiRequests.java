/*
 * Builds HTTP requests for the order service, a geocoding service and an address validation
 * service, and sends them asynchronously through OkHttp. Each public method fills in a URL and
 * either a body or a header, then goes through the shared helpers, all of which end in enqueue.
 * enqueue resolves the URL through ServerAddress, sends a POST when there is a body and a GET
 * otherwise, adds at most one header, and hands the call to OkHttp. No method waits for or returns
 * a response; each result or failure goes to the Callback the caller passes in. The tenant header
 * is read from AppUtils.tenantIdentifier on each call.
 */
package app.sync;

import com.example.arcomdriver.products.PriceCalculatorDialog.PriceLoadCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.connection.RealCall;

public final class ApiRequests {
    /**
     * POSTs with an empty JSON body and a bearer token, with 1-minute timeouts; callers such as
     * getCustomerPricing and getPresale put their parameters in the query string instead.
     */
    public static void postWithToken(String apiUrl, String token, Callback responseCallback) throws IOException {
        System.out.println("PURL---" + apiUrl);
        MediaType mMediaType = MediaType.parse("application/json; charset=utf-8");
        // Even an empty body is non-null, so enqueue still sends this request as a POST and not a
        // GET.
        RequestBody requestBody = RequestBody.create(mMediaType, "");
        // A new client is built for each call, so connections are not pooled between requests.
        // Enqueues the call and returns at once; the result and any failure reach only
        // responseCallback.
        enqueue(apiUrl, requestBody, "Authorization", "Bearer " + token, 1L, responseCallback);
    }

    /**
     * Passing a null body makes enqueue leave the builder's default GET method; the timeouts here
     * are 2 minutes.
     */
    public static void getWithToken(String apiUrl, String token, Callback responseCallback) throws IOException {
        System.out.println("URL---" + apiUrl);
        enqueue(apiUrl, null, "Authorization", "Bearer " + token, 2L, responseCallback);
    }

    /**
     * Posts inputJson with a tenantidentifier header and no Authorization header. The header value
     * is whatever AppUtils.tenantIdentifier holds at this moment, so it must be set before this
     * call.
     */
    public static void requestSsoToken(String inputJson, Callback signInCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/identity/tokens/ssotokens";
        System.out.println("URL---" + apiUrl);
        System.out.println("getTenantIdentifier----" + AppUtils.tenantIdentifier);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, inputJson);


        enqueue(apiUrl, body, "tenantidentifier", AppUtils.tenantIdentifier, 1L, signInCallback);
    }

    /**
     * Same as postWithToken but with a caller-supplied JSON body and 2-minute timeouts.
     */
    public static void postJsonWithToken(String apiUrl, String inputJson, String token, Callback responseCallback) throws IOException {
        System.out.println("URL---".concat(apiUrl));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, inputJson);
        enqueue(apiUrl, body, "Authorization", "Bearer " + token, 2L, responseCallback);
    }

    /**
     * Authenticates with a fixed appidentifier header instead of a token or tenant.
     */
    public static void postWithAppIdentifier(String apiUrl, String inputJson, Callback responseCallback) throws IOException {
        System.out.println("URL---".concat(apiUrl));
        System.out.println("AppBaseServer---YOUR_APP_IDENTIFIER");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, inputJson);
        enqueue(apiUrl, body, "appidentifier", "YOUR_APP_IDENTIFIER", 2L, responseCallback);
    }

    /**
     * GET authenticated only by the tenantidentifier header, with 2-minute timeouts.
     */
    public static void getWithTenant(String apiUrl, Callback responseCallback) throws IOException {
        System.out.println("URL---" + apiUrl);
        System.out.println("getTenantIdentifier----" + AppUtils.tenantIdentifier);
        enqueue(apiUrl, null, "tenantidentifier", AppUtils.tenantIdentifier, 2L, responseCallback);
    }

    /**
     * Sends apiUrl as a POST of body, or as a GET when body is null, with the one header when
     * headerName is given, on a new client whose three timeouts are all timeoutMinutes.
     */
    private static void enqueue(String apiUrl, RequestBody body, String headerName, String headerValue,
                                long timeoutMinutes, Callback responseCallback) {
        Request.Builder requestBuilder = new Request.Builder();
        // The URL is passed through ServerAddress.resolve before it is set, so the address that is
        // sent can differ from the literal one each caller builds.
        requestBuilder.url(ServerAddress.resolve(apiUrl));
        // Request.Builder defaults to GET, so a null body alone selects GET.
        if (body != null) {
            requestBuilder.post(body);
        }
        // geocode, reverseGeocode and validateAddress pass a null name because their key travels
        // in the query string. addHeader appends the header rather than replacing any existing
        // one.
        if (headerName != null) {
            requestBuilder.addHeader(headerName, headerValue);
        }
        Request httpRequest = requestBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // One value drives all three timeouts; for example, 1L gives 60 seconds each for connect,
        // write and read.
        clientBuilder.connectTimeout(timeoutMinutes, TimeUnit.MINUTES);
        clientBuilder.writeTimeout(timeoutMinutes, TimeUnit.MINUTES);
        clientBuilder.readTimeout(timeoutMinutes, TimeUnit.MINUTES);
        OkHttpClient client = new OkHttpClient(clientBuilder);
        // Creating the RealCall directly with forWebSocket false gives the same call as
        // client.newCall(httpRequest).
        RealCall httpCall = new RealCall(client, httpRequest, false);
        // Returns at once; OkHttp runs the callback on one of its dispatcher threads, not on the
        // Android main thread.
        httpCall.enqueue(responseCallback);
    }

    public static void getOptionSet(String logicalName, Callback responseCallback) throws IOException {
        // logicalName is appended as is, so it must already be encoded for a query string.
        // Characters such as & or spaces would otherwise alter the query.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/common/optionset?logicalname=".concat(logicalName);
        getWithTenant(apiUrl, responseCallback);
    }


    /**
     * Same URL as getSalesRep, but authenticated with a bearer token instead of the tenant header.
     */
    public static void getSalesRepWithToken(String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/common/salesrep";
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getProduct(String productId, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/product/" + productId;
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getRouteProducts(String routeDayId, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/route/GetRouteProductsList?routedayid=" + routeDayId;
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getSalesRep(Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/common/salesrep";
        getWithTenant(apiUrl, responseCallback);
    }

    public static void getWarehouses(Callback responseCallback) throws IOException {
        // Asks for page 1 with a page size of 1000000000, so all warehouses up to that count come
        // back in one response.
        String pageSize = "1000000000";
        int pageNumber = 1;
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/warehouse?" + "PageSize=" + pageSize + "&PAGE_NUMBER=" + pageNumber;
        getWithTenant(apiUrl, responseCallback);
    }

    /**
     * GET with no header and 1-minute timeouts; location goes into q without encoding.
     */
    public static void geocode(String location, Callback responseCallback) throws IOException {
        // The plain-text body is built but never attached to the request.
        MediaType JSON = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(JSON, "");
        String apiUrl = "https://geocode.search.hereapi.com/v1/geocode?q=" + location + "&apiKey=YOUR_HERE_API_KEY";
        // The logged URL leaves out the apiKey parameter.
        System.out.println("GETMAP:https://geocode.search.hereapi.com/v1/geocode?q=" + location);
        enqueue(apiUrl, null, null, null, 1L, responseCallback);
    }

    /**
     * location fills the at parameter without encoding, for example a "lat,lng" pair such as
     * "52.5,13.4".
     */
    public static void reverseGeocode(String location, Callback responseCallback) throws IOException {
        // The plain-text body is built but never attached to the request.
        MediaType JSON = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(JSON, "");
        String apiUrl = "https://revgeocode.search.hereapi.com/v1/revgeocode?at=" + location + "&apiKey=YOUR_HERE_API_KEY";
        System.out.println("GETMAP:https://revgeocode.search.hereapi.com/v1/revgeocode?at=" + location);
        enqueue(apiUrl, null, null, null, 1L, responseCallback);
    }

    /**
     * POSTs inputJson to the address validation endpoint with the key in the query string and no
     * header.
     */
    public static void validateAddress(String inputJson, Callback responseCallback) throws IOException {
        String apiUrl = "https://addressvalidation.googleapis.com/v1:validateAddress?key=YOUR_GOOGLE_API_KEY";
        // The logged URL leaves out the key parameter.
        System.out.println("URL---https://addressvalidation.googleapis.com/v1:validateAddress");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, inputJson);
        enqueue(apiUrl, body, null, null, 1L, responseCallback);
    }


    /**
     * Despite the name, this POSTs inputJson with a bearer token.
     */
    public static void getShippingAddress(String inputJson, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/orders/getshippingaddress";
        postJsonWithToken(apiUrl, inputJson, token, responseCallback);
    }

    /**
     * The one date range is used for both the po and so ranges. priceLoadCallback is passed where
     * a Callback is expected, so PriceLoadCallback must implement OkHttp's Callback.
     */
    public static void getCostPriceByDateRange(String productId, String startDate, String endDate, String token, PriceLoadCallback priceLoadCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/product/getcostpricebydaterange" +
                "?productid=" + productId +
                "&poStartDate=" + startDate +
                "&poEndDate=" + endDate +
                "&soStartDate=" + startDate +
                "&soEndDate=" + endDate;
        getWithToken(apiUrl, token, priceLoadCallback);
    }

    public static void getCustomerPricing(String customerId, String currentDate, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/customerpricing/getcpbyidasync" + "?CId=" + customerId + "&currentdate=" +
                currentDate;
        // POST with an empty body; the customer id and date travel only in the query string.
        postWithToken(apiUrl, token, responseCallback);
    }

    public static void addShipping(String inputJson, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/orders/addshipping";
        postJsonWithToken(apiUrl, inputJson, token, responseCallback);
    }



    public static void getInventoryTransfer(String inventoryTransferId, String token, Callback responseCallback) throws IOException {
        // The query asks the server to bypass its cache, with a sliding expiration of "02:00:00"
        // percent-encoded.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/inventorytransfer/" + inventoryTransferId + "?BypassCache=true&SlidingExpiration=02%3A00%3A00";
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getPresale(String PresaleId, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/presale/" + PresaleId;
        // Sent as a POST with an empty body, not a GET, even though it only passes an id.
        postWithToken(apiUrl, token, responseCallback);
    }

    /**
     * An order's list under its area, by the order's id: "pick/orderpickinfo" its pick lists
     * (orderPickInfoQueryResponses), "package/orderpackinfo" its packages
     * (orderPackInfoQueryResponses), "ship/ordershipinfo" its shipments (orderShipInfoQueryResponses).
     */
    public static void getOrderInfo(String infoPath, String orderId, String token, Callback responseCallback) throws IOException {
        // infoPath is inserted as path segments; for example, "pick/orderpickinfo" with id "42"
        // gives .../order/pick/orderpickinfo/42.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/" + infoPath + "/" + orderId;
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getCustomer(String customerId, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/customer/" + customerId;
        getWithToken(apiUrl, token, responseCallback);
    }
    public static void getUploadedSignatures(String aggregateId, String token, Callback responseCallback) throws IOException {
        // The folder name is fixed to Signature, so only signature uploads for the aggregate are
        // requested.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order" + "/common/alluploadedfilesdata?foldername=Signature&aggregateid=" + aggregateId;
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getInvoice(String invoiceId, String token, Callback responseCallback) throws IOException {
        // Looks up by invoiceid, while ApiUrls.invoiceUrl looks up by orderId.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/invoice" + "?invoiceid=" + invoiceId;
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void postEventLogs(String inputJson, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/identity/eventlogs";
        postJsonWithToken(apiUrl, inputJson, token, responseCallback);
    }

    public static void getEventLogs(String userId, String aggregateId, String token, Callback responseCallback) throws IOException {
        // Requests only page 1 at size 1000, so results past the first 1000 are not fetched.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/identity/eventlogs" + "?UserId=" + userId + "&AggregateId=" + aggregateId + "&PageSize=1000&PageNumber=1";
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getEventLogsByAggregate(String aggregateId, String token, Callback responseCallback) throws IOException {
        // The ScreenId is fixed, so the logs requested are those for that screen and the given
        // aggregate.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/identity/eventlogs" + "?ScreenId=BFA5523C-3560-47DF-A8DF-1747FCFA1A11&AggregateId=" + aggregateId + "&PageSize=1000&PageNumber=1";
        getWithToken(apiUrl, token, responseCallback);
    }


    public static void getPersistence(String screenId, String token, Callback responseCallback) throws IOException {
        // persistenceUrl ends in "?screenid=", so screenId becomes that parameter's value.
        String apiUrl = ApiUrls.persistenceUrl + screenId;
        getWithToken(apiUrl, token, responseCallback);
    }

    public static ApiRequests instance = null;

    /**
     * Created on first call. Every other member of this class is static, so the instance holds no
     * state.
     */
    public static ApiRequests getInstance() {
        if (instance == null) {
            instance = new ApiRequests();
        }
        return instance;
    }

    public static void getSalesReturn(String salesReturnId, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/salesreturn/" + salesReturnId;
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getOptionSetWithToken(String optionName, String token, Callback responseCallback) throws IOException {
        // Same URL as getOptionSet, but authenticated with a bearer token instead of the tenant
        // header; optionName is appended unencoded.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/common/optionset?logicalname=".concat(optionName);
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getDraftedRouteOrdersSod(String routeDayId, String token, Callback responseCallback) throws IOException {
        // routeDayId is appended unencoded as the only query parameter, as in
        // getDraftedRouteStops.
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/route/getdraftedrouteallorderssod?routedayid=" + routeDayId;
        getWithToken(apiUrl, token, responseCallback);
    }

    public static void getDraftedRouteStops(String routeDayId, String token, Callback responseCallback) throws IOException {
        String apiUrl = "https://api.ordersvc.example/arcomapi/api/v1/order/route/getdraftedroutesodallstops?routedayid=" + routeDayId;
        getWithToken(apiUrl, token, responseCallback);
    }
}

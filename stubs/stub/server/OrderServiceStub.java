// Stand-in for the app's order service: a small HTTP server on 127.0.0.1 holding the tenant's data
// in memory (seeded from seed.json) and answering the app's calls from it. The app reaches it
// through ApiUrls.resolve(url), which puts the host of system property ordersvc.url in place of
// the service's host, keeping path and query.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in order service. Routes are keyed by method and the path after /api/v1/ (any host
 * prefix before it is ignored, names compared without case); storage and other paths by their
 * whole path. A route may end in segments "*" (one segment) or "**" (the rest), whose values the
 * handler finds in {@link Request#wildcards}. Each area registers its routes in its own class
 * (SignInEndpoints, SyncEndpoints, StorageEndpoints...), listed in {@link #registerAreas()}.
 */
public final class OrderServiceStub {
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final List<Object[]> patterns = new CopyOnWriteArrayList<>();
    private final List<Recorded> recorded = new CopyOnWriteArrayList<>();

    private OrderServiceStub(int port, Store store) throws IOException {
        this.store = store;
        registerAreas();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ordersvc-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** One line per area; an area's class registers its routes with {@link #on}. */
    private void registerAreas() {
        SignInEndpoints.register(this);
        SyncEndpoints.register(this);
        StorageEndpoints.register(this);
        CommonEndpoints.register(this);
        GeocodeEndpoints.register(this);
        OrderEndpoints.register(this);
        WarehouseEndpoints.register(this);
        SalesReturnEndpoints.register(this);
        PickPackShipEndpoints.register(this);
        DeliveryEndpoints.register(this);
        InvoiceEndpoints.register(this);
        CustProdEndpoints.register(this);
        RouteStopEndpoints.register(this);
        RouteEndpoints.register(this);
        RouteLoadingEndpoints.register(this);
        GrnEndpoints.register(this);
    }

    /** Starts the server on 127.0.0.1 with the seed (port 0: any free port). */
    public static OrderServiceStub start(int port) {
        return start(port, Store.loadSeed());
    }

    public static OrderServiceStub start(int port, Store store) {
        try {
            return new OrderServiceStub(port, store);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the order service stand-in on port " + port, e);
        }
    }

    /**
     * Registers a handler for a method ("GET", "POST", ..., or "ANY") and a route such as
     * "order/module" or "order/customer/*". A route registered twice is an error.
     */
    public void on(String method, String route, Handler handler) {
        String m = method.toUpperCase(Locale.ROOT);
        String r = Request.routeOf(route).toLowerCase(Locale.ROOT);
        if (r.contains("*")) {
            for (Object[] p : patterns) {
                if (p[0].equals(m) && String.join("/", (String[]) p[1]).equals(r)) {
                    throw new IllegalStateException("Route registered twice: " + m + " " + r);
                }
            }
            patterns.add(new Object[] {m, r.split("/"), handler});
        } else if (exact.putIfAbsent(m + " " + r, handler) != null) {
            throw new IllegalStateException("Route registered twice: " + m + " " + r);
        }
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The requests received so far, oldest first. */
    public List<Recorded> requests() {
        return new ArrayList<>(recorded);
    }

    /** The requests received so far with this method and route (compared without case). */
    public List<Recorded> requests(String method, String route) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : recorded) {
            if (r.method.equalsIgnoreCase(method) && r.route.equalsIgnoreCase(Request.routeOf(route))) {
                out.add(r);
            }
        }
        return out;
    }

    public void clearRequests() {
        recorded.clear();
    }

    /** A token as the sign-in would give this user (by e-mail or user name), for tests. */
    public String tokenFor(String emailOrUserName) {
        JsonObject user = SignInEndpoints.findUser(store, emailOrUserName);
        if (user == null) {
            throw new IllegalArgumentException("No user " + emailOrUserName);
        }
        return Tokens.issue(user, SignInEndpoints.tenantsOf(store, user).get(0));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            String route = Request.routeOf(path);
            List<String> wildcards = new ArrayList<>();
            Handler handler = match(method, route, wildcards);
            Request request = new Request(method, path, rawQuery, headers, body, wildcards, this);
            Response response;
            if (handler == null) {
                response = Response.error(404, "No stand-in endpoint for " + method + " " + route);
                System.err.println("ordersvc-stub: no endpoint for " + method + " " + path);
            } else {
                try {
                    response = handler.handle(request);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    response = Response.error(500, e.toString());
                }
            }
            recorded.add(new Recorded(method, path, route, request.rawQuery, request.body, response.status));
            ex.getResponseHeaders().set("Content-Type", response.contentType);
            ex.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            if (response.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(response.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Handler match(String method, String route, List<String> wildcards) {
        String key = route.toLowerCase(Locale.ROOT);
        Handler h = exact.get(method + " " + key);
        if (h == null) {
            h = exact.get("ANY " + key);
        }
        if (h != null) {
            return h;
        }
        String[] given = route.isEmpty() ? new String[0] : route.split("/");
        Handler best = null;
        int bestScore = -1;
        List<String> bestValues = null;
        for (Object[] p : patterns) {
            if (!p[0].equals(method) && !p[0].equals("ANY")) {
                continue;
            }
            List<String> values = new ArrayList<>();
            int score = score((String[]) p[1], given, values);
            if (score > bestScore) {
                best = (Handler) p[2];
                bestScore = score;
                bestValues = values;
            }
        }
        if (best != null) {
            wildcards.addAll(bestValues);
        }
        return best;
    }

    /** How many literal segments a pattern matches, or -1 when it does not match. */
    private static int score(String[] pattern, String[] given, List<String> values) {
        int literal = 0;
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("**")) {
                values.add(String.join("/", Arrays.copyOfRange(given, Math.min(i, given.length), given.length)));
                return literal;
            }
            if (i >= given.length) {
                return -1;
            }
            if (pattern[i].equals("*")) {
                values.add(given[i]);
            } else if (pattern[i].equalsIgnoreCase(given[i])) {
                literal++;
            } else {
                return -1;
            }
        }
        return pattern.length == given.length ? literal : -1;
    }

    /** Runs the server on the port given (default 8089) until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        OrderServiceStub stub = start(port);
        System.out.println("Order service stand-in listening on " + stub.url());
        new CountDownLatch(1).await();
    }
}

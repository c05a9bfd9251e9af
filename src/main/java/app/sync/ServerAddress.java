/*
 * Rewrites request URLs to point at an overriding server read from a system property, keeping no
 * state between calls.
 */
package app.sync;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server address setting, kept apart from ApiUrls: ApiUrls builds its storage URLs from the
 * tenant when it is first loaded, so the requests sent before a tenant is chosen (sign-in, the
 * tenant list) must not load it.
 */
public final class ServerAddress {
    private ServerAddress() {
    }

    /**
     * When the system property ordersvc.url is set (for example http://127.0.0.1:8089), it takes
     * the place of the scheme, host and port of an absolute http(s) URL, and the path and query are
     * kept; otherwise the URL comes back unchanged.
     */
    public static String resolve(String url) {
        String server = System.getProperty("ordersvc.url");
        if (server == null) {
            return url;
        }
        // Group 1 is everything after the authority, including its leading slash; a URL with no
        // path gives an empty group, and a relative URL fails the match.
        Matcher matcher = Pattern.compile("^https?://[^/?#]*(.*)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(url);
        if (!matcher.matches()) {
            return url;
        }
        // Dropping one trailing slash prevents a double slash when group 1 starts with one.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + matcher.group(1);
    }
}

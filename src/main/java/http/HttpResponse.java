/*
 * Copies the status code and body out of an OkHttp Response for the callbacks, without reading the
 * body.
 */
package http;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer to one request as the callbacks read it: the status code, whether it is a 2xx, and
 * the body (which can be read once).
 */
public final class HttpResponse {
    public final int code;
    public final ResponseBody body;

    public HttpResponse(Response response) {
        this.code = response.code();
        // The body is kept unread; reading it consumes it, so only one reader gets its contents.
        this.body = response.body();
    }

    public boolean isSuccessful() {
        // 2xx only: 204 counts as success, 304 and 404 do not.
        return code >= 200 && code < 300;
    }
}

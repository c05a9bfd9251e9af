package app.imaging.engine;

import java.io.IOException;

/**
 * {@link IOException} whose message carries an HTTP status code.
 */
public final class HttpStatusException extends IOException {
    /**
     * The status code is folded into the message text only; no field keeps it, so callers cannot
     * read it back as a number.
     */
    public HttpStatusException(String message, int statusCode, IOException cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}

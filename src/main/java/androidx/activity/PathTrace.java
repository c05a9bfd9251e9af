/*
 * endSection has an empty body, so calling it does nothing.
 */
package androidx.activity;

/**
 * Ends the trace section of a path trim. Tracing is not switched on in this app, so nothing is
 * recorded.
 */
public class PathTrace {
    public static void endSection() {
    }
}

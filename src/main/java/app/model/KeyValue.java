/*
 * An immutable pair of two strings, both set once by the constructor.
 */
package app.model;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(final String k, final String v) { this.key = k; this.value = v; }
}

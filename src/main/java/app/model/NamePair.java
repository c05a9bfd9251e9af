/*
 * Immutable key and value strings, set once by the constructor, with the same shape as KeyValue.
 */
package app.model;

public final class NamePair {
    public final String key;
    public final String value;

    public NamePair(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}

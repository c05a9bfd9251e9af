/*
 * Holds one named event with its origin and timestamp; every field is fixed at construction except
 * sent, which starts false.
 */
package app.analytics;

public final class AppEventRecord {
    public final String name;
    public final String origin;
    public final long timestamp;
    public boolean sent;
    public final boolean enabled;
    public final long timeoutMillis;

    /**
     * The three-argument form leaves the record disabled with a zero timeout.
     */
    public AppEventRecord(long timestamp2, String name2, String origin2) {
        this(name2, origin2, timestamp2, false, 0);
    }

    public AppEventRecord(String name2, String origin2, long timestamp2, boolean enabled2, long timeoutMillis2) {
        this.name = name2;
        this.origin = origin2;
        this.timestamp = timestamp2;
        this.sent = false;
        this.enabled = enabled2;
        this.timeoutMillis = timeoutMillis2;
    }
}

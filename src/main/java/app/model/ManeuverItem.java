/*
 * Immutable pairing of a maneuver action code and its instruction text for one list row.
 */
package app.model;

/** A row of the maneuver list: the raw ManeuverAction value and the instruction text. */
public final class ManeuverItem {
    public final int action;
    public final String text;

    public ManeuverItem(int action, String text) {
        this.action = action;
        this.text = text;
    }
}

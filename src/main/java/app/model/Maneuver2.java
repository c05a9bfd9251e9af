package app.model;

/** A row of the maneuver list: the raw ManeuverAction value and the instruction text. */
public final class Maneuver2 {
    public final int action;
    public final String text;

    public Maneuver2(int action, String text) {
        this.action = action;
        this.text = text;
    }
}

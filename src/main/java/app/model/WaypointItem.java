/*
 * Holds one route plan stop as text for passing between screens. All three fields are mutable, and
 * the coordinates stay as JSON text.
 */
package app.model;

/**
 * One stop of a route plan as passed between screens in JSON: its title, address text and
 * coordinates (themselves JSON).
 */
public final class WaypointItem {
    public String title;
    public String address;
    public String coordinatesJson;

    public WaypointItem(String title, String address, String coordinatesJson) {
        this.title = title;
        this.address = address;
        this.coordinatesJson = coordinatesJson;
    }
}

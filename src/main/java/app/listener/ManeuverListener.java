package app.listener;

/** Marks the screen an adapter reports to; the adapter calls nothing on it. */
public interface ManeuverListener {
}

package app.events;

/** Posted on the event bus once the navigation screen's map scene has loaded. */
public final class MapReadyEvent {
}

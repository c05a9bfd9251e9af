package app.events;

/**
 * Posted on the event bus by the navigation map callbacks: the routes of a calculation (a list,
 * empty when no route was needed, null after an error) or the current speed limit (a Double).
 */
public final class ResultEvent {
    public final Object value;

    public ResultEvent(Object value) {
        this.value = value;
    }
}

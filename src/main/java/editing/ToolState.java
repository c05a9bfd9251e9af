/*
 * Two plain flags with no logic; EditHistory.reset clears both.
 */
package editing;

/**
 * State of the editor's tools: locked while a tool owns the touches, changed once an item was
 * added since the last baseline.
 */
public final class ToolState {
    public boolean locked;
    public boolean changed;
}

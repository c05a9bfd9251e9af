package editing;

/**
 * Edit baseline of the photo editor.
 */
public final class EditHistory {
    /**
     * Starts a new baseline: nothing counts as changed, and no tool holds the touches.
     */
    public final void reset(ToolState toolState) {
        toolState.changed = false;
        toolState.locked = false;
    }
}

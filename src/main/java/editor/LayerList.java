/*
 * Keeps shown layers in the order they were added and a stack of removed ones; getSize counts only
 * the shown views, not the stack.
 */
package editor;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The layers put on the photo, oldest first, and the layers taken off by undo (for redo).
 */
public final class LayerList {
    public final List<View> views = new ArrayList<>();
    public final Stack<View> redoStack = new Stack<>();

    public final int getSize() {
        return views.size();
    }
}

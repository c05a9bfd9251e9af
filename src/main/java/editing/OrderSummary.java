/*
 * Builds the photo editor's item state from one PhotoEditorView: the image comes from its
 * getSource, and a new ItemLayer shares the view, the EditorViewState and the listener. addItem
 * attaches an item's view to the editor, records it in the shared list and reports the new count.
 */
package editing;

import android.widget.ImageView;

import edithistory.EditorViewState;
import ir.belmevik.smartphotoeditor.LayerChangeListener;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditorView;

/**
 * The photo editor's items (texts and emojis): where they go, their list, the tool state and the
 * edit baseline.
 */
public final class OrderSummary {
    public final PhotoEditorView editorView;
    public final ImageView imageView;
    public final EditorViewState viewState;
    public final ItemLayer itemLayer;
    public final ToolState toolState = new ToolState();
    public final EditHistory history = new EditHistory();
    public final LayerChangeListener changeListener;

    public OrderSummary(PhotoEditorView editorView, EditorViewState viewState, LayerChangeListener changeListener) {
        this.editorView = editorView;
        // getSource is read once here, so this keeps the ImageView the editor had at construction.
        this.imageView = editorView.getSource();
        this.viewState = viewState;
        this.changeListener = changeListener;
        this.itemLayer = new ItemLayer(editorView, viewState);
        // Both this and the layer hold the same listener.
        this.itemLayer.listener = changeListener;
    }

    /**
     * Puts the item on the photo and reports the new item count.
     */
    public final void addItem(TextItem item) {
        // The view is attached and recorded before the count is read, so the count includes it:
        // two items before the call are reported as 3.
        editorView.addView(item.root);
        viewState.addedViews.add(item.root);
        // With no listener the item is still added; only the report is skipped.
        if (changeListener != null) {
            changeListener.onLayerCountChanged(viewState.addedViewCount());
        }
    }
}

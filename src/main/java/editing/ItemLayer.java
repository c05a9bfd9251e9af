/*
 * Groups the PhotoEditorView that holds the items, their EditorViewState and the listener told
 * about count changes.
 */
package editing;

import edithistory.EditorViewState;
import ir.belmevik.smartphotoeditor.LayerChangeListener;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditorView;

/**
 * The text and emoji items on the photo: the view holding them, their list and who is told when
 * their number changes.
 */
public final class ItemLayer {
    public final PhotoEditorView container;
    public final EditorViewState viewState;
    /**
     * Not final: OrderSummary assigns it right after construction, so it is null until then.
     */
    public LayerChangeListener listener;

    public ItemLayer(PhotoEditorView container, EditorViewState viewState) {
        this.container = container;
        this.viewState = viewState;
    }
}

/*
 * Inflates the item layout inside a PhotoEditorView without attaching it, tags the root with its
 * OrderItem kind and gives it the touch listener that moves it.
 */
package editing;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bmobile.order.R;

import edithistory.EditorViewState;
import editor.OrderItem;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditorView;

/**
 * A text (or emoji) item to put on the photo: its view, tagged with its kind, moved by touch.
 */
public final class TextItem {
    public final View root;
    public final TextView textView;
    public final PhotoEditorView editorView;
    public final EditorViewState viewState;
    public final ItemLayer itemLayer;

    public TextItem(PhotoEditorView editorView, EditorViewState viewState, ItemLayer itemLayer, ItemOps operations) {
        // Without a kind the item is a TEXT item.
        this(editorView, viewState, itemLayer, operations, OrderItem.TEXT);
    }

    public TextItem(PhotoEditorView editorView, EditorViewState viewState, ItemLayer itemLayer, ItemOps operations, OrderItem kind) {
        this.editorView = editorView;
        this.viewState = viewState;
        this.itemLayer = itemLayer;
        // The editor view supplies layout parameters, but attachToRoot is false;
        // OrderSummary.addItem attaches the root.
        root = LayoutInflater.from(editorView.getContext()).inflate(R.layout.spe_item_text, editorView, false);
        textView = root.findViewById(R.id.tvPhotoEditorText);
        // The tag is how a view on the photo tells whether it is a text or an emoji.
        root.setTag(kind);
        // Touches on the whole root go to the given ItemOps.
        root.setOnTouchListener(operations);
    }
}

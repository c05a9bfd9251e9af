/*
 * A focusable popup that spans the full width, wraps its content's height and keeps a reference to
 * the view it belongs to.
 */
package ir.belmevik.smartphotoeditor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup of the photo editor shown over anchorView (the brush size slider).
 */
public final class EditorPopupWindow extends PopupWindow {
    public final View anchorView;

    public EditorPopupWindow(View content, View anchorView) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchorView = anchorView;
    }
}

/*
 * Listener for the text colour slider that keeps a reference to the editor fragment it reports to.
 */
package ir.belmevik.smartphotoeditor;

/**
 * Gives the colour picked on the text colour slider to the editor.
 */
public final class HorizontalColorListener implements HorizontaSlideColorPicker.OnColorChangeListener {
    public final PhotoEditorFragment owner;

    public HorizontalColorListener(PhotoEditorFragment owner) {
        this.owner = owner;
    }
}

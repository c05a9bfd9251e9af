/*
 * Routes a click to one of three handlers chosen by kind: a file row click goes to the adapter's
 * item callback, another closes the crop screen, and the default undoes the top layer of a photo
 * editor. The target is cast by kind at click time, so kind and target must be paired when the
 * listener is built. On undo, a stroke view on top gives up its last stroke and its stroke
 * callback then drops its own top layer and reports the count. Any other top view leaves both the
 * list and the container, goes to the redo stack and is reported.
 */
package ir.belmevik.smartphotoeditor;

import android.view.View;
import ir.belmevik.smartphotoeditor.CropFragment;
import ir.belmevik.smartphotoeditor.LayerCountListener;
import ir.belmevik.smartphotoeditor.PhotoEditorFragment;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditorView;
import editor.LayerList;
import java.util.Stack;
import filelist.FileBrowserAdapter;
import callbacks.ItemClickCallback;
import files.FileEntry;
import editor.LayerCallback;
import editor.LayerManager;
import editor.OrderItem;
import editor.StrokeCallback;
import editor.StrokeView;
import drawing.Stroke;
import actions.LayerActions;

/**
 * The cases of app.ui3.DispatchingClickListener (kinds 2, 3 and the rest) that serve the file
 * browser and photo editor screens, moved here from there because their classes are not yet in the
 * tree; a target of another kind throws ClassCastException.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 2 and 3 have their own cases, and every other value falls to
     * the undo branch.
     */
    public final int kind;
    /**
     * Object the chosen branch casts: a FileViewHolder for 2, a CropFragment for 3, and a
     * PhotoEditorFragment for anything else.
     */
    public final Object target;

    public DispatchingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                FileBrowserAdapter.FileViewHolder fileViewHolder = (FileBrowserAdapter.FileViewHolder) target;
                FileBrowserAdapter fileBrowserAdapter = fileViewHolder.adapter;
                ItemClickCallback<FileEntry> itemClickCallback = fileBrowserAdapter.itemClickCallback;
                // With no click callback set, a file row click does nothing.
                if (itemClickCallback != null) {
                    // The entry is looked up by the holder's current adapter position, and that
                    // same position is passed to the callback with the clicked view.
                    FileEntry fileEntry = fileBrowserAdapter.items.get(fileViewHolder.getAdapterPosition());
                    itemClickCallback.onItemClick(fileViewHolder.getAdapterPosition(), view, fileEntry);
                    return;
                }
                return;
            case 3:
                CropFragment cropFragment = (CropFragment) target;
                int defaultFlag = CropFragment.DEFAULT_FLAG;
                cropFragment.closeFragment();
                return;
            default:
                // The default branch undoes the newest layer; an empty layer list leaves it a
                // no-op.
                LayerManager layerManager = ((PhotoEditorFragment) target).editor.layers;
                LayerList drawableTranscoder = layerManager.layerList;
                if (drawableTranscoder.getSize() > 0) {
                    // Index of the top layer: with three layers the size is 3 and index 2 is
                    // inspected.
                    int size = drawableTranscoder.getSize() - 1;
                    View topView = drawableTranscoder.views.get(size);
                    // A stroke layer stays in place: only its last stroke moves to the redo stack.
                    if (topView instanceof StrokeView) {
                        StrokeView strokeView = (StrokeView) topView;
                        Stack<Stroke> stack = strokeView.undoStack;
                        // An empty undo stack skips the pop, which would otherwise throw
                        // EmptyStackException.
                        if (!stack.empty()) {
                            strokeView.redoStack.push(stack.pop());
                            strokeView.invalidate();
                        }
                        StrokeCallback strokeCallback = strokeView.strokeCallback;
                        if (strokeCallback != null) {
                            // The stroke callback is expected to be a LayerActions; its top layer
                            // is moved to its redo stack.
                            LayerActions layerActions = (LayerActions) strokeCallback;
                            // When the callback is the LayerActions built in PhotoEditorFragment,
                            // its layerList is the same LayerList read above, so the entry removed
                            // here is the stroke layer just inspected.
                            LayerList drawableTranscoder2 = layerActions.layerList;
                            if (drawableTranscoder2.getSize() > 0) {
                                int size2 = drawableTranscoder2.getSize() - 1;
                                View removedView = drawableTranscoder2.views.remove(size2);
                                // Stroke views are not removed from the container here; other
                                // layer views are.
                                if (!(removedView instanceof StrokeView)) {
                                    layerActions.container.removeView(removedView);
                                }
                                // The removed view goes onto the list's redo stack whether or not
                                // it was taken out of the container.
                                drawableTranscoder2.redoStack.push(removedView);
                            }
                            LayerCallback layerCallback = layerActions.callback;
                            if (layerCallback != null) {
                                // The count is read after the removal, so listeners see the
                                // reduced size.
                                int size3 = drawableTranscoder2.getSize();
                                // The cast requires a LayerCountListener, which is what
                                // PhotoEditorFragment installs; any other LayerCallback would
                                // throw ClassCastException here.
                                LayerCountListener layerCountListener = (LayerCountListener) layerCallback;
                                layerCountListener.onLayersCountChanged(size3);
                            }
                        }
                        stack.empty();
                        return;
                    }
                    // Non-stroke top layer: take it off the list and the container and keep it for
                    // redo.
                    int size4 = drawableTranscoder.getSize() - 1;
                    View removedView = drawableTranscoder.views.remove(size4);
                    // topView is the view just removed from the list, so the list, the container
                    // and the redo stack all refer to the same view.
                    layerManager.container.removeView(topView);
                    drawableTranscoder.redoStack.push(topView);
                    if (layerManager.callback != null) {
                        Object tag = topView.getTag();
                        // Listeners are told only when the removed view is tagged with an
                        // OrderItem.
                        if (tag instanceof OrderItem) {
                            LayerCallback layerCallback2 = layerManager.callback;
                            OrderItem orderItem = (OrderItem) tag;
                            // The size is read after the removal, so undoing the only layer
                            // reports 0.
                            int size5 = drawableTranscoder.getSize();
                            LayerCountListener layerCountListener2 = (LayerCountListener) layerCallback2;
                            layerCountListener2.onLayersCountChanged(size5);
                        }
                    }
                }
                drawableTranscoder.getSize();
                return;
        }
    }
}

package app.ui3;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.here.sdk.mapview.MapMarker;

import ir.belmevik.smartphotoeditor.CropFragment;
import ir.belmevik.smartphotoeditor.LayerCountListener;
import ir.belmevik.smartphotoeditor.PhotoEditorFragment;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditorView;

import app.graphics.DrawableTranscoder;
import listener.WaypointListener;
import app.ui.navigation.RouteListManager;

import java.util.Stack;

import filebrowser.FileBrowserAdapter;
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
 * One click listener shared by several row and fragment types; kind picks the branch and target is
 * cast to the type that branch expects, so a mismatched pair fails with a ClassCastException on
 * click.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 forwards the clicked suggestion's position to the adapter's listener.
                SuggestionAdapter.SuggestionViewHolder suggestionViewHolder = (SuggestionAdapter.SuggestionViewHolder) target;
                suggestionViewHolder.adapter.listener.onResult(suggestionViewHolder.getAdapterPosition());
                return;
            case 1:
                WaypointsAdapter.WaypointViewHolder waypointViewHolder = (WaypointsAdapter.WaypointViewHolder) target;
                WaypointListener waypointListener = waypointViewHolder.adapter.listener;
                int adapterPosition = waypointViewHolder.getAdapterPosition();
                // Assumes the waypoint listener is a RoutingActivity; any other implementation
                // fails this cast.
                RoutingActivity routingActivity = (RoutingActivity) waypointListener;
                // Waypoints, map markers and route waypoints are parallel lists indexed by the
                // same position, so all three must drop the same index or later removals hit the
                // wrong entry.
                routingActivity.waypoints.remove(adapterPosition);
                routingActivity.refreshWaypointList();
                // The marker is read before it leaves the list so it can still be taken off the
                // map scene.
                MapMarker mapMarker = (MapMarker) routingActivity.searchHelper.markers.get(adapterPosition);
                routingActivity.mapView.getMapScene().removeMapMarker(mapMarker);
                routingActivity.searchHelper.markers.remove(adapterPosition);
                RouteListManager routeListManager = routingActivity.routeController;
                String str = routingActivity.travelMode;
                routeListManager.routeWaypoints.remove(adapterPosition);
                // The route is rebuilt with the activity's current travel mode after the waypoint
                // is gone.
                routeListManager.updateRoute(str, null);
                return;
            case 2:
                FileBrowserAdapter.FileViewHolder fileViewHolder = (FileBrowserAdapter.FileViewHolder) target;
                FileBrowserAdapter fileBrowserAdapter = fileViewHolder.adapter;
                ItemClickCallback<FileEntry> itemClickCallback = fileBrowserAdapter.clickCallback;
                // With no click callback set, a file row click does nothing.
                if (itemClickCallback != null) {
                    FileEntry fileEntry = fileBrowserAdapter.entries.get(fileViewHolder.d());
                    itemClickCallback.onItemClick(fileViewHolder.d(), view, fileEntry);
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
                DrawableTranscoder drawableTranscoder = layerManager.layerList;
                if (drawableTranscoder.getSize() > 0) {
                    int size = drawableTranscoder.getSize() - 1;
                    View view2 = (View) drawableTranscoder.bitmapTranscoder.get(size);
                    // A stroke layer stays in place: only its last stroke moves to the redo stack.
                    if (view2 instanceof StrokeView) {
                        StrokeView strokeView = (StrokeView) view2;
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
                            DrawableTranscoder drawableTranscoder2 = (DrawableTranscoder) layerActions.layerList;
                            if (drawableTranscoder2.getSize() > 0) {
                                int size2 = drawableTranscoder2.getSize() - 1;
                                View view3 = (View) drawableTranscoder2.bitmapTranscoder.remove(size2);
                                // Stroke views are not removed from the container here; other
                                // layer views are.
                                if (!(view3 instanceof StrokeView)) {
                                    ((PhotoEditorView) layerActions.container).removeView(view3);
                                }
                                drawableTranscoder2.gifTranscoder.push(view3);
                            }
                            LayerCallback layerCallback = (LayerCallback) layerActions.callback;
                            if (layerCallback != null) {
                                // The count is read after the removal, so listeners see the
                                // reduced size.
                                int size3 = drawableTranscoder2.getSize();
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
                    View view4 = (View) drawableTranscoder.bitmapTranscoder.remove(size4);
                    layerManager.container.removeView(view2);
                    drawableTranscoder.gifTranscoder.push(view2);
                    if (layerManager.callback != null) {
                        Object tag = view2.getTag();
                        // Listeners are told only when the removed view is tagged with an
                        // OrderItem.
                        if (tag instanceof OrderItem) {
                            LayerCallback layerCallback2 = layerManager.callback;
                            OrderItem orderItem = (OrderItem) tag;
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

    public DispatchingClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}

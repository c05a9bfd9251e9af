// A stand-in for the HERE SDK (com.here.sdk.mapview.MapView): only the members this app uses.
// A plain surface: it fills its area with one colour and draws the scene's polygons, polylines and
// markers where the camera puts them (Web Mercator); pinned views sit at their coordinates.
// A long press or a tap on it goes to the listeners set through getGestures().
package com.here.sdk.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.here.sdk.core.Anchor2D;
import com.here.sdk.core.Color;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;
import com.here.sdk.core.Rectangle2D;
import com.here.sdk.gestures.GestureState;
import com.here.sdk.gestures.Gestures;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout implements MapViewBase {
    private static final double TILE_SIZE = 256;

    public final class ViewPin {
        public final View view;
        public GeoCoordinates coordinates;
        public Anchor2D anchorPoint = new Anchor2D(0.5, 0.5);

        ViewPin(View view, GeoCoordinates coordinates) {
            this.view = view;
            this.coordinates = coordinates;
        }

        public void setAnchorPoint(Anchor2D anchorPoint) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }

        public GeoCoordinates getGeoCoordinates() {
            return coordinates;
        }

        public View getView() {
            return view;
        }

        public void unpin() {
            unpinView(view);
        }
    }

    private final MapScene mapScene = new MapScene(this);
    private final MapCamera camera = new MapCamera(this);
    private final Gestures gestures = new Gestures();
    private final List<ViewPin> pins = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private boolean rendering = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Only single taps and long presses are recognised, so the map cannot be panned, pinched
        // or rotated by touch, unlike the HERE SDK's MapView, which handles those gestures by
        // default.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestures.tapListener != null) {
                    gestures.tapListener.onTap(new Point2D(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestures.longPressListener != null) {
                    Point2D point = new Point2D(e.getX(), e.getY());
                    gestures.longPressListener.onLongPress(GestureState.BEGIN, point);
                    gestures.longPressListener.onLongPress(GestureState.END, point);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        rendering = true;
        invalidate();
    }

    /**
     * Does nothing in this stub, so drawing goes on while paused, unlike the HERE SDK, where
     * onPause pauses rendering.
     */
    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
        pins.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void stopRendering() {
        rendering = false;
    }

    public void startRendering() {
        rendering = true;
        invalidate();
    }

    public MapScene getMapScene() {
        return mapScene;
    }

    public MapCamera getCamera() {
        return camera;
    }

    public Gestures getGestures() {
        return gestures;
    }

    public ViewPin pinView(View view, GeoCoordinates coordinates) {
        ViewPin pin = new ViewPin(view, coordinates);
        pins.add(pin);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return pin;
    }

    public void unpinView(View view) {
        for (int i = pins.size() - 1; i >= 0; i--) {
            if (pins.get(i).view == view) {
                pins.remove(i);
            }
        }
        removeView(view);
    }

    public List<ViewPin> getViewPins() {
        return new ArrayList<>(pins);
    }

    public Point2D geoToViewCoordinates(GeoCoordinates coordinates) {
        double scale = TILE_SIZE * Math.pow(2, camera.zoomLevel);
        double cx = worldX(camera.target.longitude) * scale;
        double cy = worldY(camera.target.latitude) * scale;
        return new Point2D(width() / 2.0 + worldX(coordinates.longitude) * scale - cx,
                height() / 2.0 + worldY(coordinates.latitude) * scale - cy);
    }

    public GeoCoordinates viewToGeoCoordinates(Point2D point) {
        if (point.x < 0 || point.y < 0 || point.x > width() || point.y > height()) {
            return null;
        }
        double scale = TILE_SIZE * Math.pow(2, camera.zoomLevel);
        double wx = worldX(camera.target.longitude) + (point.x - width() / 2.0) / scale;
        double wy = worldY(camera.target.latitude) + (point.y - height() / 2.0) / scale;
        double lon = wx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new GeoCoordinates(lat, lon);
    }

    /** Markers within the radius (pixels) of the point, and polylines passing within it. */
    public void pickMapItems(Point2D point, double radiusInPixels, PickMapItemsCallback callback) {
        List<MapMarker> markers = new ArrayList<>();
        for (MapMarker marker : mapScene.markers) {
            Point2D p = geoToViewCoordinates(marker.getCoordinates());
            if (Math.hypot(p.x - point.x, p.y - point.y) <= radiusInPixels) {
                markers.add(marker);
            }
        }
        List<MapPolyline> polylines = new ArrayList<>();
        for (MapPolyline polyline : mapScene.polylines) {
            List<GeoCoordinates> v = polyline.getGeometry().vertices;
            for (int i = 0; i + 1 < v.size(); i++) {
                if (segmentDistance(point, geoToViewCoordinates(v.get(i)), geoToViewCoordinates(v.get(i + 1))) <= radiusInPixels) {
                    polylines.add(polyline);
                    break;
                }
            }
        }
        callback.onPickMapItems(new PickMapItemsResult(markers, polylines));
    }

    public void pickMapContent(Rectangle2D rectangle, PickMapContentCallback callback) {
        callback.onPickMapContent(new PickMapContentResult(new ArrayList<>()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (ViewPin pin : pins) {
            Point2D p = geoToViewCoordinates(pin.coordinates);
            int w = pin.view.getMeasuredWidth();
            int h = pin.view.getMeasuredHeight();
            int x = (int) (p.x - w * pin.anchorPoint.horizontal);
            int y = (int) (p.y - h * pin.anchorPoint.vertical);
            pin.view.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only NORMAL_NIGHT changes the look; every other scheme, SATELLITE and HYBRID included,
        // gives the same light fill, unlike the HERE SDK, which shows imagery or other styles per
        // scheme.
        canvas.drawColor(mapScene.scheme == MapScheme.NORMAL_NIGHT ? 0xFF2B2F36 : 0xFFEAE6DC);
        if (!rendering) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        for (MapPolygon polygon : new ArrayList<>(mapScene.polygons)) {
            paint.setColor(polygon.getFillColor() != null ? polygon.getFillColor().toArgb() : 0x552196F3);
            canvas.drawPath(path(polygon.getGeometry().vertices, true), paint);
        }
        List<MapPolyline> lines = new ArrayList<>(mapScene.polylines);
        lines.sort((a, b) -> Integer.compare(a.getDrawOrder(), b.getDrawOrder()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (MapPolyline line : lines) {
            Color color = null;
            float width = 6;
            // Any representation other than solid, dashed ones included, is drawn as a plain 6 px
            // blue line.
            if (line.getRepresentation() instanceof MapPolyline.SolidRepresentation) {
                MapPolyline.SolidRepresentation rep = (MapPolyline.SolidRepresentation) line.getRepresentation();
                color = rep.lineColor;
                // The size is used as pixels whatever its RenderSize unit, so density-independent
                // widths are not scaled to the screen as the HERE SDK scales them.
                width = (float) rep.lineWidth.size;
            }
            paint.setColor(color != null ? color.toArgb() : 0xFF2196F3);
            paint.setStrokeWidth(width);
            canvas.drawPath(path(line.getGeometry().vertices, false), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (MapMarker marker : new ArrayList<>(mapScene.markers)) {
            Point2D p = geoToViewCoordinates(marker.getCoordinates());
            MapImage image = marker.getImage();
            if (image != null && image.bitmap != null) {
                canvas.drawBitmap(image.bitmap, (float) (p.x - image.bitmap.getWidth() * marker.getAnchor().horizontal),
                        (float) (p.y - image.bitmap.getHeight() * marker.getAnchor().vertical), paint);
            } else {
                paint.setColor(0xFFD32F2F);
                canvas.drawCircle((float) p.x, (float) p.y, 12, paint);
            }
        }
    }

    private Path path(List<GeoCoordinates> vertices, boolean close) {
        Path path = new Path();
        for (int i = 0; i < vertices.size(); i++) {
            Point2D p = geoToViewCoordinates(vertices.get(i));
            if (i == 0) {
                path.moveTo((float) p.x, (float) p.y);
            } else {
                path.lineTo((float) p.x, (float) p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    private static double segmentDistance(Point2D p, Point2D a, Point2D b) {
        double dx = b.x - a.x, dy = b.y - a.y;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / len));
        return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
    }

    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double width() {
        return getWidth() > 0 ? getWidth() : 480;
    }

    private double height() {
        return getHeight() > 0 ? getHeight() : 800;
    }
}

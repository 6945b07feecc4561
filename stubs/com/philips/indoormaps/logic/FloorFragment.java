// Stands in for the indoor map SDK's floor screen: one floor's sheet drawn with its route, its
// annotations and the user dot, over one camera (center, scale, rotation) that panning, tracking and
// the map fragment move.
package com.philips.indoormaps.logic;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.philips.indoormaps.map.Annotation;
import com.philips.indoormaps.map.CoordinateConverter;
import com.philips.indoormaps.map.Location;
import com.philips.indoormaps.map.OnMapTouchListener;
import com.philips.indoormaps.map.UserLocationStatus;

import java.util.ArrayList;
import java.util.List;

import colorutil.ColorAlphaHelper;

public class FloorFragment extends Fragment {
    static final int CATCH_EVENT_NONE = 0;
    static final int CATCH_EVENT_USER_LOCATION = 1;
    static final int CATCH_EVENT_ANNOTATION = 2;

    /** Camera modes: free, then following the user dot, then following it with the heading. */
    static final int MODE_FREE = 0;
    static final int MODE_FOLLOW = 2;
    static final int MODE_FOLLOW_WITH_HEADING = 3;

    /** Movement in pixels under which a touch counts as a tap. */
    private static final float TAP_SLOP = 16f;

    interface FloorFragmentListener {
        void onActionDirectionModeStarted();

        void onMapReady(FloorFragment floorFragment);
    }

    interface FloorTouchListener {
        void onTouchDown(MotionEvent event);

        void onTouchMap();

        void onTouchOver(MotionEvent event);

        void onTouchUser();
    }

    /** The camera: the sheet point at the view's center, the zoom and the rotation in radians. */
    static final class ViewState {
        PointF center = new PointF();
        float scale;
        float rotation;
        int mode = MODE_FOLLOW_WITH_HEADING;
        float rotationOffset;
    }

    MapFloor floor;
    MapSheet sheet;
    CoordinateConverter converter;
    FloorFragmentListener listener;
    FloorTouchListener touchListener;
    final List<OnMapTouchListener> touchListeners = new ArrayList<>();
    final ViewState viewState = new ViewState();
    final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    UserTrackingState trackingState = UserTrackingState.FOLLOW_WITH_HEADING;
    UserLocationStatus userLocationStatus = UserLocationStatus.UNKNOWN;
    int catchEventState = CATCH_EVENT_NONE;
    int displayMode;
    boolean positionSaved;
    boolean headingLocked;
    boolean offsetPending;
    float heading;
    float headingOffset;
    /** Meters across the view's width when the camera centers on the user; 0 fits the sheet. */
    float zoomDistance;
    PointF userPoint;
    int userFloorLevel = -100;

    TiledView tiledView;
    RoutingView routingView;
    AnnotationsView annotationsView;
    UserLocationView userLocationView;

    private int userLocationColor;
    private boolean mapReady;
    private final PointF touchStart = new PointF();
    private final PointF lastTouch = new PointF();
    private boolean dragging;

    /** The camera over the whole sheet, until the view's size is known. */
    void initLayout() {
        Size size = sheet.size;
        viewState.center = new PointF(size.getWidth() / 2f, size.getHeight() / 2f);
        viewState.scale = 0;
        viewState.rotation = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        tiledView = new TiledView(inflater.getContext(), null);
        tiledView.setLayer(sheet);
        routingView = new RoutingView(inflater.getContext(), null);
        routingView.converter = converter;
        routingView.floorLevel = floor.floorLevel;
        routingView.setVisibility(View.INVISIBLE);
        annotationsView = new AnnotationsView(inflater.getContext(), null);
        annotationsView.converter = converter;
        userLocationView = new UserLocationView(inflater.getContext(), null);
        userLocationView.converter = converter;
        userLocationView.setVisibility(userFloorLevel == floor.floorLevel ? View.VISIBLE : View.INVISIBLE);
        if (userPoint != null) {
            userLocationView.position[0] = userPoint.x;
            userLocationView.position[1] = userPoint.y;
        }
        if (userLocationColor != 0) {
            setUserLocationColor(userLocationColor);
        }
        for (View layer : new View[] {tiledView, routingView, annotationsView, userLocationView}) {
            root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.setOnTouchListener((view, event) -> onTouch(event));
        root.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left > 0 && bottom - top > 0) {
                onLaidOut(right - left);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapReady = false;
        tiledView = null;
        routingView = null;
        annotationsView = null;
        userLocationView = null;
    }

    private void onLaidOut(int width) {
        if (viewState.scale <= 0) {
            viewState.scale = fitScale(width);
        }
        positionSaved = true;
        applyMatrix();
        invalidateMap();
        if (!mapReady) {
            mapReady = true;
            if (listener != null) {
                listener.onMapReady(this);
            }
        }
    }

    /** The zoom that shows zoomDistance meters across the view, or else the whole sheet's width. */
    private float fitScale(int width) {
        if (zoomDistance > 0) {
            return (float) (width / (zoomDistance * converter.getPPM()));
        }
        return width / (float) sheet.size.getWidth();
    }

    boolean isMapReady() {
        return mapReady;
    }

    /** Moves every layer to the camera. */
    void applyMatrix() {
        View view = getView();
        if (view == null) {
            return;
        }
        MapTransform transform = new MapTransform();
        transform.setTranslate(-viewState.center.x, -viewState.center.y);
        transform.postRotate((float) Math.toDegrees(viewState.rotation));
        transform.postScale(viewState.scale, viewState.scale);
        transform.postTranslate(view.getWidth() / 2f, view.getHeight() / 2f);
        tiledView.transform.set(transform);
        transform.invert(tiledView.scratchMatrix);
        routingView.transform.set(transform);
        annotationsView.transform.set(transform);
        userLocationView.matrix.set(transform);
    }

    void invalidateMap() {
        if (getView() == null) {
            return;
        }
        tiledView.postInvalidate();
        routingView.postInvalidate();
        annotationsView.postInvalidate();
        userLocationView.postInvalidate();
    }

    void refreshAnnotations() {
        if (annotationsView != null) {
            annotationsView.postInvalidate();
        }
    }

    void onRouteChanged() {
        applyMatrix();
        if (routingView != null) {
            routingView.postInvalidate();
        }
    }

    /** The camera stays where it is until tracking starts again. */
    void stopTracking() {
        trackingState = UserTrackingState.NONE;
        viewState.mode = MODE_FREE;
    }

    /** The user dot, its accuracy circle and its heading cone in the given colour. */
    void setUserLocationColor(int color) {
        userLocationColor = color;
        if (userLocationView == null) {
            return;
        }
        userLocationView.borderPaint.setColor(color);
        userLocationView.accuracyPaint.setColor(ColorAlphaHelper.withAlpha(color, 51));
        userLocationView.sectorPaint.setShader(new RadialGradient(0, 0, userLocationView.gradientRadius,
                new int[] {ColorAlphaHelper.withAlpha(color, 230), ColorAlphaHelper.withAlpha(color, 77)}, null,
                Shader.TileMode.CLAMP));
        userLocationView.postInvalidate();
    }

    /** The sheet point under a view point. */
    private PointF sheetPoint(float x, float y) {
        MapTransform inverse = new MapTransform();
        userLocationView.matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    private boolean onTouch(MotionEvent event) {
        if (!mapReady) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStart.set(event.getX(), event.getY());
                lastTouch.set(event.getX(), event.getY());
                dragging = false;
                if (touchListener != null) {
                    touchListener.onTouchDown(event);
                    touchListener.onTouchOver(event);
                    if (isOverUser(event.getX(), event.getY())) {
                        catchEventState = CATCH_EVENT_USER_LOCATION;
                        touchListener.onTouchUser();
                    } else {
                        touchListener.onTouchMap();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - touchStart.x, event.getY() - touchStart.y) > TAP_SLOP) {
                    dragging = true;
                    stopTracking();
                }
                if (dragging) {
                    PointF from = sheetPoint(lastTouch.x, lastTouch.y);
                    PointF to = sheetPoint(event.getX(), event.getY());
                    viewState.center = new PointF(viewState.center.x - (to.x - from.x),
                            viewState.center.y - (to.y - from.y));
                    applyMatrix();
                    invalidateMap();
                }
                lastTouch.set(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isOverUser(float x, float y) {
        if (userLocationView == null || userLocationView.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] dot = {userLocationView.position[0], userLocationView.position[1]};
        userLocationView.matrix.mapPoints(dot);
        return Math.hypot(x - dot[0], y - dot[1]) <= userLocationView.dotRadius;
    }

    /** A tap on an annotation goes to its listener; a tap beside them to the map touch listeners. */
    private void onTap(float x, float y) {
        if (catchEventState == CATCH_EVENT_NONE && annotationsView.onAnnotationTouchListener != null) {
            for (AnnotationItem item : annotationsView.annotations.values()) {
                if (isOver(item, x, y)) {
                    catchEventState = CATCH_EVENT_ANNOTATION;
                    annotationsView.onAnnotationTouchListener.onAnnotationTouch(new Annotation(item.getLocation(),
                            item.getBitmap(), item.isCounterRotating(), item.getMetricSize(), item.getId()));
                    return;
                }
            }
        }
        PointF point = sheetPoint(x, y);
        Location touched = converter.locationFromXY(point.x, point.y);
        Location location = new Location(touched.getLongitude(), touched.getLatitude(), floor.floorLevel);
        for (OnMapTouchListener touch : new ArrayList<>(touchListeners)) {
            touch.onMapTouched(location);
        }
    }

    private boolean isOver(AnnotationItem item, float x, float y) {
        Bitmap bitmap = item.getBitmap();
        PointF place = converter.pointFromLongitudeAndLatitude(item.getLocation().getLongitude(),
                item.getLocation().getLatitude());
        float[] center = {place.x, place.y};
        annotationsView.transform.mapPoints(center);
        float half = bitmap == null ? 0 : Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        return Math.abs(x - center[0]) <= half && Math.abs(y - center[1]) <= half;
    }

    /** The camera glides to the user dot and follows it again. */
    void centerOnUser() {
        final PointF target = userPoint;
        if (target == null) {
            return;
        }
        trackingState = UserTrackingState.FOLLOW_WITH_HEADING;
        viewState.mode = MODE_FOLLOW_WITH_HEADING;
        if (getView() == null || !mapReady) {
            viewState.center = new PointF(target.x, target.y);
            return;
        }
        final PointF start = new PointF(viewState.center.x, viewState.center.y);
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            viewState.center = new PointF(start.x + (target.x - start.x) * f, start.y + (target.y - start.y) * f);
            applyMatrix();
            invalidateMap();
        });
        animator.start();
        if (listener != null) {
            listener.onActionDirectionModeStarted();
        }
    }
}

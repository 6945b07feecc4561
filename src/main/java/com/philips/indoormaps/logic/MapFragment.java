/*
 * Hosts an indoor map as a fragment that keeps one FloorFragment per floor level, swaps the
 * selected one into a child container and offers a radio-button floor picker. loadMap must run
 * before the view is created, because init reads map to choose the default floor, build the floor
 * fragments and show the version. loadMap checks a header signature, verifies an embedded
 * certificate and token when the signature matches, then parses the map at the computed data
 * offset and creates Routing. Public setters for annotations, route endpoints, user location,
 * heading, skinning and zoom fan out to every floor's views and view state. Most of these return
 * early while isValidMap is false.
 */
package com.philips.indoormaps.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.eldevex.albertheijn.R;
import com.philips.indoormaps.map.Annotation;
import com.philips.indoormaps.map.CoordinateConverter;
import com.philips.indoormaps.map.Location;
import com.philips.indoormaps.map.OnAnnotationTouchListener;
import com.philips.indoormaps.map.OnMapReadyCallback;
import com.philips.indoormaps.map.OnMapStatusChangedListener;
import com.philips.indoormaps.map.OnMapTouchListener;
import com.philips.indoormaps.map.RoutingStatus;
import com.philips.indoormaps.map.UserLocationStatus;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import binary.BinaryReader;
import com.dynatrace.android.callback.Callback;
import compat.ContextCompatHelper;
import loading.ByteConverter;
import loading.MapCertificateInfo;
import loading.MapLoadCallback;
import loading.MapLoadError;
import loading.MapLoader;
import unnamed.HtmlBuilder;

/**
 * Class responsible for fragment containing map. It contains a list of floor fragments objects.
 * Additionaly it contains and also controls all different annotations.
 */

public class MapFragment extends Fragment {
    private static final String TAG = "MapFragment";
    /**
     * Margin applied on all four sides of each floor button, passed unchanged to setMargins, which
     * takes pixels.
     */
    private static final int DEFAULT_MARGIN = 16;
    /**
     * Delay in milliseconds before the FloorRecenterTask posted by recenterUserDot runs, after the
     * floor switch transaction has been committed.
     */
    private static final int RECENTER_DELAY_MILLIS = 250;

    /**
     * Last location accepted by setUserLocation, with its floor replaced by selectedFloor when the
     * input had no valid floor. It stays null until the first update, and while it is null no
     * route request and no recenter happen.
     */
    Location currentUserLocation;
    /**
     * Set by setSelectedFloor: true only when the chosen level differs from the previous one.
     * floorChangedByUser records whether that call came from a floor button.
     */
    boolean floorChanged = false;
    boolean floorChangedByUser = false;
    /**
     * Keyed by floor level and filled once by initFloorFragments. Selection, lookups and the
     * picker buttons all address floors by level rather than by index.
     */
    @SuppressLint("UseSparseArrays") final HashMap<Integer, FloorFragment> floorFragments = new HashMap<>();
    /** Floors which are ready to be used. */
    final List<Integer> floorFragmentsLoaded = new ArrayList<>();
    /**
     * Set to true at the start of loadMap and to false on a load error or when parsing yields no
     * map.
     */
    public boolean isValidMap;
    public com.philips.indoormaps.map.Map.OnFloorChangedListener onFloorChangedListener;
    public OnMapStatusChangedListener onMapStatusChangedListener;
    public com.philips.indoormaps.map.Map.OnRoutingStatusChangedListener onRoutingStatusChangedListener;
    RoutingStatus routingStatus = null;
    /**
     * Level of the floor on screen, starting at -100 until init replaces it with the first floor's
     * level. getFloorFragment treats -100 as no floor.
     */
    int selectedFloor = -100;
    /** Endpoints given to be used by routing calculation. */
    private List<Location> endpointLocations;
    /** Indicates user location relative to map boundaries. */
    private UserLocationStatus currentUserLocationStatus = UserLocationStatus.UNKNOWN;
    private RadioGroup floorList;
    /**
     * Set by setRouteEndpoints and cleared only once recenterUserDot posts its task. The request
     * therefore survives while the fragment is hidden or the user location is unknown.
     */
    private boolean needToRecenter = false;
    /**
     * Collects the callbacks passed to loadMap. notifyIfAllFloorFragmentsAreLoaded notifies them
     * once every floor has reported ready, in addition to the direct call inside loadMap.
     */
    private List<OnMapReadyCallback> onMapReadyCallbacks = new ArrayList<>();
    /**
     * Created by initializeMap only when the parsed map is valid, so every request site checks it
     * for null.
     */
    private Routing routing;
    private TextView textViewMapVersion;
    /**
     * Parsed map, null until initializeMap accepts a valid parse.
     */
    private Map map;
    /**
     * Shared instance fetched in the constructor. It is handed to every OnMapReadyCallback and
     * supplies the style colour for the floor buttons.
     */
    private com.philips.indoormaps.map.Map mapInstance;
    /** Used to reposition view on correct position after changing tracking modes. */
    private UserTrackingState currentMapViewUserTrackingState = UserTrackingState.FOLLOW_WITH_HEADING;

    /**
     * The button tag holds the floor level set in initRadioFloors. The selection passes true so
     * tracking stops on the new floor, and the finally block makes sure the exit callback runs
     * even if the cast or the selection throws.
     */
    private final View.OnClickListener onFloorRadioButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Callback.onClick_ENTER(view);
            try {
                final int floorLevel = (int) view.getTag();
                setSelectedFloor(floorLevel, true);
            } finally {
                Callback.onClick_EXIT();
            }
        }
    };

    /**
     * Gives Routing a way back to this fragment. Nothing happens here when routing ends.
     */
    private final Routing.RoutingUpdatesListener onRoutingUpdatesListener = new Routing.RoutingUpdatesListener() {

        @Override
        public MapFragment getMapFragment() {
            return MapFragment.this;
        }

        @Override
        public void onRoutingEnded(List<Location> areaDestinations) {
        }
    };

    /**
     * When the shared map instance changes, asks Routing for distances from the user location to
     * the given endpoints. This is skipped while the map is invalid or no Routing exists.
     */
    private final MapInstanceListener onMapInstanceListener = new MapInstanceListener() {

        @Override
        public void onMapInstanceChanged(Location userLocation, List<Location> endpoints) {
            if(!isValidMap || routing == null) {
                return;
            }
            routing.requestDistances(userLocation, endpoints);
        }
    };

    /**
     * Default constructor.
     */
    public MapFragment() {
        // The shared instance is captured at construction, so the instance listener is registered
        // before any map is loaded.
        mapInstance = com.philips.indoormaps.map.Map.getInstance();
        mapInstance.setOnMapInstanceListener(onMapInstanceListener);
    }

    /**
     * Converts the public Annotation into an AnnotationItem and hands it to the AnnotationsView of
     * the annotation's floor. Annotations for unknown floors, or for floors whose view has not
     * been created yet, are dropped without notice.
     */
    public final void addAnnotation(Annotation annotation) {
        if(!isValidMap) {
            return;
        }
        FloorFragment floorFragment = getFloorFragment(annotation);
        if (floorFragment != null) {
            AnnotationItem item =
                    new AnnotationItem(annotation.getLocation(), annotation.getBitmap(),
                            annotation.isCounterRotating(), annotation.getMetricSize(), annotation.getId());
            AnnotationsView annotationsView = floorFragment.annotationsView;
            if (annotationsView != null) {
                annotationsView.addAnnotation(item);
            }
        }
    }

    /**
     * Goes through addAnnotation item by item, so the floor and view checks apply to each
     * annotation; a null list throws once the map is valid.
     */
    public final void addAnnotations(List<Annotation> annotations) {
        if(!isValidMap) {
            return;
        }
        for (Annotation annotation : annotations) {
            addAnnotation(annotation);
        }
    }

    /**
     * With no endpoints yet, delegates to setRouteEndpoints, which copies the immutable singleton
     * list into an ArrayList so the add below can work later. Otherwise it appends the endpoint
     * and requests a new route only when both Routing and a user location exist.
     */
    public final void addRouteEndpoint(Location endpoint) {
        if(!isValidMap) {
            return;
        }
        if (endpointLocations == null) {
            setRouteEndpoints(Collections.singletonList(endpoint));
        } else {
            endpointLocations.add(endpoint);
            if (routing != null && currentUserLocation != null) {
                routing.requestRoute(currentUserLocation, endpointLocations);
            }
        }
    }

    /**
     * Empties each floor's annotation map directly and posts a redraw. Unlike the add methods, it
     * runs even when isValidMap is false.
     */
    public final void clearAnnotations() {
        for (java.util.Map.Entry<Integer, FloorFragment> fragmentEntry : floorFragments.entrySet()) {
            AnnotationsView annotationsView = fragmentEntry.getValue().annotationsView;
            if (annotationsView != null) {
                annotationsView.annotations.clear();
                annotationsView.postInvalidate();
            }
        }
    }

    /**
     * Drops the endpoints and the routing status, then blanks and hides each floor's RoutingView,
     * so the next setRouteEndpoints starts from a fresh list.
     */
    public final void clearRoute() {
        endpointLocations = null;
        routingStatus = null;

        for (FloorFragment floorFragment : floorFragments.values()) {
            RoutingView routingView = floorFragment.routingView;
            if (routingView != null) {
                routingView.route = null;
                routingView.destinations = null;
                routingView.postInvalidate();
                floorFragment.routingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The floor at index 0 of the map's order is the initial floor; this needs map to be loaded.
     */
    private int getDefaultFloorLevel() {
        return map.getFloorAtIndex(0).floorLevel;
    }

    /**
     * Returns null when the annotation's level is -100 or has no floor fragment.
     */
    private FloorFragment getFloorFragment(Annotation annotation) {
        int floorLevel = annotation.getLocation().getFloorLevel();
        FloorFragment floorFragment = null;
        if (floorLevel != -100 && floorFragments.containsKey(floorLevel)) {
            floorFragment = floorFragments.get(floorLevel);
        }
        return floorFragment;
    }
    private String getMapVersion(Map map) {
        return map.getVersion();
    }

    /**
     * Runs on each view creation. Because the instance is retained, floors are built only on the
     * first call; later view recreations reuse them and the remembered selectedFloor, while the
     * version label and the floor buttons are bound to the new view.
     */
    private void init() {
        if (getView() != null) {
            // Map version
            textViewMapVersion = getView().findViewById(R.id.library_version);
            if (textViewMapVersion != null) {
                final String prefix = "Version: ";
                final String version = map.getVersion();
                textViewMapVersion.setText(HtmlBuilder.begin(prefix).append(version).toString());
            }
        }
        if (floorFragments.isEmpty()) {
            selectedFloor = getDefaultFloorLevel();
            initFloorFragments();
            // New floors start in FOLLOW_WITH_HEADING, which matches the initial value of
            // currentMapViewUserTrackingState.
            setCurrentMapViewUserTrackingStateOnFragments(UserTrackingState.FOLLOW_WITH_HEADING);
        }

        // Create list of floors buttons
        initRadioFloors();

        // Set selected floor if floor was selected earlier
        setSelectedFloor(selectedFloor);
        // Performs any recenter still pending from setRouteEndpoints, subject to the checks in
        // recenterUserDot.
        recenterUserDot();
    }

    /**
     * Creates one FloorFragment per floor and uses only the first sheet of each floor, both for
     * the coordinate converter built from its two reference points and for the layout. Entries are
     * put by level, so a repeated level replaces the earlier fragment.
     */
    private void initFloorFragments() {
        for (int index = 0; index < map.getFloorsCount(); index++) {
            FloorFragment floorFragment = new FloorFragment();

            MapFloor floor = map.getFloorAtIndex(index);
            floorFragment.floor = floor;

            MapSheet sheet = floor.sheets.get(0);
            floorFragment.sheet = sheet;

            floorFragment.converter = new CoordinateConverter(sheet.firstReferencePoint, sheet.secondReferencePoint);
            floorFragment.initLayout();

            // onActionDirectionModeStarted reports the selected floor's heading only when the user
            // is on the floor being shown. onMapReady records each level and rechecks whether all
            // floors are ready.
            floorFragment.listener = new FloorFragment.FloorFragmentListener() {
                @Override
                public void onActionDirectionModeStarted() {
                    if (onMapStatusChangedListener != null && currentUserLocation != null
                            && currentUserLocation.getFloorLevel() == selectedFloor) {
                        onMapStatusChangedListener.onCompassTap(floorFragments.get(selectedFloor).heading);
                    }
                }

                @Override
                public void onMapReady(FloorFragment floorFragment) {
                    // The contains check keeps each level in the loaded list once, so its size can
                    // be compared with floorFragments.size().
                    if (!floorFragmentsLoaded.contains(floorFragment.floor.floorLevel)) {
                        floorFragmentsLoaded.add(floorFragment.floor.floorLevel);
                    }
                    notifyIfAllFloorFragmentsAreLoaded();
                }
            };

            floorFragment.touchListener = new FloorFragment.FloorTouchListener() {
                @Override
                public void onTouchDown(MotionEvent event) {
                    // A new touch resets every floor's catch state, so onTouchOver can assign the
                    // event from scratch.
                    for (FloorFragment otherFragment : floorFragments.values()) {
                        otherFragment.catchEventState = FloorFragment.CATCH_EVENT_NONE;
                    }
                }

                @Override
                public void onTouchMap() {
                    // User catches event only when he touches map.
                    // User stops walking and may walk in any direction.

                    if (routingStatus == null || !routingStatus.isWalking()) {
                        return;
                    }

                    // Touching the map while walking turns walking off. With no routing status, or
                    // when not walking, nothing changes.
                    routingStatus.setWalking(false);
                }

                @Override
                public void onTouchOver(MotionEvent event) {
                    // Simple iteration matching just the highest z-order view and
                    // cancelling rest of catching
                    boolean catchEventExist = false;
                    // Visits the floors in HashMap order. For each floor below this one whose user
                    // dot is visible, the event is shifted into the dot view's coordinates,
                    // dispatched, then shifted back so later checks see the original position.
                    for (FloorFragment otherFragment : floorFragments.values()) {
                        if (otherFragment.floor.floorLevel < floorFragment.floor.floorLevel) {
                            View view = otherFragment.userLocationView;
                            if (view != null && view.getVisibility() == View.VISIBLE) {
                                // With the dot view at left 100 and top 50, a touch at (130, 80)
                                // is tested as (30, 30) and restored afterwards.
                                event.setLocation(event.getX() - view.getLeft(), event.getY() - view.getTop());
                                boolean isOverUserLocation = view.dispatchTouchEvent(event);
                                event.setLocation(event.getX() + view.getLeft(), event.getY() + view.getTop());

                                // Only a floor still in CATCH_EVENT_NONE can claim the event. Once
                                // a claim exists, catchEventExist stops the annotation checks for
                                // the floors that remain.
                                if (isOverUserLocation && otherFragment.catchEventState == FloorFragment.CATCH_EVENT_NONE) {
                                    otherFragment.catchEventState = FloorFragment.CATCH_EVENT_USER_LOCATION;
                                    catchEventExist = true;
                                }
                            }
                        }

                        if (!catchEventExist) {
                            // Annotation touch listeners are asked only while nothing has claimed
                            // the event. The first listener over the touch point claims it for its
                            // floor, and the inner loop stops.
                            for (int index = 0; index < otherFragment.touchListeners.size(); index++) {
                                OnMapTouchListener touchListener = otherFragment.touchListeners.get(index);

                                if (touchListener != null) {
                                    boolean isOverTouchListener = touchListener.isOverTouchPosition();
                                    if (isOverTouchListener && otherFragment.catchEventState == FloorFragment.CATCH_EVENT_NONE) {
                                        otherFragment.catchEventState = FloorFragment.CATCH_EVENT_ANNOTATION;
                                        catchEventExist = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Same rule as onTouchMap: a touch on the user dot ends walking if routing reports
                // walking.
                @Override
                public void onTouchUser() {
                    // User catches event only when he touches map.
                    // User stops walking and may walk in any direction.

                    if (routingStatus == null || !routingStatus.isWalking()) {
                        return;
                    }

                    routingStatus.setWalking(false);
                }
            };

            floorFragments.put(floor.floorLevel, floorFragment);
        }
    }

    /**
     * Rebuilds the floor buttons from scratch and needs a view, a loaded map and a context. With
     * fewer than two floors the picker is hidden and no buttons are made. Each button's tag
     * carries its floor level, which the click listener and the selection and scroll helpers read
     * back.
     */
    private void initRadioFloors() {
        if (getView() == null || map == null || getContext() == null) return;

        floorList = getView().findViewById(R.id.floorButtons);
        // Clearing first means repeated calls, such as the one from setSkinning, do not stack
        // duplicate buttons.
        floorList.removeAllViews();

        int floorCount = map.getFloorsCount();

        if (floorCount < 2) {
            floorList.setVisibility(View.GONE);
        } else {
            for (int index = 0; index < floorCount; index++) {
                int floorLevel = map.getFloorAtIndex(index).floorLevel;

                RadioButton floorButton = new RadioButton(getActivity());

                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN);
                floorButton.setLayoutParams(layoutParams);

                // View.setForeground exists only from API 23, so older devices get no selectable
                // overlay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Drawable backgroundDrawable = getDrawableFromAttrRes(android.R.attr.selectableItemBackground,
                            getContext());
                    floorButton.setForeground(backgroundDrawable);
                }

                // An empty StateListDrawable removes the default radio circle, so only the custom
                // background shows the checked state.
                floorButton.setButtonDrawable(new StateListDrawable());
                floorButton.setBackground(getFloorButtonDrawable());

                floorButton.setContentDescription(getString(R.string.floor_no, floorLevel));
                floorButton.setGravity(Gravity.CENTER);
                floorButton.setText(String.valueOf(floorLevel));
                floorButton.setTextColor(getFloorButtonColors());
                floorButton.setTextSize(24.0f);
                floorButton.setTag(floorLevel);

                floorButton.setOnClickListener(onFloorRadioButtonClickListener);

                floorList.addView(floorButton);
            }

            // Mark correct floor button if there is more than one floor
            updateSelectedFloorRadioButton();
        }
    }

    /**
     * Proceeds only when the loaded list and the fragment map have the same size. The flag then
     * takes the membership result for the last level in the loaded list. Callbacks stay registered
     * and get the shared map instance, so any later ready report that again completes the set
     * notifies them again.
     */
    final void notifyIfAllFloorFragmentsAreLoaded() {
        boolean allFloorFragmentsAreLoaded = false;

        if (floorFragments.size() == floorFragmentsLoaded.size()) {
            for (int floorFragmentLevel : floorFragmentsLoaded) {
                allFloorFragmentsAreLoaded = floorFragments.containsKey(floorFragmentLevel);
            }
        }

        if (allFloorFragmentsAreLoaded && onMapReadyCallbacks != null) {
            for (OnMapReadyCallback onMapReadyCallback : onMapReadyCallbacks) {
                onMapReadyCallback.onMapReady(mapInstance);
            }
        }
    }

    /**
     * Needs a pending request, a known location and a visible fragment; otherwise the request
     * stays pending. It switches to the user's floor and posts a FloorRecenterTask. The flag is
     * cleared only when that floor has a fragment.
     */
    private void recenterUserDot() {
        if (!needToRecenter || currentUserLocation == null) {
            return;
        }

        if (!isVisible()) {
            return;
        }

        int floorLevel = currentUserLocation.getFloorLevel();
        setSelectedFloor(floorLevel);

        FloorFragment floorFragment = floorFragments.get(floorLevel);
        if (floorFragment != null) {
            // A Handler made with no arguments binds to the calling thread's looper, so this must
            // run on a thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(new FloorRecenterTask(floorFragment), RECENTER_DELAY_MILLIS);
            needToRecenter = false;
        }
    }

    /**
     * Matches by id rather than by position. Items are keyed by point, so the key set is scanned
     * and the first matching entry is removed. The loop breaks right after removing, so iteration
     * does not continue over the changed map.
     */
    public final void removeAnnotation(Annotation annotation) {
        if(!isValidMap) {
            return;
        }
        FloorFragment floorFragment = getFloorFragment(annotation);
        if (floorFragment != null) {
            String annotationId = annotation.getId();

            AnnotationsView annotationsView = floorFragment.annotationsView;
            if (annotationsView != null) {
                for (PointF key : annotationsView.annotations.keySet()) {
                    String id = annotationsView.annotations.get(key).getId();
                    if (id.equals(annotationId)) {
                        annotationsView.annotations.remove(key);
                        annotationsView.postInvalidate();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the endpoint by equals and requests a new route if any endpoints remain. When none
     * remain, or there were none to begin with, the whole route is cleared; there is no isValidMap
     * check here.
     */
    public final void removeRouteEndpoint(Location endpoint) {
        if (endpointLocations != null) {
            endpointLocations.remove(endpoint);
            if (!endpointLocations.isEmpty()) {
                if (routing != null && currentUserLocation != null) {
                    routing.requestRoute(currentUserLocation, endpointLocations);
                }
                return;
            }
        }
        clearRoute();
    }

    /**
     * Writes the same tracking state to every floor, so switching floors keeps the same behaviour.
     */
    private void setCurrentMapViewUserTrackingStateOnFragments(UserTrackingState currentMapViewUserTrackingState) {
        for (FloorFragment fragment : floorFragments.values()) {
            fragment.trackingState = currentMapViewUserTrackingState;
        }
    }

    /**
     * Only floors whose AnnotationsView already exists receive the listener; calling this before
     * the views are created leaves them without it.
     */
    public final void setOnAnnotationTouchListener(OnAnnotationTouchListener listener) {
        for (FloorFragment fragment : floorFragments.values()) {
            AnnotationsView annotationsView = fragment.annotationsView;
            if (annotationsView != null) {
                annotationsView.onAnnotationTouchListener = listener;
            }
        }
    }

    /**
     * Appends rather than replaces, so calling this twice registers the listener twice on each
     * floor. onTouchOver reads these lists.
     */
    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        for (FloorFragment fragment : floorFragments.values()) {
            fragment.touchListeners.add(listener);
        }
    }

    /**
     * Floor change made by code: passes false, so tracking on the new floor is not stopped.
     */
    final void setSelectedFloor(int newSelectedFloor) {
        setSelectedFloor(newSelectedFloor, false);
    }

    /**
     * Ignores unknown levels. When the current floor has a saved position, the new floor's view
     * state is derived from it, so the same geographic point, real-world zoom and north-relative
     * rotation stay on screen. The fragment is then swapped in with a fade, and the picker is
     * updated.
     */
    private void setSelectedFloor(int newSelectedFloor, boolean isFloorChangedByUser) {
        FloorFragment newFragment = floorFragments.get(newSelectedFloor);
        if (newFragment != null) {
            FloorFragment currentFloorFragment = floorFragments.get(selectedFloor);
            // Cancels an animation still running on the target, so it cannot overwrite the view
            // state copied below.
            if (newFragment.animator.isRunning()) {
                newFragment.animator.cancel();
            }

            if (currentFloorFragment.positionSaved) {
                // The current centre is converted to longitude and latitude with the current
                // floor's converter, then into the new floor's sheet coordinates, because each
                // sheet has its own reference points.
                Location savedLocation =
                        currentFloorFragment.converter.locationFromXY(currentFloorFragment.viewState.center.x,
                                currentFloorFragment.viewState.center.y);
                PointF newFloorFragmentPoint =
                        newFragment.converter.pointFromLongitudeAndLatitude(savedLocation.getLongitude(),
                                savedLocation.getLatitude());

                newFragment.viewState.center = newFloorFragmentPoint;
                // Scale is adjusted by the ratio of pixels per metre: current PPM 10, new PPM 20
                // and current scale 2 give 10 / 20 * 2 = 1.
                newFragment.viewState.scale =
                        (float) (currentFloorFragment.converter.getPPM() / newFragment.converter.getPPM()
                                * currentFloorFragment.viewState.scale);
                // Rotation is corrected for each sheet's north angle: current rotation 30, current
                // north 5 and new north 15 give 30 + 5 - 15 = 20.
                newFragment.viewState.rotation =
                        (float) (currentFloorFragment.viewState.rotation + currentFloorFragment.converter.getNorthAngle() - newFragment.converter.getNorthAngle());
                newFragment.viewState.mode = currentFloorFragment.viewState.mode;
                newFragment.viewState.rotationOffset = currentFloorFragment.viewState.rotationOffset;
                newFragment.positionSaved = true;
            }

            // Only changes made by the user stop tracking on the new floor; changes driven by
            // location updates keep it.
            if (isFloorChangedByUser) {
                newFragment.stopTracking();
            }

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.floorContainer, newFragment, null);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Each floor switch adds a back-stack entry in the child fragment manager.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            // True only when the level differs, so reselecting the current floor, as init does,
            // reports no change.
            floorChanged = selectedFloor == newSelectedFloor ? false : true;
            floorChangedByUser = isFloorChangedByUser;
            selectedFloor = newSelectedFloor;

            updateSelectedFloorRadioButton();
        }
    }

    /**
     * Scrolls the picker only when the selected button's top lies above the visible window or
     * below its bottom edge, and then centres it. With a top of 900, a height of 400 and a scroll
     * of 0, it scrolls to 900 - 200 = 700. The value -1000 marks that no button matched.
     */
    private void scrollToSelectedFloorButton() {
        if (getView() != null) {
            View view = getView().findViewById(R.id.floorButtonsList);
            ScrollView floorScrollView = (ScrollView) view;

            final int viewHeight = floorScrollView.getMeasuredHeight();
            final int scrollY = floorScrollView.getScrollY();
            int selectedFloorButtonY = -1000;

            if (floorList != null) {
                for (int index = 0; index < floorList.getChildCount(); index++) {
                    RadioButton buttonView = (RadioButton) floorList.getChildAt(index);
                    int tag = (int) buttonView.getTag();
                    if (tag == selectedFloor) {
                        selectedFloorButtonY = buttonView.getTop();
                    }
                }
            }

            if (selectedFloorButtonY != -1000 &&
                    (selectedFloorButtonY < scrollY || selectedFloorButtonY > scrollY + viewHeight)) {
                int smoothTo = selectedFloorButtonY - viewHeight / 2;
                floorScrollView.smoothScrollTo(0, smoothTo);
            }
        }
    }

    /**
     * An empty list clears the route. Otherwise the list is copied, so later add and remove calls
     * work on a private mutable list. A recenter on the user is requested, and a route is
     * requested when Routing and a user location exist. A null list throws.
     */
    public final void setRouteEndpoints(List<Location> areaDestinations) {
        if(!isValidMap) {
            return;
        }
        if (areaDestinations.isEmpty()) {
            clearRoute();
        } else {
            endpointLocations = new ArrayList<>(areaDestinations);

            needToRecenter = true;
            recenterUserDot();

            if (routing != null && currentUserLocation != null) {
                routing.requestRoute(currentUserLocation, endpointLocations);
            }
        }
    }

    /**
     * Applies the user dot colour and the route line and arrow colour to every floor. It then
     * rebuilds the floor buttons, whose drawables read their colours at creation.
     */
    public final void setSkinning(Skinning skinning) {
        int routeLineColor;

        for (FloorFragment fragment : floorFragments.values()) {
            fragment.setUserLocationColor(skinning.getUserLocationColor());
            routeLineColor = skinning.getRouteLineColor();

            RoutingView routingView = fragment.routingView;
            if (routingView != null) {
                routingView.linePaint.setColor(routeLineColor);
                routingView.arrowPaint.setColor(routeLineColor);
            }
        }

        initRadioFloors();
    }

    /**
     * Keeps a heading offset with hysteresis. Below 10° of tilt the heading is locked and its
     * offset from the declination is stored; above 20° it unlocks; between the two, the previous
     * state holds. The map rotation then follows the aligned heading plus rotationOffset.
     */
    public final void setUserHeading(float headingDegrees, float tiltDegrees, float magneticDeclination) {
        for (FloorFragment fragment : floorFragments.values()) {
            float headingRad = (float) Math.toRadians(headingDegrees);
            float tiltRad = (float) Math.toRadians(tiltDegrees);
            float declinationRad = (float) Math.toRadians(magneticDeclination);

            UserLocationView userLocationView = fragment.userLocationView;
            if (userLocationView != null) {
                userLocationView.heading = headingRad;
                // The cone angle is the tilt clamped to 30°–180°: a tilt of 10° gives 30°, 45°
                // stays 45°, and 200° becomes 180°.
                float sweepAngle =
                        Math.min(Math.max(tiltRad, (float) Math.toRadians(30.00)), (float) Math.toRadians(180.00));
                userLocationView.sweepAngle = sweepAngle;
                userLocationView.postInvalidate();
            }

            if (tiltRad < Math.toRadians(10)) { // Low tilt
                // Store the delta to use with higher tilt
                fragment.headingLocked = true;
                fragment.headingOffset = headingRad - declinationRad;
            } else if (tiltRad > Math.toRadians(20)) {
                fragment.headingLocked = false;
            }
            // Adds the stored offset back to the declination. While locked this equals the raw
            // heading; after unlocking it stays at the heading last captured at low tilt.
            float alignedHeading = declinationRad + fragment.headingOffset;
            // While locked, rotationOffset is zeroed and marked pending. On the first unlocked
            // update, the offset is set to the current rotation minus the map angle of the aligned
            // heading, so the rotation does not jump.
            if (fragment.headingLocked) {
                fragment.viewState.rotationOffset = 0;
                fragment.offsetPending = true;
            } else if (fragment.offsetPending) {
                float angle = (float) fragment.converter.userHeadingToMapAngle(alignedHeading);
                fragment.viewState.rotationOffset = fragment.viewState.rotation - angle;
                fragment.offsetPending = false;
            }

            fragment.heading = alignedHeading;
            // Floors with no view, or not yet ready, only keep the stored heading. Display mode 4
            // also skips rotation while the heading is unlocked.
            if (fragment.getView() == null || !fragment.isMapReady()
                    || (fragment.displayMode == 4 && !fragment.headingLocked)) {
                continue;
            }

            fragment.viewState.rotation =
                    (float) fragment.converter.userHeadingToMapAngle(alignedHeading) + fragment.viewState.rotationOffset;
            fragment.applyMatrix();
            fragment.invalidateMap();
        }
    }

    /**
     * Stores the new location and may switch floors automatically. It then recomputes the on-map
     * or off-map status, moves the user dot and the view centre on every floor, and requests a new
     * route. A location without a valid floor takes selectedFloor.
     */
    public final void setUserLocation(Location location, float horizontalAccuracy) {
        if(!isValidMap) {
            return;
        }
        // Repackage location if needed
        Location userLocation = new Location(location.getLongitude(), location.getLatitude(),
                location.isFloorLevelValid() ? location.getFloorLevel() : selectedFloor
        );

        // Store location
        final int floorLevel = userLocation.getFloorLevel();
        if (currentUserLocation != null) {
            // Get current user location floor fragment
            int currUserLocationFloorLevel = currentUserLocation.getFloorLevel();
            FloorFragment floorFragment = floorFragments.get(currUserLocationFloorLevel);

            if (floorFragment != null) {
                FloorFragment.ViewState viewState = floorFragment.viewState;
                final int currMapViewDisplayMode = viewState.mode;

                // Check if we should change selected floor
                if (currUserLocationFloorLevel != floorLevel
                        && (currMapViewDisplayMode == 3 || currMapViewDisplayMode == 2)
                        && currentMapViewUserTrackingState == UserTrackingState.FOLLOW_WITH_HEADING) {
                    // The floor follows the user only when the level changed, the previous floor's
                    // view mode is 2 or 3, and tracking is FOLLOW_WITH_HEADING.
                    setSelectedFloor(floorLevel);
                }
            }
        }

        // Stored after the floor check, so the comparison above uses the previous location's
        // level.
        currentUserLocation = userLocation;

        // Check user location status
        FloorFragment floorFragment = floorFragments.get(floorLevel);
        if (floorFragment != null) {
            PointF userPoint =
                    floorFragment.converter.pointFromLongitudeAndLatitude(userLocation.getLongitude(),
                            userLocation.getLatitude());

            // The status uses the first sheet's pixel bounds: a point at (120, 80) on a sheet 100
            // wide and 200 high lies outside and gives OFF_MAP.
            for (int index = 0; index < map.getFloorsCount(); index++) {
                MapFloor mapFloor = map.getFloorAtIndex(index);

                if (mapFloor.floorLevel == floorLevel) {

                    UserLocationStatus userLocationStatus;
                    Size sheetSize = mapFloor.sheets.get(0).size;
                    RectF rectangle = new RectF(0, 0, sheetSize.getWidth(), sheetSize.getHeight());

                    if (rectangle.contains(userPoint.x, userPoint.y)) {
                        userLocationStatus = UserLocationStatus.ON_MAP;
                    } else {
                        userLocationStatus = UserLocationStatus.OFF_MAP;
                    }
                    // Floors and the listener hear only about changes. Leaving the map stops
                    // tracking on every floor.
                    if (currentUserLocationStatus != userLocationStatus) {
                        currentUserLocationStatus = userLocationStatus;

                        for (FloorFragment floor : floorFragments.values()) {
                            if (currentUserLocationStatus != UserLocationStatus.ON_MAP) {
                                floor.stopTracking();
                            }
                            floor.userLocationStatus = currentUserLocationStatus;
                        }

                        if (onMapStatusChangedListener != null) {
                            onMapStatusChangedListener.onUserLocationStatusChanged(currentUserLocationStatus);
                        }
                    }
                }
            }
        }

        // Calculate user point on each fragment - may be unknown so it may be out of map area
        for (FloorFragment fragment : floorFragments.values()) {
            // Each floor converts the location with its own converter, because sheets differ in
            // reference points.
            fragment.userPoint = fragment.converter.pointFromLongitudeAndLatitude(userLocation.getLongitude(),
                    userLocation.getLatitude());
            fragment.userFloorLevel = userLocation.getFloorLevel();

            // The dot is shown only on the floor matching the user's level. Other floors hide it
            // but still update its position and accuracy.
            View view = fragment.userLocationView;
            if (view != null) {
                // Should we show pin on this floor
                view.setVisibility(userLocation.getFloorLevel() == fragment.floor.floorLevel
                        ? View.VISIBLE
                        : View.INVISIBLE);

                UserLocationView userLocationView = fragment.userLocationView;

                PointF userLabel =
                        userLocationView.converter.pointFromLongitudeAndLatitude(userLocation.getLongitude(),
                                userLocation.getLatitude());
                // Writes into the view's existing position array instead of replacing it.
                float[] values = userLocationView.position;
                values[0] = userLabel.x;
                values[1] = userLabel.y;
                userLocationView.accuracy = horizontalAccuracy;

                // Update view
                userLocationView.postInvalidate();

                // Ready floors recentre on the user point at every update, including floors not on
                // screen.
                if (fragment.getView() != null && fragment.isMapReady()) {
                    fragment.viewState.center = fragment.userPoint;
                    fragment.applyMatrix();
                    fragment.invalidateMap();
                }
                fragment.refreshAnnotations();
            }
        }

        // Routes from the repackaged location, so an input without a floor is routed from the
        // selected floor.
        if (routing != null && endpointLocations != null && endpointLocations.size() != 0) {
            routing.requestRoute(userLocation, endpointLocations);
        }
    }

    /**
     * Stores the same zoom distance on every floor fragment.
     */
    public final void setZoomDistance(float zoomDistance) {
        for (FloorFragment fragment : floorFragments.values()) {
            fragment.zoomDistance = zoomDistance;
        }
    }

    /**
     * Checks the button whose tag equals selectedFloor, then scrolls the picker so that button is
     * in view.
     */
    private void updateSelectedFloorRadioButton() {
        if (floorList != null) {
            for (int index = 0; index < floorList.getChildCount(); index++) {
                RadioButton buttonView = (RadioButton) floorList.getChildAt(index);
                int tag = (int) buttonView.getTag();
                if (tag == selectedFloor) {
                    buttonView.setChecked(true);
                }
            }
            scrollToSelectedFloorButton();
        }
    }

    /**
     * Resolves a theme attribute, such as selectableItemBackground, into a drawable. The
     * TypedArray is recycled even if getDrawable throws, and the result is null when the theme
     * lacks the attribute.
     */
    public Drawable getDrawableFromAttrRes(int attrRes, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrRes});

        Drawable drawable;
        try {
            drawable = typedArray.getDrawable(0);
        } finally {
            typedArray.recycle();
        }

        return drawable;
    }

    /**
     * The checked state uses the selected drawable tinted with the style's floor selection colour;
     * the unchecked state uses the plain drawable.
     */
    public StateListDrawable getFloorButtonDrawable() {
        StateListDrawable floorButtonDrawable = new StateListDrawable();

        Drawable checkedStateDrawable =
                ContextCompatHelper.DrawableAccess.getDrawable(getContext(), R.drawable.button_floor_selected);
        Drawable uncheckedStateDrawable =
                ContextCompatHelper.DrawableAccess.getDrawable(getContext(), R.drawable.button_floor_unselected);

        if (checkedStateDrawable != null) {
            checkedStateDrawable.setTint(mapInstance.getStyle().getFloorSelectionColor());
        }

        floorButtonDrawable.addState(new int[]{android.R.attr.state_checked}, checkedStateDrawable);
        floorButtonDrawable.addState(new int[]{-android.R.attr.state_checked}, uncheckedStateDrawable);

        return floorButtonDrawable;
    }

    /**
     * The order of the states must match the order of the colours: checked first, then unchecked.
     */
    public ColorStateList getFloorButtonColors() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}, // unchecked
        };

        int[] colors = new int[]{ContextCompatHelper.getColor(getContext(), R.color.selected_floor_text), // checked
                ContextCompatHelper.getColor(getContext(), R.color.unselected_floor_text) // unchecked
        };

        return new ColorStateList(states, colors);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps floorFragments, the loaded map and the selection across
        // configuration changes, which is why init builds floors only while the map is empty.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Registers the callback, marks the map valid, then reads an eight-byte prefix: one byte,
     * three bytes, and four bytes turned into a hex signature. A matching signature leads to the
     * certificate path: the data offset is computed, the certificate and token are read and
     * verified, and on success the map is parsed at that offset. Any other signature, or a failed
     * read, parses the file from offset zero.
     */
    public void loadMap(String filePath, final OnMapReadyCallback callback) {
        if(callback != null) {
            onMapReadyCallbacks.add(callback);
        }
        isValidMap = true;

        // Errors reported through this loader callback reach the caller and set isValidMap to
        // false.
        MapLoader loader = new MapLoader(filePath, new MapLoadCallback() {
            @Override
            public void onLoadError(MapLoadError error) {
                if (callback != null) {
                    callback.onError(error);
                }
                isValidMap = false;
            }
        });

        // Read the file signature which marks an encrypted map
        String signature = null;
        FileInputStream signatureStream = null;
        try {
            // Read failures are only logged and leave signature null, which leads to the plain
            // parse path.
            signatureStream = new FileInputStream(filePath);
            BinaryReader.readByte(signatureStream);
            BinaryReader.readBytes(signatureStream, 3);
            signature = ByteConverter.toHexString(BinaryReader.readBytes(signatureStream, 4));
        } catch (FileNotFoundException e) {
            Log.e("BinaryParser", e.getMessage());
        } catch (IOException e) {
            Log.e("BinaryParser", e.getMessage());
        } finally {
            if (signatureStream != null) {
                try {
                    signatureStream.close();
                } catch (IOException e) {
                    Log.e("BinaryParser", e.getMessage());
                }
            }
        }

        if(signature != null && signature.equalsIgnoreCase("66A6ADBA")) {
            // Offset of the map data behind the encrypted file header
            int offset = 0;
            FileInputStream offsetStream = null;
            try {
                offsetStream = new FileInputStream(loader.path);
                BinaryReader.readByte(offsetStream);
                BinaryReader.readBytes(offsetStream, 3);
                ByteConverter.toHexString(BinaryReader.readBytes(offsetStream, 4));
                int headerLength = ByteConverter.toInt(BinaryReader.readBytes(offsetStream, 4));
                ByteConverter.toInt(BinaryReader.readBytes(offsetStream, 8));
                // Reads a header length, reads and discards eight bytes, then reads a second
                // length. With 100 and 40, the offset is 100 + 40 + 28 = 168.
                offset = headerLength + ByteConverter.toInt(BinaryReader.readBytes(offsetStream, 4)) + 28;
            } catch (FileNotFoundException e) {
                Log.e("BinaryParser", e.getMessage());
            } catch (IOException e) {
                Log.e("BinaryParser", e.getMessage());
            } finally {
                if (offsetStream != null) {
                    try {
                        offsetStream.close();
                    } catch (IOException e) {
                        Log.e("BinaryParser", e.getMessage());
                    }
                }
            }

            // A second stream reads the certificate section: the token and trailer lengths first,
            // then the certificate by its own length, then the token. Exceptions are logged or
            // printed, and the fields keep whatever was read up to that point.
            MapCertificateInfo certInfo = new MapCertificateInfo();
            FileInputStream certificateStream = null;
            try {
                certificateStream = new FileInputStream(loader.path);
                BinaryReader.readByte(certificateStream);
                BinaryReader.readBytes(certificateStream, 3);
                BinaryReader.readReserved(certificateStream);
                int tokenLength = BinaryReader.readTokenLength(certificateStream);
                int trailerLength = BinaryReader.readTrailerLength(certificateStream);
                certInfo.certificate = BinaryReader.readCertificate(certificateStream,
                        BinaryReader.readCertificateLength(certificateStream), certInfo);
                certInfo.token = BinaryReader.readToken(certificateStream, tokenLength);
                BinaryReader.readBytes(certificateStream, trailerLength);
            } catch (FileNotFoundException e) {
                Log.e("BinaryParser", e.getMessage());
            } catch (IOException e) {
                Log.e("BinaryParser", e.getMessage());
            } catch (CertificateException e) {
                Log.e("BinaryParser", e.getMessage());
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } finally {
                if (certificateStream != null) {
                    try {
                        certificateStream.close();
                    } catch (IOException e) {
                        Log.e("BinaryParser", e.getMessage());
                    }
                }
            }

            boolean verified = false;
            try {
                MapLoadError mapLoadError = MapLoadError.INVALID_TOKEN;
                // A missing token or a failed verify reports INVALID_TOKEN, and an exception
                // during verify reports INVALID_CERTIFICATE. Every error path here also sets
                // isValidMap to false.
                if (certInfo.token != null && loader.verify(certInfo)) {
                    loader.storeCertificate(certInfo);
                    verified = true;
                } else {
                    loader.callback.onLoadError(mapLoadError);
                }
            } catch (InvalidKeyException|NoSuchAlgorithmException|InvalidKeySpecException|SignatureException|UnsupportedEncodingException|NoSuchProviderException e) {
                loader.callback.onLoadError(MapLoadError.INVALID_CERTIFICATE);
            } catch(Exception e){
                loader.callback.onLoadError(MapLoadError.INVALID_CERTIFICATE);
            }

            // The map is parsed at the computed offset only after verification succeeded.
            if (verified) {
                initializeMap(filePath, offset);
                if (callback != null) {
                    callback.onMapReady(mapInstance);
                }

                map.getVersion();

                loader.callback.onLoadError(MapLoadError.INVALID_CERTIFICATE);
            }

        }else{
            // A plain file is parsed from the start. A null map afterwards means the parse was
            // rejected, so the map is marked invalid and the callback is not told it is ready.
            initializeMap(filePath, 0);
            if (map == null) {
                isValidMap = false;
                return;
            }
            if (callback != null) {
                callback.onMapReady(mapInstance);
            }
            return;
        }
    }

    /**
     * Parses the file from the given offset and adopts it, with a new Routing wired to this
     * fragment, only when the parse is valid. An invalid parse leaves any earlier map and Routing
     * in place.
     */
    private void initializeMap(String fileName, int offsetToFileJson) {
        Map mapParser = new Map(fileName, offsetToFileJson);

        if (mapParser.isValid()) {
            map = mapParser;
            routing = new Routing(map);
            routing.setOnRoutingUpdatesListener(onRoutingUpdatesListener);
        }
    }
}

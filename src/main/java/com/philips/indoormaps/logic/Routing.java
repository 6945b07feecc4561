/*
 * Wraps a native routing engine handle. The constructor creates the handle, attaches the map's
 * native pointer when there is one, and makes a main-looper Handler. requestRoute and
 * requestDistances flatten Location objects into parallel arrays for the native calls.
 * didUpdateRoute and didUpdateMultiPointDistances decode packed records from a ByteBuffer and post
 * a RouteUpdate or MultiPointDistancesUpdate. On the main thread, those runnables push the results
 * into the views and listeners of the MapFragment supplied by the listener. finalize frees the
 * handle.
 */
package com.philips.indoormaps.logic;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.philips.indoormaps.map.Location;
import com.philips.indoormaps.map.RoutingStatus;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class Routing {

    /**
     * Updates are delivered only while a listener is set. Each runnable checks at run time, so
     * anything posted while the listener is null is dropped.
     */
    public void setOnRoutingUpdatesListener(RoutingUpdatesListener onRoutingUpdatesListener) {
        this.onRoutingUpdatesListener = onRoutingUpdatesListener;
    }

    private RoutingUpdatesListener onRoutingUpdatesListener;

    /**
     * Runs on the main thread. For each floor fragment's routing view, it keeps only the route
     * points on that view's floor and stores them as flat x,y pairs.
     */
    public class RouteUpdate implements Runnable {

        public RouteUpdate(Location[] locations, RoutingStatus status, float distance) {
            this.locations = locations;
            this.status = status;
            this.distance = distance;
        }

        public Location[] locations;
        public RoutingStatus status;
        public float distance;

        @Override
        public void run() {
            if (Routing.this.onRoutingUpdatesListener != null) {
                Routing.RoutingUpdatesListener listener = Routing.this.onRoutingUpdatesListener;
                Location[] locations = this.locations;
                RoutingStatus status = this.status;
                float distance = this.distance;

                MapFragment mapFragment = listener.getMapFragment();
                // When the map is not valid, the route, distance and status are all ignored.
                if (mapFragment.isValidMap) {
                    for (FloorFragment fragment : mapFragment.floorFragments.values()) {

                        final RoutingView routeView = fragment.routingView;

                        if (routeView != null) {

                            // The first pass counts the matching points and stops so the arrays
                            // can be sized. Example: floors [0, 0, 1, 0] with a stop only on the
                            // last point, on a floor-0 view, give 3 points (points length 6) and 1
                            // stop.
                            int pointNumber = 0;
                            int stopPointNumber = 0;
                            for (final Location l : locations) {

                                if (l.getFloorLevel() == routeView.floorLevel) {
                                    pointNumber++;
                                }
                                if (l.getFloorLevel() == routeView.floorLevel && l.isStop()) {
                                    stopPointNumber++;
                                }
                            }

                            routeView.points = new float[2 * pointNumber];
                            routeView.stopIndices = new int[stopPointNumber];

                            stopPointNumber = 0;
                            int currentIndex = 0;
                            for (final Location l : locations) {

                                if (l.getFloorLevel() == routeView.floorLevel) {
                                    if (l.isStop()) {
                                        // Stores the offset of the point's x slot in points, not
                                        // the location index. The third matching point gives 4,
                                        // which matches RoutingView.draw stepping i by 2.
                                        routeView.stopIndices[stopPointNumber++] = currentIndex;
                                    }

                                    final PointF pt = routeView.converter.pointFromLongitudeAndLatitude(l.getLongitude(), l.getLatitude());
                                    routeView.points[currentIndex++] = pt.x;
                                    routeView.points[currentIndex++] = pt.y;
                                }
                            }

                            routeView.postInvalidate();

                            fragment.routingView.setVisibility(View.VISIBLE);

                            // Only called after the new points and stop indices are in place.
                            fragment.onRouteChanged();
                        }
                    }

                    // report the route distance
                    if (mapFragment.onMapStatusChangedListener != null) {
                        // The distance is reported on every update, even when it has not changed.
                        mapFragment.onMapStatusChangedListener.onRouteDistanceChanged(distance);
                    }

                    // check if routing status has changed
                    if (mapFragment.onRoutingStatusChangedListener != null) {
                        // A null or unchanged status is not reported. The stored routingStatus is
                        // only updated while a status listener is set.
                        if (status != null && status != mapFragment.routingStatus) {
                            mapFragment.routingStatus = status;

                            mapFragment.onRoutingStatusChangedListener.onRoutingStatusChanged(status);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one map per destination, in the native order, with keys "location", "distance" (a
     * boxed Float) and "status".
     */
    public class MultiPointDistancesUpdate implements Runnable {

        public Location[] locations;
        public float[] distances;
        public RoutingStatus[] statuses;

        public MultiPointDistancesUpdate(Location[] locs, float[] dist, RoutingStatus[] stats) {
            this.locations = locs;
            this.distances = dist;
            this.statuses = stats;
        }

        @Override
        public void run() {
            if (Routing.this.onRoutingUpdatesListener != null) {
                // deliver new multipoint distances information to the client app

                List<java.util.Map<String, Object>> result = new ArrayList<>();

                // distances and statuses must be at least as long as locations, which
                // didUpdateMultiPointDistances ensures by sizing all three with num.
                for (int i = 0; i < this.locations.length; i++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("location", this.locations[i]);
                    map.put("distance", this.distances[i]);
                    map.put("status", this.statuses[i]);

                    result.add(map);
                }

                Routing.RoutingUpdatesListener fragment = Routing.this.onRoutingUpdatesListener;
                MapFragment mapFragment = fragment.getMapFragment();
                if (mapFragment.isValidMap && mapFragment.onMapStatusChangedListener != null) {
                    mapFragment.onMapStatusChangedListener.onMultiPointDistancesChanged(result);
                }
            }
        }
    }

    private native void setMap(long mapCookie, long nativeMapCookie);
    private native long init();
    private native void deinit(long cookie);
    /**
     * type carries a RoutingMode value; the destination arrays are parallel and count entries
     * long.
     */
    private native void requestDistances(long cookie, double srcLon, double srcLat, int srcFloor, double[] destLongs, double[] destLats, int[] destFloors, int count, int type);
    private native void requestRoute(long cookie, double srcLon, double srcLat, int srcFloor, double[] destLongs, double[] destLats, int[] destFloors, int count, int type);

    /**
     * The engine handle from init. finalize treats zero as no handle.
     */
    private long nativeCookie;
    private Map map;

    private Handler handler;

    public Routing(Map map) {
        this.map = map;
        this.nativeCookie = this.init();

        long mapPointer = this.map.getMapPointer();
        // A zero pointer means there is no native map to attach, so setMap is skipped.
        if (mapPointer != 0) {
            this.setMap(this.nativeCookie, mapPointer);
        }

        // Posting through the main looper means the update runnables can touch views directly.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads num records of 28 bytes each, in the buffer's byte order, after rewinding to the
     * start: a double longitude, a double latitude, an int floor, a float distance and an int
     * status code. A buffer shorter than num × 28 bytes makes a get throw.
     */
    public void didUpdateMultiPointDistances(ByteBuffer buffer, int num) {
        Location[] locs = new Location[num];
        float[] dists = new float[num];
        RoutingStatus[] stats = new RoutingStatus[num];

        ((Buffer) buffer).rewind();

        for (int i = 0; i < num; i++) {
            double longitude;
            double latitude;
            int floorLevel;

            longitude = buffer.getDouble();
            latitude = buffer.getDouble();
            floorLevel = buffer.getInt();

            (locs[i]) = new Location(longitude, latitude, floorLevel);

            float tempDistance = buffer.getFloat();
            int tempStatus = buffer.getInt();

            dists[i] = tempDistance;
            RoutingStatus status = getRoutingStatus(tempStatus);

            stats[i] = status;
        }

        this.handler.post(new MultiPointDistancesUpdate(locs, dists, stats));
    }

    /**
     * Reads num records of 28 bytes each from the start of the buffer: a double longitude, a
     * double latitude, an int floor and an int stop flag. The error code becomes the route status.
     */
    private void didUpdateRoute(ByteBuffer buffer, int num, float distance, int error) {

        Location[] locs = new Location[num];

        ((Buffer) buffer).rewind();

        for (int i = 0; i < num; i++) {
            double longitude;
            double latitude;
            int floorLevel;
            boolean isStop;

            longitude = buffer.getDouble();
            latitude = buffer.getDouble();
            floorLevel = buffer.getInt();
            // Any positive flag marks a stop; zero or a negative value does not.
            isStop = buffer.getInt() > 0;

            locs[i] = new Location(longitude, latitude, floorLevel, isStop);
        }

        // mark Route status
        RoutingStatus status = getRoutingStatus(error);

        this.handler.post(new RouteUpdate(locs, status, distance));
    }

    /**
     * Maps 0 to OK, 2 to NO_CROSS_FLOOR_ROUTING and 3 to UNKNOWN_FLOOR_LEVEL. Any other code, 1
     * included, gives NO_ROUTE_FOUND.
     */
    private RoutingStatus getRoutingStatus(int error) {
        switch (error) {
            case 0x00: {
                return RoutingStatus.OK;
            }
            case 0x02: {
                return RoutingStatus.NO_CROSS_FLOOR_ROUTING;
            }
            case 0x03: {
                return RoutingStatus.UNKNOWN_FLOOR_LEVEL;
            }
            default:
                return RoutingStatus.NO_ROUTE_FOUND;
        }
    }

    /**
     * Frees the native handle once the object is garbage-collected; when that happens is up to the
     * collector.
     */
    @Override
    public void finalize() throws Throwable {
        if (this.nativeCookie != 0) {
            this.deinit(this.nativeCookie);
        }
        super.finalize();
    }

    /**
     * The destination arrays keep the list order, and an empty list passes count 0. The engine's
     * answer is not returned by this call.
     */
    public void requestDistances(Location from, List<Location> to) {
        double srcLon = from.getLongitude();
        double srcLat = from.getLatitude();
        int srcFloor = from.getFloorLevel();

        double[] destLongs = new double[to.size()];
        double[] destLats = new double[to.size()];
        int[] destFloors = new int[to.size()];

        for (int i = 0; i < to.size(); i++) {
            destLongs[i] = to.get(i).getLongitude();
            destLats[i] = to.get(i).getLatitude();
            destFloors[i] = to.get(i).getFloorLevel();
        }

        // Distance requests use SHORTEST mode, while route requests below use FASTEST.
        this.requestDistances(this.nativeCookie, srcLon, srcLat, srcFloor, destLongs, destLats, destFloors, to.size(), RoutingMode.SHORTEST.getValue());
    }

    public void requestRoute(Location from, List<Location> to) {
        double srcLon = from.getLongitude();
        double srcLat = from.getLatitude();
        int srcFloor = from.getFloorLevel();

        double[] destLongs = new double[to.size()];
        double[] destLats = new double[to.size()];
        int[] destFloors = new int[to.size()];

        for (int i = 0; i < to.size(); i++) {
            destLongs[i] = to.get(i).getLongitude();
            destLats[i] = to.get(i).getLatitude();
            destFloors[i] = to.get(i).getFloorLevel();
        }


        this.requestRoute(this.nativeCookie, srcLon, srcLat, srcFloor, destLongs, destLats, destFloors, to.size(), RoutingMode.FASTEST.getValue());
    }

    /**
     * getMapFragment must not return null, because both runnables dereference its result.
     */
    public interface RoutingUpdatesListener {
        MapFragment getMapFragment();

        /** Called when routing to the destinations has ended. */
        void onRoutingEnded(List<Location> areaDestinations);
    }
}

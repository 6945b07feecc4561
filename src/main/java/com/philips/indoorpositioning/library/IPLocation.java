/*
 * Supplies device location to the native positioning layer and pushes the latest stored fix to
 * native code every 200 ms through receivedLocation, always passing the cookie given at
 * construction. The public start, stop and startWithLocation calls only post runnables to a
 * private HandlerThread, so the running flags, the timeout timer and the stored fix are read and
 * written on that one worker thread. The status field is the exception: it is guarded by
 * statusLock so getStatus can be called from other threads. startWithLocation injects a fixed
 * location and bypasses the OS. start instead asks for fine-location permission, and a granted
 * result subscribes to LocationManager and arms a 5-second timeout that reports ERROR_TIMEOUT if
 * no OS fix arrives. The static context must be set before an instance is constructed.
 */
package com.philips.indoorpositioning.library;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.philips.codedlightcommon.PermissionRequest;

class IPLocation implements PermissionRequest.Callback {
    private static final String TAG = "IPLocation";

    /**
     * Values held in status and returned by getStatus; status starts at 0 (UNKNOWN) and this class
     * only ever sets NO_ACCESS, ENABLED or DISABLED.
     */
    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_NO_ACCESS = 1;
    private static final int STATUS_ENABLED = 2;
    private static final int STATUS_DISABLED = 3;

    /**
     * Sole code passed to locationError, sent when the timeout timer runs out before any OS fix
     * arrives.
     */
    private static final int ERROR_TIMEOUT = 0;

    /**
     * INTERVAL is passed as the minimum time in milliseconds and ACCURACY as the minimum distance
     * in metres to requestLocationUpdates.
     */
    private final static int INTERVAL = 100;
    private final static float ACCURACY = 3.0f;

    static {
        // Provides the native locationError and receivedLocation methods declared at the bottom.
        System.loadLibrary("indoorpositioning");
    }

    /**
     * Assigned by the IndoorPositioning constructor; the IPLocation constructor dereferences it,
     * so it must be non-null first.
     */
    public static Context context = null;
    private PermissionRequest permission;

    /**
     * Passed unchanged as the first argument of every native call.
     */
    private long nativeCookie = 0;

    /**
     * Created on first use by getLocMgr.
     */
    private LocationManager locationManager = null;
    /**
     * Set by StartRunnable and cleared by StopRunnable; while false, incoming OS fixes are dropped
     * and a granted permission does not start updates.
     */
    private boolean running;

    /**
     * Timeout state: armed when updates are requested, cleared by the first OS fix or when the
     * timeout fires.
     */
    private boolean timer_started;
    private boolean os_location_received;
    private long timer_start_time;

    /**
     * True after startWithLocation; OS fixes are then not stored and provider-change broadcasts
     * leave status alone.
     */
    private boolean override_location;

    // Most recently received location, reported to the native layer on every tick
    private long timestamp;
    private double lon;
    private double lat;
    private double alt;
    private float horizontalAccuracy;
    /**
     * Boxed value, read and written only under statusLock.
     */
    private Integer status = 0;
    private final Object statusLock = new Object();

    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * A single shared instance, so StopRunnable's removeCallbacks can cancel the self-rescheduling
     * tick.
     */
    private final TickRunnable tickRunnable = new TickRunnable();

    /**
     * Re-derives ENABLED or DISABLED when the user toggles location providers. A receiver
     * registered without a handler runs on the main thread, which is why status needs its lock.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!override_location) {
                updateStatus();
            }
        }
    };

    // Received location is stored on the worker thread.
    private final LocationListener androidLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The timestamp is the arrival time on the boot clock, not the fix's own time. The
            // values are copied into a runnable and stored later on the worker thread.
            handler.post(new SendLocationRunnable(SystemClock.elapsedRealtimeNanos(),
                    location.getLongitude(), location.getLatitude(),
                    location.getAltitude(), location.getAccuracy()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public IPLocation(long cookie) {
        // The thread must be started before getLooper can return its looper.
        handlerThread = new HandlerThread("iplocation-worker");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
        // The result comes back through onPermissionResult.
        permission = new PermissionRequest(context, Manifest.permission.ACCESS_FINE_LOCATION, this);

        nativeCookie = cookie;
        // Registered for the object's lifetime and unregistered in deinit.
        context.registerReceiver(statusReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void deinit() {
        context.unregisterReceiver(statusReceiver);
        // NOTE: this may kill pending background work in the handlerThread!
        handlerThread.quit();
        try {
            // Waits for the worker to exit after quit, so no queued runnable can re-register the
            // listener after the removeUpdates below.
            handlerThread.join();
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while joining worker thread!");
        }
        // Unsubscribes from the OS even if stop was never posted.
        getLocMgr().removeUpdates(androidLocationListener);
    }

    //#################### Location

    public void startWithLocation(double lon, double lat, double alt, float accuracy){
        // The timestamp is taken at call time, and the fix is stored once; each tick then resends
        // it unchanged.
        handler.post(new StartRunnable(SystemClock.elapsedRealtimeNanos(), lon, lat, alt, accuracy));
    }

    /**
     * The six-argument form runs override mode with an injected fix. The no-argument form leaves
     * override false and goes through the permission and OS path.
     */
    public class StartRunnable implements Runnable {
        private boolean override;
        private long startTimestamp;
        private double startLon;
        private double startLat;
        private double startAlt;
        private float startAccuracy;

        public StartRunnable(long timestamp, double lon, double lat, double alt, float accuracy){
            override = true;
            startTimestamp = timestamp;
            startLon = lon;
            startLat = lat;
            startAlt = alt;
            startAccuracy = accuracy;
        }

        public StartRunnable(){
        }

        public void run(){
            // Clears the previous run's flags so an old fix or timer does not carry into this run.
            timer_started = false;
            override_location = false;
            os_location_received = false;
            if (override){
                override_location = true;
                setLocation(startTimestamp, startLon, startLat, startAlt, startAccuracy);
            }
            running = true;
            // Override mode needs no permission, so status becomes ENABLED and ticking starts at
            // once.
            if (override_location){
                setStatus(STATUS_ENABLED);
                handler.post(tickRunnable);
            }else {
                // A no-argument Handler binds to the current thread's looper, here the worker
                // thread, so the permission request is deferred to a later message on that thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        permission.request();
                    }
                });
            }
        }
    }

    public void start() {
        handler.post(new StartRunnable());
    }

    public class StopRunnable implements Runnable {
        private StopRunnable() {
        }

        /**
         * Only the OS path registered the listener, so only it unregisters. Removing the tick
         * stops all further receivedLocation calls.
         */
        public void run(){
            running = false;
            if (!override_location)
                getLocMgr().removeUpdates(androidLocationListener);
            handler.removeCallbacks(tickRunnable);
        }
    }

    public void stop() {
        handler.post(new StopRunnable());
    }

    public class SendLocationRunnable implements Runnable {
        private final long timestamp;
        private final double lon;
        private final double lat;
        private final double alt;
        private final float horizontalAccuracy;

        public SendLocationRunnable(long timestamp, double lon, double lat, double alt, float horizontalAccuracy) {
            this.timestamp = timestamp;
            this.lon = lon;
            this.lat = lat;
            this.alt = alt;
            this.horizontalAccuracy = horizontalAccuracy;
        }

        /**
         * Fixes that arrive after stop are ignored. Any fix marks the OS as delivering and disarms
         * the timeout, but in override mode the injected fix is kept.
         */
        public void run(){
            if (running){
                os_location_received = true;
                timer_started = false;
                if (!override_location) setLocation(timestamp, lon, lat, alt, horizontalAccuracy);
            }
        }
    }

    public class TickRunnable implements Runnable {
        @Override
        public void run() {
            // 5e9 ns is 5 s. Example: armed at 10.0 s, a tick at 15.2 s sees 5.2e9 > 5e9, reports
            // one timeout and disarms, so the error is not repeated.
            if (timer_started && (SystemClock.elapsedRealtimeNanos() - timer_start_time > 5e9)){
                error(ERROR_TIMEOUT);
                timer_started = false;
            }
            // Nothing is sent until a fix exists; after that the last fix is resent every tick,
            // even if unchanged.
            if (override_location || os_location_received){
                receivedLocation(nativeCookie, timestamp, lon, lat, alt, horizontalAccuracy);
            }
            // Reschedules itself every 200 ms until StopRunnable removes it.
            handler.postDelayed(tickRunnable, 200);
        }
    }


    /**
     * May be called on any thread, so the work is posted to the worker thread.
     */
    public void onPermissionResult(final boolean result) {
        handler.post(new Runnable(){
            public void run() {
                if (result) {
                    updateStatus();
                    if (running) {
                        // Seeds the run with the newest cached fix. If none exists, a single
                        // network-provider update is requested to get a first fix quickly.
                        Location location = getLastKnownLocation();
                        if (location != null) {
                            // Uses the fix's boot-time nanoseconds, the same clock and unit as
                            // live updates.
                            timestamp = location.getElapsedRealtimeNanos();
                            lon = location.getLongitude();
                            lat = location.getLatitude();
                            alt = location.getAltitude();
                            horizontalAccuracy = location.getAccuracy();
                            // This runs after the current runnable finishes, that is after
                            // timer_started is set below, so a cached fix disarms the timeout and
                            // is sent on the next tick.
                            handler.post(new SendLocationRunnable(timestamp, lon, lat, alt, horizontalAccuracy));
                        }
                        else {
                            getLocMgr().requestSingleUpdate(LocationManager.NETWORK_PROVIDER, androidLocationListener, handler.getLooper());
                        }

                        // A failed subscription is only logged. The timer is still armed, so the
                        // missing updates surface as a timeout error.
                        try {
                            Criteria criteria = new Criteria();
                            criteria.setAccuracy(Criteria.ACCURACY_FINE);
                            criteria.setPowerRequirement(Criteria.POWER_HIGH);
                            getLocMgr().requestLocationUpdates(INTERVAL, ACCURACY, criteria, androidLocationListener, handler.getLooper());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        timer_started = true;
                        timer_start_time = SystemClock.elapsedRealtimeNanos();
                        // Ticking starts whether or not a fix is available yet.
                        handler.post(tickRunnable);
                    }
                }else {
                    // Denied: status becomes NO_ACCESS, and no subscription or tick is started.
                    setStatus(STATUS_NO_ACCESS);
                }
            }
        });
    }

    public int getStatus() {
        synchronized (statusLock) {
            return status;
        }
    }

    //#################### Internals
    private void setLocation(long timestamp, double lon, double lat, double alt, float horizontalAccuracy) {
        this.timestamp = timestamp;
        this.lon = lon;
        this.lat = lat;
        this.alt = alt;
        this.horizontalAccuracy = horizontalAccuracy;
    }

    /**
     * Returns the newest of the GPS, network and passive cached fixes by getTime, or null if all
     * three are null. Example: GPS at 1000, network at 2000 and passive null yields the network
     * fix.
     */
    private Location getLastKnownLocation() {
        Location last = getLocMgr().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = getLocMgr().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location passive = getLocMgr().getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

        if (last == null || (network != null && network.getTime() > last.getTime())) {
            last = network;
        }

        if (last == null || (passive != null && passive.getTime() > last.getTime())) {
            last = passive;
        }
        return last;
    }

    /**
     * Lazily fetched from the static context.
     */
    private LocationManager getLocMgr() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }

    private void error(int code){
        locationError(nativeCookie, code);
    }

    private void setStatus(int status) {
        synchronized (statusLock) {
            this.status = status;
        }
    }

    /**
     * DISABLED only when both GPS and network are off; the passive provider is not considered.
     */
    private void updateStatus()
    {
        if (!getLocMgr().isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !getLocMgr().isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            setStatus(STATUS_DISABLED);
        }
        else {
            setStatus(STATUS_ENABLED);
        }
    }

    private native int locationError(long cookie, int code);
    private native int receivedLocation(long cookie, long timestamp, double lon, double lat, double alt, float horizontalAccuracy);
}

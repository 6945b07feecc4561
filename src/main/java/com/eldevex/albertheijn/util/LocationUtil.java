package com.eldevex.albertheijn.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.guice.ContextProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Single shared location source that forwards updates to listeners it holds weakly.
 */
@Singleton
public class LocationUtil implements LocationListener
{
    // Location updating settings
    private static final int GPS_UPDATE_TIME = 10000; // not anymore than once per 10 sec
    private static final int GPS_UPDATE_DISTANCE = 10; // at least once per 10m

    private LocationManager locationManager;
    private Location currentLocation = null;
    private Context context = null;

    @Inject private ContextProvider contextProvider;

    /**
     * Becomes true only when a provider was found, so init can be called again later to retry.
     */
    boolean initialized = false;

    private List<WeakReference<LocationUtilListener>> locationUtilListeners = new ArrayList<WeakReference<LocationUtilListener>>();

    /**
     * Initialize the location manager in order to get location updates
     */
    public synchronized void init()
    {
        if(!initialized)
        {
            context = contextProvider.getContext();
            // Initialize location manager in order to get location updates
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            List<String> locationProviders = locationManager.getProviders(true);
            Log.d("Enabled Location providers: "+ locationProviders);

            // Setup requested location accuracy
            Criteria c = new Criteria();
            // Coarse accuracy lets getBestProvider pick a network provider as well as GPS.
            c.setAccuracy(Criteria.ACCURACY_COARSE);

            // Get location provider
            String bestProvider = locationManager.getBestProvider(c, true);

            // If found, request updates
            if(bestProvider != null)
            {
                // Updates come no more often than every 10000 ms and 10 m, as both thresholds must
                // be passed.
                locationManager.requestLocationUpdates(bestProvider, GPS_UPDATE_TIME, GPS_UPDATE_DISTANCE, this);
                initialized = true;
            }
            else
                Log.w("No GPS Provider found!");
        }
    }

    /**
     * Deinitialize the location manager and do not get location updates anymore
     */
    public synchronized void deinit()
    {
        if(initialized)
        {
            // Deinitialize location manager in order to stop location updates
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(this);

            initialized = false;
        }
    }

    @Override
    public void onLocationChanged(Location location)
    {
        Log.v("Current location updated: "+location.toString());
        // Written from the location callback and read by getters without locking.
        currentLocation = location;
        notifyListenersLocationChanged(currentLocation);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
        // Not implemented yet
    }

    @Override
    public void onProviderEnabled(String provider)
    {
        Log.v("Provider enabled: "+provider);
    }

    @Override
    public void onProviderDisabled(String provider)
    {
        Log.v("Provider disabled: "+provider);
    }

    /**
     * Return the last known location. Return null if unknown.
     */
    public final Location getCurrentLocation()
    {
        return currentLocation;
    }

    /**
     * Return the last known location in GeoPoint format.
     */
    public final GeoPoint getCurrentLocationAsGeoPoint()
    {
        // Throws while no location has arrived yet; GeoPoint takes microdegrees, so 52.37 becomes
        // 52370000.
        GeoPoint geoPoint = new GeoPoint((int) (currentLocation.getLatitude() * 1e6), (int) (currentLocation.getLongitude() * 1e6));
        return geoPoint;
    }

    /**
     * Is location util initialized an willing to provide location updates?
     */
    public final boolean isInitialized()
    {
        return initialized;
    }

    /**
     * Add a listener listening for location updates
     * @param l LocationUtilListener
     */
    public void addListener(LocationUtilListener l)
    {
        // Held weakly, so a listener that nothing else references stops getting updates without
        // removeListener; adding the same one twice gives two entries.
        locationUtilListeners.add(new WeakReference<LocationUtilListener>(l));
    }

    /**
     * Remove a listener currently listening for location updates
     * @param l LocationUtilListener
     */
    public void removeListener(LocationUtilListener l)
    {
        // Also drops entries whose listener has been collected, up to the match; the walk stops at
        // the first match.
        for(Iterator<WeakReference<LocationUtilListener>> iterator = locationUtilListeners.iterator(); iterator.hasNext();)
        {
            WeakReference<LocationUtilListener> weakReference = iterator.next();
            LocationUtilListener locationUtilListener = weakReference.get();

            // Clean up listeners that have been garbage collected
            if(locationUtilListener == null)
                iterator.remove();
            else
            {
                if(l.equals(locationUtilListener))
                {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Format distance between start and end latitude/longitude to string in format meters or kilometers
     * @param startLatitude Start latitude (current latitude)
     * @param startLongitude Start longitude (current longitude)
     * @param endLatitude End latitude (store latitude)
     * @param endLongitude End longitude (store longitude)
     * @return Formatted distance string representation
     */
    public static String getFormattedDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude)
    {
        // Compute distance between start and end latitude /longitude
        float[] result = new float[3];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, result);
        float distance = result[0];

        String formattedDistance = "";

        // If we have less than 1km, round on meters
        if(distance < 1000)
        {
            // 999.6 m rounds to "1000 m", because the check uses the raw distance.
            formattedDistance = Math.round(distance) + " m";
        }
        // If we have a distance between 1km and 10km, round on hundreds of meters
        else if(distance >= 1000 && distance < 10000)
        {
            // One decimal in km: 2345 m gives round(23.45) = 23, then 2.3 km.
            formattedDistance = Math.round(distance / 100) / (float) 10 + " km";
        }
        // From 10km and up, just show integral kilometers
        else
        {
            // 10500 m gives round(10.5) = 11 km.
            formattedDistance = Math.round(distance / 1000) + " km";
        }

        return formattedDistance;
    }

    /**
     * Notify the listeners of the location update
     * @param newLocation New location
     */
    private void notifyListenersLocationChanged(Location newLocation)
    {
        // Collected listeners are skipped but stay in the list until removeListener cleans them
        // up.
        for(WeakReference<LocationUtilListener> weakReference : locationUtilListeners)
        {
            LocationUtilListener locationUtilListener = weakReference.get();

            if(locationUtilListener != null)
            {
                Log.v("Notifying listener");
                locationUtilListener.locationChanged(newLocation);
            }
        }
    }

    public static interface LocationUtilListener
    {
        public void locationChanged(Location newLocation);
    }
}

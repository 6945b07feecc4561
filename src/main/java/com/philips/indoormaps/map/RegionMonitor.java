package com.philips.indoormaps.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage Regions of interest, so that events may be associated with a particular location on the map.
 * <p>Update this monitor with the user's current location to handle the regions.
 * <p>You may set a trigger time if you want an enter event only after the user has stayed inside
 * a region for some length of time.
 */
public class RegionMonitor {

  /**
   * Callbacks run synchronously on the thread calling setUserLocation.
   */
  public interface RegionMonitorListener {

    /**
     * Notifies the listener that a particular region is being entered.
     *
     * @param r the region
     */
    public void onEnterRegion(Region r);

    /**
     * Notifies the listener that a particular region is being left.
     *
     * @param r the region we are exiting
     */
    public void onLeaveRegion(Region r);

  }

  private float triggerTime;
  private RegionMonitorListener regionMonitorListener = null;
  /**
   * Duplicates are allowed, and a region added twice is evaluated twice per update.
   */
  private List<Region> regions = new ArrayList<>();

  /**
   * Add a Region to the list of those being monitored.
   *
   * @param region the new Region
   */
  public void addRegion(Region region) {

    regions.add(region);
  }

  /**
   * Remove all Regions from the list.
   */
  public void removeAllRegions() {

    regions.clear();
  }

  /**
   * Remove a Region from the list of those being monitored.
   *
   * @param region the Region to remove from the list
   */
  public void removeRegion(Region region) {

    // Removes only the first occurrence, by equals().
    regions.remove(region);
  }

  /**
   * Assign a listener to this monitor.
   *
   * @param monitorListener the listener you'd like to handle any region events.
   */
  public void setRegionMonitorListener(RegionMonitorListener monitorListener) {

    regionMonitorListener = monitorListener;
  }

  /**
   * Sets how long the user must stay inside a region before the enter event is triggered.
   *
   * @param triggerTime the time to pause before triggering
   */
  public void setTriggerTime(float triggerTime) {

    this.triggerTime = triggerTime;
  }

  /**
   * Applies the current user location the region list maintained by this monitor and calls the
   * listener if we tripped an event and enough time has elapsed.
   */
  public void setUserLocation(double longitude, double latitude, int floorLevel, float course) {

    long timestamp = System.currentTimeMillis();

    for (Region r : regions) {
      if (r.containsLocation(longitude, latitude, floorLevel)) {
        // The first update inside only starts the timer. The enter event can fire on a later
        // update at the earliest.
        if (!r.entered) {
          r.entered_t0 = System.currentTimeMillis();
          r.entered = true;
        } else if (!r.triggered) {
          double t = timestamp - r.entered_t0;
          t /= 1000.0;
          if (t > triggerTime) {
            if (regionMonitorListener != null) {
              regionMonitorListener.onEnterRegion(r);
            }
            r.triggered = true;
          }
        }
      } else {
        // A leave event is sent only for regions whose enter event fired. Leaving before the
        // trigger time is silent.
        if (r.triggered) {
          if (regionMonitorListener != null) {
            regionMonitorListener.onLeaveRegion(r);
          }
        }
        // Resetting state lets re-entry start a fresh timer.
        r.entered = false;
        r.triggered = false;
        r.entered_t0 = 0;
      }
    }
  }
}

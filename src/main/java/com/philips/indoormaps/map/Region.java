package com.philips.indoormaps.map;

/**
 * A region of the map; subclasses decide which locations it contains.
 *
 * <p> Regions are watched by a {@link RegionMonitor}.
 */
public abstract class Region {

    private int id;
    /**
     * State owned and mutated by RegionMonitor. triggered means the enter event has fired.
     */
    public boolean triggered;
    /**
     * When the user first entered, in milliseconds since the epoch. Reset to 0 on leaving.
     */
    public double entered_t0 = 0.0;
    public boolean entered;

    public abstract boolean containsLocation(double longitude, double latitude, int floorLevel);

    // Returns the identifier that was given for this region.
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

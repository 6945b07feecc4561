/*
 * Mutable, serializable pair of int latitude and longitude values; the no-argument constructor
 * leaves both at 0.
 */
package com.eldevex.albertheijn.data.domain;

import java.io.Serializable;

public class GEOCoordinates implements Serializable
{
    private static final long serialVersionUID = -4547492511561465122L;
    private int latitudeE6;
    private int longitudeE6;

    public GEOCoordinates()
    {

    }

    public GEOCoordinates(int latitudeE6, int longitudeE6)
    {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    /**
     * The accessors are final, so subclasses cannot change how the two values are read or stored.
     */
    public final int getLatitudeE6()
    {
        return latitudeE6;
    }

    public final void setLatitudeE6(int latitudeE6)
    {
        this.latitudeE6 = latitudeE6;
    }

    public final int getLongitudeE6()
    {
        return longitudeE6;
    }

    public final void setLongitudeE6(int longitudeE6)
    {
        this.longitudeE6 = longitudeE6;
    }

}

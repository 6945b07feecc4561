/*
 * Region bounded by a polygon of Locations on one floor; containsLocation rejects other floors,
 * then runs a winding-number test in degrees, treating longitude and latitude as plane
 * coordinates.
 */
package com.philips.indoormaps.map;

public class PolyRegion extends Region {

    private Location[] vertices;
    private int floorLevel;

    public PolyRegion(Location[] vertices, int floorLevel) {
        this.vertices = vertices;
        this.floorLevel = floorLevel;
    }

    public PolyRegion(Location[] vertices, int floorLevel, int id) {
        this.vertices = vertices;
        this.floorLevel = floorLevel;
        setId(id);
    }

    @Override
    public boolean containsLocation(double longitude, double latitude, int floorLevel) {

        // check floor level first
        if (floorLevel != this.floorLevel) {
            return false;
        }

        // winding number test: count signed crossings of the edges over the location's latitude
        Location previous = vertices[vertices.length - 1];
        int winding = 0;
        // Upward crossings with the point left of the edge add one, downward ones with it right
        // subtract one. For the square (0,0),(1,0),(1,1),(0,1) and point (0.5,0.5), only the edge
        // at longitude 1 counts, giving 1, so the point is inside.
        for (Location current : vertices) {
            if (previous.getLatitude() > latitude) {
                if (current.getLatitude() <= latitude) {
                    // Positive when the point lies left of the edge from previous to current.
                    double cross = (current.getLatitude() - latitude) * (previous.getLongitude() - longitude)
                            - (current.getLongitude() - longitude) * (previous.getLatitude() - latitude);
                    if (cross < 0.0) {
                        winding--;
                    }
                }
            } else if (current.getLatitude() > latitude) {
                double cross = (current.getLatitude() - latitude) * (previous.getLongitude() - longitude)
                        - (current.getLongitude() - longitude) * (previous.getLatitude() - latitude);
                if (cross > 0.0) {
                    winding++;
                }
            }
            previous = current;
        }

        return winding != 0;
    }
}

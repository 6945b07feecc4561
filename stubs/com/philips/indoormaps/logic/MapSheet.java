// Stands in for the indoor map SDK's sheet: one drawing of a floor, its pixel size at the largest
// zoom level, the two reference points that tie it to the earth, and where its tiles come from.
package com.philips.indoormaps.logic;

import android.util.Size;

import com.philips.indoormaps.map.AnchorPoint;

final class MapSheet {
    /** Where a sheet's tiles come from. */
    interface TileSource {
    }

    final int id;
    final Size size;
    final Size maxZoomLevelSize;
    final AnchorPoint firstReferencePoint;
    final AnchorPoint secondReferencePoint;
    final int minZoomLevel;
    final int maxZoomLevel;
    TileSource tileSource;

    MapSheet(int id, Size size, AnchorPoint firstReferencePoint, AnchorPoint secondReferencePoint,
             int minZoomLevel, int maxZoomLevel) {
        this.id = id;
        this.size = size;
        this.maxZoomLevelSize = size;
        this.firstReferencePoint = firstReferencePoint;
        this.secondReferencePoint = secondReferencePoint;
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;
    }
}

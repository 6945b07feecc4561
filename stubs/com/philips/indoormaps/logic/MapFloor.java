// Stands in for the indoor map SDK's floor of a map: its level and its sheets.
package com.philips.indoormaps.logic;

import java.util.ArrayList;
import java.util.List;

final class MapFloor {
    final int floorLevel;
    final List<MapSheet> sheets = new ArrayList<>();

    MapFloor(int floorLevel) {
        this.floorLevel = floorLevel;
    }
}

/*
 * Lookup table from each CameraPosition ordinal to a switch case number from 1 to 3, filled once
 * when the class loads. The ordinal of any other constant stays at 0.
 */
package app.camera.quirks;

import com.belritra.datacapture.core.source.CameraPosition;

public final class CameraPositionMap {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$source$CameraPosition;

    static {
        int[] map = new int[CameraPosition.values().length];
        map[CameraPosition.USER_FACING.ordinal()] = 1;
        map[CameraPosition.WORLD_FACING.ordinal()] = 2;
        map[CameraPosition.UNSPECIFIED.ordinal()] = 3;
        $SwitchMap$com$belritra$datacapture$core$source$CameraPosition = map;
    }
}

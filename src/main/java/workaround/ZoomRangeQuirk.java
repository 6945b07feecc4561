/*
 * Reads the Integer zoom range once, at construction, from the ZoomRangeInfo that quirks.b returns
 * for ZoomRangeInfo.class.
 */
package workaround;

import android.util.Range;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.r0_2;

import quirk.ZoomRangeInfo;

public final class ZoomRangeQuirk {

    // Null when the quirk is not present.
    public final Range<Integer> zoomRange;

    public ZoomRangeQuirk(@NonNull r0_2 quirks) {
        ZoomRangeInfo zoomRangeInfo = quirks.b(ZoomRangeInfo.class);
        zoomRange = zoomRangeInfo == null ? null : zoomRangeInfo.range;
    }
}

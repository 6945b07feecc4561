/*
 * Paint preset for the user location dot: opaque white, antialiased, dithered, bitmap-filtered.
 */
package com.philips.indoormaps.logic;

import android.graphics.Paint;

public class UserLocationDotPaint extends Paint {
    public UserLocationDotPaint() {
        setColor(0xFFFFFFFF);
        setAntiAlias(true);
        setDither(true);
        setFilterBitmap(true);
    }
}

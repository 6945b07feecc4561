package app.util2

import com.belritra.datacapture.core.internal.sdk.common.graphics.NativeColor

// Packs the color channels into an ARGB int, each scaled by 255 and clamped to 0..255.
fun NativeColor.toArgb(): Int =
    ((Clamp(Scale(a)) as Number).toInt() shl 24) or
            ((Clamp(Scale(r)) as Number).toInt() shl 16) or
            ((Clamp(Scale(g)) as Number).toInt() shl 8) or
            (Clamp(Scale(b)) as Number).toInt()

package app.imaging2

import android.graphics.Bitmap
import android.os.Build
import coil.size.Dimension
import coil.size.Scale

/**
 * Whether the config is the hardware one (API 26 and up), which a software Canvas cannot draw into.
 */
internal fun Bitmap.Config.isHardware(): Boolean =
  Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE

/**
 * The side in pixels; an undefined side is the smallest for FILL and the largest for FIT.
 */
internal fun Dimension.resolveDimension(scale: Scale): Int = when (this) {
  is Dimension.Pixels -> px
  else -> when (scale) {
    Scale.FILL -> Int.MIN_VALUE
    Scale.FIT -> Int.MAX_VALUE
  }
}

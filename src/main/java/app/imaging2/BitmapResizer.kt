package app.imaging2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import kotlin.math.roundToInt

/**
 * Converts a drawable into a bitmap of the requested config and size, returning the existing
 * bitmap when nothing would change.
 */
object BitmapResizer {

  @JvmStatic
  fun resizeBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: Size,
    scale: Scale,
    allowInexact: Boolean
  ): Bitmap {
    // Short circuit if `bitmap` already has the requested config and dimensions.
    if (drawable is BitmapDrawable) {
      val bitmap = drawable.bitmap
      // Null and hardware configs map to ARGB_8888 because the output is drawn through a software
      // Canvas, so the reuse check compares against that same config.
      val requestedConfig = if (config == null || config.isHardware()) Bitmap.Config.ARGB_8888 else config
      if (bitmap.config == requestedConfig) {
        // When inexact sizing is allowed, a matching config is enough to reuse the bitmap.
        if (allowInexact) return bitmap

        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val originalWidth = if (size == Size.ORIGINAL) bitmap.width else size.width.resolveDimension(scale)
        val originalHeight = if (size == Size.ORIGINAL) bitmap.height else size.height.resolveDimension(scale)
        val scalingFactor = DecodeUtils.computeSizeMultiplier(
          srcWidth = bitmapWidth,
          srcHeight = bitmapHeight,
          dstWidth = originalWidth,
          dstHeight = originalHeight,
          scale = scale,
        )
        // For exact sizing, the bitmap is reused only when no scaling is needed.
        if (scalingFactor == 1.0) return bitmap
      }
    }

    val mutableDrawable = drawable.mutate()

    // The drawable may have different bitmap dimensions than the intrinsic width/height.
    // Use those as a default if possible.
    val mutableBitmapDrawable = (mutableDrawable as? BitmapDrawable)?.bitmap

    // Calculate the initial width/height to load; non-positive sizes fall back to 512.
    val srcWidth = (mutableBitmapDrawable?.width ?: mutableDrawable.intrinsicWidth).takeIf { it > 0 } ?: 512
    val srcHeight = (mutableBitmapDrawable?.height ?: mutableDrawable.intrinsicHeight).takeIf { it > 0 } ?: 512

    // Calculate the image's final width and height.
    val dstWidth = if (size == Size.ORIGINAL) srcWidth else size.width.resolveDimension(scale)
    val dstHeight = if (size == Size.ORIGINAL) srcHeight else size.height.resolveDimension(scale)

    // Scale the image's final width & height if required.
    val scalingFactor = DecodeUtils.computeSizeMultiplier(
      srcWidth = srcWidth,
      srcHeight = srcHeight,
      dstWidth = dstWidth,
      dstHeight = dstHeight,
      scale = scale,
    )
    val safeConfig = if (config == null || config.isHardware()) Bitmap.Config.ARGB_8888 else config

    // For example, a 1000x500 source with a scalingFactor of 0.25 gives a 250x125 output.
    val safeWidth = (scalingFactor * srcWidth).roundToInt()
    val safeHeight = (scalingFactor * srcHeight).roundToInt()

    // Create a new bitmap to draw the drawable into.
    val output = Bitmap.createBitmap(
      /* width = */ safeWidth,
      /* height = */ safeHeight,
      /* config = */ safeConfig,
    )

    // Draw the drawable into the new bitmap.
    val rlTop = mutableDrawable.bounds.top
    val rlLeft = mutableDrawable.bounds.left
    val rRight = mutableDrawable.bounds.right
    val rBottom = mutableDrawable.bounds.bottom
    // The bounds set the drawn size. The caller's bounds are restored afterwards, so the drawable
    // keeps its own layout.
    mutableDrawable.setBounds(0, 0, safeWidth, safeHeight)
    mutableDrawable.draw(Canvas(output))
    mutableDrawable.setBounds(rlLeft, rlTop, rRight, rBottom)
    return output
  }
}

/*
 * Fixed image-loading settings; every value is a constant that is identical for all instances.
 */
package app.imaging2

import coil.decode.ExifOrientationPolicy

class ImageOptions {
  val useMemoryCache: Boolean = true
  val networkMonitoringEnabled: Boolean = true
  val allowHardware: Boolean = true
  val threadCount: Int = 4
  val precision: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE
}

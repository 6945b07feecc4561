package app.imaging2

import android.os.SystemClock
import coil.size.Dimension
import coil.size.Size
import java.io.File

class DynamicSizePolicy : SizePolicy {

  // The process's open file descriptors, re-counted now and then; below 800 the policy applies.
  private val lock = Any()
  private val cacheDir = File("/proc/self/fd")
  private var checkCount = 30
  private var lastCheckTime = SystemClock.uptimeMillis()
  private var cacheNotFull = true

  override fun isEnabled(): Boolean {
    return synchronized(lock) {
      // Re-count the directory entries at most every 30 calls or every 30 seconds.
      if (checkCount++ >= 30 || SystemClock.uptimeMillis() > lastCheckTime + 30000) {
        checkCount = 0
        lastCheckTime = SystemClock.uptimeMillis()

        // A null listing counts as empty, so an unreadable directory reports the cache as not
        // full.
        cacheNotFull = (cacheDir.list() ?: emptyArray()).size < 800
      }

      return@synchronized cacheNotFull
    }
  }

  /**
   * Both sides must exceed 100 px: 100x200 is rejected and 101x101 is allowed.
   */
  override fun allowsSize(size: Size): Boolean {
    // Dimensions that are not pixel values count as unbounded.
    return ((size.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > 100 &&
      ((size.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > 100
  }
}

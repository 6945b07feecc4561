/*
 * Forwards nullable Size and SizeF values to the Bundle's own member putters.
 */
package app.bundle2

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun Bundle.putSize(key: String, size: Size?) {
  putSize(key, size)
}

fun Bundle.putSizeF(key: String, size: SizeF?) {
  putSizeF(key, size)
}

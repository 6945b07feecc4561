/*
 * A size policy that answers every query with one constructor flag.
 */
package app.imaging2

import coil.size.Size

class FixedSizePolicy(
  private val enabled: Boolean,
) : SizePolicy {

  override fun isEnabled(): Boolean = enabled

  override fun allowsSize(size: Size): Boolean = enabled
}

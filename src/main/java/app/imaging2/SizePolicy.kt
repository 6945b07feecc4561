/*
 * A contract for deciding whether a policy is active and accepts a size.
 */
package app.imaging2

import coil.size.Size

interface SizePolicy {

  fun allowsSize(size: Size): Boolean

  fun isEnabled(): Boolean
}

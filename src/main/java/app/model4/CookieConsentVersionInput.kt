/*
 * Holds a consent version as a major and minor integer pair, with value equality.
 */
package app.model4

class CookieConsentVersionInput(
  val major: Int,
  val minor: Int,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.model4.CookieConsentVersionInput) {
      return false
    }

    if (major != other.major) {
      return false
    }

    if (minor != other.minor) {
      return false
    }

    return true
  }

  /**
   * Hash is major * 31 + minor. For example, major 1 and minor 2 gives 31 + 2 = 33.
   */
  override fun hashCode(): Int {
    var result = major
    result = result * 31
    result = minor + result
    return result
  }

  override fun toString(): String = "CookieConsentVersionInput(major=$major, minor=$minor)"
}

/*
 * Bundles one cookie-consent event (device, chosen levels, consent version and timestamp) as a
 * value object. Every field is required.
 */
package app.model4

class CookieConsentInput(
  val deviceId: String,
  val levels: List<CookieConsentLevel?>,
  val version: CookieConsentVersionInput,
  val eventTimestamp: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.model4.CookieConsentInput) {
      return false
    }

    if (deviceId != other.deviceId) {
      return false
    }

    // List equality is element by element and order-sensitive. [SOCIAL_MEDIA, PERSONALIZED] does
    // not equal the reversed list, and null entries must line up too.
    if (levels != other.levels) {
      return false
    }

    if (version != other.version) {
      return false
    }

    if (eventTimestamp != other.eventTimestamp) {
      return false
    }

    return true
  }

  /**
   * Folds the four field hashes with 31 as the multiplier, in the same order that equals checks
   * them.
   */
  override fun hashCode(): Int {
    var result = deviceId.hashCode() * 31
    result = (levels.hashCode() + result) * 31
    result = version.hashCode() + result
    result = result * 31
    result = eventTimestamp.hashCode() + result
    return result
  }

  override fun toString(): String =
      "CookieConsentInput(deviceId=$deviceId, levels=$levels, version=$version, eventTimestamp=$eventTimestamp)"
}

package app.model4

/**
 * iDEAL payment input of the confirm-order mutation: the chosen issuer and the uri to return to.
 */
class CheckoutConfirmIDEALInput(
  val issuerId: String,
  val redirectUri: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckoutConfirmIDEALInput) return false
    return issuerId == other.issuerId && redirectUri == other.redirectUri
  }

  override fun hashCode(): Int = issuerId.hashCode() * 31 + redirectUri.hashCode()

  override fun toString(): String = "CheckoutConfirmIDEALInput(issuerId=$issuerId, redirectUri=$redirectUri)"
}

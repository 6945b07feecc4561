/*
 * Wraps a single card id; equality, hash code and text form all depend on that id alone.
 */
package app.model4

class CheckoutConfirmGiftCardInfo(
  val cardId: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckoutConfirmGiftCardInfo) return false
    if (cardId != other.cardId) return false
    return true
  }

  override fun hashCode(): Int = cardId.hashCode()

  override fun toString(): String =
      "CheckoutConfirmGiftCardInfo(cardId=$cardId)"
}

package app.model4

/**
 * Any two instances are equal, since the class holds no state to compare.
 */
class CheckoutConfirmIDEALInput() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckoutConfirmIDEALInput) return false
    return true
  }

  // issuerId and redirectUri are never kept, so hashing them fails.
  override fun hashCode(): Int = throw NullPointerException()

  /**
   * Always reports issuerId and redirectUri as null, because the class holds neither.
   */
  override fun toString(): String = "CheckoutConfirmIDEALInput(issuerId=null, redirectUri=null)"
}

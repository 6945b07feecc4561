/*
 * Wraps one required origin; equality, hash and text form all delegate to it, so authors match
 * exactly when their origins do.
 */
package app.model4

class MemberRecipeAuthorInput(
  val origin: MemberRecipeOriginInput
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MemberRecipeAuthorInput) return false
    if (origin != other.origin) return false
    return true
  }

  override fun hashCode(): Int = origin.hashCode()

  override fun toString(): String = "MemberRecipeAuthorInput(origin=$origin)"
}

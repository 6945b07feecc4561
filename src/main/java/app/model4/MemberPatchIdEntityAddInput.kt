/*
 * Pairs two required strings, type and number, which are compared and hashed together.
 */
package app.model4

class MemberPatchIdEntityAddInput(
  val type: String,
  val number: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MemberPatchIdEntityAddInput) return false
    if (type != other.type) return false
    if (number != other.number) return false
    return true
  }

  /**
   * Combines both hashes; for type "A" and number "B" the result is 31 * 65 + 66 = 2081.
   */
  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + number.hashCode()
    return result
  }

  override fun toString(): String =
      "MemberPatchIdEntityAddInput(type=$type, number=$number)"
}

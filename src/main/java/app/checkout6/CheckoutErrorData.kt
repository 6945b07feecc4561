/*
 * Holds one checkout error: a CheckoutErrors code, a message and an optional list of items, each
 * pairing a __typename with its CheckoutErrorItemData. Equality, hashing and printing are written
 * by hand over every field, so a new field must be added to all three.
 */
package app.checkout6

import app.model4.CheckoutErrors

class CheckoutErrorData(
  val code: CheckoutErrors,
  val message: String,
  val `data`: List<ErrorDataItem>?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckoutErrorData) return false
    if (code != other.code) return false
    if (message != other.message) return false
    if (data != other.data) return false
    return true
  }

  /**
   * Field hashes are folded as 31 times the running result plus the next field's hash. A null data
   * adds 0 through Kotlin's nullable hashCode, so two otherwise equal errors with null data hash
   * alike.
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + code.hashCode()
    __result = 31 * __result + message.hashCode()
    __result = 31 * __result + data.hashCode()
    return __result
  }

  override fun toString(): String = buildString {
    append("CheckoutErrorData(")
    append("code=")
    append(code)
    append(", ")
    append("message=")
    append(message)
    append(", ")
    append("data=")
    append(data)
    append(")")
  }

  /**
   * Items compare by both __typename and item data, so the same data under a different __typename
   * is unequal.
   */
  class ErrorDataItem(
    val __typename: String,
    val checkoutErrorItemData: CheckoutErrorItemData,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ErrorDataItem) return false
      if (__typename != other.__typename) return false
      if (checkoutErrorItemData != other.checkoutErrorItemData) return false
      return true
    }

    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + __typename.hashCode()
      __result = 31 * __result + checkoutErrorItemData.hashCode()
      return __result
    }

    override fun toString(): String =
        "Data(__typename=$__typename, checkoutErrorItemData=$checkoutErrorItemData)"
  }
}

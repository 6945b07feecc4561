/*
 * Holds the optional inputs for a mobile content component, with value-based equality, hashing and
 * printing. Each field is an Apollo Optional that defaults to Absent. A field left Absent is
 * therefore not equal to one that is present. equals, hashCode and toString all read the same five
 * fields in the same order.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

class ContentMobileComponentOptions(
  val application: Optional<String> = Optional.Absent,
  val targetingHeaders: Optional<String> = Optional.Absent,
  val contentPreviewingHeaders: Optional<String> = Optional.Absent,
  val isOrderMode: Optional<Boolean> = Optional.Absent,
  val orderId: Optional<Int> = Optional.Absent,
) {
  /**
   * Returns false at the first field that differs, so fields are compared in declaration order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.model4.ContentMobileComponentOptions) {
      return false
    }

    if (application != other.application) {
      return false
    }

    if (targetingHeaders != other.targetingHeaders) {
      return false
    }

    if (contentPreviewingHeaders != other.contentPreviewingHeaders) {
      return false
    }

    if (isOrderMode != other.isOrderMode) {
      return false
    }

    if (orderId != other.orderId) {
      return false
    }

    return true
  }

  /**
   * Folds each field's hash into a running total, multiplying by 31 between steps. Equal instances
   * therefore always hash alike.
   */
  override fun hashCode(): Int {
    var result = application.hashCode() * 31
    result = (targetingHeaders.hashCode() + result) * 31
    result = (contentPreviewingHeaders.hashCode() + result) * 31
    result = (isOrderMode.hashCode() + result) * 31
    result = orderId.hashCode() + result
    return result
  }

  override fun toString(): String =
      "ContentMobileComponentOptions(application=$application, targetingHeaders=$targetingHeaders, contentPreviewingHeaders=$contentPreviewingHeaders, isOrderMode=$isOrderMode, orderId=$orderId)"
}

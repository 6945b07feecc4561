/*
 * Carries the optional inputs for requesting a targeted content document: a path, channel, view
 * date and locale, plus the same five component fields as ContentMobileComponentOptions. Each
 * field defaults to Optional.Absent, so callers set only what they need. equals, hashCode and
 * toString each walk all nine fields in declaration order, which keeps equal instances hashing
 * alike.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

class ContentTargetedDocumentOptions(
  val path: Optional<String> = Optional.Absent,
  val channel: Optional<String> = Optional.Absent,
  val viewDate: Optional<String> = Optional.Absent,
  val locale: Optional<String> = Optional.Absent,
  val application: Optional<String> = Optional.Absent,
  val targetingHeaders: Optional<String> = Optional.Absent,
  val contentPreviewingHeaders: Optional<String> = Optional.Absent,
  val isOrderMode: Optional<Boolean> = Optional.Absent,
  val orderId: Optional<Int> = Optional.Absent,
) {
  /**
   * Identity is checked first as a shortcut. A non-matching type then returns false, and after
   * that each of the nine fields must match. An instance with every field Absent equals any other
   * all-Absent instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.model4.ContentTargetedDocumentOptions) {
      return false
    }

    if (path != other.path) {
      return false
    }

    if (channel != other.channel) {
      return false
    }

    if (viewDate != other.viewDate) {
      return false
    }

    if (locale != other.locale) {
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
   * Same 31-multiplier fold as the other input classes, applied to nine fields. The last field is
   * added without a final multiply, so orderId's hash shifts the result by exactly its own value.
   */
  override fun hashCode(): Int {
    var result = path.hashCode() * 31
    result = (channel.hashCode() + result) * 31
    result = (viewDate.hashCode() + result) * 31
    result = (locale.hashCode() + result) * 31
    result = (application.hashCode() + result) * 31
    result = (targetingHeaders.hashCode() + result) * 31
    result = (contentPreviewingHeaders.hashCode() + result) * 31
    result = (isOrderMode.hashCode() + result) * 31
    result = orderId.hashCode() + result
    return result
  }

  override fun toString(): String =
      "ContentTargetedDocumentOptions(path=$path, channel=$channel, viewDate=$viewDate, locale=$locale, application=$application, targetingHeaders=$targetingHeaders, contentPreviewingHeaders=$contentPreviewingHeaders, isOrderMode=$isOrderMode, orderId=$orderId)"
}

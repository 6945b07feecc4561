/*
 * Lists the consent channels PUSH and EMAIL, each holding its wire string in rawValue; UNKNOWN__
 * is outside the declared list.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class CommunicationConsentChannel(
  val rawValue: String,
) {
  PUSH("PUSH"),
  EMAIL("EMAIL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumType("CommunicationConsentChannel", listOf("PUSH", "EMAIL"))
  }
}

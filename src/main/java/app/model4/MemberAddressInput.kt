/*
 * Carries a full address in which only houseNumberExtra is Optional and every other field must be
 * supplied.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

public data class MemberAddressInput(
  public val postalCode: String,
  public val street: String,
  public val houseNumber: Int,
  public val houseNumberExtra: Optional<String?>,
  public val city: String,
  public val countryCode: String,
)

/*
 * Carries an address in which only postal code and country code are required; every other part is
 * Optional and may be left absent.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

public data class AddressPartialInput(
  public val postalCode: String,
  public val street: Optional<String?>,
  public val houseNumber: Optional<Int?>,
  public val houseNumberExtra: Optional<String?>,
  public val city: Optional<String?>,
  public val countryCode: String,
)

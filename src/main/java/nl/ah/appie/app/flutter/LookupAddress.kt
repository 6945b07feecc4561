/*
 * Address record whose parts may all be null, while the city and street option lists default to
 * empty.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class LookupAddress(
  val city: String?,
  val country: String?,
  val houseNumber: Int?,
  val houseNumberExtra: String?,
  val street: String?,
  val postalCode: String?,
  val cityOptions: List<String> = emptyList(),
  val streetOptions: List<String> = emptyList(),
)

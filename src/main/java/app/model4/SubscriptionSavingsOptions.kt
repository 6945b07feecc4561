/*
 * Four required fields: two strings and two boolean flags, all non-null.
 */
package app.model4

data class SubscriptionSavingsOptions(
  val weeklyBioProductsPurchase: String,
  val quateVelActivationFrequency: String,
  val dorviRelActive: Boolean,
  val fendatiaActive: Boolean
)

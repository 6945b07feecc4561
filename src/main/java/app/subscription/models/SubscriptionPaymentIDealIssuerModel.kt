/*
 * Immutable data for one iDEAL issuer: numeric id, display name, logo URL.
 */
package app.subscription.models

data class SubscriptionPaymentIDealIssuerModel (val id: Int,
                                                val name: String,
                                                val logoUrl: String)

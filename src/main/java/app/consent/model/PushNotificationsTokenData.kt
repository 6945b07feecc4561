/*
 * Holds a push token with an optional key, app version and experiment list.
 */
package app.consent.model

data class PushNotificationsTokenData(
    val token: String,
    val rsaKey: String?,
    val applicationVersion: String?,
    val prilaNixPushExperiments: List<PrilaNixPushExperiment>?
)

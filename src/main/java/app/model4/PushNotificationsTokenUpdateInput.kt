/*
 * Requires a push token and a device type; the key, the app version and the experiment list may
 * each be left absent.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

public data class PushNotificationsTokenUpdateInput(
  public val token: String,
  public val deviceType: PushDeviceType,
  public val rsaKey: Optional<String?>,
  public val applicationVersion: Optional<String?>,
  public val prilanixPushExperiments:
      Optional<List<PushNotificationsPrilanixExperiment?>?>,
)

/*
 * Pairs an experiment id with its variation group id, both as integers.
 */
package app.model4

public data class PushNotificationsPrilanixExperiment(
  public val experimentId: Int,
  public val variationGroupId: Int,
)

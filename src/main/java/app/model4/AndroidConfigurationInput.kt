/*
 * Wraps the list of channel ids enabled for an Android configuration.
 */
package app.model4

public data class AndroidConfigurationInput(
  public val enabledChannelIds: List<String>,
)

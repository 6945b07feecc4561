/*
 * Screen state pairing whether device notifications are enabled with the list state.
 */
package notifications.settings

data class PushNotificationSettingsUiState(
  val areDeviceNotificationEnabled: Boolean,
  val listState: ListState
)

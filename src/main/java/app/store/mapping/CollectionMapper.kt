package app.store.mapping

import app.consent.model.PushConsentResult
import app.graphql3.DeviceNotificationSettingsUpdateMutation

/**
 * Copies the device notification settings update's error message and status; the error list is
 * never read.
 */
class CollectionMapper : (DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData, List<*>) -> PushConsentResult {
    override fun invoke(data: DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData, p2: List<*>): PushConsentResult {
        return PushConsentResult(
            message = data.communicationConsentDeviceNotificationSettingsUpdate.errorMessage,
            status = data.communicationConsentDeviceNotificationSettingsUpdate.status
        )
    }
}

package app.store.mapping

import app.consent.model.PushConsentResult
import app.graphql3.DeviceNotificationSettingsUpdateMutation

/**
 * Copies the device notification settings update's error message and status; the product list is
 * never read.
 */
class CollectionMapper : (DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData, List<DeviceNotificationSettingsUpdateMutation.Product>) -> PushConsentResult {
    override fun invoke(data: DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData, p2: List<DeviceNotificationSettingsUpdateMutation.Product>): PushConsentResult {
        return PushConsentResult(
            errorMessage = data.communicationConsentDeviceNotificationSettingsUpdate.errorMessage,
            status = data.communicationConsentDeviceNotificationSettingsUpdate.status
        )
    }
}

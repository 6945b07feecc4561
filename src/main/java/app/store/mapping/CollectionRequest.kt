package app.store.mapping

import app.consent.model.PushConsentResult
import app.graphql3.DeviceNotificationSettingsUpdateMutation
import graphql.BaseLoader

/**
 * Loader for the notification settings update; the flag and mask are passed to BaseLoader
 * unchanged.
 */
class CollectionRequest(
    operation: ContentTypes,
    mapper: (DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData, List<*>) -> PushConsentResult,
    flag: Boolean,
    mask: Int
) : BaseLoader<PushConsentResult, DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData>(operation, mapper, flag, mask)

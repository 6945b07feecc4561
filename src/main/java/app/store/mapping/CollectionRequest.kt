/*
 * Adapts the generic BaseLoader to the device notification settings update mutation, yielding a
 * PushConsentResult. Operation, mapper, flag and mask go to the superclass unchanged, and mask is
 * 0 when the caller omits it.
 */
package app.store.mapping

import app.consent.model.PushConsentResult
import app.graphql3.DeviceNotificationSettingsUpdateMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class CollectionRequest(
    operation: Operation<DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData>,
    mapper: (DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData, List<*>) -> PushConsentResult,
    flag: Boolean,
    mask: Int = 0
) : BaseLoader<PushConsentResult, DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData>(operation, mapper, flag, mask)

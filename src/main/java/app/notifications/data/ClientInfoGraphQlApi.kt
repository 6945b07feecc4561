/*
 * Sends a device's push notification settings to the GraphQL backend as one update mutation and
 * reports the outcome as a Result2. The app's device type is mapped onto the schema's enum, and
 * the enabled channel IDs are wrapped as a present optional Android configuration. The operating
 * system is always ANDROID. The client's Either result is then turned into Success on Right or
 * Failure on Left.
 */
package app.notifications.data

import app.consent.model.PushConsentResult
import app.consent.model.DeviceType
import app.graphql3.DeviceNotificationSettingsUpdateMutation
import app.model4.AndroidConfigurationInput
import app.model4.DeviceInput
import app.model4.DeviceNotificationSettingsInput
import app.model4.OperatingSystem
import app.order.remote.ItemSelectionRemoteSource
import app.store.mapping.CollectionMapper
import app.store.mapping.CollectionRequest
import arrow.core.Either
import result.Result2
import app.util.result.ApiError
import com.apollographql.apollo3.api.Optional
import graphql.GraphQLClient

class ClientInfoGraphQlApi(private val graphQLClient: GraphQLClient) : ItemSelectionRemoteSource {
    override suspend fun updateItems(
        enabledNotifications: Boolean,
        enabledChannelIds: List<String>,
        deviceId: String,
        deviceType: DeviceType
    ): Result2<ApiError, PushConsentResult> =
        graphQLClient.eitherOperationCall(
            CollectionRequest(
                DeviceNotificationSettingsUpdateMutation(
                    DeviceNotificationSettingsInput(
                        enabledNotifications = enabledNotifications,
                        androidConfiguration = Optional.Present(AndroidConfigurationInput(enabledChannelIds)),
                        device = DeviceInput(
                            id = deviceId,
                            operatingSystem = OperatingSystem.ANDROID,
                            type = when (deviceType) {
                                DeviceType.MOBILE -> app.model4.DeviceType.MOBILE
                                DeviceType.TABLET -> app.model4.DeviceType.TABLET
                                // UNKNOWN maps to the generated UNKNOWN__ constant. Because this
                                // when is an exhaustive expression, adding a DeviceType value
                                // stops compilation until it is mapped here.
                                DeviceType.UNKNOWN -> app.model4.DeviceType.UNKNOWN__
                            }
                        )
                    )
                ),
                CollectionMapper(),
                false
            )
        ).let {
            // Right carries the mapped result into Success, and Left carries the ApiError into
            // Failure unchanged.
            when (it) {
                is Either.Right -> Result2.Success(it.value)
                is Either.Left -> Result2.Failure(it.value)
            }
        }
}

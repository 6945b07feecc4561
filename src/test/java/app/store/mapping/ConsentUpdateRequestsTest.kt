/*
 * Feeds hand-built response data for two consent update mutations through their loaders'
 * transform, with an empty error list. Each test asserts that the result is non-null and that the
 * status and message match the values in the data. The constructor arguments after the mapper are
 * passed as given and are not checked.
 */
package app.store.mapping

import app.graphql3.CookieConsentUpdateMutation
import app.graphql3.DeviceNotificationSettingsUpdateMutation
import app.model4.AndroidConfigurationInput
import app.model4.CookieConsentInput
import app.model4.CookieConsentLevel
import app.model4.CookieConsentVersionInput
import app.model4.DeviceInput
import app.model4.DeviceNotificationSettingsInput
import app.model4.DeviceType
import app.model4.MutationResultStatus
import app.model4.OperatingSystem
import com.apollographql.apollo3.api.Optional
import org.junit.Assert.assertEquals
import org.junit.Test

/** The consent update loaders hand the server's status and message on to the settings screens. */
class ConsentUpdateRequestsTest {

    @Test
    fun pushSettingsUpdateKeepsStatusAndMessage() {
        // The input only builds the mutation, and the assertions compare solely against the
        // response data below.
        val mutation = DeviceNotificationSettingsUpdateMutation(
            DeviceNotificationSettingsInput(
                enabledNotifications = true,
                device = DeviceInput("device-1", OperatingSystem.ANDROID, DeviceType.MOBILE),
                androidConfiguration = Optional.Present(AndroidConfigurationInput(listOf("orders")))
            )
        )
        // PARTIAL rather than SUCCESS shows that a status other than success is passed through
        // unchanged.
        val data = DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData(
            DeviceNotificationSettingsUpdateMutation.CommunicationConsentDeviceNotificationSettingsUpdate(
                "Unknown device", MutationResultStatus.PARTIAL
            )
        )

        val result = CollectionRequest(mutation, CollectionMapper(), false, 0).transform(data, emptyList())!!

        assertEquals(MutationResultStatus.PARTIAL, result.status)
        assertEquals("Unknown device", result.message)
    }

    @Test
    fun cookieConsentUpdateKeepsStatusAndMessage() {
        val mutation = CookieConsentUpdateMutation(
            CookieConsentInput("device-1", listOf(CookieConsentLevel.PERSONALIZED), CookieConsentVersionInput(1, 2), "2026-01-01T10:00:00Z")
        )
        // The message is null here, so the test covers a missing message as well as a present one.
        val data = CookieConsentUpdateMutation.Data(
            CookieConsentUpdateMutation.CommunicationConsentCookieConsentUpdate(null, MutationResultStatus.SUCCESS)
        )

        val result = ListItemRequest(mutation, ListItemMapper(), false, 0).transform(data, emptyList())!!

        assertEquals(MutationResultStatus.SUCCESS, result.status)
        // A null message comes through as null, not as some default text.
        assertEquals(null, result.message)
    }
}

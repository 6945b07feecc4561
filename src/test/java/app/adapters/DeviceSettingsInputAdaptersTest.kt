/*
 * Writes three input types through their adapters and compares the JSON text:
 * DeviceNotificationSettingsInput through NotificationSettingsAdapter2, IosConfigurationInput
 * through NotificationSettingsAdapter and SearchIntentInput through IntentAdapter. The helper
 * supplies the outer braces, so each adapter writes bare fields. The expected strings pin the
 * field names and their order.
 */
package app.adapters

import app.model4.AndroidConfigurationInput
import app.model4.DeviceInput
import app.model4.DeviceNotificationSettingsInput
import app.model4.DeviceType
import app.model4.IosConfigurationInput
import app.model4.OperatingSystem
import app.model4.SearchIntentInput
import app.model4.SearchIntentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The device notification settings and search intent inputs, as their operations write them. */
class DeviceSettingsInputAdaptersTest {
    /**
     * Generic over the adapter's type so one helper serves all three adapters. The writer is
     * closed before the buffer is read.
     */
    private fun <T> written(adapter: Adapter<T>, value: T): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            adapter.toJson(writer, CustomScalarAdapters.Empty, value)
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    @Test
    fun notificationSettingsWriteTheDeviceAndOnlyThePresentPlatformConfiguration() {
        // Only the Android configuration is given, and the expected JSON has no other platform
        // key. The device is written as a nested object of id, operatingSystem and type.
        val settings = DeviceNotificationSettingsInput(
            enabledNotifications = true,
            device = DeviceInput("device-1", OperatingSystem.ANDROID, DeviceType.MOBILE),
            androidConfiguration = Optional.Present(AndroidConfigurationInput(listOf("orders", "offers"))),
        )
        assertEquals(
            """{"enabledNotifications":true,"device":{"id":"device-1","operatingSystem":"ANDROID","type":"MOBILE"},""" +
                """"androidConfiguration":{"enabledChannelIds":["orders","offers"]}}""",
            written(NotificationSettingsAdapter2, settings),
        )
    }

    @Test
    fun iosConfigurationWritesTheUsersFlags() {
        // Both flags are written, including the false one, so false is not treated as absent.
        assertEquals(
            """{"userAskedEnableNotifications":true,"isAppIconBadgeEnabled":false}""",
            written(NotificationSettingsAdapter, IosConfigurationInput(userAskedEnableNotifications = true, isAppIconBadgeEnabled = false)),
        )
    }

    @Test
    fun searchIntentLeavesAbsentIdsOutAndWritesAPresentNullAsNull() {
        // With the second argument Absent and the third left to its default, only intent is
        // written.
        assertEquals("""{"intent":"BROWSE"}""", written(IntentAdapter, SearchIntentInput(SearchIntentType.BROWSE, Optional.Absent)))
        // Present(null) in second place writes orderId as null, and Present(1234) in third place
        // writes storeId as 1234.
        assertEquals(
            """{"intent":"BROWSE","orderId":null,"storeId":1234}""",
            written(IntentAdapter, SearchIntentInput(SearchIntentType.BROWSE, Optional.Present(null), Optional.Present(1234))),
        )
    }
}

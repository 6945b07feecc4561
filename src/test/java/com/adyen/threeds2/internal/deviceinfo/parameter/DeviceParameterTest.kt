package com.adyen.threeds2.internal.deviceinfo.parameter

import android.Manifest
import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Success
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceParameterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun parameter(read: () -> DeviceParameterResult) = object : DeviceParameter() {
        override fun getDeviceParameterResult() = read()
    }

    @Test
    fun readsAPlatformSettingAsADeviceParameter() {
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        val settings = SystemSettings(app)
        val time = parameter { Success.StringValue(settings.get(Settings.System.TIME_12_24).orEmpty()) }
        assertEquals(Success.StringValue("24"), time.get())
        assertEquals("24", time.get().toString())
        assertNull(SecureSettings(app).get("no_such_setting"))
    }

    @Test
    fun blankValuesFailAndErrorsBecomeUnsupported() {
        assertEquals(Failure(Failure.Reason.NULL_OR_BLANK), parameter { Success.StringValue("  ") }.get())
        assertEquals(
            Success.StringsListValue(listOf("a")),
            parameter { Success.StringsListValue(listOf("a", " ", "")) }.get(),
        )
        assertEquals(Failure(Failure.Reason.NULL_OR_BLANK), parameter { Success.StringsListValue(listOf("", " ")) }.get())
        assertEquals(Success.IntValue(0), parameter { Success.IntValue(0) }.get())
        assertEquals(
            Failure(Failure.Reason.UNSUPPORTED_OR_DEPRECATED),
            parameter { throw SecurityException("denied") }.get(),
        )
    }

    @Test
    fun permissionCheckFollowsWhatTheAppWasGranted() {
        val checker = DefaultPermissionChecker(app)
        assertFalse(checker.checkPermission(Manifest.permission.READ_PHONE_STATE))
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertTrue(checker.checkPermission(Manifest.permission.READ_PHONE_STATE))
    }
}

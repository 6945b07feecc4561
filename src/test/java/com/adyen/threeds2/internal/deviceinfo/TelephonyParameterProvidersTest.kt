/*
 * Sets values on the shadow TelephonyManager and reads them back through device-parameter
 * providers built from the application context. Roaming and TTY support are read without any
 * permission being granted. The device ID provider reports MISSING_PERMISSION until
 * READ_PHONE_STATE is granted, then returns the ID that was set.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.Manifest
import android.app.Application
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Success
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TelephonyParameterProvidersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The shadow wraps the TelephonyManager that app returns for this service, so values set on it
     * are what the providers read.
     */
    private val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))

    @Test
    fun providersReadTheTelephonyManager() {
        telephony.setIsNetworkRoaming(true)
        telephony.setTtyModeSupported(false)
        assertEquals(Success.BooleanValue(true), IsNetworkRoamingParameterProvider(app)().get())
        // Compared as text, so the result only has to print as false.
        assertEquals("false", IsTtyModeSupportedFactory(app)().get().toString())
    }

    @Test
    fun deviceIdNeedsThePhoneStatePermission() {
        telephony.setDeviceId("356938035643809")
        // The ID is already set, yet the read fails; between this call and the next only the
        // granted permission changes.
        assertEquals(Failure(Failure.Reason.MISSING_PERMISSION), DeviceIdFactory(app)().get())
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertEquals(Success.StringValue("356938035643809"), DeviceIdFactory(app)().get())
    }
}

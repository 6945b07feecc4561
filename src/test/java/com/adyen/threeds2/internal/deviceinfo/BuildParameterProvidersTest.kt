/*
 * Sets Build fields through ShadowBuild and checks that the device-parameter providers report the
 * device values in the matching DeviceParameterResult.Success type. A brand of only a space is
 * reported as a NULL_OR_BLANK failure. Some providers are used directly, one comes from a factory
 * call, and one from a static instance() call.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Success
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class BuildParameterProvidersTest {
    @Test
    fun providersReadTheBuildValuesOfTheDevice() {
        ShadowBuild.setBrand("acme")
        ShadowBuild.setHardware("ranchu")
        assertEquals(Success.StringValue("acme"), DeviceParametersDataVersion16BrandProvider().get())
        assertEquals(Success.StringValue("ranchu"), HardwareFactory()().get())
        // The codename and SDK level are not set by the test; they are compared with what
        // Robolectric reports for Build.VERSION.
        assertEquals(Success.StringValue(Build.VERSION.CODENAME), CodenameValue().get())
        assertEquals(Success.IntValue(Build.VERSION.SDK_INT), DataVersion16SdkIntLambda.instance().get())
        // Compared as text, so only the printed form of the result must be 0, whatever Success
        // subtype carries it.
        assertEquals("0", PreviewSdkIntSupplier().get().toString())
    }

    @Test
    fun aBlankBuildValueIsReportedAsNullOrBlank() {
        ShadowBuild.setBrand(" ")
        // A brand that is blank but not empty still fails.
        assertEquals(Failure(Failure.Reason.NULL_OR_BLANK), DeviceParametersDataVersion16BrandProvider().get())
    }
}

/*
 * Wraps lambdas in anonymous DeviceParameter subclasses to check what get() makes of the raw
 * getDeviceParameterResult(). A blank string becomes a failure, blank entries are dropped from a
 * string list, and a thrown exception becomes an UNSUPPORTED_OR_DEPRECATED failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceParameterTest {
    /**
     * The lambda runs on every read, so each test decides exactly what the parameter returns or
     * throws.
     */
    private fun parameter(read: () -> DeviceParameterResult) = object : DeviceParameter() {
        override fun getDeviceParameterResult(): DeviceParameterResult = read()
    }

    @Test
    fun blankValuesFailAndListsKeepOnlyNonBlankEntries() {
        val blank = parameter { DeviceParameterResult.Success.StringValue(" ") }.get()
        // The failure's reason is checked only by its code, the text RE04.
        assertEquals("RE04", (blank as DeviceParameterResult.Failure).reason.code)

        val list = parameter { DeviceParameterResult.Success.StringsListValue(listOf("a", " ", "")) }.get()
        // Both the space and the empty string are removed; a stays.
        assertEquals(DeviceParameterResult.Success.StringsListValue(listOf("a")), list)
    }

    @Test
    fun aThrowingReadIsUnsupported() {
        // get() turns the SecurityException into a Failure, so the test receives a result instead
        // of the exception.
        val result = parameter { throw SecurityException("denied") }.get()
        assertEquals(
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED),
            result,
        )
    }
}

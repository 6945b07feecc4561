/*
 * Subclasses compute a raw result, and get() normalises it: blank strings and lists with no
 * non-blank entries become NULL_OR_BLANK failures, and anything thrown becomes an
 * UNSUPPORTED_OR_DEPRECATED failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

abstract class DeviceParameter {
    abstract fun getDeviceParameterResult(): DeviceParameterResult

    fun get(): DeviceParameterResult {
        return try {
            // Other result types, including failures, pass through unchanged.
            when (val result = getDeviceParameterResult()) {
                is DeviceParameterResult.Success.StringValue -> resultOf(result.value)
                is DeviceParameterResult.Success.StringsListValue -> resultOf(result.value)
                else -> result
            }
        } catch (exception: Throwable) {
            // Catching Throwable means Errors as well as Exceptions end up here instead of
            // propagating.
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
    }

    private companion object {
        private fun resultOf(value: String): DeviceParameterResult {
            if (!value.isBlank()) {
                return DeviceParameterResult.Success.StringValue(value)
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

        private fun resultOf(values: List<String>): DeviceParameterResult {
            // For example, ["a", " "] becomes ["a"]. An empty list or a list of only blank entries
            // is a failure.
            val nonBlankValues = values.filterNot { it.isBlank() }
            if (nonBlankValues.isNotEmpty()) {
                return DeviceParameterResult.Success.StringsListValue(nonBlankValues)
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
    }
}

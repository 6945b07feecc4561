package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * The value read for one device parameter, or why it could not be read. A success prints as its
 * plain value; a failure carries the EMV 3-D Secure device information reason code.
 */
sealed class DeviceParameterResult {

    sealed class Success : DeviceParameterResult() {
        data class StringValue(val value: String) : Success() {
            override fun toString() = value
        }

        data class StringsListValue(val value: List<String>) : Success() {
            override fun toString() = value.toString()
        }

        data class IntValue(val value: Int) : Success() {
            override fun toString() = value.toString()
        }

        data class LongValue(val value: Long) : Success() {
            override fun toString() = value.toString()
        }

        data class FloatValue(val value: Float) : Success() {
            override fun toString() = value.toString()
        }

        data class DoubleValue(val value: Double) : Success() {
            override fun toString() = value.toString()
        }

        data class BooleanValue(val value: Boolean) : Success() {
            override fun toString() = value.toString()
        }
    }

    data class Failure(val reason: Reason) : DeviceParameterResult() {
        enum class Reason(val code: String) {
            RESTRICTED("RE01"),
            UNSUPPORTED_OR_DEPRECATED("RE02"),
            MISSING_PERMISSION("RE03"),
            NULL_OR_BLANK("RE04"),
        }
    }
}

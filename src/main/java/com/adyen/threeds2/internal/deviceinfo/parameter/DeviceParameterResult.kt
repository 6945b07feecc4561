package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * The outcome of reading one device parameter: a value, or a failure whose reason code is sent in
 * place of the value. A success renders as its plain value.
 */
sealed class DeviceParameterResult {

    sealed class Success : DeviceParameterResult() {
        abstract val value: Any

        override fun toString(): String = value.toString()

        data class StringValue(override val value: String) : Success() {
            override fun toString(): String = value
        }

        data class StringsListValue(override val value: List<String>) : Success() {
            override fun toString(): String = value.toString()
        }

        data class BooleanValue(override val value: Boolean) : Success() {
            override fun toString(): String = value.toString()
        }

        data class IntValue(override val value: Int) : Success() {
            override fun toString(): String = value.toString()
        }

        data class LongValue(override val value: Long) : Success() {
            override fun toString(): String = value.toString()
        }

        data class FloatValue(override val value: Float) : Success() {
            override fun toString(): String = value.toString()
        }

        data class DoubleValue(override val value: Double) : Success() {
            override fun toString(): String = value.toString()
        }
    }

    data class Failure(val reason: Reason) : DeviceParameterResult() {
        enum class Reason(val code: String) {
            UNSUPPORTED_OR_DEPRECATED("RE01"),
            MISSING_PERMISSION("RE02"),
            NULL_OR_BLANK("RE03"),
            RESTRICTED("RE04"),
        }
    }
}

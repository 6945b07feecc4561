/*
 * Produces a device parameter holding the latitude read from a Location, accepted only inside the
 * range -90 to 90, and builds its IDENTIFIER string once, when the companion object loads. The
 * companion's init first fills the character table and counter through initCipherData.
 * decodeString then turns that table into the identifier, using a key taken from the sign of the
 * platform's maximum audio volume.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import atd.decoding.DecodeCursor
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

internal class Latitude constructor(private val location: Location) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            displayHintState = (floatState + 45) % 128
            // The lambda picks the latitude out of what Location returns. A missing permission
            // gets its own failure reason, while empty data and out-of-range values both report
            // NULL_OR_BLANK.
            return when (val locationField = location.getLocationField { it.latitude }) {
                is LocationResult.Success -> {
                    val value = locationField.field
                    val doubleValue = value.toDouble()

                    // Valid latitude needs to be between -90 and 90
                    if (doubleValue >= -90.0 && doubleValue <= 90.0) {
                        DeviceParameterResult.Success.DoubleValue(value.toDouble())
                    } else {
                        // There is no separate reason for out of range, so a value such as -91.0
                        // looks the same to callers as an absent latitude.
                        DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                    }
                }

                LocationResult.Failure.EmptyOrNull -> DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                LocationResult.Failure.MissingPermissions -> DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
        }

    internal companion object {
        private var previousState = 0
        private var currentState = 1
        private var remainingCount = 0L
        private lateinit var encodedChars: CharArray
        private var floatState = 1
        private var displayHintState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // This must run before decodeString, which reads the lateinit encodedChars and
            // remainingCount. Swapping the order throws UninitializedPropertyAccessException.
            initCipherData()
            val maxVolume = AudioTrack.getMaxVolume()
            // The sign of getMaxVolume() selects 1, 0 or -1, so the key is one of the chars 54002,
            // 54001 or 54000.
            val key = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 54001).toChar()
            val out = arrayOfNulls<Any>(1)
            // The table holds four chars, so offset plus length must stay within four. Otherwise
            // the read at encodedChars[offset + index] goes out of bounds.
            decodeString(
                key,
                4 - TextUtils.indexOf("", ""),
                View.MeasureSpec.makeMeasureSpec(0, 0),
                out
            )
            // intern() returns the canonical String instance, so equal identifiers elsewhere share
            // one object.
            IDENTIFIER = (out[0] as String).intern()
            displayHintState = (floatState + 89) % 128
        }

        // Decodes `length` characters of the encoded table starting at `offset` and stores the string in out[0]
        private fun decodeString(
            key: Char,
            length: Int,
            offset: Int,
            out: Array<Any?>
        ) {
            val cursor = DecodeCursor()
            val decoded = LongArray(length)
            cursor.index = 0
            currentState = (previousState + 41) % 128
            // First pass: for each position, the char code, its index, remainingCount and the key
            // go through decodeChar to give a Long. advanceCursor must move the index forward, or
            // this loop never ends.
            while (cursor.index < length) {
                previousState = (currentState + 39) % 128
                decoded[cursor.index] =
                    GetInstallerPackageName.decodeChar(
                        NoEntryChallengeInput.charCode(encodedChars[offset + cursor.index]),
                        cursor.index,
                        remainingCount,
                        key
                    )
                CancelledChallengeInput.advanceCursor(cursor, cursor)
            }
            val chars = CharArray(length)
            cursor.index = 0
            previousState = (currentState + 1) % 128
            while (cursor.index < length) {
                // toInt().toChar() keeps only the low 16 bits of each decoded Long.
                chars[cursor.index] = decoded[cursor.index].toInt().toChar()
                CancelledChallengeInput.advanceCursor(cursor, cursor)
            }
            out[0] = String(chars)
        }

        /**
         * Public and static for Java callers. Calling it again resets the counter and the table to
         * the same values the init block sets.
         */
        @JvmStatic
        fun initCipherData() {
            remainingCount = 3620411922604980313L
            encodedChars =
                charArrayOf(
                    '\u78f9', '\uaa9b', '\udca9', '\u0eb8'
                )
        }
    }
}

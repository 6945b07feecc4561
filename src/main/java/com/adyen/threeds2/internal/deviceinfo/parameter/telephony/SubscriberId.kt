/*
 * Reports the subscriber ID from TelephonyManager as a string device parameter, keyed by
 * IDENTIFIER. At class load, initKey fills decodeKey and keyChars, and decodeFromChars then turns
 * the key characters into IDENTIFIER in two passes. The first pass derives a long from each
 * character using the seed character and the key, and the second narrows each long to a char.
 * getDeviceParameterResult hands the read to readSubscriberId. A missing manager, a null ID or a
 * SecurityException all become a NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import cipher.state.KeyStreamState

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

internal class SubscriberId(application: Application) : TelephonyDeviceParameter(application) {
    companion object {
        @JvmField
        val IDENTIFIER: String

        private var stepCounter = 1

        private lateinit var keyChars: CharArray

        private var decodeKey: Long = 0

        private var prevStateIndex = 0

        private var cipherStateA = 0

        private var cipherStateB = 1

        init {
            initKey()
            // The seed char depends on the scroll bar size shifted right by 8 bits.
            // MeasureSpec.getMode(0) is 0, so charArg2 is 4, and getOffsetBefore at offset 0
            // returns 0, so all four keyChars are read from the start.
            val seed = ((ViewConfiguration.getScrollBarSize() shr 8) + 42529).toChar()
            val charArg2 = View.MeasureSpec.getMode(0) + 4
            val offset = TextUtils.getOffsetBefore("", 0)
            val strArray = arrayOfNulls<Any>(1)
            decodeFromChars(seed, charArg2, offset, strArray)
            val decoded = (strArray[0] as String).intern()
            IDENTIFIER = (decoded)
            val counter = stepCounter + 113
            prevStateIndex = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKey() {
            decodeKey = -1228305205164476486L
            keyChars = charArrayOf('\u0c28', '\ud1ab', '\ub7bd', '\u958d') // the key characters for the algorithm
        }

        private fun decodeFromChars(
            charArg1: Char,
            charArg2: Int,
            charArg3: Int,
            resultHolder: Array<Any?>
        ) {
            val currentItem = KeyStreamState()
            val longArray = LongArray(charArg2) // a temporary storage of derived intermediate integers

            // deriving intermediate integers from the characters in keyChars
            currentItem.position = 0
            // charArg3 + charArg2 must not exceed keyChars.size, which is 4, or the read runs past
            // the array. Each step relies on advanceKeyStream to move position forward, and the
            // second loop depends on it in the same way.
            while (currentItem.position < charArg2) {
                longArray[currentItem.position] =
                    GetInstallerPackageName.keyStreamValue(
                        NoEntryChallengeInput.widenChar(
                            keyChars[charArg3 + currentItem.position]),
                        currentItem.position,
                        decodeKey, charArg1)
                CancelledChallengeInput.advanceKeyStream(currentItem, currentItem)
            }
            val charArray = CharArray(charArg2) // a temporary storage of derived characters

            // converting intermediate integers to characters
            currentItem.position = 0
            while (currentItem.position < charArg2) {
                cipherStateB = (cipherStateA + 67) % 128
                // toInt().toChar() keeps only the low 16 bits of each derived long.
                charArray[currentItem.position] = longArray[currentItem.position].toInt().toChar()
                CancelledChallengeInput.advanceKeyStream(currentItem, currentItem)
                cipherStateA = (cipherStateB + 101) % 128
            }

            // build the decoded string from the characters
            resultHolder[0] = String(charArray)
        }

        /**
         * Reading subscriberId needs phone-state permission, and the lint checks for that are
         * silenced here. A missing permission surfaces as the SecurityException that
         * getDeviceParameterResult catches.
         */
        @SuppressLint(
            "HardwareIds",
            "MissingPermission"
        )
        private fun readSubscriberId(telephonyManager: TelephonyManager): String? {
            val counter = prevStateIndex + 83
            stepCounter = counter % 128
            if (counter % 2 == 0) {
                telephonyManager.subscriberId
                throw NullPointerException()
            }
            // The ID may be null, and the caller turns that into a failure.
            val subscriberId = telephonyManager.subscriberId
            prevStateIndex = (stepCounter + 63) % 128
            return subscriberId
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
            prevStateIndex = (stepCounter + 39) % 128
            val result: DeviceParameterResult =
                try {
                    // A null telephonyManager skips the read and leaves subscriberId null.
                    val subscriberId = telephonyManager?.let { readSubscriberId(telephonyManager = it) }
                    if (subscriberId == null) {
                        DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                    } else {
                        stepCounter = (prevStateIndex + 97) % 128
                        DeviceParameterResult.Success.StringValue(subscriberId)
                    }
                } catch (e: SecurityException) {
                    // This path returns directly, so the stepCounter update below is skipped.
                    return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                }
            stepCounter = (prevStateIndex + 81) % 128
            return result
        }
}

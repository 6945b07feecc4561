/*
 * Reports the telephony subscription ID as an integer device parameter, keyed by IDENTIFIER. At
 * class load, initKey sets decodeKey, and decode turns a four-character literal into IDENTIFIER.
 * It maps each char to a long through xorStreamValue and the key, then narrows each long back to a
 * char in a second pass. getDeviceParameterResult returns UNSUPPORTED_OR_DEPRECATED below API
 * level 30 (Android 11), where TelephonyManager.getSubscriptionId first appeared. On newer devices
 * it reads subscriptionId from the inherited telephonyManager.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.view.ViewConfiguration

import cipher.state.XorStreamState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class SubscriptionId(
    application: Application
) : TelephonyDeviceParameter(application) {
    companion object {
        @JvmField
        val IDENTIFIER: String
        private var cipherStateA = 0
        private var cipherStateB = 1
        private var decodeKey: Long = 0
        private var prevStateIndex: Int = 0
        private var stepCounter = 1
        init {
            initKey()
            // The seed is 42499 minus the long-press timeout shifted right by 16 bits, and it goes
            // into the stream state before the first pass.
            val seed = 42499 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val array = arrayOfNulls<Any>(1)
            decode("\u1333\ub540\u5f40\ue14e", seed, array)
            IDENTIFIER = (array[0] as String).intern()
            val counter = stepCounter + 51
            prevStateIndex = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKey() {
            decodeKey = -6928318094956689671L
        }

        private fun decode(packet: String?, packet1: Int, packet2: Array<Any?>) {
            var source: Any? = packet
            val counter = cipherStateA + 15
            cipherStateB = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            if (packet != null) {
                source = packet.toCharArray()
                cipherStateA = (cipherStateB + 113) % 128
            }
            val chars = source as CharArray
            val state = XorStreamState()
            // state carries the seed and position through both passes, and each loop ends only
            // when advanceXorStream moves position forward.
            state.seed = packet1
            val length = chars.size
            val longs = LongArray(length)
            state.position = 0
            while (state.position < chars.size) {
                val position = state.position
                cipherStateA = (cipherStateB + 103) % 128
                // decodeKey is first combined with a constant, so each long depends on the
                // character, the stream state and the key.
                longs[position] = SimCarrierIdName.xorStreamValue(chars[position], state, state) xor (decodeKey xor 0x754218d93382158bL)
                ChallengeMessageRequest.advanceXorStream(state, state)
            }
            val charz = CharArray(length)
            state.position = 0
            while (state.position < chars.size) {
                val position = state.position
                // Only the low 16 bits of each long become the output character.
                charz[position] = longs[position].toInt().toChar()
                ChallengeMessageRequest.advanceXorStream(state, state)
            }
            packet2[0] = String(charz)
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
            prevStateIndex = (stepCounter + 77) % 128

            // check whether the device supports the API
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // return Failure if the API is not supported
                val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
                val counter = prevStateIndex + 23
                stepCounter = counter % 128
                if (counter % 2 == 0) {
                    38 / 0
                }
                return failure
            }

            // From API 30 on, a null telephonyManager is the only failure, and the subscription ID
            // is returned as read, with no range check.
            val manager = telephonyManager
            if (manager != null) {
                return DeviceParameterResult.Success.IntValue(manager.subscriptionId)
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
}

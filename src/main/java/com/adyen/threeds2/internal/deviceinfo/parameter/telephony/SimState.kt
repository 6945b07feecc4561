/*
 * Reports the device's SIM state as a device parameter, keyed by IDENTIFIER, which the companion's
 * initializer builds from an encoded literal when the class loads. The initializer must call
 * initKey first because decode reads decodeKey. decode then unpacks the literal into a block whose
 * first four characters mask the rest. getDeviceParameterResult reads simState from the inherited
 * telephonyManager and returns it as an integer result or a NULL_OR_BLANK failure. The companion's
 * counter fields are shared by every instance and change on each call without synchronization.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.graphics.PointF

import cipher.state.BlockCipherState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceBlockState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class SimState(application: Application) : TelephonyDeviceParameter(application) {
    companion object {
        @JvmField
        val IDENTIFIER: String

        private var cipherStateA = 0

        private var cipherStateB = 1

        private var decodeKey: Long = 0

        private var prevStateIndex = 0

        private var stepCounter = 1

        init {
            initKey()
            // The length of the vector (0, 0) is 0.0, so offset resolves to 0 here.
            val length = PointF.length(0.0f, 0.0f)
            val offset = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
            val result = arrayOfNulls<Any>(1)
            decode(
                "\u8224\u8265\u78eb\ua646\u21ae\u4ad9\uc273\ub790",
                offset,
                result
            )
            IDENTIFIER = (result[0] as String).intern()
            val counter = prevStateIndex + 87
            stepCounter = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKey() {
            decodeKey = 8530903169053028433L
        }

        private fun decode(
            encoded: String?,
            offset: Int,
            result: Array<Any?>
        ) {
            cipherStateB = (cipherStateA + 35) % 128
            val chars = encoded?.toCharArray()
            val state = BlockCipherState()
            // unpack yields the working char array, which must hold at least four characters,
            // because the output starts at index 4 and String(block, 4, size - 4) fails on a
            // shorter block.
            val block = BlockCipherState.unpack(
                decodeKey xor 0x1e22cd2f140bc253L,
                chars,
                offset
            )
            state.position = 4
            cipherStateA = (cipherStateB + 117) % 128
            // The loop ends only when advanceBlockState moves state.position forward, and
            // blockIndex gives decodeChar each character's 0-based index within the output.
            while (state.position < block.size) {
                val position = state.position
                cipherStateB = (cipherStateA + 123) % 128
                state.blockIndex = position - 4
                // each character is unmasked with one of the four leading block characters
                block[position] =
                        ChallengeResult.Cancelled.decodeChar(
                            (block[position].code xor block[position % 4].code),
                            state.blockIndex,
                            decodeKey
                        )
                advanceBlockState(state, state)
            }
            result[0] = String(block, 4, block.size - 4)
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
            prevStateIndex = (stepCounter + 113) % 128
            val manager = telephonyManager
            if (manager != null) {
                val state = manager.simState
                var simState: Int? = state
                // Negative states are rejected, and for the rest the upper bound depends on the
                // parity of stepCounter + 7. After class loading stepCounter is 87, so the first
                // call computes 94, which is even, and accepts only states below 10. For example,
                // simState 5 (SIM_STATE_READY) becomes IntValue(5) and stepCounter becomes (94 +
                // 75) % 128 = 41.
                if (state >= 0) {
                    val counter = stepCounter + 7
                    prevStateIndex = counter % 128
                    if (if (counter % 2 != 0) state < 110 else state < 10) {
                        stepCounter = (prevStateIndex + 75) % 128
                    } else {
                        stepCounter = (prevStateIndex + 101) % 128
                        simState = null
                    }
                } else {
                    stepCounter = (prevStateIndex + 101) % 128
                    simState = null
                }
                if (simState != null) {
                    return DeviceParameterResult.Success.IntValue(simState)
                }
            }
            // Reached when telephonyManager is null or the state was rejected above.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
}

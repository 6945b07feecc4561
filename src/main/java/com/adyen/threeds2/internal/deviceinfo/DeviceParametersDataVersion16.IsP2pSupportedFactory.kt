/*
 * Builds an IsP2pSupported device parameter from the stored Application for callers that invoke an
 * instance as a no-argument function. invoke hands dispatch a key pair summing to 0, which leads
 * to fetchParameter. That method calls dispatch again with a pair summing to 1, and that branch
 * constructs the parameter inline. Along the way both methods rewrite the shared guard and
 * lastGuard counters, partly through BitMixer.mix.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.BitMixer
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsP2pSupported
import kotlin.jvm.functions.Function0

internal class IsP2pSupportedFactory(private val application: Application) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return dispatch(arrayOf<Any?>(this), -2034032932, 2034032932, System.identityHashCode(this))
    }

    private fun createParameter(): DeviceParameter {
        return dispatch(arrayOf<Any?>(this), 1439208432, -1439208431, System.identityHashCode(this)) as DeviceParameter
    }

    companion object {
        private var lastGuard: Int = 0

        private var guard: Int = 1

        // The key arguments decide whether the parameter is built here or through the checked wrapper.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, seed: Int): Any? {
            val notFirst = first.inv()
            val notSecond = second.inv()
            val both = (notFirst or notSecond).inv()
            val result: Any?
            if ((both * 576) +
                ((((first or (seed.inv() or notSecond)).inv() or (second or notFirst).inv()) * 576) +
                    ((((notSecond or seed).inv() or both) * 576) + (second * -575 + first * -575))) != 1
            ) {
                result = this.fetchParameter(args)
            } else {
                val factory = args[0] as IsP2pSupportedFactory
                val supported: IsP2pSupported = IsP2pSupported(factory.application)
                val current = Companion.lastGuard
                // The new guard comes from BitMixer.mix, so its later values follow from that
                // method rather than from a fixed step.
                Companion.guard = BitMixer.mix(
                    (current and 0x75.inv()) or (current.inv() and 0x75),
                    ((current and 0x75) shl 1).inv(),
                    1,
                    128
                )
                result = supported
            }
            return result
        }

        private fun fetchParameter(objectArray: Array<Any?>): Any? {
            val factory = objectArray[0] as IsP2pSupportedFactory
            val current = Companion.lastGuard
            val common = current and 3
            val merged = (current xor 3) or common
            // merged always contains common, so next is lastGuard + 3; from the initial lastGuard
            // of 0 this gives 3, which is odd and skips the throwing branch on the first call.
            val next = (common and merged) + (merged or common)
            Companion.guard = next % 128
            if (next % 2 == 0) {
                val parameter = this.dispatch(arrayOf<Any?>(factory), 1439208432, -1439208431, System.identityHashCode(factory)) as DeviceParameter
                throw NullPointerException()
            }
            val parameter = this.dispatch(arrayOf<Any?>(factory), 1439208432, -1439208431, System.identityHashCode(factory)) as DeviceParameter
            val updated = Companion.guard
            val shared = updated and 0x13
            // The first argument here is guard xor 0x13 and the second is the inverted, doubled
            // common bits; the resulting lastGuard feeds the next call's parity check.
            Companion.lastGuard = BitMixer.mix(
                (updated or 0x13) and shared.inv(),
                (shared shl 1).inv(),
                1,
                128
            )
            return parameter
        }
    }
}

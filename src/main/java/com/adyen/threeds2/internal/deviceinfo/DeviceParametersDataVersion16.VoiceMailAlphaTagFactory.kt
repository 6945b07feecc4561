/*
 * Builds a VoiceMailAlphaTag device parameter from the stored Application when an instance is
 * called as a no-argument function. invoke gives dispatch a key pair summing to 0, which runs
 * fetchParameter. fetchParameter calls dispatch with a pair summing to 1, which runs createTag.
 * guard and lastGuard are shared companion counters updated at each step, and their parity decides
 * whether a NullPointerException is thrown.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.VoiceMailAlphaTag
import kotlin.jvm.functions.Function0

internal class VoiceMailAlphaTagFactory(private val application: Application) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return dispatch(arrayOf<Any?>(this), -1275913007, 1275913007, System.identityHashCode(this))
    }

    private fun createParameter(): DeviceParameter {
        return dispatch(arrayOf<Any?>(this), 273101232, -273101231, System.identityHashCode(this)) as DeviceParameter
    }

    companion object {
        private var lastGuard: Int = 0

        private var guard: Int = 1

        // The key arguments decide whether the tag is built directly or through the checked wrapper.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, seed: Int): Any? {
            val notFirst = first.inv()
            val neither = (first or second).inv()
            // The condition reduces to first + second whatever the seed is, so a pair summing to 1
            // is the only way into createTag.
            return if (((second or (seed or notFirst).inv()) * 376) +
                ((((first or seed.inv()).inv() or neither) * -376) +
                    ((((second.inv() or notFirst).inv() or seed or neither) * 376) +
                        (second * -375 + first * -375))) != 1
            ) {
                this.fetchParameter(args)
            } else {
                this.createTag(args)
            }
        }

        private fun createTag(objectArray: Array<Any?>): Any {
            val factory = objectArray[0] as VoiceMailAlphaTagFactory
            val tag = VoiceMailAlphaTag(factory.application)
            val current = Companion.lastGuard
            // The bracket is current + 0x7a, and -2 minus its inverse is that sum minus 1, so next
            // is lastGuard + 121. From lastGuard 34 that is 155, guard becomes 27, and the odd
            // value does not throw.
            val next = -2 - ((current xor 0x7a) + ((current and 0x7a) shl 1)).inv()
            Companion.guard = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return tag
        }

        private fun fetchParameter(objectArray: Array<Any?>): Any? {
            val factory = objectArray[0] as VoiceMailAlphaTagFactory
            val current = Companion.guard
            val common = current and 0x21
            // next is guard + 0x21; from guard 1 it is 34, which is even, so the throwing branch
            // is skipped. Each call ends by setting guard to lastGuard + 33, which keeps guard odd
            // and this value even.
            val next = common + ((current xor 0x21) or common)
            Companion.lastGuard = next % 128
            val parity = next % 2
            if (parity != 0) {
                val parameter = this.dispatch(arrayOf<Any?>(factory), 273101232, -273101231, System.identityHashCode(factory)) as DeviceParameter
                throw NullPointerException()
            }
            val parameter = this.dispatch(arrayOf<Any?>(factory), 273101232, -273101231, System.identityHashCode(factory)) as DeviceParameter
            Companion.guard = (Companion.lastGuard + 33) % 128
            return parameter
        }
    }
}

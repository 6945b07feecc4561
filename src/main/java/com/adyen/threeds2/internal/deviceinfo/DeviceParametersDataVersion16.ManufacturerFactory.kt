package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Manufacturer
import kotlin.jvm.functions.Function0

/**
 * Stateless supplier of the Manufacturer parameter. The shared instance field spares callers an
 * allocation.
 */
internal class ManufacturerFactory : Lambda(0), Function0<Any?> {
    override fun invoke(): Any? {
        return dispatch(arrayOf<Any?>(this), 386857029, -386857028, System.identityHashCode(this))
    }

    companion object {
        private var lastGuard: Int = 0

        private var guard: Int = 1

        @JvmField
        val instance: ManufacturerFactory = ManufacturerFactory()

        /**
         * This runs after lastGuard is set to 0. sum is 0x62 = 98 and next = -99 + 196 = 97, so
         * guard starts at 97 and the odd value lets initialisation finish.
         */
        init {
            val current = Companion.lastGuard
            val sum = (current and 0x62) + (current or 0x62)
            val next = sum.inv() + (sum shl 1)
            Companion.guard = next % 128
            if (next % 2 == 0) {
                // An exception thrown here fails class initialisation, which leaves the class
                // unusable for the rest of the process.
                throw NullPointerException()
            }
        }

        private fun fetchParameter(objectArray: Array<Any?>): Any? {
            val factory = objectArray[0] as ManufacturerFactory
            val current = Companion.lastGuard
            val doubled = ((current xor 0x35) or (current and 0x35)) shl 1
            val negated = -((current.inv() and 0x35) or (current and 0x35.inv()))
            // next is lastGuard + 0x35. From 0 it is 53, which is odd, so the throwing branch is
            // skipped.
            val next = (doubled xor negated) + ((negated and doubled) shl 1)
            Companion.guard = next % 128
            val parity = next % 2
            val noArgs = arrayOf<Any?>()
            val now = System.currentTimeMillis()
            if (parity == 0) {
                val parameter = this.dispatch(noArgs, 1679062352, -1679062352, now.toInt()) as DeviceParameter
                throw NullPointerException()
            }
            val parameter = this.dispatch(noArgs, 1679062352, -1679062352, now.toInt()) as DeviceParameter
            val updated = Companion.lastGuard
            // result is lastGuard + 0x3c - 1. After a direct build sets lastGuard to (53 + 13) %
            // 128 = 66, result is 125.
            val result = ((updated or 0x3c) shl 1) - (updated xor 0x3c) - 1
            Companion.guard = result % 128
            if (result % 2 == 0) {
                throw NullPointerException()
            }
            return parameter
        }

        // The key arguments decide whether the Manufacturer is built directly or through the checked wrapper.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, seed: Int): Any? {
            val notSecond = second.inv()
            val notSeed = seed.inv()
            // The key test reduces to first + second. A sum of 1 goes to fetchParameter and any
            // other sum builds directly, which is the reverse of the sibling factories.
            val result: Any?
            if ((((first.inv() or seed).inv() or (second or notSeed).inv()) * 406) +
                (((notSecond or notSeed or first).inv() * -406) +
                    ((((notSecond or seed).inv() or (notSeed or first or second).inv()) * -406) +
                        (second * 407 + first * -405))) != 1
            ) {
                result = Manufacturer()
                // fetchParameter reads this lastGuard on its next run.
                Companion.lastGuard = (Companion.guard + 13) % 128
            } else {
                result = this.fetchParameter(args)
            }
            return result
        }

        private fun createParameter(): DeviceParameter {
            return dispatch(arrayOf<Any?>(), 1679062352, -1679062352, System.currentTimeMillis().toInt()) as DeviceParameter
        }
    }
}

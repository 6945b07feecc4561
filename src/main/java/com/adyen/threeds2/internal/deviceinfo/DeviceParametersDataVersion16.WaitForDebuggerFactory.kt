/*
 * Builds a WaitForDebugger device parameter from the stored Application when an instance is called
 * as a no-argument function. invoke sends dispatch a key pair summing to 0, which runs
 * fetchParameter. That method calls dispatch with a pair summing to 1, which runs createDebugger.
 * Each step writes the shared guard counter from lastGuard, and the parity of the computed value
 * decides whether a throwing branch runs.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.WaitForDebugger
import kotlin.jvm.functions.Function0

internal class WaitForDebuggerFactory(private val application: Application) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return dispatch(arrayOf<Any?>(this), -2145076136, 2145076136, System.identityHashCode(this))
    }

    private fun createParameter(): DeviceParameter {
        return dispatch(arrayOf<Any?>(this), -461422569, 461422570, System.identityHashCode(this)) as DeviceParameter
    }

    companion object {
        private var lastGuard: Int = 0

        private var guard: Int = 1

        private fun createDebugger(objectArray: Array<Any?>): Any {
            val factory = objectArray[0] as WaitForDebuggerFactory
            val debugger = WaitForDebugger(factory.application)
            val current = Companion.lastGuard
            val common = current and 0x4f
            // merged is current or 0x4f, and the xor-plus-shifted-and identity makes next equal
            // lastGuard + 0x4f. From lastGuard 0 that is 79, which is odd, so the debugger is
            // returned.
            val merged = -(-((current xor 0x4f) or common))
            val next = (common xor merged) + ((merged and common) shl 1)
            Companion.guard = next % 128
            if (next % 2 == 0) {
                // Always throws ArithmeticException.
                val trap = 74 / 0
            }
            return debugger
        }

        // The key arguments decide whether the parameter is built directly or through the checked wrapper.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, seed: Int): Any? {
            val notFirst = first.inv()
            val notSeed = seed.inv()
            // As with the sibling factories, this collapses to first + second, so seed is ignored.
            return if ((((notFirst or seed).inv() or (second or notSeed).inv()) * 333) +
                ((((notFirst or notSeed).inv() or (second or seed).inv()) * 333) +
                    (notFirst * -333 + (second * 334 + first * -665))) != 1
            ) {
                this.fetchParameter(args)
            } else {
                this.createDebugger(args)
            }
        }

        private fun fetchParameter(objectArray: Array<Any?>): Any? {
            val factory = objectArray[0] as WaitForDebuggerFactory
            val current = Companion.lastGuard
            val common = current and 0x2b
            val merged = current or 0x2b
            // next is lastGuard + 0x2b; lastGuard is never assigned in this class, so every call
            // computes 43, which is odd, and ends with guard set to 67.
            val next = (common and merged) + (merged or common)
            Companion.guard = next % 128
            val parity = next % 2
            if (parity == 0) {
                val parameter = this.dispatch(arrayOf<Any?>(factory), -461422569, 461422570, System.identityHashCode(factory)) as DeviceParameter
                throw NullPointerException()
            }
            val parameter = this.dispatch(arrayOf<Any?>(factory), -461422569, 461422570, System.identityHashCode(factory)) as DeviceParameter
            Companion.guard = (Companion.lastGuard + 67) % 128
            return parameter
        }
    }
}

/*
 * Builds an AppId device parameter from the Application held by each instance, which callers get
 * by calling the instance as a no-argument function. Every route goes through the static dispatch,
 * whose branch depends only on the sum of its first two key arguments. invoke passes a pair
 * summing to 0, which runs fetchParameter. fetchParameter then calls dispatch with a pair summing
 * to 1, which runs createAppId. The companion counters are shared by all instances, and the parity
 * of each value computed from them decides whether a throwing branch runs.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.common.AppId
import kotlin.jvm.functions.Function0

internal class AppIdFactory(private val application: Application) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return dispatch(arrayOf<Any?>(this), 413625396, -413625396, System.identityHashCode(this))
    }

    private fun createParameter(): DeviceParameter {
        return dispatch(arrayOf<Any?>(this), -206906389, 206906390, System.identityHashCode(this)) as DeviceParameter
    }

    companion object {
        private var guard: Int = 1

        private var lastGuard: Int = 0

        // The key arguments decide whether the AppId is built directly or through the checked wrapper.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, seed: Int): Any? {
            val notFirst = first.inv()
            val mask = (seed.inv() or notFirst).inv()
            // Checked bit by bit, this expression equals first + second, so seed never changes the
            // branch; 413625396 + (-413625396) = 0 sends invoke to fetchParameter.
            return if ((((first or second or seed).inv() or mask) * 338) +
                (((notFirst or second).inv() * 338) +
                    ((((second.inv() or first).inv() or mask or (first or seed).inv()) * -338) +
                        (second * 339 + first * -337))) != 1
            ) {
                this.fetchParameter(args)
            } else {
                this.createAppId(args)
            }
        }

        private fun createAppId(objectArray: Array<Any?>): Any {
            val factory = objectArray[0] as AppIdFactory
            val appId: AppId = AppId(factory.application)
            // guard is never assigned in this class, so it stays 1: next is 64, lastGuard becomes
            // 64, and the even value skips the throwing branch on every call.
            val next: Int = Companion.guard + 63
            Companion.lastGuard = next % 128
            if (next % 2 != 0) {
                // Always throws ArithmeticException.
                val trap = 23 / 0
            }
            return appId
        }

        private fun fetchParameter(objectArray: Array<Any?>): Any? {
            val factory = objectArray[0] as AppIdFactory
            val current = Companion.guard
            val common = current and 0x61
            // distinct is current xor 0x61 and doubled is the shared bits shifted left, so next
            // equals current + 0x61; with guard at 1 that is 98, which is even and takes the
            // second branch.
            val distinct = (current or 0x61) and common.inv()
            val doubled = -(-(common shl 1))
            val next = (distinct and doubled) + (distinct or doubled)
            Companion.lastGuard = next % 128
            val parameter: DeviceParameter
            if (next % 2 != 0) {
                parameter = this.dispatch(arrayOf<Any?>(factory), -206906389, 206906390, System.identityHashCode(factory)) as DeviceParameter
                val trap = 39 / 0
            } else {
                parameter = this.dispatch(arrayOf<Any?>(factory), -206906389, 206906390, System.identityHashCode(factory)) as DeviceParameter
            }
            val updated = Companion.guard
            val shared = updated and 0x73
            val merged = (updated xor 0x73) or shared
            // The same addition identity makes result guard + 0x73, which is 116 for guard 1, so
            // the value is even and the parameter is returned.
            val result = (shared and merged) + (merged or shared)
            Companion.lastGuard = result % 128
            if (result % 2 != 0) {
                val trap = 47 / 0
            }
            return parameter
        }
    }
}

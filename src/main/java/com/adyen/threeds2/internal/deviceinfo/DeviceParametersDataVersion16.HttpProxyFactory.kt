/*
 * Builds an HttpProxy device parameter from the stored Application when an instance is called as a
 * no-argument function. invoke passes dispatch a key pair summing to 0, which selects
 * fetchParameter. fetchParameter calls dispatch again with a pair summing to 1, which selects
 * createProxy. Both steps advance the shared guard and lastGuard counters, and each step's parity
 * decides whether a throwing branch is entered.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.HttpProxy
import kotlin.jvm.functions.Function0

internal class HttpProxyFactory(private val application: Application) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return dispatch(arrayOf<Any?>(this), 573203796, -573203796, System.identityHashCode(this))
    }

    private fun createParameter(): DeviceParameter {
        return dispatch(arrayOf<Any?>(this), 1271383102, -1271383101, System.identityHashCode(this)) as DeviceParameter
    }

    companion object {
        private var guard: Int = 0

        private var lastGuard: Int = 1

        // The key arguments decide whether the proxy parameter is built directly or through the checked wrapper.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, seed: Int): Any? {
            val notSecond = second.inv()
            val notSeed = seed.inv()
            // Evaluated bit by bit, the expression equals first + second, so the seed argument has
            // no effect and only a pair summing to 1 reaches createProxy.
            return if ((((first or second or seed).inv() or (notSecond or notSeed or first).inv()) * 318) +
                ((((notSecond or seed).inv() or (notSeed or first or second).inv()) * 318) +
                    ((((first.inv() or seed).inv() or notSecond) * -318) + (second * -317 + first * 319))) != 1
            ) {
                this.fetchParameter(args)
            } else {
                this.createProxy(args)
            }
        }

        private fun createProxy(objectArray: Array<Any?>): Any {
            val factory = objectArray[0] as HttpProxyFactory
            val proxy = HttpProxy(factory.application)
            val current = Companion.lastGuard
            val common = current and 0x47
            // The shift and subtractions work out to current + 0x47; after a first fetchParameter,
            // lastGuard is 79, giving 150, so guard becomes 22 and the proxy is returned.
            val next = (((current xor 0x47) or common) shl 1) - (-((current or 0x47) and common.inv())).inv() - 1
            Companion.guard = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return proxy
        }

        private fun fetchParameter(objectArray: Array<Any?>): Any? {
            val factory = objectArray[0] as HttpProxyFactory
            val current = Companion.guard
            val flipped = (current and 0x4f.inv()) or (current.inv() and 0x4f)
            val doubled = -(-((current and 0x4f) shl 1))
            // next equals guard + 0x4f; from the initial guard of 0 it is 79, which is odd, so the
            // second branch runs. A full call adds 0x4f + 0x47 = 150 to guard, so guard stays even
            // and next stays odd.
            val next = (flipped and doubled) + (doubled or flipped)
            Companion.lastGuard = next % 128
            val parameter: DeviceParameter
            if (next % 2 == 0) {
                parameter = this.dispatch(arrayOf<Any?>(factory), 1271383102, -1271383101, System.identityHashCode(factory)) as DeviceParameter
                // Always throws ArithmeticException.
                val trap = 0 / 0
            } else {
                parameter = this.dispatch(arrayOf<Any?>(factory), 1271383102, -1271383101, System.identityHashCode(factory)) as DeviceParameter
            }
            return parameter
        }
    }
}

/*
 * Builds an AccessibilitySpeakPassword parameter from the held Application when the class is
 * invoked as a zero-argument function. Every path runs through the companion's dispatch, which
 * picks one of two branches from its integer arguments. The pair that invoke passes leads to
 * createIndirect. createIndirect then re-enters dispatch with createParameter's pair, and that
 * call constructs the parameter. The companion's checksum and counter are shared by all instances,
 * and counter is only read here.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AccessibilitySpeakPassword

/** Supplies the [AccessibilitySpeakPassword] device parameter. */
internal class AccessibilitySpeakPasswordProvider(
    private val application: Application
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return dispatch(arrayOf<Any?>(this), 513585565, -513585564, System.identityHashCode(this))
    }

    private fun createParameter(): DeviceParameter {
        return dispatch(arrayOf<Any?>(this), -799065366, 799065366, System.identityHashCode(this)) as DeviceParameter
    }

    companion object {
        private var checksum = 0
        private var counter = 1

        private fun createIndirect(args: Array<Any?>): Any {
            val provider = args[0] as AccessibilitySpeakPasswordProvider
            // counter is never written in this class, so it stays 1. The masks compute counter +
            // 0x6d = 110, which is even, so the throwing branch is skipped and the final dispatch
            // supplies the result.
            val n = counter
            val i = n and 0x6d
            val i1 = -(-((n xor 0x6d) or i))
            val i2 = (i and i1) + (i1 or i)
            checksum = i2 % 128
            val i3 = i2 % 2
            val forwarded = arrayOfNulls<Any>(1)
            if (i3 != 0) {
                forwarded[0] = provider
                val parameter = dispatch(
                    forwarded, -799065366, 799065366,
                    System.identityHashCode(provider)
                ) as DeviceParameter
                throw NullPointerException()
            }
            forwarded[0] = provider
            return dispatch(forwarded, -799065366, 799065366, System.identityHashCode(provider)) as DeviceParameter
        }

        // The arithmetic on the arguments picks the branch; the counters only track call state.
        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
            val i3 = i.inv()
            val i4 = i2.inv()
            val i5 = i3 or i4
            val i6 = i1.inv()
            val i7 = i4 or i6
            val result: Any
            // For every bit pattern this expression reduces to i + i1, and i2 has no effect.
            // invoke's pair gives 513585565 + (-513585564) = 1, so it takes the else branch.
            // createParameter's pair sums to 0 and constructs the parameter directly.
            if ((i or i1) * 184
                + ((i7.inv() or ((i3 or i6).inv() or i5.inv())) * 184
                    + (((i5 or i1).inv() or (i7 or i).inv()) * -184 + (i1 * -183 + i * -183))) != 1
            ) {
                val provider = args[0] as AccessibilitySpeakPasswordProvider
                result = AccessibilitySpeakPassword(provider.application)
                checksum = (counter + 113) % 128
            } else {
                result = createIndirect(args)
            }
            return result
        }
    }
}

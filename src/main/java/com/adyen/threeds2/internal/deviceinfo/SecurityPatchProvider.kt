/*
 * Supplies a SecurityPatch parameter through the shared INSTANCE or any other instance. invoke's
 * pair makes dispatch take the branch that sets counter through BitMixer.combine. That branch
 * re-enters dispatch with createParameter's pair, which constructs the parameter. Both branches
 * then rewrite counter or checksum from each other, and the companion init runs once before any
 * call.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import com.adyen.threeds2.internal.BitMixer
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.version.SecurityPatch

/** Supplies the [SecurityPatch] device parameter. */
internal class SecurityPatchProvider : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return dispatch(arrayOf<Any?>(this), -1731477529, 1731477530, System.identityHashCode(this))
    }

    companion object {
        private var checksum = 0
        private var counter = 1

        @JvmField
        val INSTANCE = SecurityPatchProvider()

        init {
            // With checksum at 0 this evaluates 0 + 0xd = 13, which is odd, so counter starts at
            // 13 and no exception is thrown.
            val d = checksum
            val i = (d or 0xd) shl 1
            val i1 = -((d.inv() and 0xd) or (d and 0xd.inv()))
            val i2 = ((i or i1) shl 1) - (i1 xor i)
            counter = i2 % 128
            if (i2 % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun createParameter(): DeviceParameter {
            return dispatch(arrayOf<Any?>(), -337627373, 337627373, System.currentTimeMillis().toInt()) as DeviceParameter
        }

        // The arithmetic on the arguments picks the branch; the counters only track call state.
        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
            val i3 = i.inv()
            val i4 = i2.inv()
            val parameter: DeviceParameter
            // Reduces to i + i1. createParameter's pair sums to 0 and builds the SecurityPatch;
            // invoke's pair sums to 1 and takes the else branch.
            if ((i1 or i4).inv() * 301
                + (((i or i4 or i1).inv() or ((i2 or i3).inv() or (i1.inv() or i3).inv())) * -301
                    + (((i3 or i4).inv() or i1) * -602 + (i1 * 603 + i * 302))) != 1
            ) {
                parameter = SecurityPatch()
                val d = checksum
                val i5 = d and 0x77
                val i6 = d or 0x77
                // counter becomes checksum + 0x77, which is 119 when checksum is 0.
                counter = (((i5 or i6) shl 1) - (i6 xor i5)) % 128
            } else {
                val provider = args[0] as SecurityPatchProvider
                val d = checksum
                val i5 = d or 0x6d
                counter = BitMixer.combine(
                    i5 shl 1,
                    (-((d and 0x6d).inv() and i5)).inv(), 1, 128
                )
                parameter = dispatch(
                    arrayOf<Any?>(), -337627373, 337627373,
                    System.currentTimeMillis().toInt()
                ) as DeviceParameter
                val c = counter
                val i6 = (c or 0x53) shl 1
                val i7 = -((c.inv() and 0x53) or (c and 0x53.inv()))
                // checksum becomes counter + 0x53 modulo 128. After the inner call sets counter to
                // 119, this is 202 % 128 = 74.
                checksum = ((i6 and i7) + (i7 or i6)) % 128
            }
            return parameter
        }
    }
}

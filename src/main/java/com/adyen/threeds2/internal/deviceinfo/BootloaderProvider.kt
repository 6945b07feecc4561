package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Bootloader

/** Supplies the [Bootloader] device parameter. */
internal class BootloaderProvider : Lambda(0), () -> Any {

    override fun invoke(): Any {
        // Passes this provider in args[0]; the paired constants route the call to the branch that
        // builds the parameter or to createIndirect.
        return dispatch(arrayOf<Any?>(this), 691997162, -691997161, System.identityHashCode(this))
    }

    companion object {
        private var checksum = 0
        private var counter = 1

        @JvmField
        val INSTANCE = BootloaderProvider()

        init {
            val c = checksum
            // Seeds counter from checksum at class load; the % 128 keeps it in 0..127 for
            // non-negative input.
            counter = (((c or 0x47) shl 1) - (c xor 0x47)) % 128
        }

        // The arithmetic on the arguments picks the branch; the counters only track call state.
        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
            val i3 = i1.inv()
            val i4 = i2.inv() or i3
            val i5 = i.inv()
            val result: Any
            if ((i3 or i2).inv() * 113
                + (((i or i4).inv() or ((i1 or i5).inv() or (i5 or i2).inv())) * -113
                    + ((i4.inv() or i) * 226 + (i1 * -112 + i * -112))) != 1
            ) {
                // Each call builds a fresh Bootloader; no instance is cached.
                result = Bootloader()
                val c = counter
                val i6 = ((c xor 0x31) or (c and 0x31)) shl 1
                val i7 = -((c.inv() and 0x31) or (c and 0x31.inv()))
                checksum = ((i6 and i7) + (i6 or i7)) % 128
            } else {
                // createIndirect re-enters dispatch with a different constant pair, so recursion
                // ends only when that pair takes the building branch.
                result = createIndirect(args)
            }
            return result
        }

        private fun createIndirect(args: Array<Any?>): Any {
            val provider = args[0] as BootloaderProvider
            // checksum is written before the nested dispatch, which may overwrite it again.
            checksum = (counter + 117) % 128
            val parameter = dispatch(
                arrayOf<Any?>(), 54327492, -54327492,
                System.currentTimeMillis().toInt()
            ) as DeviceParameter
            val i = checksum + 50
            val i1 = i.inv() + (i shl 1)
            counter = i1 % 128
            // Throws when the mixed counter value is even, so this path can fail depending on
            // prior call state.
            if (i1 % 2 == 0) {
                throw NullPointerException()
            }
            return parameter
        }

        private fun createParameter(): DeviceParameter {
            // Passes an empty args array, so the branch reached must not read args[0].
            return dispatch(arrayOf<Any?>(), 54327492, -54327492, System.currentTimeMillis().toInt()) as DeviceParameter
        }
    }
}

/*
 * Supplies an IsDeviceToApRttSupported parameter built from the instance's Application. invoke
 * passes dispatch a pair that routes to createIndirect. createIndirect re-enters dispatch with
 * this instance and createParameter's pair. That call builds the parameter and updates counter
 * from checksum. The companion state is shared by all instances.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsDeviceToApRttSupported

/** Supplies the [IsDeviceToApRttSupported] device parameter. */
internal class IsDeviceToApRttSupportedProvider(
    private val application: Application
) : Lambda<Any>(0), () -> Any {

    private fun createParameter(): DeviceParameter {
        return dispatch(arrayOf<Any?>(this), 2019170994, -2019170993, System.identityHashCode(this)) as DeviceParameter
    }

    override fun invoke(): Any {
        return dispatch(arrayOf<Any?>(this), -1806466131, 1806466131, System.identityHashCode(this))
    }

    companion object {
        private var counter = 1
        private var checksum = 0

        // The arithmetic on the arguments picks the branch; the counters only track call state.
        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
            val i3 = i1.inv()
            val i4 = i2.inv()
            val i5 = (i3 or i).inv() or (i3 or i4).inv() or (i4 or i).inv()
            val i6 = i.inv()
            val result: Any
            // Reduces to i + i1, and i2 does not change the choice. invoke's pair sums to 0 and
            // goes to createIndirect; createParameter's pair sums to 1 and builds the parameter.
            if (((i6 or i4).inv() or (i1 or i4).inv()) * 590
                + (i5 * -1180 + (((i2 or (i6 or i1)).inv() or i5) * 590 + (i1 * 591 + i * -589))) != 1
            ) {
                result = createIndirect(args)
            } else {
                val provider = args[0] as IsDeviceToApRttSupportedProvider
                val supported = IsDeviceToApRttSupported(provider.application)
                // Computes checksum + 0x5b. On the first call that is 108 + 91 = 199, so counter
                // becomes 71.
                val d = checksum
                val i7 = d xor 0x5b
                val i8 = -(-((d and 0x5b) shl 1))
                counter = ((i7 xor i8) + ((i8 and i7) shl 1)) % 128
                result = supported
            }
            return result
        }

        private fun createIndirect(args: Array<Any?>): Any {
            val provider = args[0] as IsDeviceToApRttSupportedProvider
            checksum = (counter + 107) % 128
            val parameter = dispatch(
                arrayOf<Any?>(provider), 2019170994, -2019170993,
                System.identityHashCode(provider)
            ) as DeviceParameter
            val d = checksum
            // This is checksum + 0x67. On the first call it is 108 + 103 = 211, which is odd, so
            // counter becomes 83 and the throw is skipped. checksum is counter + 107, so an odd
            // counter keeps this value odd.
            val i = ((d or 0x67) shl 1) - (d xor 0x67)
            counter = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return parameter
        }
    }
}

/*
 * Supplies an Xdpi parameter built from the instance's Application. invoke's pair sends dispatch
 * to its else branch, which sets checksum. That branch calls dispatch again with createParameter's
 * pair to construct the Xdpi, then rewrites checksum from counter.
 */
package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.Xdpi

/** Supplies the [Xdpi] device parameter. */
internal class XdpiProvider(
    private val application: Application
) : Lambda<Any>(0), () -> Any {

    private fun createParameter(): DeviceParameter {
        return dispatch(
            arrayOf<Any?>(this), 1562197728, -1562197728,
            System.identityHashCode(this)
        ) as DeviceParameter
    }

    override fun invoke(): Any {
        return dispatch(arrayOf<Any?>(this), -342565220, 342565221, System.identityHashCode(this))
    }

    companion object {
        private var checksum = 0
        private var counter = 1

        // The arithmetic on the arguments picks the branch; the counters only track call state.
        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
            val i3 = i.inv()
            val i4 = i1.inv()
            val parameter: DeviceParameter
            // Reduces to i + i1, and i2 does not matter. invoke's pair sums to 1 and
            // createParameter's pair sums to 0.
            if ((i or i4).inv() * 69
                + (((i1 or i2).inv() or ((i3 or i2).inv() or (i3 or i1).inv())) * -69
                    + (((i3 or i4 or i2).inv() or (i or i1 or i2).inv()) * 69 + (i1 * -68 + i * 70))) != 1
            ) {
                val provider = args[0] as XdpiProvider
                parameter = Xdpi(provider.application)
                System.identityHashCode(provider)
                System.identityHashCode(provider)
            } else {
                val provider = args[0] as XdpiProvider
                // counter is never written in this class, so it stays 1 and checksum becomes 50
                // here.
                checksum = (counter + 49) % 128
                parameter = dispatch(
                    arrayOf<Any?>(provider), 1562197728, -1562197728,
                    System.identityHashCode(provider)
                ) as DeviceParameter
                val d = counter
                // i5 is counter + 0x7e = 127, and the next line computes i5 - 1, so checksum ends
                // at 126.
                val i5 = (d and 0x7e) + (d or 0x7e)
                checksum = (i5.inv() + (i5 shl 1)) % 128
            }
            return parameter
        }
    }
}

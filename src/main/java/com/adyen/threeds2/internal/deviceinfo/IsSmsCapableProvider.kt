package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.IsSmsCapable

/** Supplies the [IsSmsCapable] device parameter. */
internal class IsSmsCapableProvider(
    private val application: Application
) : Lambda(0), () -> Any {

    override fun invoke(): Any {
        // Constants route to createIndirect, which re-enters with the direct-branch pair.
        return dispatch(arrayOf<Any?>(this), 125635539, -125635539, System.identityHashCode(this))
    }

    private fun createParameter(): DeviceParameter {
        return dispatch(arrayOf<Any?>(this), 646310632, -646310631, System.identityHashCode(this)) as DeviceParameter
    }

    companion object {
        private var counter = 1
        private var checksum = 0

        // The arithmetic on the arguments picks the branch; the counters only track call state.
        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
            val i3 = i.inv() or i2.inv()
            // A non-1 result takes the indirect path; 1 constructs IsSmsCapable directly.
            return if ((i or (i1 or i2).inv()) * 519
                + (((i3 or i1).inv() or (i or i1 or i2).inv()) * -519
                    + ((i3.inv() or i1) * 519 + (i1 * -518 + i * -518))) != 1
            ) createIndirect(args) else createDirect(args)
        }

        private fun createDirect(args: Array<Any?>): Any {
            val provider = args[0] as IsSmsCapableProvider
            val capable = IsSmsCapable(provider.application)
            val c = counter
            val i1 = c and 5
            val i2 = ((c xor 5) or i1) shl 1
            val i3 = -((c or 5) and i1.inv())
            val i4 = (i2 and i3) + (i3 or i2)
            checksum = i4 % 128
            // An odd mixed value throws after the parameter is already built, so the result is
            // lost.
            if (i4 % 2 != 0) {
                throw NullPointerException()
            }
            return capable
        }

        private fun createIndirect(args: Array<Any?>): Any {
            val provider = args[0] as IsSmsCapableProvider
            val c = counter
            // The XOR-plus-shifted-AND sum equals c + 0x27, so checksum = (counter + 39) % 128.
            checksum = (((c and 0x27.inv()) or (c.inv() and 0x27)) + ((c and 0x27) shl 1)) % 128
            val parameter = dispatch(
                arrayOf<Any?>(provider), 646310632, -646310631,
                System.identityHashCode(provider)
            ) as DeviceParameter
            val d = checksum
            val i1 = (d xor 0x14) + ((d and 0x14) shl 1)
            val i2 = i1.inv() + (i1 shl 1)
            counter = i2 % 128
            if (i2 % 2 == 0) {
                // Integer division by zero raises ArithmeticException when the mixed counter is
                // even.
                val i3 = 22 / 0
            }
            return parameter
        }
    }
}

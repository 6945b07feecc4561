package com.adyen.threeds2.internal.deviceinfo

import kotlin.jvm.internal.Lambda
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Board

/** Supplies the [Board] device parameter. */
internal class BoardProvider : Lambda(0), () -> Any {

    override fun invoke(): Any {
        // Passes this provider in args[0]; the Board branch itself never reads it.
        return dispatch(arrayOf<Any?>(this), -355755928, 355755928, System.identityHashCode(this))
    }

    companion object {
        private var counter = 1

        @JvmField
        val INSTANCE = BoardProvider()

        private var checksum = 0

        /**
         * Runs once at class load: counter 1 gives i = 0x70, i3 = 2 * 0x71 - 0x70 = 0x72, which is
         * even, so it does not throw.
         */
        init {
            val d = counter
            val i = d xor 0x71
            val i1 = ((d and 0x71) or i) shl 1
            val i2 = -i
            val i3 = ((i1 or i2) shl 1) - (i1 xor i2)
            checksum = i3 % 128
            if (i3 % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun createIndirect(args: Array<Any?>): Any {
            val provider = args[0] as BoardProvider
            val c = checksum
            val i = c and 0x5f
            val i1 = i + ((c xor 0x5f) or i)
            counter = i1 % 128
            // On an even value the Board is built, then discarded by the thrown exception.
            if (i1 % 2 == 0) {
                val parameter = dispatch(
                    arrayOf<Any?>(), -2060390896, 2060390897,
                    System.currentTimeMillis().toInt()
                ) as DeviceParameter
                throw NullPointerException()
            }
            val parameter = dispatch(
                arrayOf<Any?>(), -2060390896, 2060390897,
                System.currentTimeMillis().toInt()
            ) as DeviceParameter
            val c1 = checksum
            val i2 = ((c1 or 0x65) shl 1) - (c1 xor 0x65)
            counter = i2 % 128
            if (i2 % 2 == 0) {
                // Division by zero throws ArithmeticException when i2 is even.
                val i3 = 3 / 0
            }
            return parameter
        }

        private fun createParameter(): DeviceParameter {
            return dispatch(arrayOf<Any?>(), -2060390896, 2060390897, System.currentTimeMillis().toInt()) as DeviceParameter
        }

        // The arithmetic on the arguments picks the branch; the counters only track call state.
        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
            val i3 = (i1.inv() or i).inv()
            val i4 = (i or i2).inv()
            val result: Any
            // A non-1 result takes createIndirect; with its constant pair the nested call reaches
            // the Board branch.
            if ((i4 or i3) * 658 + (i3 * 658 + (((i.inv() or i1).inv() or i3 or i4) * -658 + (i1 * -657 + i * 659))) != 1) {
                result = createIndirect(args)
            } else {
                result = Board()
                val c = checksum
                val i5 = c and 0x3f
                val i6 = -(-((c xor 0x3f) or i5))
                // The sum equals c + 0x3f, so counter = (checksum + 63) % 128.
                counter = ((i5 and i6) + (i6 or i5)) % 128
            }
            return result
        }
    }
}

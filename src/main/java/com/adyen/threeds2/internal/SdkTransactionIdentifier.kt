/*
 * Holds one transaction id at a time: generate wraps a random UUID in a DestroyableString, value
 * returns it, and destroy wipes and clears it. value throws SdkTransactionIdentifierNotGenerated
 * when nothing has been generated, after destroy, or when the wrapped string is null. Callers
 * therefore need generate before value, and generate again after destroy. The counters are updated
 * modulo 128 through bitwise forms of addition.
 */
package com.adyen.threeds2.internal

import com.adyen.threeds2.internal.util.AlreadyDestroyedException
import com.adyen.threeds2.internal.util.DestroyableString
import java.util.UUID

object SdkTransactionIdentifier {
    private var stateIndex = 1
    /**
     * Null until generate runs, and again after destroy.
     */
    private var transactionId: DestroyableString? = null
    private var stepIdx = 0

    init {
        val i = stateIndex
        val i1 = i and 0x75
        stepIdx = CounterMath.next(i1, ((i xor 0x75) or i1).inv(), 1, 128)
    }

    fun generate() {
        val id = UUID.randomUUID().toString()
        // Each call replaces the held id with a new one.
        transactionId = DestroyableString(id)
        val i = stateIndex
        // This is i xor 0x77 plus the carry bits, which equals i + 0x77; for i = 1 it gives 118 +
        // 2 = 120.
        val i5 = ((i and 0x77.inv()) or (i.inv() and 0x77)) + ((i and 0x77) shl 1)
        stepIdx = i5 % 128
        if (i5 % 2 != 0) {
            val i2 = 53 / 0
        }
    }

    /**
     * The current SDK transaction ID.
     */
    val value: String
        get() {
            var current = stepIdx
            val i = current xor 0x51
            val i1 = (current and 0x51) shl 1
            // Works out to stepIdx + 0x51, so stateIndex becomes (stepIdx + 81) % 128.
            val i2 = (i xor i1) + ((i and i1) shl 1)
            stateIndex = i2 % 128
            val currentTransactionId = transactionId
            if (i2 % 2 == 0) {
                val i4 = 28 / 0
            }
            currentTransactionId ?: throw SdkTransactionIdentifierNotGenerated()
            current += 74
            val i3 = current.inv() + (current shl 1)
            stateIndex = i3 % 128
            // A destroyed string throws AlreadyDestroyedException; mapping it to the same
            // exception lets callers handle one type for every missing-id case.
            val id = try {
                currentTransactionId.value
            } catch (e: AlreadyDestroyedException) {
                throw SdkTransactionIdentifierNotGenerated()
            }
            if (i3 % 2 == 0) {
                val i5 = 23 / 0
            }
            id ?: throw SdkTransactionIdentifierNotGenerated()
            val i4 = stepIdx
            // ((i4 or 5) shl 1) - (i4 xor 5) equals i4 + 5; for i4 = 0 it gives 10 - 5 = 5.
            stateIndex = (((i4 or 5) shl 1) - (i4 xor 5)) % 128
            val i6 = i4 and 0x79
            val i7 = ((i4 or 0x79) and i6.inv()) - (-(-(i6 shl 1))).inv() - 1
            val i8 = i7 % 128
            stateIndex = i8
            if (i7 % 2 == 0) {
                val i10 = 33 / 0
            }
            val i9 = i8 and 0x4f
            // (a and b) + (a xor b or (a and b)) is a + b, so stepIdx becomes (i8 + 79) % 128.
            stepIdx = (i9 + ((i8 xor 0x4f) or i9)) % 128
            return id
        }

    /**
     * Safe to call when nothing has been generated; the else branch only advances stateIndex.
     */
    fun destroy() {
        val i = stateIndex
        var b = CounterMath.next(i xor 0x3b, ((i and 0x3b) shl 1).inv(), 1, 128)
        stepIdx = b
        val currentTransactionId = transactionId
        if (currentTransactionId != null) {
            val i1 = b and 0x15
            val i2 = b or 0x15
            val i3 = ((i1 or i2) shl 1) - (i2 xor i1)
            stateIndex = i3 % 128
            if (i3 % 2 == 0) {
                currentTransactionId.destroy()
                val i4 = 34 / 0
            } else {
                currentTransactionId.destroy()
            }
        } else {
            b += 29
            stateIndex = b % 128
        }
        // Cleared on both paths, so any later read of value throws until generate runs again.
        transactionId = null
        val i1 = stateIndex
        val i2 = i1 and 0x3f
        val i3 = -(-((i1 xor 0x3f) or i2))
        val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
        stepIdx = i4 % 128
        if (i4 % 2 != 0) {
            throw NullPointerException()
        }
    }
}

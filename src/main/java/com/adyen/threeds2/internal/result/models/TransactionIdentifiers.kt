/*
 * Holds up to four optional transaction identifiers, each wrapped in a DestroyableString, and
 * exposes them through read-only getters. copy() builds a new instance from those getters, and
 * destroy() calls destroy on each wrapper that is present. Every member first updates the two
 * companion counters with add-style bit arithmetic reduced modulo 128, and throws an exception
 * when the result has a particular parity. Because the counters live in the companion object, a
 * call on any instance shifts the state seen by every other instance. Whether a call throws
 * therefore depends on the order of all earlier calls.
 */
package com.adyen.threeds2.internal.result.models

import com.adyen.threeds2.internal.BitMixer
import com.adyen.threeds2.internal.util.DestroyableString

/**
 * TransactionIdentifiers object used to store the transaction specific identifiers.
 */
class TransactionIdentifiers(
    sdkTransactionId: String? = null,
    serverTransactionId: String? = null,
    acsTransactionId: String? = null,
    acsReferenceNumber: String? = null
) {
    /**
     * Each constructor argument is wrapped only when it is non-null, so a null identifier stays
     * null and its getter returns null.
     */
    private val sdkTransactionIdSecret: DestroyableString? =
        if (sdkTransactionId != null) DestroyableString(sdkTransactionId) else null
    private val serverTransactionIdSecret: DestroyableString? =
        if (serverTransactionId != null) DestroyableString(serverTransactionId) else null
    private val acsTransactionIdSecret: DestroyableString? =
        if (acsTransactionId != null) DestroyableString(acsTransactionId) else null
    private val acsReferenceNumberSecret: DestroyableString? =
        if (acsReferenceNumber != null) DestroyableString(acsReferenceNumber) else null

    fun copy(): TransactionIdentifiers {
        // Inside this method these names resolve to the property getters, not the constructor
        // parameters, so copying runs all four getters, with their counter updates and possible
        // throws, before the new instance is built.
        val identifiers = TransactionIdentifiers(
            sdkTransactionId = sdkTransactionId,
            serverTransactionId = serverTransactionId,
            acsTransactionId = acsTransactionId,
            acsReferenceNumber = acsReferenceNumber
        )
        val current = currentIndex
        val i = current and 0x27
        // i1 equals current + 0x27. From the starting currentIndex of 1 this gives 40, which is
        // even, so no exception is thrown.
        val i1 = i - ((current xor 0x27) or i).inv() - 1
        nextIndex = i1 % 128
        if (i1 % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return identifiers
    }

    /**
     * Destroys every stored identifier value.
     */
    fun destroy() {
        val current = currentIndex
        val i = current and 0x55
        // The double negation leaves current or 0x55 unchanged, and the next line sums the and/or
        // parts, giving current + 0x55. With current 1 that is 86, stored modulo 128.
        val i1 = -(-(current or 0x55))
        val i2 = (i xor i1) + ((i and i1) shl 1)
        val i3 = i2 % 128
        nextIndex = i3
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
        val sdkSecret = sdkTransactionIdSecret
        if (sdkSecret != null) {
            val i4 = i3 xor 3
            // i5 is i3 + 3.
            val i5 = (((i3 and 3) or i4) shl 1) - i4
            currentIndex = i5 % 128
            // An even sum destroys the SDK secret and then throws, so the server, ACS and
            // reference secrets are left as they were.
            if (i5 % 2 == 0) {
                sdkSecret.destroy()
                throw ArithmeticException("/ by zero")
            } else {
                sdkSecret.destroy()
            }
        } else {
            // When no SDK identifier is stored, only nextIndex advances and this path cannot
            // throw.
            nextIndex = (((current or 0x6d) shl 1) - (current xor 0x6d)) % 128
        }
        val serverSecret = serverTransactionIdSecret
        if (serverSecret != null) {
            val next = nextIndex
            val i4 = ((next or 0x61) shl 1) - (next xor 0x61)
            currentIndex = i4 % 128
            if (i4 % 2 == 0) {
                serverSecret.destroy()
                throw NullPointerException()
            }
            serverSecret.destroy()
        } else {
            val current1 = currentIndex
            val i4 = current1 and 0x1b
            val i5 = ((current1 xor 0x1b) or i4) shl 1
            val i6 = -((current1 or 0x1b) and i4.inv())
            nextIndex = ((i5 xor i6) + ((i6 and i5) shl 1)) % 128
        }
        val acsSecret = acsTransactionIdSecret
        if (acsSecret != null) {
            val next = nextIndex
            val i4 = next xor 0x6b
            val i5 = -(-((next and 0x6b) shl 1))
            val i6 = ((i4 or i5) shl 1) - (i5 xor i4)
            currentIndex = i6 % 128
            if (i6 % 2 == 0) {
                acsSecret.destroy()
                throw ArithmeticException("/ by zero")
            } else {
                acsSecret.destroy()
            }
        } else {
            val current1 = currentIndex
            val i4 = current1 and 0x5d
            nextIndex = ((((current1 xor 0x5d) or i4) shl 1) - ((current1 or 0x5d) and i4.inv())) % 128
        }
        val referenceSecret = acsReferenceNumberSecret
        if (referenceSecret != null) {
            val current1 = currentIndex
            val i4 = (current1 xor 0x2d) + ((current1 and 0x2d) shl 1)
            nextIndex = i4 % 128
            if (i4 % 2 != 0) {
                referenceSecret.destroy()
                throw ArithmeticException("/ by zero")
            } else {
                referenceSecret.destroy()
            }
            val next = nextIndex
            // After the reference number is destroyed the method returns here, so the BitMixer
            // update below runs only when no reference number was stored.
            currentIndex = ((next xor 0x28) + ((next and 0x28) shl 1) - 1) % 128
            return
        }
        val current2 = currentIndex
        nextIndex = BitMixer.subtractMod(
            (current2 and 0x17.inv()) or (current2.inv() and 0x17),
            (-(-((current2 and 0x17) shl 1))).inv(), 1, 128
        )
    }

    val acsReferenceNumber: String?
        get() {
            val next = nextIndex
            val i = next and 0x2f
            val i1 = (next or 0x2f) and i.inv()
            val i2 = -(-(i shl 1))
            // i3 equals next + 0x2f. With fresh counters nextIndex is 0, giving 47, which is odd
            // and lets the read continue; an even total throws.
            val i3 = ((i1 or i2) shl 1) - (i1 xor i2)
            val i4 = i3 % 128
            currentIndex = i4
            if (i3 % 2 == 0) {
                throw NullPointerException()
            }
            val secret = acsReferenceNumberSecret
            if (secret != null) {
                val i5 = i4 xor 0x77
                val i6 = -(-((i4 and 0x77) shl 1))
                nextIndex = ((i5 xor i6) + ((i6 and i5) shl 1)) % 128
                // The value is read before the second counter check, which throws when i9 is odd,
                // so a stored value can still be withheld from the caller.
                val value = secret.value
                val current = currentIndex
                val i7 = current and 0x59
                val i8 = (current xor 0x59) or i7
                val i9 = (i7 and i8) + (i8 or i7)
                nextIndex = i9 % 128
                if (i9 % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return value
            }
            val i5 = (i4 and 0x5f) - (i4 or 0x5f).inv() - 1
            nextIndex = i5 % 128
            if (i5 % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return null
        }

    val acsTransactionId: String?
        get() {
            val next = nextIndex
            val i = next and 0x57
            val i1 = (next xor 0x57) or i
            val i2 = (i xor i1) + ((i and i1) shl 1)
            currentIndex = i2 % 128
            val secret = acsTransactionIdSecret
            // The check runs after the secret field is fetched but before its value is read, so an
            // even i2 throws whether or not an ACS identifier is stored.
            if (i2 % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            if (secret != null) {
                val value = secret.value
                val current = currentIndex
                val i4 = (current xor 0x27) + ((current and 0x27) shl 1)
                nextIndex = i4 % 128
                if (i4 % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }
            // -2 - x.inv() equals x - 1, so i4 is next + 0x54 - 1, using the nextIndex captured at
            // entry.
            val i4 = -2 - (((next or 0x54) shl 1) - (next xor 0x54)).inv()
            currentIndex = i4 % 128
            if (i4 % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

    val sdkTransactionId: String?
        get() {
            val current = currentIndex
            val i = current and 0x71
            val i1 = (i + ((current xor 0x71) or i)) % 128
            nextIndex = i1
            val secret = sdkTransactionIdSecret
            // This branch has no parity check, so a stored SDK identifier is returned without
            // throwing; only the null path below can throw.
            if (secret != null) {
                val i2 = current and 0x47
                nextIndex = BitMixer.subtractMod(i2, ((current xor 0x47) or i2).inv(), 1, 128)
                val value = secret.value
                val next = nextIndex
                val i3 = next and 5
                currentIndex = (((next or 5) and i3.inv()) + (i3 shl 1)) % 128
                return value
            }
            // i2 is i1 + 0x1f, and an even result throws instead of returning null.
            val i2 = ((i1 and 0x1f.inv()) or (i1.inv() and 0x1f)) + ((i1 and 0x1f) shl 1)
            currentIndex = i2 % 128
            if (i2 % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

    val serverTransactionId: String?
        get() {
            var next = nextIndex
            // (next xor 0x76) + ((next and 0x76) shl 1) is next + 0x76, so i is next + 0x75 modulo
            // 128.
            val i = ((next xor 0x76) + ((next and 0x76) shl 1) - 1) % 128
            currentIndex = i
            val secret = serverTransactionIdSecret
            if (secret != null) {
                // i1 is i + 0x69. When it is odd, the value is read and discarded before the
                // throw.
                val i1 = ((i or 0x6a) shl 1) - (i xor 0x6a) - 1
                nextIndex = i1 % 128
                if (i1 % 2 != 0) {
                    secret.value
                    throw NullPointerException()
                }
                return secret.value
            }
            // Adds 71 to the entry value of nextIndex rather than to i, and overwrites the
            // currentIndex set just above.
            next += 71
            currentIndex = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return null
        }

    companion object {
        // Shared counters mixed on every access; some values make the call throw.
        private var nextIndex: Int = 0
        /**
         * Starts at 1 while nextIndex starts at 0, so the outcome of the first call depends on
         * which counter that member reads first.
         */
        private var currentIndex: Int = 1
    }
}

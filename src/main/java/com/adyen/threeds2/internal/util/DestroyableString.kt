/*
 * Holds a string that can be wiped. Every read goes through the static readValue, which returns
 * the text, or throws AlreadyDestroyedException once destroy has set it to null. Companion
 * counters are shared by all instances and updated on each access. Loading the class also loads a
 * native library.
 */
package com.adyen.threeds2.internal.util

import com.adyen.threeds2.internal.CounterMath
import reflection.PropertyRef

/**
 * A class which internal holds a string, prevents clients from accessing freed memory.
 */
class DestroyableString(value: String) {

    /**
     * Nullable so destroy can drop the reference. Null is the destroyed state that readValue
     * checks.
     */
    private var text: String? = value


    fun destroy() {
        val step = accessCounter + 85
        readCounter = step % 128
        // After this, every getValue call throws AlreadyDestroyedException.
        text = null
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun getValue(): String {
        val counter = accessCounter
        readCounter = CounterMath.combine((counter or 0x35) shl 1, (-(counter xor 0x35)).inv(), 1, 128)
        // Of the four arguments, readValue reads only args[0].
        val value = readValue(arrayOf<Any?>(this), 1118866060, -1118866060, System.identityHashCode(this)) as String
        accessCounter = (readCounter + 97) % 128
        return value
    }

    /**
     * Returns the same held text as the no-argument getValue, and ignores both parameters.
     */
    fun getValue(thisRef: Any?, property: PropertyRef<*>): String {
        System.identityHashCode(this)
        System.identityHashCode(this)
        val value = readValue(arrayOf<Any?>(this), 1118866060, -1118866060, System.identityHashCode(this)) as String
        val step = readCounter + 99
        accessCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    private fun currentValue(): String =
        readValue(arrayOf<Any?>(this), 1118866060, -1118866060, System.identityHashCode(this)) as String

    companion object {
        init {
            System.loadLibrary("")
        }

        private var readCounter = 0
        private var accessCounter = 1

        // Returns the held string or throws once it has been destroyed.
        @JvmStatic
        fun readValue(args: Array<Any?>, key: Int, negatedKey: Int, hash: Int): Any {
            // args[0] must be a DestroyableString, or this cast throws ClassCastException.
            val string = args[0] as DestroyableString
            val counter = accessCounter
            readCounter = (counter + 63) % 128
            val value = string.text ?: throw AlreadyDestroyedException()
            readCounter = (counter + 45) % 128
            return value
        }

        @JvmStatic
        external fun l(first: Any?, second: Any?)

    }
}
